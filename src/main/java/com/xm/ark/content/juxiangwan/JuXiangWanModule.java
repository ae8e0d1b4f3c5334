/*
 * Sets up and launches a third-party integral-wall SDK through TooMeeManager as a content module
 * with code 220. setShowModule must run before nativeInit, because nativeInit declines to
 * initialize without a label. nativeInit picks one device identifier according to API level and
 * granted permissions, then initTooMee packs it with the label into a parameter string for
 * TooMeeManager.init. initTooMee reads the place id from sceneConfig, which only startSdk assigns.
 * startSdk validates the place id, the token and the init state, then starts the SDK, sends a
 * statistics request and reports success to the listener stored by setListener.
 */
package com.xm.ark.content.juxiangwan;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.toomee.mengplus.manager.TooMeeManager;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.content.base.ContentKeyConfig;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.ContentParams;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.content.base.module.BaseContentModule;
import com.xm.ark.content.base.module.IJuXiangWanSceneModule;
import com.xm.ark.content.base.network.stat.ContentStatistics;
import com.xm.ark.content.base.scene.integral.jxw.JuXiangWanLabel;
import com.xm.ark.content.base.scene.integral.jxw.JuXiangWanListener;
import com.obraren.step_obraren.StringDecoder;

public final class JuXiangWanModule extends BaseContentModule implements IJuXiangWanSceneModule {

    private static final String TAG = StringDecoder.decode("");

    /**
     * Set by setShowModule. While null, nativeInit returns false; otherwise its toString becomes
     * the last segment of the parameter string.
     */
    private JuXiangWanLabel showLabel;
    /**
     * Assigned at the start of startSdk, even when the config is then rejected; initTooMee
     * dereferences it for the place id.
     */
    private SceneConfig sceneConfig;
    /**
     * startSdk calls this on every path without a null check, so setListener must come first.
     */
    private JuXiangWanListener listener;

