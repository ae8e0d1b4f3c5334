/*
 * Shows a video-ad transition for a caller, at most once every 2 seconds: it optionally opens a
 * delegate dialog, loads an ad through AdWorker, and shows the ad when loading completes. A
 * finished video requests a coin reward and shows a winning dialog. A failed or closed ad runs
 * release, which closes the dialog, notifies the caller's dismiss listener and finishes the
 * worker. The single shared instance keeps the request time, pending flag, listener, worker and
 * request between calls.
 */
package com.xm.ark.support.functions.video_ad_transition;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.xm.ark.adcore.ad.listener.RenderListener;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.jindou_pendant.controller.JindouFloatController;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;
import com.xm.ark.support.functions.jindou_pendant.view.WatchAdDelegateDialog;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;
import com.obraren.step_obraren.StringDecoder;

import java.lang.ref.WeakReference;

public class VideoAdTransitionController {
    private static volatile VideoAdTransitionController instance;

    /**
     * Double-checked lazy creation; the volatile field makes sure other threads see a fully built
     * instance.
     */
    public static VideoAdTransitionController getIns() {
        if (instance == null) {
            synchronized (VideoAdTransitionController.class) {
                if (instance == null) {
                    instance = new VideoAdTransitionController();
                }
            }
        }
        return instance;
    }

    private VideoAdTransitionController() {
    }

    /**
     * Time in milliseconds of the last accepted showTransitionIfNeed call; it is used both for
     * throttling and for timing when a loaded ad appears.
     */
    private long lastShowTime;
    private WatchAdDelegateDialog watchAdDialog;
    private AdWorker adWorker;
    private SceneAdRequest adRequest;
    /**
     * True when no dialog is shown for this request, so a loaded ad is shown at once instead of
     * waiting out the 2-second window.
     */
    private boolean adPendingShow = false;
    private TransitionDismissListener dismissListener;

    private void loadAd(Activity activity, SceneAdRequest sceneAdRequest) {
        adRequest = sceneAdRequest;
        adWorker = new AdWorker(activity, sceneAdRequest);
        adWorker.setListener(new RenderListener() {
            @Override
            public void onAdLoaded() {
                if (adPendingShow) {
                    showAdRunnable.runWithContext(activity);
                } else {
                    // The ad is held until 2 seconds after the request; for example, a load
                    // finishing 500 ms after the call gives remainTime 1500, so the ad appears at
                    // 2000 ms.
                    long remainTime = 2000 - (System.currentTimeMillis() - lastShowTime);
                    ThreadUtils.runInUIThreadDelayed(() -> showAdRunnable.runWithContext(activity), remainTime);
                }
            }

            @Override
            public void onAdFailed(String s) {
                ToastUtils.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                // A failed load ends the transition through the same release path used when the ad
                // is closed.
                dismissRunnable.run();
            }

            @Override
            public void onRewardFinish() {
                //视频观看完毕
                requestReward2();
            }

            @Override
            public void onAdClosed() {
                //广告关闭
                dismissRunnable.run();
            }
        });
        adWorker.refreshAd();
    }

    /**
     * When the reward call succeeds with a non-null config, its coin value goes into a
     * winning-dialog bean. That bean is shown under the ad path of the request stored by loadAd,
     * so loadAd must have run first. A null config shows nothing.
     */
    private void requestReward2() {
        JindouFloatController.getInstance().requestReward(new ICommonRequestListener<JindouFloatConfig>() {
            @Override
            public void onSuccess(JindouFloatConfig jindouFloatConfig) {
                if (jindouFloatConfig != null) {
                    GeneralWinningDialogBean bean = new GeneralWinningDialogBean();
                    bean.setReward(jindouFloatConfig.getCoin());
                    bean.setIsShowMoreBtn(1);
                    bean.setMoreBtnJumpType(-1);
                    bean.setMoreBtnText(StringDecoder.decode(""));
                    bean.setFlowPosition(StringDecoder.decode(""));
                    bean.setIsShowAd(1);
                    AdCoreFacade.showGeneralDialog(bean, adRequest.getAdPath());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                errorMsg = StringDecoder.decode("") + errorMsg;
            }
        });
    }

    /**
     * Dialog first, then the caller's listener, then the worker. The listener is cleared after it
     * is called, so a later release does not notify it again.
     */
    private void release() {
        if (watchAdDialog != null) {
            watchAdDialog.dismiss();
            watchAdDialog = null;
        }
        if (dismissListener != null) {
            dismissListener.dismiss();
            dismissListener = null;
        }
        if (adWorker != null) {
            adWorker.finishOnUiThread();
        }
    }

    private Runnable dismissRunnable = () -> release();

    /**
     * Holds the activity only weakly, so a delayed post does not keep it alive; nothing is shown
     * if the activity is gone or no worker exists.
     */
    private final RunnableWithContext showAdRunnable = new RunnableWithContext() {
        @Override
        public void run() {
            if (adWorker != null && mActivityWeakReference.get() != null) {
                adWorker.showAdWithDefaults(mActivityWeakReference.get());
            }
        }
    };

    /**
     * run relies on runWithContext having stored the activity first, and runWithContext then calls
     * run synchronously.
     */
    private abstract static class RunnableWithContext implements Runnable {
        protected WeakReference<Activity> mActivityWeakReference;

        protected void runWithContext(Activity activity) {
            mActivityWeakReference = new WeakReference<>(activity);
            run();
        }
    }

    public interface TransitionDismissListener {
        void dismiss();
    }

    public void showTransitionIfNeed(Context context, VideoAdTransitionBean videoBean, TransitionDismissListener dismissListener) {
        // Ignore calls within 2 seconds of the previous one
        if (System.currentTimeMillis() - lastShowTime < 2000) {
            return;
        }
        // Recorded before any work, so onAdLoaded measures its delay from this accepted call.
        lastShowTime = System.currentTimeMillis();
        adPendingShow = false;
        this.dismissListener = dismissListener;

        if (context instanceof Activity) {
            watchAdDialog = new WatchAdDelegateDialog(context);
            // With an ad id the load starts now; without one, the transition ends by itself after
            // 2 seconds.
            if (!TextUtils.isEmpty(videoBean.getAdId())) {
                loadAd((Activity) context, videoBean.getAdRequest());
            } else {
                ThreadUtils.runInUIThreadDelayed(dismissRunnable, 2000L);
            }

            String watchAdType = StringDecoder.decode("");

            if (TextUtils.equals(watchAdType, StringDecoder.decode(""))) {
                if (TextUtils.isEmpty("")) {
                    videoBean.setTips(StringDecoder.decode(""));
                }
                watchAdDialog.show(videoBean);
            } else if (TextUtils.equals(watchAdType, StringDecoder.decode(""))) {
                if (TextUtils.isEmpty("")) {
                    videoBean.setTips(StringDecoder.decode(""));
                }
                watchAdDialog.show(videoBean);
            } else if (!TextUtils.isEmpty(videoBean.getAdId())) {
                // Neither dialog type applies, so no dialog is shown and the flag makes onAdLoaded
                // show the ad as soon as it loads.
                adPendingShow = true;
            } else {
                // No ad id and no dialog: release is posted to the UI thread with no delay.
                ThreadUtils.runInUIThreadDelayed(dismissRunnable, 0L);
            }
        } else {
            String moduleLaunchRequestBean = StringDecoder.decode("");
            String openHuoShanResultBean = StringDecoder.decode("");
            // A context that is not an Activity gets no dialog and no ad, and the listener is
            // dismissed through release on the UI thread.
            ThreadUtils.runInUIThreadDelayed(dismissRunnable, 0L);
        }
    }
}
