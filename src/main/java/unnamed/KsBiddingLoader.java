/*
 * Abstract base for KsAdSDK loaders that can bid server to server. In bidding mode, loadAfterInit
 * gets a bid token for the scene built by buildSceneBuilder and posts it with positionId through
 * WifiNetController. It takes the first bid, stores the serialized response in bidResponse and
 * applies its price. Any failure is routed to handleLoadError on the UI thread. Outside bidding
 * mode it calls requestBid directly. Once stored, bidResponse is added to later scene builders so
 * subclasses load the ad that won the bid.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AbstractS2sBiddingLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public abstract class KsBiddingLoader extends AbstractS2sBiddingLoader {

    /**
     * Stays null until a bid parses successfully, so the scene built for the token request carries
     * no bid response.
     */
    protected String bidResponse;

    public KsBiddingLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * A late error after the timeout has already been handled must not start another fallback, so
     * it is ignored.
     */
    private void handleLoadError(String errorCode, String message) {
        if (isTimeOut) {
            return;
        }
        loadNext();
        loadFailStat(errorCode + StringDecoder.decode("") + message);
        // reportLoss is empty here, so this call has an effect only if a subclass overrides it.
        reportLoss();
    }

    /**
     * 请求竞价回调-onError
     *
     * @param volleyError
     */
    private void onBidRequestError(VolleyError volleyError) {
        // A failed win report only builds a log string and does not change the load flow.
        String iconUrl = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private String getBidToken() {
        // A missing load manager yields null, which loadAfterInit treats as an empty token.
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        }
        return KsAdSDK.getLoadManager().getBidRequestToken(buildSceneBuilder().build());
    }

    private void runErrorOnUi(String errCode, String msg) {
        // Network callbacks may arrive on any thread; this moves loadNext and the statistic onto
        // the UI thread.
        ThreadUtils.runInUIThread(() -> handleLoadError(errCode, msg));
    }

    /**
     * 请求竞价-成功
     *
     * @param result
     */
    private void onBidUrlSuccess(String result) {

        String log = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    protected void loadAfterInit() {
        // 如果需要竞价， 先请求竞价token
        if (isBiddingMode()) {
            String tokenStr = getBidToken();
            if (TextUtils.isEmpty(tokenStr)) {
                // Every bidding failure in this method reports code 504 with its own message.
                runErrorOnUi(String.valueOf(504), StringDecoder.decode(""));
                return;
            }
            WifiNetController.getInstance().postRequest(tokenStr, positionId, new ICommonRequestListener() {
                public void onBidResponse(KsBidResponse bidResponse) {
                    KsBidResponse.KsOriginResponse originResponse = bidResponse.ksOriginResponse;
                    // A missing or empty bid list counts as failure. Only the first bid is used.
                    if (originResponse == null || originResponse.adBids == null || originResponse.adBids.isEmpty()) {
                        runErrorOnUi(String.valueOf(504), StringDecoder.decode(""));
                        return;
                    }
                    KsBidResponse.KsOriginResponse.AdBidItem bidItem = originResponse.adBids.get(0);
                    if (TextUtils.isEmpty(bidItem.ecpm)) {
                        runErrorOnUi(String.valueOf(504), StringDecoder.decode(""));
                        return;
                    }
                    try {
                        // The placeholder in the win notice URL is replaced with the bid price
                        // before the URL is passed on.
                        bidItem.bidEcpm = bidItem.ecpm;
                        if (bidItem.winNoticeUrl != null) {
                            bidItem.winNoticeUrl = bidItem.winNoticeUrl.replace(StringDecoder.decode(""), bidItem.bidEcpm);
                        }
                        // The price string is divided by 100 before use, so "1250" becomes 12.5. A
                        // non-numeric value throws and is caught below.
                        double ecpmFee = Double.parseDouble(bidItem.ecpm) / 100;
                        // Stored before applyBiddingPrice, so any scene built afterwards includes
                        // this response.
                        KsBiddingLoader.this.bidResponse = JSON.toJSONString(originResponse);

                        applyBiddingPrice(KsBiddingLoader.this.bidResponse, ecpmFee, bidItem.winNoticeUrl, null);

                    } catch (Exception e) {
                        runErrorOnUi(String.valueOf(504), StringDecoder.decode(""));
                    }
                }

                @Override
                public void onFail(String result) {
                    runErrorOnUi(String.valueOf(504), result);
                }

                @Override
                public void onSuccess(Object result) {
                    onBidResponse((KsBidResponse) result);
                }
            });
        } else {
            requestBid();
        }
    }

    @Override
    protected void reportWin() {

        //--- 上报竞价成功信息----------------------------
        if (priceTag != null) {
            // The placeholder in priceTag is replaced with getEcpmByProperty(). The GET request is
            // sent without waiting, and both callbacks only log.
            String url = priceTag.replace(StringDecoder.decode(""), String.valueOf(getEcpmByProperty()));
            String tag = AD_LOG_TAG + StringDecoder.decode("");
            String log = StringDecoder.decode("") + url;

            GETNetRequest netRequest = GETNetRequest.requestBuilder(AdCoreFacade.getApplication()).Url(url)
                    .Success(s -> {
                        onBidUrlSuccess(s);
                    }).Fail(volleyError -> {
                        onBidRequestError(volleyError);
                    }).build();
            netRequest.request();
        }

    }

    @Override
    protected void reportLoss() {

    }

    protected KsScene.Builder buildSceneBuilder() {
        // positionId must parse as a long, otherwise a NumberFormatException is thrown.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> map = new HashMap<>();
        // Two reward callback entries, the user id and extra data, are attached to every scene.
        map.put(StringDecoder.decode(""), makeRewardCallbackUserid());
        map.put(StringDecoder.decode(""), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(map);
        // The bid response is added only after a successful bid, so the token request goes out
        // without it.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        return builder;
    }

    /**
     * Lets subclasses guard SDK calls. Without a load manager the loader falls through to the next
     * source instead of running the task.
     */
    protected void runIfSdkReady(Runnable runnable) {
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
        } else {
            runnable.run();
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        // The subclass's getAdvertisersInformation must return an AdInfo. A null result or any
        // exception leaves the statistics bean unchanged.
        AdInfo adInfo;
        try {
            adInfo = (AdInfo) getAdvertisersInformation();
            if (adInfo == null) {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            StringDecoder.decode("");
            return;
        }
        if (adInfo.adBaseInfo != null) {
            // When the ad names an app, app name, developer and package are recorded; otherwise
            // only the product name is. The description is set whenever adBaseInfo exists.
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
    }
}
