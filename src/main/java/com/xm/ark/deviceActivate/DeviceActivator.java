/*
 * Singleton that stores activation, consent and promotion flags in the device_activator
 * preferences through the application context. A consent request uses the given Activity or the
 * last resumed one, and if neither is usable the callback is parked until onActivityResumed
 * delivers it. Once consent is stored the dialog is skipped and the callback only confirms.
 */
package com.xm.ark.deviceActivate;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.privacyAgreement.PrivacyAgreementDialog;
import com.xm.ark.privacyAgreement.PrivacyCallback;

import java.lang.ref.WeakReference;

/**
 * 激活与隐私授权的状态：隐私协议是否已同意（同意前不使用 Android ID）、是否已激活、
 * 推广状态；弹出隐私协议，同意后通知激活流程（授权事件 3）。
 */
public class DeviceActivator {
    /** PrivacyCallback.onResult：同意 */
    public static final int PRIVACY_AGREED = 1;
    /** PrivacyCallback.onResult：拒绝 */
    public static final int PRIVACY_REFUSED = 2;

    private static final String KEY_PRIVACY = "privacy_agreed";
    private static final String KEY_ACTIVATED = "activated";
    private static final String KEY_NATURE = "nature";
    private static final String KEY_PROMOTED = "promoted";
    private static final String KEY_SYNCED = "promotion_synced";
    private static final DeviceActivator INSTANCE = new DeviceActivator();

    /**
     * Defaults to true, so prejudge mode is off until setActivateControl turns activation off.
     */
    private boolean activateEnable = true;
    private WeakReference<Activity> resumedActivity;
    private PrivacyCallback pendingPrivacy;

    public static DeviceActivator getInstance() {
        return INSTANCE;
    }

    private SharePrefenceUtils prefs() {
        Context context = BaseApplicationProxy.getContext();
        // This class keeps no copy of the flags, so every getter goes through the stored
        // preferences.
        return new SharePrefenceUtils(context, "device_activator");
    }

    public void setActivateControl(boolean debug, boolean deviceActivateEnable) {
        this.activateEnable = deviceActivateEnable;
    }

    /** 激活关闭时只做预判（归因预判），不做完整激活 */
    public boolean isPrejudgeMode() {
        return !activateEnable;
    }

    public boolean isActivated() {
        return prefs().getBoolean(KEY_ACTIVATED, false);
    }

    /**
     * Overwrites both flags together, so callers must pass the current privacy value to keep it.
     */
    public void updateState(boolean activated, boolean privacyAgreed) {
        SharePrefenceUtils prefs = prefs();
        prefs.putBoolean(KEY_ACTIVATED, activated);
        prefs.putBoolean(KEY_PRIVACY, privacyAgreed);
    }

    /** 隐私协议已同意过（不再弹出，也不再缓存协议类目文案） */
    public boolean isPrivacyCached() {
        return prefs().getBoolean(KEY_PRIVACY, false);
    }

    public boolean isDisableAndroidId() {
        return !isPrivacyCached();
    }

    /** 0：未推广的用户（默认样式）；1：推广用户（绿色样式） */
    public int getActivateState() {
        // Reads the promoted flag written by syncPromotionState; before any sync it is false,
        // which gives 0.
        return prefs().getBoolean(KEY_PROMOTED, false) ? 1 : 0;
    }

    public boolean needSyncPromotionState() {
        return !prefs().getBoolean(KEY_SYNCED, false);
    }

    public void syncPromotionState(boolean nature, boolean promoted) {
        SharePrefenceUtils prefs = prefs();
        prefs.putBoolean(KEY_NATURE, nature);
        prefs.putBoolean(KEY_PROMOTED, promoted);
        prefs.putBoolean(KEY_SYNCED, true);
    }

    /** 预判结果成功且为自然量 */
    public boolean checkPrejudgeNature(PrejudgeNatureBean bean) {
        // A null bean, any code other than 200, or a non-nature channel all give false.
        return bean != null && bean.code == 200 && bean.isNature();
    }

    public String getDeviceIdentifier() {
        return DeviceIdentifierHolder.getInstance().getIdentifier();
    }

    /**
     * The page is held weakly so a closed page can be collected; the parked request is cleared
     * before the dialog shows, so it is delivered only once.
     */
    public void onActivityResumed(Activity activity) {
        resumedActivity = new WeakReference<>(activity);
        if (pendingPrivacy != null) {
            PrivacyCallback callback = pendingPrivacy;
            pendingPrivacy = null;
            showPrivacyDialog(activity, callback);
        }
    }

    /** 需要授权时弹出隐私协议；没有可用页面时等下一个页面显示 */
    public void requestPrivacyAgreement(Activity activity, PrivacyCallback callback) {
        // A null activity falls back to the last resumed page, which may itself be gone.
        if (activity == null && resumedActivity != null) {
            activity = resumedActivity.get();
        }
        // Parking overwrites any earlier pending callback, so only the latest request survives.
        if (activity == null || activity.isFinishing()) {
            pendingPrivacy = callback;
            return;
        }
        showPrivacyDialog(activity, callback);
    }

    public void showPrivacyDialog(Activity activity, final PrivacyCallback callback) {
        if (isPrivacyCached()) {
            callback.onConfirm();
            return;
        }
        new PrivacyAgreementDialog(activity).showWithCallbacks(() -> {
            // Consent is stored and event 3 dispatched before PRIVACY_AGREED is reported and
            // onConfirm runs, so the callbacks already see isPrivacyCached as true.
            prefs().putBoolean(KEY_PRIVACY, true);
            DeviceActivateManager.getInstance().dispatchAuthorizationEvent(3);
            callback.onResult(PRIVACY_AGREED);
            callback.onConfirm();
        }, () -> callback.onResult(PRIVACY_REFUSED));
    }
}
