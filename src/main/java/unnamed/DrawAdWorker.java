/*
 * Loads one draw-style video ad through the KsAdSDK load manager as a bidding loader, then shows
 * it by adding its view to the banner container from the worker params. requestBid hands
 * requestDrawAd to runIfSdkReady. The load callback stores the first returned KsDrawAd and builds
 * an interaction listener that forwards clicks and shows to adListener, and doShow sets that same
 * listener again before inserting the view. On an error or an empty result the worker calls
 * loadNext and records a failure stat. getAdvertisersInformation reads the stored ad by
 * reflection, so it depends on a prior successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.List;

public class DrawAdWorker extends KsBiddingLoader {

    /**
     * Holds the first ad of the last successful load; doShow and getAdvertisersInformation both
     * read it.
     */
    private KsDrawAd drawAd;
    /**
     * Kept in a field so doShow can set the same listener on the ad again before showing it.
     */
    private KsDrawAd.AdInteractionListener adInteractionListener;

    public DrawAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener gwRewardVideoListener, AdWorkerParams loadAdParams, String s) {
        super(context, adSource, positionConfigItem, gwRewardVideoListener, loadAdParams, s);
    }

    @Override
    protected void requestBid() {
        // The load is not started here directly but passed to the inherited runIfSdkReady as a
        // method reference.
        runIfSdkReady(this::requestDrawAd);
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void requestDrawAd(){
        // The scene comes from the inherited buildSceneBuilder; results arrive later in the
        // listener below.
        KsAdSDK.getLoadManager().loadDrawAd(buildSceneBuilder().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int i, String s) {
                String errorMsg = StringDecoder.decode("") + i + StringDecoder.decode("") + s;
                // An error moves on to the next source through loadNext and records the numeric
                // code and the message together as a load failure.
                loadNext();
                loadFailStat( i+ StringDecoder.decode("") + s);
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                StringDecoder.decode("");
                // Only the first element is used; a null list, an empty list or a null first
                // element all take the failure branch below.
                if(list != null && list.size()>0 && list.get(0) != null){
                    drawAd = list.get(0);
                    adInteractionListener = new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            StringDecoder.decode("");
                            // adListener may be null, so each forward to it is guarded.
                            if(adListener != null){
                                adListener.onAdClicked();
                            }

                            if(67108864L > System.currentTimeMillis()){
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onAdShow() {
                            StringDecoder.decode("");
                            if(adListener != null){
                                adListener.onAdShowed();
                            }

                            for (int i = 0; i < 10; i++) {}
                        }

                        // Video play events are not forwarded to adListener; only clicks and shows
                        // are.
                        @Override
                        public void onVideoPlayEnd() {
                            StringDecoder.decode("");

                            for (int i = 0; i < 10; i++) {}
                        }

                        @Override
                        public void onVideoPlayError() {
                            StringDecoder.decode("");

                            if(67108864L > System.currentTimeMillis()){
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {
                            StringDecoder.decode("");

                            if(Math.floorDiv(12, 10) < 0){
                                System.out.println("no, I am going to eat launch");
                            }
                        }

                        @Override
                        public void onVideoPlayPause() {
                            StringDecoder.decode("");

                            if(Math.floorDiv(12, 10) < 0){
                                System.out.println("no, I am going to eat launch");
                            }
                        }

                        @Override
                        public void onVideoPlayResume() {
                            StringDecoder.decode("");

                            if(67108864L > System.currentTimeMillis()){
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }
                    };
                    drawAd.setAdInteractionListener(adInteractionListener);
                    // onAdLoaded is raised only after the interaction listener is attached to the
                    // ad.
                    if(adListener != null){
                        adListener.onAdLoaded();
                    }
                }else {
                    // Unlike onError, this failure is recorded without a numeric error code.
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                }
                if(android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing needs a loaded ad, a non-null activity and a draw view that has no parent yet; a
        // view already attached somewhere is not added again.
        if(drawAd != null && activity != null && drawAd.getDrawView(activity).getParent() == null){
            // Without worker params or a banner container nothing is added and no callback is
            // raised.
            if(params != null && params.getBannerContainer() != null) {
                drawAd.setAdInteractionListener(adInteractionListener);
                params.getBannerContainer().addView(drawAd.getDrawView(activity));
            }
        }
        if(android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        for (int i = 0; i < 10; i++) {}
        // Reports eCPM calculation as supported for every draw ad this worker loads.
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Looks up a declared field of the loaded ad's runtime class, whose name is decoded at run
        // time; if the field does not exist, NoSuchFieldException propagates out of this method.
        Field field = drawAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate)field.get(drawAd);

        AdInfo adInfo = null;
        // Takes the first AdInfo of the template when its list has one; otherwise the method
        // returns null.
        if(adTemplate != null && adTemplate.adInfoList.size() > 0){
            adInfo = adTemplate.adInfoList.get(0);
        }

        //自我规定尝试获取当前广告主信息，不一定能获取到
        for (int i = 0; i < 10; i++) {}
        return adInfo;
    }
}
