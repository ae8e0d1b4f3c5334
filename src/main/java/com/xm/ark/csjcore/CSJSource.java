/*
 * Sets up and starts TTAdSdk for this ad source and answers capability questions about ad types.
 * init picks an app id: the explicit CSJ app id first, otherwise the first key registered for this
 * source type. It then builds a TTAdConfig and calls TTAdSdk.init, reporting success through
 * initSucceed. A DeviceInfoController placed in that config decides which device identifiers the
 * SDK receives. When the inherited needHandleActivityStart flag is set, an activity start on
 * Android M or later requests missing runtime permissions. personalEnable pushes a JSON config to
 * the SDK through updateAdConfig.
 */
package com.xm.ark.csjcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 穿山甲源初始化
 */
public class CSJSource extends AdSource {
    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sourceType;
    }

    @Override
    public boolean canCache(int adType) {
        // Only types 2, 4, 6, 8 and 12 are cacheable. For example, type 5 counts as video in
        // isVideoAd but returns false here.
        boolean cacheable = adType == 2
                || adType == 4
                || adType == 6
                || adType == 8
                || adType == 12; //是否支持缓存广告机制
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return cacheable;
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Types 2 and 5 count as video, so type 2 is both video and cacheable.
        boolean videoAd = adType == 2 || adType == 5;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return videoAd;
    }

    @Override
    public void init(final Context context, SceneAdParams params) {

        String sourceType = StringDecoder.decode("");

        // The explicit app id wins; the per-source key list is read only when that id is null or
        // empty.
        String appId = params.getCsjAppId();
        if (TextUtils.isEmpty(appId)) {
            List<String> appIds = params.getKeysByAdSource(sourceType);
            // Both a null list and an empty list leave appId empty, which ends init at the check
            // below.
            if (appIds != null && appIds.size() > 0) {
                //默认取第一个
                appId = appIds.get(0);
            }
        }

        // Without an app id, TTAdSdk.init is never called, so initSucceed never runs for this
        // source.
        if (TextUtils.isEmpty(appId)) {
            StringDecoder.decode("");
            return;
        }

        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName(params.getAppName())
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(params.isDebug())
                .directDownloadNetworkType(4, 3, 5, 2) //允许直接下载的网络状态集合
                .supportMultiProcess(true);//是否支持多进程，true支持

        // The controller keeps only the application context, so passing an Activity here does not
        // hold on to it.
        builder.customController(new DeviceInfoController(context));

        // Only success marks the source as initialised; fail just formats a message and there is
        // no retry.
        TTAdSdk.init(context, builder.build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                initSucceed();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void fail(int code, String msg) {
                msg = String.format(Locale.CHINA, StringDecoder.decode(""), Integer.valueOf(code), msg);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // Activity.checkSelfPermission and requestPermissions exist from API 23, hence the version
        // check. The flag is cleared either way, so later starts skip this, even on older devices.
        if (needHandleActivityStart && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission(activity);
        }
        needHandleActivityStart = false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity activity) {
        // Each of the four permissions is checked separately, and only the missing ones are
        // collected, so the request asks for just those.
        List<String> lackedPermission = new ArrayList<>();
        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (lackedPermission.size() > 0) {
            // 申请缺少的权限
            String[] p = new String[lackedPermission.size()];
            lackedPermission.toArray(p);
            // 0x401 is the request code that the activity receives back in
            // onRequestPermissionsResult.
            activity.requestPermissions(p, 0x401);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Tells the SDK it may not use phone state itself, while still supplying the IMEI from Machine
     * and the OAID from AdCoreFacade's mdid info.
     */
    private static final class DeviceInfoController extends TTCustomController {
        private Context appContext;

        private DeviceInfoController(Context context) {
            // Storing the application context lets this controller outlive the Context passed to
            // init without holding that Context.
            this.appContext = context.getApplicationContext();
        }

        @Override
        public boolean isCanUsePhoneState() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }

        @Override
        public String getDevImei() {
            String imei = Machine.getIMEI(appContext);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return imei;
        }

        @Override
        public String getDevOaid() {
            String oaid = AdCoreFacade.getMdidInfo().getOaid();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return oaid;
        }
    }

    /**
     * 穿山甲个性化设置
     */
    @Override
    public void personalEnable(boolean enable) {
        // Changes the personalisation setting on the SDK by building a new config that carries
        // only the data string from configData.
        String data = configData(enable);
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(data).build());

        String msg = getSourceType() + StringDecoder.decode("") + enable;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Builds a one-element JSON array whose object has a fixed pair plus a second key, with one of
     * two values depending on personalRecommend. If a put throws, the error is printed and the
     * array stays empty, so the result is "[]".
     */
    private String configData(boolean personalRecommend) {
        JSONArray jsonArr = new JSONArray();
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jsonObj.put(StringDecoder.decode(""), personalRecommend ? StringDecoder.decode("") : StringDecoder.decode(""));
            jsonArr.put(jsonObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String data = jsonArr.toString();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return data;
    }

}
