/*
 * Singleton that decides at startup whether to block the app with the stop page or the logout
 * hint. It uses flags cached in shared preferences and the device-activation response.
 * requestOperation answers at once when state is known, or queues the callback in pendingCallbacks
 * until onActivateResponse delivers a result. When an account can still be cancelled, callbacks
 * are also held in deferredCallbacks until finishPending either asks for the privacy agreement on
 * an attached activity or calls onProceed. operationShown is set whenever a page is launched.
 */
package com.xm.ark.deviceActivate.operation;

import android.app.Activity;

import com.xm.ark.adcore.ad.controller.AdConfigManager;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivator;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.privacyAgreement.PrivacyCallback;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OperationManager {

    private static final String spKey =StringDecoder.decode("");
    private static OperationManager instance;
    private boolean noticeShown = false;
    /**
     * 是否已展示运营页
     */
    private boolean operationShown = false;
    private boolean cancelAccount;
    private boolean canCancel;

    private List<OperationCallback> pendingCallbacks;
    private List<OperationCallback> deferredCallbacks;
    private PrivacyCallback privacyAgreement;
    private DeviceActivateBean activateBean;
    private Activity activity;

    /**
     * Loads the notice and cancel flags saved earlier, so requestOperation can block the app
     * before any activation response arrives.
     */
    private OperationManager() {
        SharePrefenceUtils sp = new SharePrefenceUtils(AdCoreFacade.getApplication(), StringDecoder.decode(""));
        this.noticeShown = sp.getBoolean(StringDecoder.decode(""), false);

        sp = new SharePrefenceUtils(AdCoreFacade.getApplication(),StringDecoder.decode(""));
        cancelAccount = sp.getBoolean(StringDecoder.decode(""),false);
        canCancel = sp.getBoolean(StringDecoder.decode(""),false);

        // Wrapping each list with synchronizedList makes each add and clear call synchronized.
        pendingCallbacks = Collections.synchronizedList(new ArrayList<>());
        deferredCallbacks = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * Creates the instance lazily on the first call, under a class lock.
     */
    public static OperationManager getInstance() {
        if (instance == null) {
            synchronized (OperationManager.class) {
                if (instance == null) {
                    instance = new OperationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each queued callback hears the result once; clearing the list stops a later response from
     * notifying them again.
     */
    private void notifyPendingCallbacks(boolean cansume) {
        for (OperationCallback cb : pendingCallbacks) {
            cb.onResult(cansume);
        }
        pendingCallbacks.clear();
    }

    /**
     * Needs this.activateBean to be set first, since it reads the notice title and content from
     * it; onActivateResponse assigns it just before calling.
     */
    private void saveNoticeState(boolean noticeShow) {
        this.noticeShown = noticeShow;
        SharePrefenceUtils sp = new SharePrefenceUtils(AdCoreFacade.getApplication(), StringDecoder.decode(""));
        sp.putBoolean(StringDecoder.decode(""), noticeShow);
        sp.putString(StringDecoder.decode(""),activateBean.noticeTitle);
        sp.putString(StringDecoder.decode(""),activateBean.noticeContent);
    }

    /**
     * The flag is set before the activity starts, so getOperationShown is already true while the
     * launch is posted to the UI thread.
     */
    private void launchOperationPage() {
        StringDecoder.decode("");
        operationShown = true;
        AppStopOperationActivity.start(AdCoreFacade.getApplication());
    }

    private void launchLogoutHint(){
        StringDecoder.decode("");
        operationShown = true;
        LogoutHintActivity.start(AdCoreFacade.getApplication());
    }

    public void onActivateResponse(DeviceActivateBean activateBean) {
        StringDecoder.decode("");
        // Only code 200 updates state; any other code or a null bean releases queued callbacks
        // with false.
        if (activateBean != null && activateBean.code == 200) {
            this.activateBean = activateBean;
            // 1-需运营
            saveNoticeState(activateBean.isShowNotice);
            //2-深度注销
            applyCancelState(activateBean);

            // Without queued callbacks, the saved state only takes effect on later requests.
            // Example: isShowNotice false, isCancelAccount true, and canCancel (just set by
            // applyCancelState) true. Each pending callback is copied to deferredCallbacks, the
            // logout hint opens, and each one gets onResult(true).
            if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
                //如果为1，启动运营页
                boolean cansume = false;
                // The notice takes precedence over the cancel-account check.
                if (activateBean.isShowNotice) {
                    launchOperationPage();
                    cansume = true;
                } else if(activateBean.isCancelAccount){
                    if(canCancel){
                        for (OperationCallback cb : pendingCallbacks) {
                            deferredCallbacks.add(cb);
                        }
                    }
                    launchLogoutHint();
                    cansume = true;
                }
                notifyPendingCallbacks(cansume);
            }
        } else {
            notifyPendingCallbacks(false);
            String log = StringDecoder.decode("") + (activateBean != null ? String.valueOf(activateBean.code) : null);
        }
    }

    private void applyCancelState(DeviceActivateBean activateBean) {
        // A null applyCancelTime is saved as 0.
        updateCancelState(activateBean.isCancelAccount,activateBean.isCanCancel,activateBean.applyCancelTime!=null?activateBean.applyCancelTime:0);
    }

    /**
     * Keeps the in-memory flags used by requestOperation in step with the state persisted through
     * AdConfigManager.
     */
    public void updateCancelState(boolean isCancelAccount,boolean isCanCancel,long applyCancelTime){
        this.cancelAccount = isCancelAccount;
        this.canCancel = isCanCancel;
        AdConfigManager.getInstance(AdCoreFacade.getApplication()).saveState(isCancelAccount,isCanCancel,applyCancelTime);
    }

    public void setOperationShown(boolean operationShown) {
        this.operationShown = operationShown;
    }

    public boolean getOperationShown() {
        return operationShown;
    }

    /**
     * Checks run in order: saved notice, then cancelled account, then activation progress. A
     * callback is queued only when activation is not initialized, no response has arrived, and the
     * device is not activated; every other path answers immediately.
     */
    public void requestOperation(OperationCallback callback) {
        String log = StringDecoder.decode("") + noticeShown;
        if (noticeShown) {
            launchOperationPage();
            callback.onResult(true);
        } else if(cancelAccount){
            if(canCancel){
                deferredCallbacks.add(callback);
            }
            launchLogoutHint();
            callback.onResult(true);
        } else {
            if (DeviceActivateManager.getInstance().isInitialized()) {
                StringDecoder.decode("");
                callback.onResult(false);
            } else if (activateBean == null && !DeviceActivator.getInstance().isActivated()) {
                pendingCallbacks.add(callback);
                StringDecoder.decode("");
            } else {
                //如果开机激活走完
                StringDecoder.decode("");
               callback.onResult(false);
            }
        }
    }

    /**
     * The activity is kept only when no notice is pending and cancellation is allowed; otherwise
     * it stays null, so finishPending takes the onProceed branch.
     */
    public void attachActivity(Activity activity, PrivacyCallback privacyAgreement) {
        if (!noticeShown) {
            if (canCancel) {
                this.activity = activity;
                this.privacyAgreement = privacyAgreement;
            }
        }
    }

    /**
     * On success with an attached activity, the privacy agreement is requested instead of calling
     * onProceed. On failure, deferred callbacks are dropped with no call.
     */
    public void finishPending(boolean success) {
        if (success) {
            if (activity != null) {
                DeviceActivator.getInstance().requestPrivacyAgreement(activity, privacyAgreement);
            } else {
                //无可用activity，成功回调
                for (OperationCallback cb : deferredCallbacks) {
                    cb.onProceed();
                }
            }
        }
        // Clears the deferred callbacks and the attached activity on every path, so one
        // finishPending call settles the pending state.
        deferredCallbacks.clear();
        activity = null;
        privacyAgreement = null;
    }
}
