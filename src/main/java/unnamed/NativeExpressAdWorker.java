/*
 * Loads and shows one template-rendered native express ad from the ad SDK for a banner slot, and
 * takes part in bidding. requestBid sizes the ad to the banner container and starts a load; the
 * listener stores the first returned view in expressAdView, records its ECPM and tells adListener.
 * doShow later renders that stored view into the container, and the bidding callbacks and
 * extractAdJson all read the same field, so they only act after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.controller.ViewRemoveWatcher;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONObject;

/**
 * 腾讯广点通 模板渲染（个性化模板）广告加载器
 */
public class NativeExpressAdWorker extends GdtRewardVideoAdLoader {
    /**
     * Set by onADLoaded; null until a load succeeds, and every later step checks or needs it.
     */
    private NativeExpressADView expressAdView;

    public NativeExpressAdWorker(Context ctx, AdSource adSource, final PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener, AdWorkerParams adWorkerParams, String sourceTag) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sourceTag);
    }

    /**
     * Passed to the removal watcher in doShow, so the SDK view is destroyed once it is taken out
     * of its wrapper.
     */
    private void destroyAdView() {
        if (expressAdView != null) {
            expressAdView.destroy();
        }
    }

    /**
     * True because onADLoaded reads the ECPM and ECPM level from the loaded view's bound data and
     * passes them to updateEcpm.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        //必须为 未添加到View树的，且view树不为空
        if (expressAdView != null &&
                expressAdView.getParent() == null &&
                params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                // Rendering is started here, at show time, not when the ad loads.
                expressAdView.render();

                // The wrapper fills the container's width so the centered ad, sized to its
                // content, sits in the middle horizontally.
                FrameLayout.LayoutParams args1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                FrameLayout frameLayoutContainer = new FrameLayout(activity);
                args1.gravity = Gravity.CENTER;
                bannerContainer.addView(frameLayoutContainer, args1);

                FrameLayout.LayoutParams args = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                args.gravity = Gravity.CENTER;
                //add view
                frameLayoutContainer.addView(expressAdView, args);
                // Ties the ad view's life to the wrapper: once it is removed from the wrapper,
                // destroyAdView releases it.
                ViewRemoveWatcher.watchChildRemoval(frameLayoutContainer, expressAdView, this::destroyAdView);
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Advertiser data is read from the loaded view's internal fields through extractAdJson.
        return extractAdJson();
    }

    @Override
    protected void requestBid() {

        // Load callbacks drive the worker's state; render, render-fail and leave-app events have
        // no further effect here.
        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                StringDecoder.decode("");
                // 请求失败
                sendTrackingRequest("", 0, 3);
                // 加载下一个
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                StringDecoder.decode("");
                // loadAD(1) asks for one ad, so only the first list entry is kept; a null or empty
                // list counts as a miss and moves on without calling onAdLoaded.
                if (list != null && !list.isEmpty()) {
                    expressAdView = list.get(0);
                    AdData boundData = expressAdView.getBoundData();
                    if (null != boundData) {
                        updateEcpm(boundData.getECPM(), boundData.getECPMLevel());
                    }
                    // Set before onAdLoaded so listeners that react to the callback see the worker
                    // as loaded.
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView NativeExpressADView) {
                StringDecoder.decode("");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView expressADView) {
                StringDecoder.decode("");
            }

            @Override
            public void onADExposure(NativeExpressADView expressADView) {
                StringDecoder.decode("");
                if (adListener != null) {
                    // 展现
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView expressADView) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView expressADView) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView NativeExpressADView) {
                StringDecoder.decode("");
            }

        };


        ContextWrapper activity;
        Application application = this.application;
        // The SDK gets the activity when one is known, otherwise the application context.
        if (this.activity != null) {
            activity = this.activity;
        } else {
            activity = application;
        }

        // Width in dp defaults to 320 and is replaced by the container's inner width once it has
        // been laid out, e.g. 1080 px minus 40+40 px padding at density 2.75 gives 1000 / 2.75 +
        // 0.5, so 364 dp; a zero-width container keeps 320.
        int width = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            int padding = bannerContainer.getPaddingLeft() + bannerContainer.getPaddingRight();
            int bannerContainerWidth = bannerContainer.getWidth();
            if (bannerContainerWidth - padding > 0) {
                width = SizeUtils.px2dp(bannerContainerWidth - padding);
            }
        }

        NativeExpressAD adManager;
        // The source tag is passed to the SDK only when it is non-empty, choosing the longer
        // constructor.
        if (TextUtils.isEmpty(sourceTag)) {
            adManager = new NativeExpressAD(activity, new ADSize(width, ADSize.AUTO_HEIGHT),
                    positionId,
                    listener);
        } else {
            adManager = new NativeExpressAD(activity, new ADSize(width, ADSize.AUTO_HEIGHT),
                    positionId,
                    listener,
                    sourceTag);
        }
        // Video ads in the template start muted under the given autoplay policy.
        adManager.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());
        adManager.loadAD(1);
    }

    @Override
    protected void onBiddingWin() {
        // Win and loss reports go to the loaded view, which acts as the SDK's bidding object; with
        // no loaded ad nothing is sent.
        IBidding adData = expressAdView;
        if (adData != null) {
            // winEcpmCents is the price this worker won at.
            adData.sendWinNotification(winEcpmCents);
        }
    }

    @Override
    protected void onBiddingLoss(String source, int priceCents) {
        IBidding adData = expressAdView;
        IBidding nativeAdDataRef = adData;
        if (nativeAdDataRef != null) {
            String fail = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + source + StringDecoder.decode("") + priceCents;
            // Reports the winning price and the winning source to the SDK.
            nativeAdDataRef.sendLossNotification(priceCents, 1, source);
        }
    }

    /**
     * Walks four levels of the SDK's private fields to reach a JSONObject; the third and fourth
     * reads look up the field on the superclass of the object's runtime class. It needs a loaded
     * expressAdView, since the first read starts from its class.
     */
    protected JSONObject extractAdJson() throws Throwable {
        Object fieldValue = FieldHelp.getField(
                expressAdView,
                expressAdView.getClass(),
                StringDecoder.decode(""));
        Object nestedValue = FieldHelp.getField(
                fieldValue,
                fieldValue.getClass(),
                StringDecoder.decode(""));
        Object superValue = FieldHelp.getField(
                nestedValue,
                nestedValue.getClass().getSuperclass(),
                StringDecoder.decode(""));
        return (JSONObject) FieldHelp.getField(
                        superValue,
                        superValue.getClass().getSuperclass(),
                        StringDecoder.decode(""));
    }
}
