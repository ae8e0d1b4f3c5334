/*
 * Runs a network speed test and turns its samples into LiveDecoration values for a view, while
 * showing ads around the test. startSpeedTest builds a new SpeedTest; its start hook shows a tip
 * and schedules checkAndFinish five seconds later, and its samples and result go to updateTraffic,
 * with the text result going to handleSpeedResult. startAds preloads a top ad, a video ad and a
 * banner, and their listeners chain the close of one ad to the showing of the next. The volatile
 * running flag is shared by the test, the delayed check and the ad callbacks.
 */
package com.xm.wifi.speedtest.speedinit;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.base.utils.ext.AdSwitch;
import com.xm.ark.adcore.ad.listener.RenderListener;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.wifi.R;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.live.LiveDecoration;
import com.xm.wifi.web.adView.PreLoadAdWorker;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.base.viewmodel.AbstractViewModel;
import com.obraren.tool.utils.ThreadUtils;

import java.util.Locale;

import unnamed.AnalyticsUtils;
import unnamed.ByteSizeFormatter;
import unnamed.DecimalFormatUtils;
import unnamed.FinishCallback;
import unnamed.PreLoadAdManager;
import unnamed.PreLoadParams;
import unnamed.SpeedTest;

public class SpeedInitViewModel extends AbstractViewModel {

    private SpeedTest speedTester;

    private final LiveDecoration<String> downloadSpeed = new LiveDecoration<>();
    private final LiveDecoration<String> downloadTotalText = new LiveDecoration<>();
    private final LiveDecoration<String> uploadTotalText = new LiveDecoration<>();

    private final LiveDecoration<Float> progressValue = new LiveDecoration<>();
    private final LiveDecoration<String> speedValueText = new LiveDecoration<>();
    private final LiveDecoration<Boolean> noDataState = new LiveDecoration<>();

    /**
     * Set by startSpeedTest and cleared by stopSpeedTest, by checkAndFinish when no top ad has
     * loaded, and when the top ad closes; volatile makes each write visible to reads on other
     * threads.
     */
    private volatile boolean running;

    private PreLoadAdWorker topAdWorker;
    private PreLoadAdWorker videoAdWorker;
    private PreLoadAdWorker bannerAdWorker;
    private FinishCallback finishCallback;


    private final LiveDecoration<Boolean> finishState = new LiveDecoration<>();
    /**
     * Set only in the top ad's load callback, so when it is true topAdWorker has already been
     * assigned.
     */
    private boolean adLoaded = false;

    /**
     * Runs five seconds after the test starts and returns at once if the test was stopped in the
     * meantime. With ads off it ends the page and cancels the test; otherwise it shows the top ad
     * if one has loaded, or goes straight to the video ad and ends the run.
     */
    private void checkAndFinish() {
        if (!running) {
            return;
        }
        if (!AdSwitch.isEnabled()) {
            finishState.postValue(false);
            if (finishCallback != null) {
                finishCallback.onFinish();
            }
            if (speedTester != null) {
                if (running) {
                    speedTester.cancel();
                }
            }
            return;
        }
        if (adLoaded) {
            // When the top ad closes, its callback shows the video ad and clears running.
            topAdWorker.show(ActivityUtils.getTopActivity());
        } else {
            // Shows the preloaded video ad; closing it or failing to show it then ends the page
            // and shows the banner.
            destroyVideoAd();
            finishState.postValue(false);
            running = false;
        }
    }

