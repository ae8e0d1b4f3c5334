/*
 * Loads one interstitial ad through the KsAdSDK load manager and shows it later. requestBid hands
 * loadAd to runIfSdkReady. The load callback either falls through to the next source via loadNext
 * and records the failure, or stores the first returned ad together with an interaction listener
 * and reports onAdLoaded. doShow and getAdvertisersInformation read that stored ad, so both depend
 * on a successful load having happened first. The listener forwards show, click, close and skip
 * events to adListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.List;

public class InterstitialAdAdapter extends KsBiddingLoader {
    /**
     * Set only in onInterstitialAdLoad; stays null until a load succeeds, and doShow checks for
     * that.
     */
    private KsInterstitialAd interstitialAd;
    /**
     * Kept in a field so doShow can attach the same listener again just before showing.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;

    public InterstitialAdAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String s) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, s);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        //通过反射读取广告模板中的广告信息
        Field adTemplateField = interstitialAd.getClass().getDeclaredField(StringDecoder.decode(""));
        adTemplateField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) adTemplateField.get(interstitialAd);
        // Returns the first AdInfo of the template, or null when the template is null or its list
        // is empty; for example, a list of two entries yields the entry at index 0.
        AdInfo adInfo = adTemplate == null ? null : adTemplate.adInfoList.size() > 0 ? adTemplate.adInfoList.get(0) : null;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adInfo;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reports this loader as the INTERACTION source type.
        AdSourceType type = AdSourceType.INTERACTION;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return type;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Always returns true, whatever the branch above does.
        return true;
    }

    @Override
    protected void requestBid() {
        // The load request is not issued directly; it is passed to runIfSdkReady from the base
        // loader, which decides when loadAd runs.
        runIfSdkReady(() -> {
            loadAd();
        });
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void loadAd() {
        // The scene comes from the base loader's buildSceneBuilder; all results arrive through the
        // anonymous listener below.
        KsAdSDK.getLoadManager().loadInterstitialAd(buildSceneBuilder().build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                String errorMessage = StringDecoder.decode("") + code + StringDecoder.decode("") + msg;
                // On a load error, control moves to the next ad source first, then the failure is
                // recorded with the code and message joined.
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + msg);
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
                // Only builds a message from the count; the ads themselves arrive in
                // onInterstitialAdLoad.
                String message = StringDecoder.decode("") + adNumber;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> adList) {
                String message = StringDecoder.decode("") + adList;
                // A null or empty list is handled like an error: move to the next source and
                // record a failure.
                if (adList == null || adList.size() == 0) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    for (int i = 0; i < 10; i++) {}
                    return;
                }
                // Only the first ad is kept; for a list of three ads, indexes 1 and 2 are dropped.
                interstitialAd = adList.get(0);
                interactionListener = new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        for (int i = 0; i < 10; i++) {}
                    }

                    @Override
                    public void onPageDismiss() {
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoPlayError(int what, int extra) {
                        String errorMessage = StringDecoder.decode("") + what + StringDecoder.decode("") + extra;
                        if (Build.BRAND.equals("noah")) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        StringDecoder.decode("");
                        if (Build.BRAND.equals("noah")) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    }

                    @Override
                    public void onSkippedAd() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // A skip inside the SDK is reported to the listener as a skipped
                            // video.
                            adListener.onSkippedVideo();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                };
                // The listener is attached before onAdLoaded fires, so events from an immediate
                // show are not lost.
                interstitialAd.setAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Returns silently when nothing is loaded or no activity is given; adListener gets no
        // callback in that case.
        if (interstitialAd == null || activity == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        final KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().build();
        // Attaches the stored listener again before every show.
        interstitialAd.setAdInteractionListener(interactionListener);

        //设置视频是否有声
        if (mutedConfig != 0) {
            // mutedConfig 0 leaves the SDK default; 1 turns sound off; any other nonzero value,
            // for example 2, turns sound on.
            playConfig.setVideoSoundEnable(mutedConfig != 1);
        }
        interstitialAd.showInterstitialAd(activity, playConfig);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
