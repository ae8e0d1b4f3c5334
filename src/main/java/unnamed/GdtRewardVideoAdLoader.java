/*
 * Loads a GDT SDK rewarded-video ad under two bidding paths and reports prices and outcomes. When
 * property is 5 and biddingMode is 1 (the S2S case as isBiddingModeS2s defines it), loadAfterInit
 * sends an SDK buyer id with device info, then on the UI thread either applies the returned price
 * and URLs or hands over to the next loader. Every other case clears sourceTag and ecpmPrice and
 * calls requestBid. Win and loss hooks either call the subclass's onBiddingWin or onBiddingLoss
 * (client-side mode) or fill URL placeholders and fire GET requests (S2S). Subclasses build the ad
 * with createRewardVideoAd and push its price back through updateEcpm.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.InteractionAdRenderWrapper;
import com.xm.ark.adcore.ad.data.result.NativeAdRenderWrapper;
import com.xm.ark.adcore.ad.loader.AbstractS2sBiddingLoader;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdSourceTypeRegistry;
import com.xm.ark.adcore.ad.loader.config.AdConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.gdtcore.GDTSource;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 广点通激励视频加载器基类
 * 支持 C2S 和 S2S 两种竞价模式
 */
public abstract class GdtRewardVideoAdLoader extends AbstractS2sBiddingLoader {

    /** 价格占位符 */
    private static final String PLACEHOLDER_PRICE = StringDecoder.decode("");
    /** 来源占位符 */
    private static final String PLACEHOLDER_SOURCE = StringDecoder.decode("");
    /** 代码占位符 */
    private static final String PLACEHOLDER_CODE = StringDecoder.decode("");

    /** 竞价模式 */
    protected final int biddingMode = AdConfig.getInstance().getBiddingMode();
    /** Activity 上下文 */
    protected Activity activity;

