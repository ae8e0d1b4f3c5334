package unnamed;

/**
 * 互动广告的回调
 */
public interface AdEventListener {
    void onAdClick();

    void onClose();

    void onFail(String message);
}