    /**
     * Closing this ad and both kinds of show failure take the same path: notify finishCallback,
     * cancel the test if it is still running, then show the banner.
     */
    private void loadVideoAd() {
        PreLoadParams preLoadParams = new PreLoadParams.Builder()
                .setPlacementId(StringDecoder.decode(""))
                .setListener(new RenderListener() {

                    @Override
                    public void onAdClosed() {
                        if (finishCallback != null) {
                            finishCallback.onFinish();
                        }

                        if (speedTester != null) {
                            if (running) {
                                speedTester.cancel();
                            }
                        }

                        if (bannerAdWorker != null) {
                            bannerAdWorker.show(ActivityUtils.getTopActivity());
                        }
                    }

                    @Override
                    public void onAdFailed(String s) {
                        super.onAdFailed(s);
                        String log = StringDecoder.decode("") + s;
                    }

                    @Override
                    public void onAdShowFailed(ErrorInfo errorInfo) {
                        super.onAdShowFailed(errorInfo);
                        if (finishCallback != null) {
                            finishCallback.onFinish();
                        }

                        if (speedTester != null) {
                            if (running) {
                                speedTester.cancel();
                            }
                        }

                        if (bannerAdWorker != null) {
                            bannerAdWorker.show(ActivityUtils.getTopActivity());
                        }
                    }

                    @Override
                    public void onAdShowFailed() {
                        super.onAdShowFailed();
                        if (finishCallback != null) {
                            finishCallback.onFinish();
                        }

                        if (speedTester != null) {
                            if (running) {
                                speedTester.cancel();
                            }
                        }

                        if (bannerAdWorker != null) {
                            bannerAdWorker.show(ActivityUtils.getTopActivity());
                        }
                    }
                })
                .build();
        videoAdWorker = PreLoadAdManager.getInstance()
                .preLoadAd(ActivityUtils.getTopActivity(), preLoadParams);
        videoAdWorker.load();
    }

    /**
     * A null result shows a short toast and posts fixed text; any other string must parse as a
     * double, or parseDouble throws NumberFormatException, and is then formatted with a precision
     * argument of 0 before posting.
     */
    private void handleSpeedResult(String speedText) {
        if (speedText == null) {
            Toast.makeText(CommonApp.getInstance().getContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            downloadSpeed.postValue(StringDecoder.decode(""));
        } else {
            speedText = DecimalFormatUtils.formatDecimal(Double.parseDouble(speedText),0);
            downloadSpeed.postValue(speedText);
        }
    }


    /**
     * Called for every sample and for the final result, and only -1 in both values counts as no
     * data. The boxed values are unboxed by these comparisons, so a null would throw.
     */
    private void updateTraffic(Long download, Long upload) {
        if (download == -1 && upload == -1) {
            noDataState.postValue(true);
        } else {
            String[] downloadTotalArray = ByteSizeFormatter.formatBytes(download);
            String[] uploadTotalArray = ByteSizeFormatter.formatBytes(upload);
            downloadTotalText.postValue(downloadTotalArray[0]);
            uploadTotalText.postValue(uploadTotalArray[0]);
            float maxVal = 100;
            // Computes download * 8 / 1024 / 128, which equals download / 16384; for example
            // 819,200 bytes gives 50.0 and a progress of 0.5, and anything above 1,638,400 bytes
            // gives a progress above 1.
            double temp = download * 8 / 1024.0 / 128.0;
            progressValue.postValue((float) temp / maxVal);
            // Locale.CHINA fixes the number symbols used by the format, whatever the device
            // locale.
            speedValueText.postValue(String.format(Locale.CHINA, StringDecoder.decode(""), temp));
        }

    }

    /**
     * Shows the video worker on the top activity, and does nothing if loadVideoAd has not run yet.
     */
    private void destroyVideoAd() {
        if (videoAdWorker != null) {
            videoAdWorker.show(ActivityUtils.getTopActivity());
        }
    }

    /**
     * The banner loaded into this container is shown later, when the video ad closes or fails to
     * show.
     */
    private void loadBannerAd(ViewGroup viewGroup) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(viewGroup);
        PreLoadParams preLoadParams = new PreLoadParams.Builder()
                .setPlacementId(StringDecoder.decode(""))
                .setParams(params)
                .build();
        bannerAdWorker = PreLoadAdManager.getInstance().preLoadAd(ActivityUtils.getTopActivity(),
                preLoadParams);
        bannerAdWorker.load();
    }

