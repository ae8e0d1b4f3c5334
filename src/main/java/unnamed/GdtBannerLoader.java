/*
 * Loads a banner ad through UnifiedBannerView and places it in the banner container taken from
 * params. requestBid builds the view with a listener that records eCPM, forwards load, exposure,
 * close and click events to adListener, and reports a no-ad failure once. doShow attaches the view
 * and ties its removal to destroy. The bidding callbacks send win and loss notices through the
 * same view. getPvExtInfo digs advertiser data out of the view by reflection. Everything shares
 * bannerView, so these steps work only after requestBid has created it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.controller.ViewRemoveWatcher;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class GdtBannerLoader extends GdtRewardVideoAdLoader {

    /**
     * Stays null until requestBid runs, which is why destroy, doShow and the bidding callbacks
     * check it first.
     */
    private UnifiedBannerView bannerView;
    /**
     * Never reset, so this instance triggers loadNext and the failure statistic at most once,
     * however many times onNoAD fires.
     */
    private boolean failReported;

    public GdtBannerLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    public void destroy() {
        super.destroy();
        StringDecoder.decode("");
        // destroy can run before requestBid has built the view, so the view is released only if it
        // exists.
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (bannerView != null && params != null && params.getBannerContainer() != null) {
            // Android throws if a view that already has a parent is added again. The parent check
            // also keeps repeated doShow calls from registering a second removal watcher.
            if (bannerView.getParent() == null) {
                params.getBannerContainer().addView(bannerView);
                // When the container drops the banner, destroy runs and releases the view, so a
                // removed banner is not left alive.
                ViewRemoveWatcher.watchChildRemoval(params.getBannerContainer(), bannerView, GdtBannerLoader.this::destroy);
            }
        }
    }

    @Override
    protected void requestBid() {
        // The banner view cannot be built without an activity, so this falls through to the next
        // source and records the failure. The toast appears only in debug mode.
        if (activity == null) {
            String msg = StringDecoder.decode("");
            loadNext();
            loadFailStat(msg);
            if (AdCoreFacade.getSceneParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedBannerADListener unifiedBannerADListener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                String msg = StringDecoder.decode("") + adError.getErrorCode();

                // The SDK may report no-ad more than once for one load; this flag keeps the
                // fallback from being started twice.
                if (!failReported) {
                    sendTrackingRequest("", 0, 3);
                    loadNext();
                    loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());

                    failReported = true;
                }
            }

            @Override
            public void onADReceive() {

                // The price is stored before listeners hear onAdLoaded, so their handlers see the
                // current eCPM.
                updateEcpm(bannerView.getECPM(), bannerView.getECPMLevel());

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            }

            @Override
            public void onADExposure() {

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClosed() {

                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADClicked() {

                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }
        };
        // With no sourceTag the three-argument constructor is used; otherwise the tag goes in as
        // the fifth argument, with null as the fourth.
        if (TextUtils.isEmpty(sourceTag)) {
            bannerView = new UnifiedBannerView(activity, positionId, unifiedBannerADListener);
        } else {
            bannerView = new UnifiedBannerView(activity, positionId, unifiedBannerADListener, null, sourceTag);
        }
        bannerView.setRefresh(0);
        bannerView.loadAD();
    }

    @Override
    protected void onBiddingWin() {
        if (bannerView != null) {
            // Sends the winning price that the base loader holds in winEcpmCents.
            bannerView.sendWinNotification(winEcpmCents);
        }

    }

    @Override
    protected void onBiddingLoss(String reason, int ecpm) {
        if (bannerView != null) {
            String log = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + reason + StringDecoder.decode("") + ecpm;
            // Reports the competing ecpm with a fixed code of 1 and the caller's reason.
            bannerView.sendLossNotification(ecpm, 1, reason);
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // The advertiser information for this source is the extra-info JSON read by getPvExtInfo.
        return getPvExtInfo();
    }

    /**
     * Reads the ad's extra info JSON out of the banner view's internal fields by reflection.
     */
    protected JSONObject getPvExtInfo() throws Throwable {
        JSONObject pvExtInfo;

        Object convertObject;
        // Each step reads one field from the current object, looking it up on its class or on a
        // superclass as written. A null at any step throws at getClass(), and that Throwable
        // reaches the caller. bannerView must already exist.
        convertObject = FieldHelp.getField(this.bannerView, this.bannerView.getClass(), StringDecoder.decode(""));
        convertObject = FieldHelp.getField(convertObject, convertObject.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        convertObject = FieldHelp.getField(convertObject, convertObject.getClass(), StringDecoder.decode(""));
        convertObject = FieldHelp.getField(convertObject, convertObject.getClass(), StringDecoder.decode(""));
        convertObject = FieldHelp.getField(convertObject, convertObject.getClass().getSuperclass(), StringDecoder.decode(""));
        convertObject = FieldHelp.getField(convertObject, convertObject.getClass(), StringDecoder.decode(""));
        convertObject = FieldHelp.getField(convertObject, convertObject.getClass(), StringDecoder.decode(""));
        convertObject = FieldHelp.getField(convertObject, convertObject.getClass(), StringDecoder.decode(""));
        convertObject = FieldHelp.getField(convertObject, convertObject.getClass().getSuperclass(), StringDecoder.decode(""));
        // The last field is cast to JSONObject, so any other type ends in a ClassCastException.
        pvExtInfo = (JSONObject) FieldHelp.getField(convertObject, convertObject.getClass().getSuperclass(), StringDecoder.decode(""));

        return pvExtInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Always true, because onADReceive feeds the view's own eCPM into updateEcpm.
        return true;
    }

}
