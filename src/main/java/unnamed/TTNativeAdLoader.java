/*
 * Loads one native feed ad through the ByteDance open ad SDK as a bidding loader: the same AdSlot,
 * built from the position id and any bid token, is used both to fetch a bidding token and to load
 * the ad. On success the first ad is kept, wrapped as nativeAdData, and the listener is told it
 * loaded; on an error or an empty result, the next source is tried and a failure stat is recorded.
 * Showing goes to renderNativeInteraction, advertiser details are read from the SDK object by
 * reflection, and destroy releases the SDK ad before the superclass.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.TTNativeAdWrapper;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

/**
 * @Description 穿山甲信息流广告
 */
public class TTNativeAdLoader extends BiddingAdLoader {

    private TTNativeAd nativeAd;

    public TTNativeAdLoader(Context context, AdSource adSource,
                            PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                            AdWorkerParams adWorkerParams, String uuid) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, uuid);
    }

    @Override
    protected String getBidRequestUrl() {
        // The slot passed here also carries bidToken if it is already set.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false,
                2);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getExtraInfoReflective();
    }

    /**
     * 构建请求参数
     * @return AdSlot
     */
    protected AdSlot buildAdSlot() {

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);

        // The bid token is attached only when present, so one builder serves both plain and
        // bid-backed requests.
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }

        // Sequence parameters are applied before build so that they end up in the slot.
        setCsjSeqParams(builder);

        AdSlot adSlot = builder.build();
        return adSlot;
    }



    @Override
    protected void doShow(Activity activity) {

        renderNativeInteraction(activity);
    }

    @Override
    protected void requestBid() {

        TTAdNative mTTAdNative = createAdNative2();

        mTTAdNative.loadNativeAd(buildAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                // loadNext runs before the failure stat, which joins the error code and message
                // with a decoded separator.
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + message);
            }

            /**
             *加载成功的回调
             * @param ads 返回的广告数据集合
             */
            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                if (ads == null || ads.isEmpty()){
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    return;
                }
                // Only the first ad is used, even if more are returned; its media extra info
                // supplies the request ids.
                nativeAd = ads.get(0);
                recordRequestIds(nativeAd.getMediaExtraInfo());
                nativeAdData = new TTNativeAdWrapper(nativeAd, adListener,TTNativeAdLoader.this);
                StringDecoder.decode("");

                // With no listener, the load completes without any notice.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void destroy() {
        // The SDK ad is destroyed before the superclass tear-down; if no ad ever loaded, this step
        // is skipped.
        if (nativeAd != null){
            nativeAd.destroy();
        }
        super.destroy();
    }

    /**
     * Reads a field declared on the ad's superclass, then calls a no-argument declared method on
     * that field's value and casts the result to JSONObject. A missing field or method, a null
     * nativeAd or a different return type throws, which getAdvertisersInformation passes on as
     * Throwable.
     */
    protected JSONObject getExtraInfoReflective() throws Throwable {
        //反射方式获取广告主信息
        Field f = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        f.setAccessible(true);

        Object nativeAdObject = f.get(nativeAd);
        java.lang.reflect.Method method = nativeAdObject.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject result  =  (JSONObject) method.invoke(nativeAdObject);

        return result;
    }
}