    /**
     * Places toasts at the bottom, 80 dp up, shows the video tip only when ads are enabled, and
     * schedules checkAndFinish on the main thread five seconds later in every case.
     */
    private void showSpeedTip() {
        ToastUtils.getDefaultMaker().setGravity(Gravity.BOTTOM, 0, SizeUtils.dp2px(80F));
        if (AdSwitch.isEnabled()) {
            ToastUtils.getDefaultMaker().setDurationIsLong(true).show(
                    LayoutInflater.from(CommonApp.getInstance().getContext())
                            .inflate(R.layout.toast_speed_test_video_tip, null));
        }
        ThreadUtils.runOnMainThreadDelayed(() -> {
            checkAndFinish();
        }, 5000L);
    }

    public LiveDecoration<String> getSpeedValueText() {
        return speedValueText;
    }

    public LiveDecoration<String> getDownloadTotalText() {
        return downloadTotalText;
    }

    public void setFinishCallback(FinishCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    public LiveDecoration<String> getUploadTotalText() {
        return uploadTotalText;
    }

    /**
     * The top ad's listener records a successful load in adLoaded; closing that ad shows the video
     * ad, marks the page finished and stops the run.
     */
    public void startAds(ViewGroup container) {
        PreLoadParams preLoadParams = new PreLoadParams.Builder()
                .setPlacementId(StringDecoder.decode(""))
                .setListener(new RenderListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adLoaded = true;
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdShowed();
                        destroyVideoAd();

                        finishState.postValue(false);
                        running = false;
                    }

                    @Override
                    public void onAdShowFailed() {
                        // If the top ad fails to show, the flow still moves on to the video ad.
                        super.onAdShowFailed();
                        destroyVideoAd();
                    }

                    @Override
                    public void onAdFailed(String s) {
                        super.onAdFailed(s);
                        String log = StringDecoder.decode("") + s;
                    }
                })
                .build();
        topAdWorker = PreLoadAdManager.getInstance()
                .preLoadAd(ActivityUtils.getTopActivity(), preLoadParams);
        topAdWorker.load();

        loadVideoAd();

        loadBannerAd(container);
    }

    public LiveDecoration<Float> getProgressValue() {
        return progressValue;
    }


    /**
     * Cancels the current test and clears running, so a pending checkAndFinish returns without
     * acting.
     */
    public void stopSpeedTest() {
        ARouterShellActivity.pageKey = StringDecoder.decode("");
        if (speedTester != null) {
            speedTester.cancel();
        }
        running = false;
    }

    public LiveDecoration<String> getDownloadSpeed() {
        return downloadSpeed;
    }

    public LiveDecoration<Boolean> getNoDataState() {
        return noDataState;
    }

    /**
     * Sets running before the tester starts so the delayed check sees it, and cancels any earlier
     * tester before replacing it.
     */
    public void startSpeedTest() {
        ARouterShellActivity.pageKey = StringDecoder.decode("");

        AnalyticsUtils.trackSingle(StringDecoder.decode(""));
        running = true;
        if (speedTester != null) {
            speedTester.cancel();
        }
        speedTester = new SpeedTest.Builder()
                .setResultListener(this::handleSpeedResult)
                .setListener(new SpeedTest.SpeedListener() {
                    @Override
                    public void onResult(long download, long upload) {
                        updateTraffic(download, upload);
                        // With ads off the page ends on the result; with ads on, the end is left
                        // to checkAndFinish and the ad callbacks.
                        if (!AdSwitch.isEnabled() && finishCallback != null) {
                            finishCallback.onFinish();
                        }
                    }

                    @Override
                    public void onSample(long download, long upload) {
                        updateTraffic(download, upload);
                    }

                    @Override
                    public void onStart() {
                        showSpeedTip();
                    }
                })
                .setSampleCount(100)
                .setIntervalMs(2000L)
                .build();
        speedTester.start();
    }

    public LiveDecoration<Boolean> getFinishState() {
        return finishState;
    }
}
