/*
 * Builds one ad bid request describing this app, the screen, the network and the device
 * identifiers, turns it into JSON and posts it through SecurityNetRequest. The parsed
 * AdBidResponse or the error message goes back to the caller's listener. A single shared instance
 * comes from a holder class and is bound to the application that AdCoreFacade holds. Construction,
 * the IMEI lookup and the Android ID lookup all read that application.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报设备信息
 */
public final class DeviceReportController extends BaseNetController {

    /**
     * The JVM initializes InstanceHolder, and so builds the controller, only on the first access
     * here, which makes creation lazy and thread-safe without explicit locking.
     */
    public static DeviceReportController getInstance() {
        DeviceReportController result = InstanceHolder.INSTANCE;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * 上传设备信息
     */
    public final void uploadDeviceInfo(String appId, String tagId, String buyerId, ICommonRequestListener<AdBidResponse> requestListener) {
        AdRequest adRequest = new AdRequest();
        //信息流
        AdRequest.Impression impression = new AdRequest.Impression();
        //广告计费币种
        impression.bidFloorCurrency = StringDecoder.decode("");
        // The video slot is sized from the app's usable screen area, as reported by ScreenUtils,
        // not from the full physical display.
        AdRequest.Impression.Video imVideo = new AdRequest.Impression.Video();
        imVideo.height = ScreenUtils.getAppScreenHeight();
        imVideo.width = ScreenUtils.getAppScreenWidth();
        impression.video = imVideo;
        impression.tagId = tagId;
        // The request always carries exactly one impression, tied to the given tagId.
        List<AdRequest.Impression> impressionList = new ArrayList<>();
        impressionList.add(impression);

        adRequest.impressions = impressionList;
        //描述信息流广告定向发布的APP
        AdRequest.App app = new AdRequest.App();
        app.appId = appId;
        app.bundle = AppUtils.getAppPackageName();
        app.name = AppUtils.getAppName();
        adRequest.app = app;

        AdRequest.Device device = new AdRequest.Device();
        //设备的"user agent"字符串
        device.userAgent = Machine.getUserAgentWeb();
        //物理画面的屏幕高度，以像素为单位
        device.height = ScreenUtils.getScreenHeight();
        //物理画面的屏幕宽度，以像素为单位
        device.width = ScreenUtils.getAppScreenWidth();
        // Maps the utilcode network type to a numeric connection code: ethernet gives 1, Wi-Fi 2,
        // 2G 4, 3G 5 and 4G 6. Any other type, such as unknown or no network, gives 0.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 6;
        } else {
            device.connectionType = 0;
        }
        // The ifa field is filled with the IMEI that Machine reads through the application
        // context.
        device.ifa = Machine.getIMEI(AdCoreFacade.getApplication());

        AdRequest.Device.Geo geo = new AdRequest.Device.Geo();
        geo.country = StringDecoder.decode("");
        device.geo = geo;
        //设备制造厂商
        device.make = android.os.Build.MANUFACTURER;
        //设备型号
        device.model = android.os.Build.MODEL;
        device.os = StringDecoder.decode("");
        //操作系统版本
        device.osVersion = android.os.Build.VERSION.RELEASE;
        //设备类型
        device.deviceType = StringDecoder.decode("");
        //浏览器语言
        device.language = StringDecoder.decode("");
        // Extra identifiers travel in device.ext: the OAID from the MDID info that AdCoreFacade
        // holds, and the Android ID.
        AdRequest.Device.DeviceExt deviceExt = new AdRequest.Device.DeviceExt();
        deviceExt.oaid = AdCoreFacade.getMdidInfo().getOaid();
        deviceExt.androidId = NetSeverUtils.getAndroidId(AdCoreFacade.getApplication());
        device.ext = deviceExt;
        adRequest.device = device;

        AdRequest.Ext ext = new AdRequest.Ext();
        ext.buyerId = buyerId;
        adRequest.ext = ext;
        // The endpoint combines host3 from NetSeverUtils with two decoded path parts.
        String API_REQUEST_URL = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""),
                StringDecoder.decode(""));
        try {
            // fastjson writes the request to a string, which is parsed again into an org.json
            // JSONObject because the request builder takes that type. If this parse throws
            // JSONException, nothing is sent and neither listener method is called.
            JSONObject param = new JSONObject(JSON.toJSONString(adRequest));
            SecurityNetRequest netRequest = SecurityNetRequest
                    .requestBuilder(mContext)
                    .Url(API_REQUEST_URL)
                    .Json(param)
                    .Method(Request.Method.POST)
                    //请求成功回调
                    .Success(response -> {
                        // fastjson parses the raw response text into AdBidResponse before the
                        // listener receives it.
                        AdBidResponse result = JSON.parseObject(response.toString(), AdBidResponse.class);
                        requestListener.onSuccess(result);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    })
                    //请求失败回调
                    .Fail(error -> {
                        // The listener gets only the error's message string, which can be null
                        // when the error carries no message.
                        requestListener.onFail(error.getMessage());
                        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }).build();
            // The result arrives only through the Success and Fail callbacks above, not as a
            // return value.
            netRequest.request();
        } catch (JSONException e) {
        }
        for (int i = 0; i < 10; i++) {
        }
    }


    /**
     * Gives BaseNetController null as this controller's function name.
     */
    @Override
    protected String getFunName() {
        for (int i = 0; i < 10; i++) {
        }
        return null;
    }

    /**
     * Kept private so that the holder's instance is the only one. It passes the application to
     * BaseNetController, and uploadDeviceInfo later uses it as mContext for the request builder.
     */
    private DeviceReportController() {
        super(AdCoreFacade.getApplication());
    }

    private static class InstanceHolder {
        private static final DeviceReportController INSTANCE;

        static {
            INSTANCE = new DeviceReportController();
        }
    }
}
