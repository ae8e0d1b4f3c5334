/*
 * Loads one Pangle native ad for a bidding position and hands it to the ad framework. requestBid
 * loads the ad and, on success, keeps it in nativeAd, wraps it as TtNativeAdData in nativeAdData,
 * then calls adListener.onAdLoaded. On failure it calls loadNext and records the failure.
 * getBidRequestUrl asks the SDK for a bidding token built from the same slot settings. doShow,
 * destroy and getAdvertisersInformation act on the ad kept by a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.data.result.TtNativeAdData;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class TtNativeAdWorker extends BiddingAdLoader {

    /**
     * Null until onNativeAdLoad succeeds. destroy checks for null, but readReflectedJson needs a
     * loaded ad.
     */
    private TTNativeAd nativeAd;

    public TtNativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String adLoadLog) {
        super(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, adLoadLog);
    }

    /**
     * Both the token request and the load use this slot: one native ad of type 1, a 600x257
     * accepted image size and deep links enabled.
     */
    private AdSlot buildAdSlot4() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);
        // The bid token is attached only when non-empty, so without one the slot requests an
        // ordinary load.
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }
        // Lets the base class add its sequence parameters before the slot is built.
        setCsjSeqParams(builder);
        AdSlot slot = builder.build();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 
slot;
    }

    @Override
    public void destroy() {
        // destroy may run before any ad has loaded, hence the null check.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // The SDK ad is released before the base class cleans up.
        super.destroy();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Throws if no ad is loaded or the reflected field or method is missing. The Throwable
        // goes to the caller.
        JSONObject object = readReflectedJson();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return object;
    }

    @Override
    protected void requestBid() {
        AdSlot slot = buildAdSlot4();
        createAdNative2().loadNativeAd(slot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                // The next source is tried before the failure, made of code and message joined by
                // a decoded separator, is recorded.
                loadNext();
                
for (int i = 0; i < 10; i++) {
}
                loadFailStat(code + StringDecoder.decode("") + msg);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                
for (int i = 0; i < 10; i++) {
}
            }
            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // A null or empty list counts as a failure, just like onError.
                if (ads == null 
|| ads.isEmpty()) {
                    loadNext();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    loadFailStat(StringDecoder.decode(""));
                    for (int i = 0; i < 10; i++) {
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
                // Only the first ad is used, which matches the ad count of 1 in the slot.
                nativeAd = ads.get(0);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                TTNativeAd loadedAd = nativeAd;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // Request ids are taken from the SDK ad's media extra info before it is wrapped.
                recordRequestIds(loadedAd.getMediaExtraInfo());
                TTNativeAd ttAd = nativeAd;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                IAdListener listener = adListener;
                
for (int i = 0; i < 10; i++) {
}
                // The wrapper gets the listener and this worker as well as the SDK ad.
                NativeAd nativeAdObj = new TtNativeAdData(ttAd, listener, TtNativeAdWorker.this
);
                // nativeAdData is assigned before onAdLoaded, so the listener can read it at once.
                nativeAdData = nativeAdObj;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                String logPrefix = AD_LOG_TAG;
                
for (int i = 0; i < 10; i++) {
}
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                // Without a listener the ad is kept, but no one is told it loaded.
                if (adListener != null) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    adListener.onAdLoaded();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected String getBidRequestUrl() {
        // The token comes from a freshly built slot, so it reflects whatever bidToken holds at
        // call time.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot4(), false, 1);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return token;
    }

    // Reads a private field of the SDK ad's superclass and asks that object for its JSON data.
    protected JSONObject readReflectedJson() throws Throwable {
        // getDeclaredField searches only the immediate superclass of the runtime class, and throws
        // NoSuchFieldException if the field is not declared there.
        Field privateField = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        // Needed because the field is private. Without it, get throws IllegalAccessException.
        privateField.setAccessible(true);
        Object inner = privateField.get(nativeAd);
        // Looks up a no-argument method declared on the inner object's own class. Inherited
        // methods are not found.
        Method getJson = inner.getClass().getDeclaredMethod(StringDecoder.decode(""));
        // The result is cast to JSONObject, so any other return type throws ClassCastException.
        JSONObject result = (JSONObject) getJson.invoke(inner);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }
}
