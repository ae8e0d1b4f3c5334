package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

/**
 * 互动广告的回调
 */
public interface AdEventListener {
    void onAdClick();

    void onClose();

    void onFail(String message);

    void onAdLoaded(HdAdData data);
}
