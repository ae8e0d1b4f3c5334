/*
 * ARouter service interface through which other modules read device identifiers, the app id, the
 * product code, statistics URLs and Umeng keys.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 设备相关数据暴露
 *
 */
public interface DeviceDataProvider extends IProvider {
    /**
     * 获取Oaid数据
     *
     * @return 有则返回，没有返回空
     */
    String getOaid();

    /**
     * 获取Vaid数据
     *
     * @return 有则返回，没有返回空
     */
    String getVaid();

    /**
     * 获取Aaid数据
     *
     * @return 有则返回，没有返回空
     */
    String getAaid();

    /**
     * 获取Udid数据
     *
     * @return 有则返回，没有返回空
     */
    String getUdid();

    /**
     * 获取Guid数据
     *
     * @return 有则返回，没有返回空
     */
    String getGuid();

    /**
     * 获取串号
     *
     * @return 有则返回，没有返回空
     */
    String getSerial();

    /**
     * 获取appId
     *
     * @return 有则返回，没有返回空
     */
    String getAppId();

    /**
     * 统计服务地址：运营商匹配时用 matched，否则用 default
     */
    String getMatchedServerUrl();

    /**
     * Fallback statistics URL, paired with getMatchedServerUrl.
     */
    String getDefaultServerUrl();

    String getProductCode();

    String getIdPrefix();

    /**
     * 友盟 appKey 与推送 secret
     */
    String getUmengAppKey();

    /**
     * Paired with getUmengAppKey.
     */
    String getUmengPushSecret();
}
