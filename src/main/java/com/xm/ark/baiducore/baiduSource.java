/*
 * Sets up the Baidu ad SDK for one app process. init gives up when no Baidu app id is configured.
 * Otherwise it sets a WebView data directory suffix for secondary processes on API 28 and later,
 * and initializes the SDK in processes whose name starts with the package name. It then starts the
 * device-identifier SDK. On the first activity start, initWhenActivityStart reports missing
 * permissions to the ad SDK.
 */
package com.xm.ark.baiducore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

public class baiduSource extends AdSource {

    private static final String SOURCE_TYPE = StringDecoder.decode("");

    private static final String APP_LIST_KEY = StringDecoder.decode("");

    @Override
    public String getSourceType() {
        String sourceType = SOURCE_TYPE;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sourceType;
    }

    @Override
    public boolean canCache(int adType) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        // Without a Baidu app id the method returns before any setup, so initSucceed is never
        // called and the identifier SDK never starts.
        if(TextUtils.isEmpty(params.getBaiduAppId())){
            StringDecoder.decode("");
            return;
        }
        String currentProcessName = AppUtils.getCurProcessName(context);
        // From API 28, WebViews in more than one process of an app need distinct data directories.
        // The suffix is applied only when this process is not the main one, whose name equals the
        // package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!context.getPackageName()
                    .equals(currentProcessName)) {
                WebView.setDataDirectorySuffix(currentProcessName);
            }
        }

        // This matches the main process and its sub-processes such as "pkg:remote". A null process
        // name skips SDK setup entirely.
        if (currentProcessName != null && currentProcessName.startsWith(context.getPackageName())) {
            initSdk(context, params);
            initSucceed();
        }
        try {
            // The callback may run later and reads the OAID only when a supplier is given.
            // Catching Throwable keeps a failure in this library from escaping init.
            int result = MdidSdkHelper.InitSdk(AdCoreFacade.getApplication(), true, (id, idSupplier) -> {

                if (idSupplier != null) {
                    String oaid = idSupplier.getOAID();
                    String oaidText = StringDecoder.decode("") + oaid;
                }
            });
            StringDecoder.decode("");
            String resultText = StringDecoder.decode("") + result;

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The builder takes the application context, so the SDK does not keep a reference to a
     * short-lived context.
     */
    private void initSdk(Context context, SceneAdParams params) {
        new BDAdConfig.Builder()
                .setAppName(params.getAppName())
                .setAppsid(params.getBaiduAppId())
                .build(context.getApplicationContext())
                .init();

        MobadsPermissionSettings.setPermissionReadDeviceID(true);
    }

    /**
     * 目前只针对百度SDK进行权限申请设置
     */
    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // The inherited flag is cleared right after, so the permission check runs at most once per
        // time the flag is set.
        if (needHandleActivityStart) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkAndRequestPermission(activity);
            }
        }
        needHandleActivityStart = false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity activity) {
        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
        }
        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionStorage(true);
        }
        // Location is flagged when either of the two checked permissions is missing.
        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED
                || activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionLocation(true);
        }
        // the app list permission is set only once, tracked by a stored flag
        SharePrefenceUtils prefenceUtil = new SharePrefenceUtils(activity, StringDecoder.decode(""));
        // The flag is written before the setting is applied, so a later activity start on the same
        // device skips this block.
        if(!prefenceUtil.getBoolean(APP_LIST_KEY, false)) {
            prefenceUtil.putBoolean(APP_LIST_KEY, true);
            MobadsPermissionSettings.setPermissionAppList(true);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Only ad types 5 and 6 count as video. For example, adType 4 gives false.
        boolean isVideo = adType == 6 ||
                adType == 5;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isVideo;
    }
}
