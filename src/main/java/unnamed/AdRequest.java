/*
 * Holds the parameters of an ad request as plain public fields that fastjson maps to and from the
 * JSON keys given in each @JSONField annotation, rather than the Java field names. The top-level
 * request nests a list of impressions, plus app, device and extension objects. The device in turn
 * nests geo and device-extension objects, and each impression may carry a video slot. Fields
 * marked @Nullable may be left null, while primitive int fields such as width, height and
 * connection type default to 0 when nothing sets them.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

/**
 * 广告参数实体
 *
 */
public class AdRequest {
    @JSONField(name = "id")
    public String requestId;

    @JSONField(name = "imp")
    public List<Impression> impressions;

    @JSONField(name = "app")
    public App app;

    @JSONField(name = "device")
    public Device device;

    /**
     * 货币代码列表
     */
    @JSONField(name = "cur")
    @Nullable
    public List<String> currencies;

    /**
     * 其他参数
     */
    @JSONField(name = "ext")
    public Ext ext;

    public static class Impression {
        @JSONField(name = "id")
        public String impId;

        @JSONField(name = "tagid")
        public String tagId;

        /**
         * 媒体使用的广告位信息
         * @see Video
         */
        @JSONField(name = "video")
        @Nullable
        public Video video;

        /**
         * 底价货币
         */
        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

        /**
         * 媒体使用的广告位信息
         */
        public static class Video {

            /**
             * 允许的最小时间(秒)
             */
            @JSONField(name = "minduration")
            @Nullable
            public Integer minDuration;
            /**
             * 允许的最大时间(秒)
             */
            @JSONField(name = "maxduration")
            @Nullable
            public Integer maxDuration;

            /**
             * Width and height are primitive ints, so a video slot whose size is never set still
             * carries 0 for both rather than leaving them out.
             */
            @JSONField(name = "w")
            public int width;

            @JSONField(name = "h")
            public int height;

            /**
             * Public no-argument constructor that fastjson can use to create the object when
             * parsing JSON.
             */
            public Video() {
            }
        }
    }


    public static class App {
        @JSONField(name = "id")
        public String appId;

        @JSONField(name = "bundle")
        public String bundle;

        @JSONField(name = "name")
        @Nullable
        public String name;
    }

    public static class Device {
        @JSONField(name = "ifa")
        public String ifa;

        /**
         * Initialized from StringDecoder.decode, so every new Device starts with this value
         * without the caller setting it.
         */
        @JSONField(name = "os")
        @Nullable
        public String os = StringDecoder.decode("");

        @JSONField(name = "osv")
        @Nullable
        public String osVersion;

        /**
         * 设备类型标识
         */
        @JSONField(name = "devicetype")
        @Nullable
        public String deviceType;

        @JSONField(name = "geo")
        @Nullable
        public Geo geo;

        @JSONField(name = "ip")
        public String ip;

        @JSONField(name = "ipv6")
        public String ipv6;

        @JSONField(name = "ua")
        public String userAgent;

        @JSONField(name = "w")
        public int width;

        @JSONField(name = "h")
        public int height;

        @JSONField(name = "make")
        @Nullable
        public String make;

        @JSONField(name = "model")
        @Nullable
        public String model;

        /**
         * A primitive int, so it reads 0 until a caller assigns it.
         */
        @JSONField(name = "connectiontype")
        public int connectionType;

        @JSONField(name = "language")
        @Nullable
        public String language;

        @JSONField(name = "ext")
        public DeviceExt ext;

        /**
         * Longitude and latitude are kept as strings, and longitude is written under the key long
         * rather than lon.
         */
        public static class Geo {
            @JSONField(name = "country")
            public String country;

            @JSONField(name = "long")
            public String lon;

            @JSONField(name = "lat")
            public String lat;
        }

        /**
         * Device identifiers held apart from the main device fields and written as the device's
         * own ext object.
         */
        public static class DeviceExt {
            @JSONField(name = "oaid")
            public String oaid;

            @JSONField(name = "android_id")
            public String androidId;

            /**
             * 时区，如+8时区
             */
            @JSONField(name = "time_zone")
            @Nullable
            public String timeZone;
        }
    }

    /**
     * 其他参数
     */
    public static class Ext {
        /**
         * The flags below use Boolean wrappers rather than boolean so each can stay null; with
         * fastjson's default settings null fields are left out of the output instead of being sent
         * as false.
         */
        @JSONField(name = "buyer_id")
        public String buyerId;

        @JSONField(name = "opensdk_ver")
        @Nullable
        public String openSdkVersion;

        @JSONField(name = "wx_installed")
        @Nullable
        public Boolean wxInstalled;

        /**
         * 是否支持 H.265
         */
        @JSONField(name = "support_h265")
        @Nullable
        public Boolean supportH265;

        @JSONField(name = "support_splash_zoomout")
        @Nullable
        public Boolean splashZoomOut;
    }
}