    /**
     * 构造方法
     */
    public GdtRewardVideoAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String eventTag) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, eventTag);
        // A plain Context yields null here, so the current top Activity is used instead.
        // isSupportCache depends on this field ending up non-null.
        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    /**
     * 上报成功回调
     *
     * @param response 响应内容
     */
    private void onReportSuccess(String response) {
        StringDecoder.decode("");
    }

    /**
     * 上报失败回调
     *
     * @param error 错误信息
     */
    private void onReportFail(VolleyError error) {
        StringDecoder.decode("");
    }

    /**
     * 上报跟踪成功回调
     *
     * @param response 响应内容
     */
    private void onTrackSuccess(String response) {
        String logTag = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * 上报跟踪失败回调
     *
     * @param error 错误信息
     */
    private void onTrackFail(VolleyError error) {
        String logTag = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * C2S 竞价失败时回调
     *
     * @param winSource 胜出广告源的标识
     * @param ecpmSort  价格
     */
    protected abstract void onBiddingLoss(String winSource, int ecpmSort);

    /**
     * 竞价失败
     *
     * @param lowerLoader 胜出的加载器
     */
    @Override
    protected void biddingECPMLoss(AdLoader lowerLoader) {
        // The base loss handling runs first. Only client-side bidding notifies the subclass here;
        // S2S losses get no subclass callback.
        super.biddingECPMLoss(lowerLoader);
        if (isBiddingMode()) {
            if (!isBiddingModeS2s()) {
                // C2S 模式下的输掉处理
                String ecpmSort = lowerLoader.getSource().getSourceType().equals(StringDecoder.decode("")) ? StringDecoder.decode("") : StringDecoder.decode("");
                onBiddingLoss(ecpmSort, ecpmCents);
            }
        }
    }

    /**
     * C2S 竞价胜出时回调
     */
    protected abstract void onBiddingWin();

    /**
     * 竞价成功
     *
     * @param lowerLoader 竞价失败的加载器
     */
    @Override
    protected void biddingECPMWin(AdLoader lowerLoader) {
        super.biddingECPMWin(lowerLoader);
        // As with losses, only client-side bidding reaches the subclass hook.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            onBiddingWin();
        }
    }

    /**
     * 初始化完成后开始加载
     */
    @Override
    protected void loadAfterInit() {
        // Only property 5 with biddingMode 1 takes the server round trip. Both other branches do
        // the same reset and requestBid.
        if (property == 5) {
            if (biddingMode == 1) {
                // S2S 模式：获取 buyerId 后请求服务端竞价
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());

                // The app id, position id and buyer id go to the server. Its reply comes back
                // through this listener, possibly off the UI thread.
                DeviceReportController.getInstance().uploadDeviceInfo(getAppId2(), positionId, buyerId, new ICommonRequestListener() {
                    @Override
                    public void onSuccess(Object data) {
                        // The payload is cast straight to AdBidResponse; any other type would
                        // throw ClassCastException here.
                        postResponse((AdBidResponse) data);
                    }

                    public void postResponse(AdBidResponse data) {
                        // Hops to the UI thread so the timeout check and the loader calls below
                        // run there.
                        ThreadUtils.runInUIThread(() -> handleResponse(data));
                    }

                    private void handleResponse(AdBidResponse response) {
                        // A reply that arrives after the loader timed out is dropped, so it never
                        // applies a price or calls loadNext.
                        if (isTimeOut) {
                            return;
                        }
                        // 竞价成功回来有两个状态，一个是竞价成功，一个是无广告返回，需要分开处理
                        String bidToken = response.bidToken;
                        List<AdBidResponse.SeatBid> responseSeatBid = response.seatBids;
                        // Only the first bid of the first seat counts. A null or empty seat list,
                        // bid list or price falls through to the no-bid failure below.
                        if (responseSeatBid != null && !responseSeatBid.isEmpty()) {
                            List<AdBidResponse.SeatBid.Bid> responseBids = responseSeatBid.get(0).bids;
                            if (responseBids != null && !responseBids.isEmpty()) {
                                AdBidResponse.SeatBid.Bid adBidResponse = responseBids.get(0);
                                if (adBidResponse.price != null) {
                                    try {
                                        // The price string is divided by 100 before use, so "1500"
                                        // becomes 15.0. A non-numeric price throws, is caught, and
                                        // ends in the failure path. The return skips that path on
                                        // success.
                                        double ecpmPrice = Double.parseDouble(adBidResponse.price);
                                        applyBiddingPrice(bidToken, ecpmPrice / 100, adBidResponse.noticeUrl, adBidResponse.lossUrl);
                                        return;
                                    } catch (Exception e) {
                                        // 忽略异常
                                    }
                                }
                            }
                        }
                        // The server's noBidReason becomes the failure reason.
                        postFail(response.noBidReason, StringDecoder.decode(""));
                    }

                    @Override
                    public void onFail(String msg) {
                        // Transport failures are reported with the fixed code "504" plus the error
                        // message.
                        postFail(String.valueOf(504), msg);
                    }

                    // 在主线程处理失败
                    private void postFail(String noBidReason, String s) {
                        ThreadUtils.runInUIThread(() -> handleFail(noBidReason, s));
                    }

                    // The first parameter carries the reason and msg the detail, despite the
                    // names.
                    private void handleFail(String s, String msg) {
                        if (isTimeOut) {
                            return;
                        }
                        // Hands over to the next loader and records the failure, then sends a
                        // tracking URL with an empty reason, an empty price slot (0) and code 4.
                        loadNext();
                        loadFailStat(s + StringDecoder.decode("") + msg);
                        sendTrackingRequest("", 0, 4);
                    }
                });
            } else {
                // C2S 模式
                sourceTag = null;
                // Clears any server-side tag and price so none carries into the client-side
                // request.
                ecpmPrice = null;
                requestBid();
            }
        } else {
            // 非特殊属性
            sourceTag = null;
            ecpmPrice = null;
            requestBid();
        }
    }

    /**
     * 上报胜利
     */
    @Override
    protected void reportWin() {
        // 仅 S2S 竞价模式下上报
        if (priceTag != null && property == 5 && biddingMode == 1) {
            // priceTag is overwritten with the filled URL; a winEcpmCents of 1200 becomes "1200",
            // while 0 leaves the slot empty. The placeholder is gone after the first call, so
            // repeat calls resend the same URL.
            priceTag = priceTag.replace(PLACEHOLDER_PRICE, (winEcpmCents == 0 ? "" : String.valueOf(winEcpmCents)));
            // A fire-and-forget GET; its result changes no loader state.
            GETNetRequest networkRequest = GETNetRequest.requestBuilder(AdCoreFacade.getApplication()).Url(priceTag).Success(this::onReportSuccess).Fail(this::onReportFail).build();
            networkRequest.request();
        }
    }

    /**
     * 上报失败
     */
    @Override
    protected void reportLoss() {
        // The reason is the MD5 of the winning loader's source type, with ecpmCents as the price
        // and 1 as the code. lowerLoader must be set before this runs.
        sendTrackingRequest(Md5Utils.MD5Encode(lowerLoader.getSource().getSourceType()), ecpmCents, 1);
    }

    /**
     * 广点通appId
     *
     * @return appId
     */
    public String getAppId2() {
        // Throws ClassCastException if the source is not a GDTSource.
        return ((GDTSource) getSource()).getAppId();
    }

    /**
     * 上报本地跟踪
     *
     * @param reason   原因
     * @param ecpmSort 价格参数
     * @param winLose  上报类型代码
     */
    protected void sendTrackingRequest(String reason, int ecpmSort, int winLose) {
        // 仅 S2S 竞价模式下上报
        if (priceInfo != null && property == 5 && biddingMode == 1) {
            // Fills the price, reason and code slots; an ecpmSort of 0 leaves the price empty.
            // priceInfo itself is replaced, so only the first call's values reach the placeholders
            // and later calls resend that URL.
            priceInfo = priceInfo.replace(PLACEHOLDER_PRICE, (ecpmSort == 0 ? "" : String.valueOf(ecpmSort))).replace(PLACEHOLDER_SOURCE, reason).replace(PLACEHOLDER_CODE, String.valueOf(winLose));
            String logTag = AD_LOG_TAG + StringDecoder.decode("");
            String logMessage = StringDecoder.decode("") + priceInfo;
            GETNetRequest networkRequest = GETNetRequest.requestBuilder(AdCoreFacade.getApplication()).Url(priceInfo).Success(this::onTrackSuccess).Fail(this::onTrackFail).build();
            networkRequest.request();
        }
    }

    /**
     * 更新传回来的ecpm数据价格
     *
     * @param ecpmCents   C2S 模式下的价格（分），-1 表示无价格
     * @param sourcePrice 非竞价广告的价格
     */
    protected void updateEcpm(int ecpmCents, String sourcePrice) {
        // S2S ignores both arguments and reuses the ecpmPrice from the bid reply. Client-side mode
        // converts cents, so 1500 becomes 15.0, and skips -1.
        if (property == 5) {
            if (biddingMode == 1) {
                // S2S 模式
                if (ecpmPrice != null) {
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
            } else {
                // C2S 模式
                if (ecpmCents != -1) {
                    setCurADSourceEcpmPrice(ecpmCents / 100.0);
                }
            }
        } else {
            try {
                // A null or non-numeric sourcePrice throws, which is swallowed, so the current
                // price stays unchanged.
                setCurADSourceEcpmPrice(Double.valueOf(sourcePrice));
            } catch (Exception e) {
                // 忽略异常
            }
        }
    }

    /**
     * 创建广告
     *
     * @param context     上下文
     * @param positionId  网盟id
     * @param adListener  网盟监听者
     * @param payload     C2S 竞价模式需要的 payload
     * @return 激励视频广告
     */
    protected RewardVideoAD createRewardVideoAd(Context context, String positionId, RewardVideoADListener adListener, final String payload) {
        // 配置是否静音
        RewardVideoAD rewardVideoAd;
        // mutedConfig 0 passes no flag and leaves the SDK default. A value of 1 passes false, and
        // any other non-zero value passes true.
        Boolean videoMute = null;
        if (mutedConfig != 0) {
            videoMute = mutedConfig != 1;
        }
        // An empty payload selects the constructors without bidding. With a payload and no
        // configured flag, true is passed.
        if (TextUtils.isEmpty(payload)) {
            if (null == videoMute) {
                rewardVideoAd = new RewardVideoAD(context, positionId, adListener);
            } else {
                rewardVideoAd = new RewardVideoAD(context, positionId, adListener, videoMute);
            }
        } else {
            if (null != videoMute) {
                rewardVideoAd = new RewardVideoAD(context, positionId, adListener, videoMute.booleanValue(), payload);
            } else {
                rewardVideoAd = new RewardVideoAD(context, positionId, adListener, true, payload);
            }
        }
        // 设置服务端验证参数
        rewardVideoAd.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().setUserId(makeRewardCallbackUserid()).setCustomData(makeRewardCallbackExtraData()).build());
        return rewardVideoAd;
    }

    /**
     * 包装原生广告渲染器
     *
     * @param nativeAdRender 待包装的渲染器
     * @return 包装后的渲染器
     */
    @Override
    protected INativeAdRender wrapperRender(INativeAdRender nativeAdRender) {
        return new NativeAdRenderWrapper(nativeAdRender);
    }

    /**
     * 包装插屏广告渲染器
     *
     * @param interactionAdRender 待包装的渲染器
     * @return 包装后的渲染器
     */
    @Override
    protected IInteractionAdRender wrapperRender(IInteractionAdRender interactionAdRender) {
        return new InteractionAdRenderWrapper(interactionAdRender);
    }

    /**
     * 设置广告主体信息
     */
    @Override
    protected void setAdvertisersEvent() {
        JSONObject nativeAdvertisersInformation = null;
        try {
            // 尝试使用 getAdvertisersInformation() 获取广告主体信息，写入统计数据
            JSONObject jsonObject = (JSONObject) getAdvertisersInformation();
            if (jsonObject != null) {
                nativeAdvertisersInformation = new JSONObject();
                nativeAdvertisersInformation.put(StringDecoder.decode(""), jsonObject.optString(StringDecoder.decode(""), null));
                nativeAdvertisersInformation.put(StringDecoder.decode(""), jsonObject.optString(StringDecoder.decode(""), null));
                nativeAdvertisersInformation.put(StringDecoder.decode(""), jsonObject.optString(StringDecoder.decode(""), null));

                // The nested value is itself a JSON string that is parsed again; malformed text
                // throws and skips the last two fields.
                JSONObject permissionsObj = new JSONObject(jsonObject.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                nativeAdvertisersInformation.put(StringDecoder.decode(""), permissionsObj.optString(StringDecoder.decode(""), null));
                nativeAdvertisersInformation.put(StringDecoder.decode(""), permissionsObj.optString(StringDecoder.decode(""), null));
            }
            if (nativeAdvertisersInformation == null) {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            StringDecoder.decode("");
        } finally {
            // The statistics bean is written whenever the object was created, even if a later put
            // or parse threw. Fields not reached are then read back as null.
            if (nativeAdvertisersInformation != null) {
                mStatisticsAdBean.setAdAppName(nativeAdvertisersInformation.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(nativeAdvertisersInformation.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppPackageName(nativeAdvertisersInformation.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdDesc(nativeAdvertisersInformation.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdTitle(nativeAdvertisersInformation.optString(StringDecoder.decode(""), null));
            }
        }
    }

    /**
     * 当前竞价模式是否为 S2S 竞价模式
     *
     * @return true - s2s 竞价模式
     */
    @Override
    protected boolean isBiddingModeS2s() {
        // biddingMode is read once at construction, so a config change affects only loaders
        // created afterwards.
        return 1 == biddingMode;
    }

    /**
     * 当前广告源类型
     *
     * @return 当前广告源类型
     */
    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeRegistry.resolveAdSourceType(this);
    }

    /**
     * 是否支持缓存
     *
     * @return true 存在可用的 Activity
     */
    @Override
    public boolean isSupportCache() {
        // Caching is allowed only when the constructor resolved some Activity.
        return activity != null;
    }
}
