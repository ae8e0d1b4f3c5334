package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface DeviceInfoProvider extends IProvider {

    boolean isDisableAndroidId();
	/**
	 * get imei
	 */
	String getImei();

	/**
	 * get mac
	 */
	String getMacAddress();

	/**
	 * get app versionCode
	 */
	int getAppVersionCode();

	/**
	 * get imsi
	 */
	String getImsi();

	/**
	 * get device type
	 */
	int getDeviceType();

	/**
	 * get brand
	 */
	String getBrand();

	/**
	 * get model
	 */
	String getModel();

	int getOsType();

	String getOsVersion();

	/**
	 * get app versionName
	 */
	String getAppVersion();

	/**
	 * get app name
	 */
	String getAppName();

	/**
	 * get app package name
	 */
	String getPackageName();

	/**
	 * get channel id
	 */
	String getChannel();

	/**
	 * get display density
	 */
	int getDisplayDensity();

	/**
	 * get serial number
	 */
	String getSerialNumber();

	/**
	 * user agent
	 */
	String getUserAgent();

	/**
	 * language
	 */
	String getLanguage();

	/**
	 * timezone
	 */
	String getTimezone();

	/**
	 * get network mode
	 */
	int getNetMode();

	/**
	 * get sdk version
	 */
	String getSdkVersion();

	/**
	 * get prd id
	 */
	String getPrdId();

	String getOaid();

	/**
	 * get country code
	 */
	String getCountryCode();


	String getDeviceTag();

	String getUserTag();

	String getAppTag();

	String getSourceTag();

	String getMediaTag();

	/**
	 * api hosts and base urls of the app server
	 */
	String getPrimaryApiHost();

	String getDefaultApiHost();

	String getPrimaryBaseUrl();

	String getDefaultBaseUrl();

	String getBaseUrl();

	String getSecureBaseUrl();

	String getDefaultOperator();

	String getAlternateOperator();

	/**
	 * wechat app id and secret
	 */
	String getWxAppId();

	String getWxAppSecret();
}
