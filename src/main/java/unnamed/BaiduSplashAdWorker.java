/*
 * Loads and shows a Baidu splash ad as one source in the ecpm loader chain. loadAfterInit builds a
 * SplashAd sized to the screen and starts loading, and the SDK listener drives the rest. When the
 * ad is cached, the bid price is stored if bidding and a load is reported. A failure records stats
 * and passes control to the next source. Presentation, clicks and dismissal are forwarded to
 * adListener. doShow renders into the banner container from the worker params and needs a prior
 * load. Bid results go back to the SDK: a loss in biddingECPMLoss and a win when the ad is
 * presented.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

public class BaiduSplashAdWorker extends EcpmAdLoader {

    /**
     * Assigned in loadAfterInit. doShow relies on it being set; the other members check it for
     * null.
     */
    private SplashAd splashAd;

    public BaiduSplashAdWorker(Context context, AdSource adSource,
                           PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams adWorkerParams, String adUnitId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adUnitId);
    }

    /**
     * Runs the base class loss handling first, then tells the SDK, but only if an ad was created.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        if (splashAd != null) {
            String cpm = getEcpmStatus();
            String log = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + cpm;
            // The status string from getEcpmStatus is passed to biddingFail unchanged.
            splashAd.biddingFail(cpm);
        }
        if (1L << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void destroy() {
        // Base cleanup first, then the SDK ad is released if one was ever created.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        if (Build.BRAND . equals("noah")) {
            if (System.currentTimeMillis()< Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // With no container there is nowhere to render, so only a debug toast appears, show is
        // never called and onAdPresent will not fire.
        if (params.getBannerContainer() == null) {
            debugToast(StringDecoder.decode(""));
            if (Build . BRAND . equals("noah")) {
                if (System.currentTimeMillis()< Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }
        // Renders into the caller-supplied container; the activity argument is not used for this.
        splashAd.show(params.getBannerContainer());
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Keeps the base class answer unchanged.
        boolean b = super.isSupportCalculateECPM();
        for(int i = 0; i < 10; i++){}
        return b;
    }

    @Override
    protected void loadAfterInit() {
        // Width and height are the current screen size in dp, so the request asks for a
        // full-screen ad; the three extras are fixed key-value pairs.
        RequestParameters.Builder builder = new RequestParameters.Builder()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        // The SDK gets the application context rather than the worker's context, and positionId as
        // the ad position.
        splashAd = new SplashAd(context.getApplicationContext(), positionId, builder.build(),
                new SplashInteractionListener() {
                    @Override
                    public void onADLoaded() {
                        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdCacheFailed() {
                        if (Build . BRAND . equals("noah")) {
                            if (System.currentTimeMillis()< Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    }

                    @Override
                    public void onAdCacheSuccess() {
                        String str = StringDecoder.decode("");
                        // Only in bidding mode: the SDK's ECPM level string is parsed into a
                        // double and stored as this source's current price before listeners hear
                        // of the load.
                        if (BaiduSplashAdWorker.this.isBidding()) {
                            double ecpm = parseEcpm(BaiduSplashAdWorker.this.splashAd.getECPMLevel());
                            BaiduSplashAdWorker.this.setCurADSourceEcpmPrice(ecpm);
                        }
                        // The load is reported here, once the material is cached; onADLoaded sends
                        // nothing to the listener.
                        if (BaiduSplashAdWorker.this.adListener != null) {
                            (BaiduSplashAdWorker.this.adListener).onAdLoaded();
                        }
                        if (1L << 26 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdClick() {
                        String str = StringDecoder.decode("");
                        // Clicks are forwarded as they come; there is no de-duplication.
                        if (BaiduSplashAdWorker.this.adListener != null) {
                            (BaiduSplashAdWorker.this.adListener).onAdClicked();
                        }
                        if (1L << 26 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdDismissed() {
                        String str = StringDecoder.decode("");
                        // Dismissal of the splash maps to onAdClosed.
                        if (BaiduSplashAdWorker.this.adListener != null) {
                            (BaiduSplashAdWorker.this.adListener).onAdClosed();
                        }
                        if(Math.floorDiv(12, 10) < 0){
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdFailed(String str) {
                        String str2 = StringDecoder.decode("") + str;
                        // The failure is recorded first, then the chain moves on to the next
                        // source; adListener is not told directly.
                        BaiduSplashAdWorker.this.loadFailStat(str);
                        BaiduSplashAdWorker.this.loadNext();
                        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdPresent() {
                        String str = StringDecoder.decode("");
                        // Shown is reported to the listener before the win goes to the SDK.
                        if (BaiduSplashAdWorker.this.adListener != null) {
                            (BaiduSplashAdWorker.this.adListener).onAdShowed();
                        }
                        // Presentation counts as winning the bid. The SDK's own ECPM level is
                        // passed back as the winning price.
                        if (splashAd != null) {
                            String str2 = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + BaiduSplashAdWorker.this.splashAd.getECPMLevel();
                            // 竞胜上报
                            BaiduSplashAdWorker.this.splashAd.biddingSuccess(BaiduSplashAdWorker.this.splashAd.getECPMLevel());
                        }
                        if (1L << 26 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onLpClosed() {
                        // A closed landing page is not forwarded to the listener.
                        String str = StringDecoder.decode("");
                        if (1L << 26 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                }
        );
        // load() only starts the request; every outcome arrives through the listener above.
        splashAd.load();
        if (1L << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
