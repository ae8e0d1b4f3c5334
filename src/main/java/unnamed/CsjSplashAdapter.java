/*
 * Loads, shows and reports a splash ad through the open ad SDK as one bidding loader. requestBid
 * builds a slot with buildAdSlot6 and asks the SDK to load it. A successful render stores the ad
 * in mTTSplashAd, reports it as loaded and hooks show, click and close events to the shared
 * IAdListener. doShow later draws the stored ad into the banner container. When useIcon is on,
 * doShow also wires ClickEyeHelper and the SplashClickEyeManager singleton for the small click-eye
 * window. doShow, getAdTarget and getExtraInfo all depend on a prior successful render.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class CsjSplashAdapter extends BiddingAdLoader {

    /** 是否启用开屏点睛 */
    private final boolean useIcon;

    /**
     * Null until a render succeeds. Each successful render replaces it, and doShow, getAdTarget
     * and getExtraInfo all read it.
     */
    private CSJSplashAd mTTSplashAd;
    /**
     * Set only by setupClickEye, and so only after doShow has run with useIcon on.
     */
    private ClickEyeHelper clickEyeListener;
    /**
     * Stays null until setupClickEye runs, so showIconToast does nothing before the first
     * click-eye show.
     */
    private SplashClickEyeManager splashManager;

    public CsjSplashAdapter(Context context, AdSource adSource,
                            PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener, AdWorkerParams adWorkerParams, String tag) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, tag);
        // Read once here. It decides both how the slot is sized and whether doShow sets up the
        // click-eye window.
        this.useIcon = positionConfigItem.isUseIcon();
    }

    /**
     * Registers a helper on the ad for click-eye callbacks. It also records the ad, its view and
     * the window's decor view in the shared manager. Passing a null ad or view leaves both the
     * helper and the manager untouched.
     */
    private void setupClickEye(Activity activity, CSJSplashAd ad, View adView) {
        if (ad == null || adView == null) {
            return;
        }
        // 点睛小窗监听
        clickEyeListener = new ClickEyeHelper(activity, ad,
                params.getBannerContainer(), adView, params.isShouldShowTTSplashAnim());
        ad.setSplashClickEyeListener(clickEyeListener);
        splashManager = SplashClickEyeManager.getInstance();
        splashManager.setSplashInfo(ad, adView, activity.getWindow().getDecorView());
    }

    private void showIconToast() {
        // Runs only with useIcon on and a manager already set. The toast appears only in debug
        // mode when click-eye support was never flagged, so the appended flag always reads false.
        if (useIcon && splashManager != null) {
            boolean needShowToast = splashManager.isClickEyeSupported();
            String toastMsg = StringDecoder.decode("");
            toastMsg = toastMsg + needShowToast;
            if (AdCoreFacade.isDebugMode() && !needShowToast) {

                Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
            }
        } else if (!useIcon) {
            String showIconMsg = StringDecoder.decode("");
        }
    }

    /**
     * With useIcon off, the base buildAdSlot is used as is. With it on, the size defaults to
     * 1080x1920. A container measured at, say, 720x1280 replaces that default. A container still
     * at 0 width or height falls back to the app screen size. No container at all keeps 1080x1920.
     */
    private AdSlot buildAdSlot6() {
        AdSlot adSlot;
        if (useIcon) {
            // 默认 1080x1920，容器有尺寸时使用容器的 width & height
            AdSlot.Builder slotBuilder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                if (width > 0 && height > 0) {
                    slotBuilder.setImageAcceptedSize(width, height);
                } else {
                    slotBuilder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // An empty or null token sends a plain request without bid data.
            if (!TextUtils.isEmpty(bidToken)) {
                slotBuilder.withBid(bidToken);
            }
            setCsjSeqParams(slotBuilder);
            adSlot = slotBuilder.build();
        } else {
            adSlot = buildAdSlot();
        }
        return adSlot;
    }

    @Override
    protected Object getAdTarget() {
        return mTTSplashAd;
    }

    @Override
    protected void doShow(Activity hostActivity) {
        // Does nothing until an ad has rendered and a container exists. This guards a show that
        // comes before load or after a failure.
        if (mTTSplashAd != null && params != null && params.getBannerContainer() != null) {
            mTTSplashAd.showSplashView(params.getBannerContainer());
            if (useIcon) {
                String logMsg = StringDecoder.decode("");
                // Read after showSplashView, so the view handed to the click-eye setup is the one
                // just placed in the container.
                View splashView = mTTSplashAd.getSplashView();
                setupClickEye(hostActivity, mTTSplashAd, splashView);
            } else {
                String logD = StringDecoder.decode("");
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected void requestBid() {
        AdSlot csjAdSlot = buildAdSlot6();

        TTAdNative mTTAdNative = createAdNative2();
        // The final argument, 5000, is the load timeout handed to the SDK.
        mTTAdNative.loadSplashAd(csjAdSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // Moves on to the next source first, then records the failure as the error code
                // and message joined by a separator.
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode("") + csjAdError.getMsg());
                String logGet = StringDecoder.decode("");
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError csjAdError) {
                // A render failure is treated the same as a load failure, so the waterfall still
                // moves on.
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode("") + csjAdError.getMsg());
                String renderFailMsg = StringDecoder.decode("");
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                String splashAdInitBidAd = StringDecoder.decode("");
                // Stored before onAdLoaded fires, so a show started from that callback passes the
                // null check in doShow.
                mTTSplashAd = splashAd;

                recordRequestIds(splashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // Only download-type ads get a download listener, which reports back through this
                // adapter.
                if (splashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    // 下载类型广告
                    splashAd.setDownloadListener(new AdDownloadListener(CsjSplashAdapter.this));
                }

                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        String logTmp = StringDecoder.decode("");
                        if (adListener != null) {

                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        String stringVa = StringDecoder.decode("");
                        if (adListener != null) {

                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        String typeSplashAdC = StringDecoder.decode("") + i;


                        // 显示icon
                        showIconToast();

                        // Close type 1, type 3 and any unlisted value all end in onAdClosed. Types
                        // 2 and 4 call onVideoFinish instead. For example, i = 4 reports a
                        // finished video and never reports a close.
                        if (i == 1) {
                            String countNum = StringDecoder.decode("");
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        } else if (i == 2 || i == 4) {
                            String endDown = StringDecoder.decode("");
                            if (adListener != null) {
                                adListener.onVideoFinish();
                            }
                        } else if (i == 3) {
                            String listener = StringDecoder.decode("");
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        } else {
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }
                        // If click-eye was on but the ready callback never set the flag, the
                        // manager is released here, since no small window will need it.
                        boolean hasShowIcon = SplashClickEyeManager.getInstance().isClickEyeSupported();
                        // 点睛的逻辑
                        if (useIcon && !hasShowIcon) {
                            SplashClickEyeManager.getInstance().release();
                        }
                    }
                });
            }
        }, 5000);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Throws if no ad has rendered yet, because getExtraInfo reads from mTTSplashAd.
        JSONObject jsonAdvertisersInformation = getExtraInfo();
        return jsonAdvertisersInformation;
    }

    @Override
    protected String getBidRequestUrl() {
        AdSlot csjAdSlot = buildAdSlot6();
        // Returns the SDK's bidding token for the same slot that requestBid would load, not a URL.
        String adBiddingToken = TTAdSdk.getAdManager().getBiddingToken(csjAdSlot,
                true, 3);
        return adBiddingToken;
    }

    protected JSONObject getExtraInfo() throws Throwable {
        // The field is looked up on the superclass of the ad's runtime class, and its value's
        // declared no-arg method is then called. Any missing field or method, a null ad, or a
        // result that is not a JSONObject is thrown to the caller.
        Class<?> splashAdImplClassType = mTTSplashAd.getClass().getSuperclass();
        Field answerField = splashAdImplClassType.getDeclaredField(StringDecoder.decode(""));
        answerField.setAccessible(true);

        Object answerFileObj = answerField.get(mTTSplashAd);
        Method method = answerFileObj.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject answer = (JSONObject) method.invoke(answerFileObj);

        return answer;
    }

    /**
     * 开屏点睛回调辅助类
     */
    public static class ClickEyeHelper implements CSJSplashAd.SplashClickEyeListener {
        private static final String logTag = StringDecoder.decode("");
        // 开屏广告的 View
        private View clickEyeView;
        private CSJSplashAd splashAd;
        private ViewGroup container;
        // 软引用持有 Activity
        private SoftReference<Activity> activityRef;
        // 是否展示过渡动画
        private boolean shouldShowTTSplashAnim = false;

        public ClickEyeHelper(Activity activity, CSJSplashAd ad, ViewGroup container, View clickEyeView,
                              boolean shouldShowTTSplashAnim) {
            // A soft reference, so the helper alone does not keep the activity alive. showClickEye
            // stops once the activity has been cleared.
            this.activityRef = new SoftReference<>(activity);
            this.clickEyeView = clickEyeView;
            this.splashAd = ad;
            this.container = container;
            this.shouldShowTTSplashAnim = shouldShowTTSplashAnim;
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            // The flag is set before the animation starts. The close handler in requestBid reads
            // it and so does not release the manager while the small window is in use.
            String onReady = StringDecoder.decode("");
            // 设置可以开启动画的标记
            SplashClickEyeManager.getInstance().setClickEyeSupported(true);
            showClickEye(ad);
        }

        @Override
        public void onSplashClickEyeClick() {
            String onClickKey = StringDecoder.decode("");
        }

        @Override
        public void onSplashClickEyeClose() {
            String onCloseKey = StringDecoder.decode("");
            // Closing the small window always releases the shared manager.
            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            manager.isClickEyeSupported();
            manager.release();
        }

        private void showClickEye(CSJSplashAd ad) {
            // Returns quietly if the activity is gone, the ad or container is missing, or the
            // transition animation is turned off. In each of these cases the small window is never
            // shown.
            if (activityRef.get() == null || splashAd == null || container == null) {
                return;
            }
            if (!shouldShowTTSplashAnim) {
                return;
            }
            // 点睛动画
            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            // Animates the splash view toward the container. Once the animation finishes, the ad's
            // click-eye view is shown there and the manager is released. A failed animation does
            // nothing.
            manager.startClickEyeAnimation(clickEyeView, container, new SplashClickEyeManager.ClickEyeCallback() {
                @Override
                public void onShow() {
                    ad.showSplashClickEyeView(container);
                    SplashClickEyeManager.getInstance().release();
                }

                @Override
                public void onFail(int reason) {
                }

            });
        }
    }
}