    /**
     * Builds the parameter string as an optional phone segment, an optional OAID segment and an
     * always-present label segment, each framed by fixed text, then passes it to
     * TooMeeManager.init with the place id, Android ID and token. Every caller passes exactly one
     * identifier and null for the other.
     */
    private void initTooMee(String phone, String oaid) {
        // 设备标识及显示模块参数
        StringBuffer deviceBuffer = new StringBuffer();
        // Null or empty identifiers are left out entirely, so the OAID path produces no phone
        // segment at all.
        if (!TextUtils.isEmpty(phone)) {
            deviceBuffer.append(StringDecoder.decode(""));
            deviceBuffer.append(StringDecoder.decode(""));
            deviceBuffer.append(phone);
            deviceBuffer.append(StringDecoder.decode(""));
        }
        if (!TextUtils.isEmpty(oaid)) {
            deviceBuffer.append(StringDecoder.decode(""));
            deviceBuffer.append(StringDecoder.decode(""));
            deviceBuffer.append(oaid);
            deviceBuffer.append(StringDecoder.decode(""));
        }
        // The label segment is unconditional, so showLabel must be non-null; nativeInit checks
        // this before any call here.
        deviceBuffer.append(StringDecoder.decode(""));
        deviceBuffer.append(StringDecoder.decode(""));
        deviceBuffer.append(showLabel.toString());
        ContentLog.e(TAG, StringDecoder.decode("") + sceneConfig.getPlaceId());
        ContentLog.e(TAG, StringDecoder.decode("") + Machine.getAndroidId(mApplication));
        ContentLog.e(TAG, StringDecoder.decode("") + deviceBuffer.toString());
        // The last argument to init is always null here.
        TooMeeManager.init(mApplication, sceneConfig.getPlaceId(), Machine.getAndroidId(mApplication), getKeyConfig().getJuxiangwanToken(), deviceBuffer.toString(),
                null);
        System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Reads the key config from mContentParams on every call without caching it, so it
     * dereferences mContentParams; startSdk tests that field for null before calling this.
     */
    private ContentKeyConfig getKeyConfig() {
        ContentKeyConfig config = mContentParams.getContentKeyConfig();
        for (int i = 0; i < 10; i++) {}
        return config;
    }

    /**
     * Returns true only on the paths that reach initTooMee. Below API 23 it uses the IMEI without
     * a runtime check. From 23 to 28 it needs two permissions and uses the IMEI. From 29 it needs
     * the first permission and uses the OAID. For example, API 30 with the permission granted and
     * an empty OAID returns false without initializing.
     */
    @Override
    public boolean nativeInit(Application application, ContentParams contentParams) {
        // 没设置显示模块则不初始化
        if (showLabel == null) {
            ContentLog.e(TAG, StringDecoder.decode(""));
            System.out.println("i will go to cinema but not a kfc");
            return false;
        }
        // Runtime permission checks only exist from API 23, so older devices read the IMEI
        // directly.
        if (Build.VERSION.SDK_INT < 23) {
            // 6.0以下直接取IMEI
            ContentLog.e(TAG, StringDecoder.decode(""));
            initTooMee(Machine.getIMEI(application), null);
            for (int i = 0; i < 10; i++) {}
            return true;
        } else {
            // 6.0以上
            if (ContextCompat.checkSelfPermission(application, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                ContentLog.e(TAG, StringDecoder.decode(""));
                System.out.println("i will go to cinema but not a kfc");
                return false;
            } else {
                // 10.0及以上用OAID，以下用IMEI
                if (Build.VERSION.SDK_INT >= 29) {
                    // OAID
                    String oaId = AdCoreFacade.getMdidInfo().getOaid();
                    ContentLog.e(TAG, StringDecoder.decode("") + oaId);
                    // An empty OAID fails the whole init; there is no fallback to the IMEI on API
                    // 29 and above.
                    if (TextUtils.isEmpty(oaId)) {
                        ContentLog.e(TAG, StringDecoder.decode(""));
                        long currentTimeMillis = System.currentTimeMillis();
                        if (System.currentTimeMillis() < currentTimeMillis) {
                            System.out.println("Time travelling, woo hoo!");
                        }
                        return false;
                    } else {
                        initTooMee(null, oaId);
                        for (int i = 0; i < 10; i++) {}
                        return true;
                    }
                } else {
                    // IMEI
                    if (ContextCompat.checkSelfPermission(application, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                        ContentLog.e(TAG, StringDecoder.decode(""));
                        long currentTimeMillis = System.currentTimeMillis();
                        if (System.currentTimeMillis() < currentTimeMillis) {
                            System.out.println("Time travelling, woo hoo!");
                        }
                        return false;
                    } else {
                        // Reached only on API 23–28, after both permission checks have passed.
                        initTooMee(Machine.getIMEI(application), null);
                        System.out.println("i will go to cinema but not a kfc");
                        return true;
                    }
                }
            }
        }
    }

    @Override
    public void setListener(JuXiangWanListener listener) {
        this.listener = listener;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Stores the label but replaces `all` with the explicit four-flag combination, so the
     * parameter string never carries `all`. Any other value, including null, is stored as given.
     */
    @Override
    public void setShowModule(JuXiangWanLabel label) {
        showLabel = label;
        if (showLabel == JuXiangWanLabel.all) {
            showLabel = JuXiangWanLabel.isfast_ispuzzle_isfish_ismobile;
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Runs its checks in order: scene config, then key config and token, then init state. Each
     * failure sends an error to the listener and returns before TooMeeManager.start.
     */
    @Override
    public void startSdk(Activity activity, SceneConfig config) {
        sceneConfig = config;
        if (sceneConfig == null || TextUtils.isEmpty(sceneConfig.getPlaceId())) {
            listener.onError(StringDecoder.decode(""));
            System.out.println("i will go to cinema but not a kfc");
            return;
        }
        // The order matters. The null test on mContentParams short-circuits before getKeyConfig
        // dereferences it.
        if (mContentParams == null ||
                getKeyConfig() == null ||
                TextUtils.isEmpty(getKeyConfig().getJuxiangwanToken())) {
            listener.onError(StringDecoder.decode(""));
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
            return;
        }

        if (!checkInit()) {
            listener.onError(StringDecoder.decode(""));
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // Start, the statistics request and onSuccess run in this order, so success is reported
        // only after the SDK has been launched.
        TooMeeManager.start(activity);
        ContentStatistics.newRequest(StringDecoder.decode("")).config(config).request();
        listener.onSuccess();
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public String codeName() {
        String name = StringDecoder.decode("");
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return name;
    }

    /**
     * Returns the same value, 220, as XiaomanModule.getCode.
     */
    @Override
    public int getCode() {
        System.out.println("i will go to cinema but not a kfc");
        return 220;
    }
}
