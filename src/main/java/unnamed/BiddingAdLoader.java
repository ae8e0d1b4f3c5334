/*
 * Runs a server-to-server bid for one ad position and feeds the outcome into the inherited loader
 * flow. In bidding mode, loadAfterInit asks EcpmRequestController for a bid at the subclass URL
 * and moves to the UI thread. From there it either passes the markup, parsed price and both notice
 * URL lists to applyBiddingPrice, or routes a failure through handleBidFailure. reportWin,
 * reportLoss and biddingS2sHadLoadGetNoAD parse the inherited priceTag or priceInfo JSON arrays
 * and send one GET per URL. bidToken is the shared state: it is set from the response, patched
 * with the winning price in startBiddingTimer, and attached to the AdSlot in buildAdSlot.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AbstractS2sBiddingLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BiddingAdLoader extends AbstractS2sBiddingLoader {
    /**
     * When a subclass sets this, buildAdSlot calls supportRenderControl on the builder.
     */
    protected boolean renderControlEnabled;
    protected BiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                                      IAdListener adListener, AdWorkerParams adWorkerParams, String versionName) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, versionName);
    }
    /**
     * Ad markup from the bid response. An empty value means buildAdSlot attaches no bid.
     * startBiddingTimer calls replace on it, so it must be non-null by then.
     */
    protected String bidToken;
    /**
     * Subclasses supply the bid endpoint. An empty value makes loadAfterInit fail with code 504
     * without sending any request.
     */
    protected abstract String getBidRequestUrl();
    /**
     * Callbacks for the win-notice GETs from reportWin; their results do not feed back into the
     * load flow.
     */
    private void onBidNoticeFail(VolleyError error) {
        StringDecoder.decode("");
    }
    private void onBidNoticeSuccess(String response) {
        StringDecoder.decode("");
    }

    /**
     * Callbacks for the loss-notice GETs from reportLoss; results are not acted on.
     */
    private void onBidReportFail(VolleyError error) {
        String tag = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void onBidReportSuccess(String response) {
        String tag = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Callbacks for the notice GETs sent from biddingS2sHadLoadGetNoAD.
     */
    private void onBiddingUrlFail(VolleyError error) {
        String tag = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void onBiddingUrlSuccess(String response) {
        String tag = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Once the timeout flag is set, a late failure triggers nothing. Otherwise it calls loadNext,
     * records the code and message joined by a decoded separator, then sends loss notices, in that
     * order.
     */
    private void handleBidFailure(String code, String message) {
        if(isTimeOut){
            return;
        }
        loadNext();
        loadFailStat(code+StringDecoder.decode("")+message);
        reportLoss();
    }

    /**
     * Moves failure handling onto the UI thread, the same thread processResponse runs on, so the
     * isTimeOut check and follow-up calls happen there.
     */
    private void postBidFailure(final String code, final String message) {
        ThreadUtils.runInUIThread(() -> handleBidFailure(code, message));
    }

    /**
     * After the superclass handling, parses priceInfo as a JSON string array and sends one GET per
     * URL after a single decoded substitution. If parsing yields null, nothing is sent.
     */
    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        super.biddingS2sHadLoadGetNoAD();
        List<String> priceStr = JSON.parseArray(priceInfo, String.class);
        if (priceStr != null) {
            for (String url : priceStr) {
                url = url.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                String tag = AD_LOG_TAG + StringDecoder.decode("");
                String message = StringDecoder.decode("") + url;
                GETNetRequest bidReportRequest = GETNetRequest.requestBuilder(AdCoreFacade.getApplication())
                        .Url(url)
                        .Success(this::onBiddingUrlSuccess)
                        .Fail(this::onBiddingUrlFail)
                        .build();
                bidReportRequest.request();
            }
        }
    }

    @Override
    protected void loadAfterInit() {
        // Outside bidding mode the inherited requestBid path is used instead of the ECPM request.
        if (isBiddingMode()) {
            if (TextUtils.isEmpty(getBidRequestUrl())) {
                postBidFailure(String.valueOf(504), StringDecoder.decode(""));
                return;
            }
            // getBidRequestUrl is read a second time here, so it must return the same value as in
            // the emptiness check. Both callbacks route through runInUIThread before touching
            // loader state.
            EcpmRequestController.getInstance().requestEcpm(getBidRequestUrl(), sceneAdId, positionId, new ICommonRequestListener<EcpmResponse>() {
                @Override
                public void onSuccess(EcpmResponse ecpmResponse) {
                    handleResponse(ecpmResponse);
                }

                public void handleResponse(EcpmResponse ecpmResponse) {
                    ThreadUtils.runInUIThread(() -> processResponse(ecpmResponse));
                }

                private void processResponse(EcpmResponse ecpmResponse) {
                    // Dropped after timeout, so a late response neither sets bidToken nor reports
                    // a failure.
                    if (isTimeOut) {
                        return;
                    }
                    bidToken = ecpmResponse.adMarkup;
                    // Only non-empty markup counts as a bid. For example, markup with price "1.5"
                    // passes ecpm 1.5 and the win and loss URL lists, each serialized as a JSON
                    // array, then returns.
                    if (!TextUtils.isEmpty(bidToken)) {
                        // A null or non-numeric price makes parseDouble throw. The exception is
                        // swallowed and control falls through to the failure path below, using the
                        // response's own status code.
                        try {
                            Double ecpm = Double.parseDouble(ecpmResponse.price);
                            List<String> priceStr = ecpmResponse.winNoticeUrls;
                            List<String> priceInfoStr = ecpmResponse.lossNoticeUrls;
                            applyBiddingPrice(bidToken, ecpm, JSON.toJSONString(priceStr), JSON.toJSONString(priceInfoStr));
                            return;
                        } catch (Exception e) {
                            // 价格解析失败时按竞价失败处理
                        }
                    }
                    String statusCode = ecpmResponse.statusCode;
                    String message = ecpmResponse.description;
                    // An empty description is replaced by a decoded default so the failure stat
                    // always carries text.
                    if (TextUtils.isEmpty(message)) {
                        message = StringDecoder.decode("");
                    }
                    postBidFailure(statusCode, message);
                }

                @Override
                public void onFail(String errorMsg) {
                    // A network failure uses the same 504 code as a missing bid URL.
                    postBidFailure(String.valueOf(504), errorMsg);
                }
            });
        } else {
            requestBid();
        }
    }

    @Override
    protected void reportWin() {
        // Requires both a non-null priceTag and bidding mode. Each URL in the parsed array gets
        // one GET, sent as-is, unlike the rewritten URLs in reportLoss.
        if (priceTag != null && isBiddingMode()) {
            List<String> priceStr = JSON.parseArray(priceTag, String.class);
            if (priceStr != null) {
                for (String url : priceStr) {
                    GETNetRequest bidReportRequest = GETNetRequest.requestBuilder(AdCoreFacade.getApplication())
                            .Url(url)
                            .Success(this::onBidNoticeSuccess)
                            .Fail(this::onBidNoticeFail)
                            .build();
                    bidReportRequest.request();
                }
            }
        }
    }

    /**
     * 设置穿山甲的请求优先级和竞价广告位间接参数
     * @param builder 穿山甲广告请求参数builder
     */
    protected void setCsjSeqParams(AdSlot.Builder builder) {
        // With the config flag on, sets prime rit to targetCSJPrimeId and the load sequence to
        // randomCsjSeqId; otherwise the builder is left as it was.
        if (AdConfig.getInstance().isCsjAdLoadSeqEnabled()) {
            String message = StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + targetCSJPrimeId
                    + StringDecoder.decode("") + randomCsjSeqId;
            builder.setPrimeRit(targetCSJPrimeId).setAdloadSeq(randomCsjSeqId);
        } else {
            String message = StringDecoder.decode("") + positionId
                    + StringDecoder.decode("");
        }
    }

    /**
     * Copies a string request id from the extra-info map into both the CSJ and placement
     * request-id fields of mStatisticsAdBean. A null map or a non-string value leaves both
     * unchanged.
     */
    protected void recordRequestIds(Map<String, Object> mExtraInfo) {
        //上报穿山甲sdk requestId
        if (mExtraInfo != null) {
            Object csjRequestId = mExtraInfo.get(StringDecoder.decode(""));
            if (csjRequestId instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) csjRequestId);
                mStatisticsAdBean.setPlacementRequestId((String) csjRequestId);
            }
        }
    }

    @Override
    protected void reportLoss() {
        String adnId = "";
        // Loss notices go out only when priceInfo is non-null and bidding mode is on. adnId stays
        // empty if there is no lowerLoader or its source type matches none of the branches.
        if (priceInfo != null && isBiddingMode()) {
            // 按下一个加载器的广告源类型确定竞胜方标识
            if (lowerLoader != null) {
                // Each recognised source type maps to a fixed winner id; the first match wins.
                String sourceType = lowerLoader.getSource().getSourceType();
                if (sourceType.equals(StringDecoder.decode(""))) {
                    adnId = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    adnId = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    adnId = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    adnId = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    adnId = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    adnId = StringDecoder.decode("");
                }
            }
            List<String> priceStr = JSON.parseArray(priceInfo, String.class);
            if (priceStr != null) {
                for (String url : priceStr) {
                    // Three substitutions per URL: a decoded token first, then one marker becomes
                    // ecpmCents and another becomes adnId. For example, ecpmCents 250 puts "250"
                    // into the URL.
                    url = url.replace(StringDecoder.decode(""), StringDecoder.decode(""))
                            .replace(StringDecoder.decode(""),
                                    String.valueOf(ecpmCents)).replace(StringDecoder.decode(""), adnId);
                    String tag = AD_LOG_TAG + StringDecoder.decode("");
                    String message = StringDecoder.decode("") + ecpmCents + StringDecoder.decode("") + adnId;
                    GETNetRequest bidReportRequest = GETNetRequest.requestBuilder(AdCoreFacade.getApplication())
                            .Url(url)
                            .Success(this::onBidReportSuccess)
                            .Fail(this::onBidReportFail)
                            .build();
                    bidReportRequest.request();
                }
            }
        }
    }

    @Override
    protected void startBiddingTimer() {
        // Double division of winEcpmCents by 1000 then 100, e.g. 250000 gives 2.5, which replaces
        // a decoded marker in bidToken before the superclass timer starts.
        double winEcpm = winEcpmCents / 1000. / 100;
        bidToken = bidToken.replace(StringDecoder.decode(""), String.valueOf(winEcpm));
        super.startBiddingTimer();
    }

    /**
     * Each call creates a fresh TTAdNative bound to this loader's context.
     */
    protected TTAdNative createAdNative2() {
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    protected AdSlot buildAdSlot() {
        // The accepted image size defaults to the app screen size; splash requests may override it
        // below.
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1) // 请求广告数量
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setUserID(makeRewardCallbackUserid()) // 用户id
                .setMediaExtra(makeRewardCallbackExtraData()) // 附加参数
                .setOrientation(1); // 期望视频的播放方向
        // Sequencing params, render control and the bid token are applied in that order before
        // build; the token is attached only when non-empty.
        setCsjSeqParams(builder);
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }
        // For splash ads with a container, a laid-out container (e.g. 1080x600) sets the size, and
        // a zero-size one falls back to the screen size. Missing params or a missing container
        // keep the default set above.
        if (getAdSourceType() == AdSourceType.SPLASH) {
            if (params != null) {
                ViewGroup bannerContainer = params.getBannerContainer();
                if (bannerContainer != null) {
                    int width = bannerContainer.getWidth();
                    int height = bannerContainer.getHeight();
                    //容器已有尺寸时按容器尺寸请求，否则按屏幕尺寸请求
                    if (width > 0 && height > 0) {
                        builder.setImageAcceptedSize(width, height);
                    } else {
                        builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                    }
                }
            }
        }
        return builder.build();
    }
    @Override
    protected void setAdvertisersEvent() {
        // Reads a nested JSON string from the advertiser info and copies two outer fields into it.
        // In finally, five fields are pushed into mStatisticsAdBean. Any throwable, including a
        // ClassCastException when the info is not a JSONObject, records the ad target's class
        // name. If it happens before jsonObject is assigned, finally sets nothing.
        JSONObject jsonObject = null;
        try {
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation != null && advertisersInformation.has(StringDecoder.decode(""))) {
                jsonObject = new JSONObject(advertisersInformation.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                jsonObject.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));
                jsonObject.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable e) {
            StringDecoder.decode("");
            if (getAdTarget() != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdTarget().getClass().getName());
            }
        } finally {
            if (jsonObject != null) {
                mStatisticsAdBean.setAdAppName(jsonObject.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(jsonObject.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppPackageName(jsonObject.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdDesc(jsonObject.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdTitle(jsonObject.optString(StringDecoder.decode(""), null));
            }
        }
    }
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    /**
     * Returns null here, so setAdvertisersEvent records no class name unless a subclass overrides
     * this.
     */
    protected Object getAdTarget() {
        return null;
    }
}
