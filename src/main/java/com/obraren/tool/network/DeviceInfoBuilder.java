/*
 * Gathers app, device, network and push-provider values into JSON request bodies and chooses the
 * base address for API calls. buildDeviceInfo and buildDeviceInfoAlt each fill a fresh JSONObject.
 * Most values are read through the ProviderCache push provider, and the Android ID and any
 * available IMEI are encrypted with CipherUtils. One timestamp is both stored in the body and fed
 * into buildSignature. The static cachedValue from setCachedValue is copied into both bodies, so
 * it must be set before a body is built for it to be included. getApiHost, buildUrl, buildApiUrl
 * and buildPlainUrl choose between a channel-supplied host or prefix and the provider's primary or
 * default address, based on NetworkChecker.isEnabled and the provider's net mode.
 */
package com.obraren.tool.network;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.obraren.tool.utils.NetworkChecker;
import com.obraren.tool.utils.DeviceUtils;
import com.obraren.tool.utils.NetworkTypes;
import com.obraren.tool.utils.HashUtils;

import unnamed.ChannelSource;

/**
 * 设备信息构建工具类
 * 封装设备信息采集和 API 地址获取逻辑
 */
public class DeviceInfoBuilder {
    
    /**
     * 缓存值
     */
    private static String cachedValue;
    
    /**
     * 获取缓存值
     * 
     * @return 缓存值，如果未设置则返回空字符串
     */
    public static String getCachedValue() {
        // A null cache and an empty cache both collapse to the empty string, so callers and the
        // JSON bodies never receive null from here.
        String value = !android.text.TextUtils.isEmpty(cachedValue) ? cachedValue : "";
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
        return value;
    }
    
    /**
     * 设置缓存值
     * 
     * @param value 要缓存的值
     */
    public static void setCachedValue(String value) {
        // Nothing is validated, so null or empty is stored as given and getCachedValue then
        // reports it as empty. The field is a plain non-volatile static, so the Java memory model
        // does not guarantee that a write on one thread is visible to a builder running on
        // another.
        cachedValue = value;
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }
    
    /**
     * 构建设备基础信息（JSON格式）
     * 
     * @param context 上下文
     * @return 设备信息 JSONObject
     */
    public static org.json.JSONObject buildDeviceInfo(android.content.Context context) {
        // The object is created before the null check, so a null context yields an empty
        // JSONObject rather than null. If an exception is thrown partway through, the keys already
        // put stay in place and the partial object is still returned.
        org.json.JSONObject params = new org.json.JSONObject();
        if (context != null) {
            try {
                // The time is read once so the timestamp field and the signature use the same
                // value. Reading the clock twice could make the signature cover a different
                // millisecond than the one sent.
                long currentTime = System.currentTimeMillis();
                
                // The product ID is written under two keys. Every key comes from StringDecoder,
                // and JSONObject.put replaces an existing mapping, so if two decoded keys coincide
                // the later put wins and no second entry is added.
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getPrdId());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getPrdId());
                
                // Only an encrypted form of the Android ID is stored here. CipherUtils receives
                // the plain ID plus a second decoded argument.
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.tool.utils.CipherUtils.getInstance()
                    .encrypt(unnamed.DeviceIdProvider.getAndroidId(context), com.obraren.step_obraren.StringDecoder.decode("")));
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), currentTime);
                // The signature is built from the same product ID, the plain (unencrypted) Android
                // ID and the timestamp stored just above, plus a decoded key. buildSignature can
                // return null, and org.json's put with a null value removes the key instead of
                // storing it, so the body would then carry no signature field.
                String signature = buildSignature(
                    com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getPrdId(),
                    unnamed.DeviceIdProvider.getAndroidId(context),
                    currentTime,
                    com.obraren.step_obraren.StringDecoder.decode("")
                );
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), signature);
                
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.step_obraren.StringDecoder.decode(""));
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.step_obraren.StringDecoder.decode(""));
                
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getDeviceTag());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getUserTag());
                
                // Version name and version code are each sent twice. The code goes once as a
                // number and once as its string form, so the receiver gets both types.
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), AppUtils.getAppVersionName());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), AppUtils.getAppVersionCode());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), AppUtils.getAppVersionName());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), DeviceUtils.getOsVersion());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), DeviceUtils.getOsVersion());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), DeviceUtils.getDeviceModel());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), DeviceUtils.getBrand());
                // Only the foreground state is reported in this variant, while buildDeviceInfoAlt
                // also adds a background state.
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), unnamed.AppStateChecker.getForegroundState());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), unnamed.ChannelResolver.getChannelCode(context));
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), unnamed.ChannelResolver.getChannelCode(context));
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), DeviceUtils.getDeviceModel());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.step_obraren.StringDecoder.decode(""));
                // getCachedValue never returns null, so these two fields are always present, as an
                // empty string when nothing was cached.
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), getCachedValue());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), getCachedValue());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getOaid());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), DeviceUtils.getUserAgent(context));
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), NetworkTypes.getNetworkTypeName(context));
                // ROM name and version are joined with a decoded separator. getRomInfo is called
                // once for each part.
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), RomUtils.getRomInfo().getName() 
                        + com.obraren.step_obraren.StringDecoder.decode("") 
                        + RomUtils.getRomInfo().getVersion());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), context.getPackageName());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getAppTag());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getSourceTag());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getMediaTag());
                // 仅在能取到 IMEI 时加密上报
                String imei = DeviceUtils.getImei(context);
                // When no IMEI can be read, the key is left out entirely rather than sent empty,
                // so receivers must treat this field as optional.
                if (!android.text.TextUtils.isEmpty(imei)) {
                    params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.tool.utils.CipherUtils.getInstance()
                        .encrypt(imei, com.obraren.step_obraren.StringDecoder.decode("")));
                }
            } catch (org.json.JSONException e) {
                // JSONException is caught first and only printed. The broader catch also covers
                // failures from the providers, CipherUtils or RomUtils, and in every case the
                // method falls through and returns what was filled so far.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return params;
    }
    
    /**
     * 构建设备基础信息（复制的方法）
     * 
     * @param context 上下文
     * @return 设备信息 JSONObject
     */
    public static org.json.JSONObject buildDeviceInfoAlt(android.content.Context context) {
        // Builds the same body as buildDeviceInfo with two additions: a Base64 encryption of the
        // Android ID and a background-state field. The IMEI is also placed before the package
        // name. If decoded keys coincide, the later put wins, so reordering these lines can change
        // the result.
        org.json.JSONObject params = new org.json.JSONObject();
        if (context != null) {
            try {
                long currentTime = System.currentTimeMillis();
                
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getPrdId());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getPrdId());
                
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.tool.utils.CipherUtils.getInstance()
                    .encrypt(unnamed.DeviceIdProvider.getAndroidId(context), com.obraren.step_obraren.StringDecoder.decode("")));
                // The same Android ID is encrypted a second time through encryptToBase64 with
                // three decoded arguments, so this body carries two encoded forms of one ID.
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.tool.utils.CipherUtils.getInstance()
                    .encryptToBase64(unnamed.DeviceIdProvider.getAndroidId(context), 
                        com.obraren.step_obraren.StringDecoder.decode(""), 
                        com.obraren.step_obraren.StringDecoder.decode(""), 
                        com.obraren.step_obraren.StringDecoder.decode("")));
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), currentTime);
                // Uses the same inputs and the same null behaviour as the signature in
                // buildDeviceInfo, so a change to one should be mirrored in the other to keep the
                // two bodies signed alike.
                String signature = buildSignature(
                    com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getPrdId(),
                    unnamed.DeviceIdProvider.getAndroidId(context),
                    currentTime,
                    com.obraren.step_obraren.StringDecoder.decode("")
                );
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), signature);
                
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.step_obraren.StringDecoder.decode(""));
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.step_obraren.StringDecoder.decode(""));
                
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getDeviceTag());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getUserTag());
                
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), AppUtils.getAppVersionName());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), AppUtils.getAppVersionCode());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), AppUtils.getAppVersionName());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), DeviceUtils.getOsVersion());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), DeviceUtils.getOsVersion());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), DeviceUtils.getDeviceModel());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), DeviceUtils.getBrand());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), unnamed.AppStateChecker.getForegroundState());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), unnamed.ChannelResolver.getChannelCode(context));
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), unnamed.ChannelResolver.getChannelCode(context));
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), DeviceUtils.getDeviceModel());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.step_obraren.StringDecoder.decode(""));
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), getCachedValue());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), getCachedValue());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getOaid());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), DeviceUtils.getUserAgent(context));
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), NetworkTypes.getNetworkTypeName(context));
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), RomUtils.getRomInfo().getName() 
                        + com.obraren.step_obraren.StringDecoder.decode("") 
                        + RomUtils.getRomInfo().getVersion());
                // 仅在能取到 IMEI 时加密上报
                String imei = DeviceUtils.getImei(context);
                // This follows the same rule as the first builder: an empty IMEI omits the key
                // rather than sending an empty value.
                if (!android.text.TextUtils.isEmpty(imei)) {
                    params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.tool.utils.CipherUtils.getInstance()
                        .encrypt(imei, com.obraren.step_obraren.StringDecoder.decode("")));
                }
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), context.getPackageName());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getAppTag());
                // The background state is put here alongside the foreground state set earlier.
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), unnamed.AppStateChecker.getBackgroundState());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getSourceTag());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getMediaTag());
                
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return params;
    }

    /**
     * 构建签名
     * 拼接参数并 URL 编码后再计算 MD5
     * 
     * @param productRequestId 产品请求ID
     * @param Android_id Android ID
     * @param timestamp 时间戳
     * @param APP_KEY 应用密钥
     * @return MD5 签名，URL 编码失败时返回 null
     */
    private static String buildSignature(String productRequestId, String Android_id, long timestamp, String APP_KEY) {
        String signature;
        // The parts are joined in a fixed order: decoded prefix, product ID, separator, Android
        // ID, separator, timestamp, separator, key. Changing the order or any part changes the
        // hash. A null ID is appended as the text null by string concatenation rather than causing
        // an error.
        try {
            // 构建原始签名字符串
            String rawSignature = com.obraren.step_obraren.StringDecoder.decode("") + productRequestId + 
                               com.obraren.step_obraren.StringDecoder.decode("") + Android_id + 
                               com.obraren.step_obraren.StringDecoder.decode("") + timestamp + 
                               com.obraren.step_obraren.StringDecoder.decode("") + APP_KEY;
            
            // URL 编码后再计算 MD5
            String encodedSignature = java.net.URLEncoder.encode(rawSignature, com.obraren.step_obraren.StringDecoder.decode(""));
            // HashUtils.hash runs on the URL-encoded text, not the raw string, so reserved
            // characters and spaces are hashed in their encoded form.
            signature = HashUtils.hash(encodedSignature);
        } catch (java.io.UnsupportedEncodingException e) {
            String msg = com.obraren.step_obraren.StringDecoder.decode("") + e;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("");
            }
            // Returns null instead of throwing. Both builders then pass null to put, which drops
            // the signature key.
            return null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return signature;
    }
    
    /**
     * 获取 API 地址
     * 
     * @param isUseBdyUrl 是否优先使用渠道地址
     * @return API 地址
     */
    public static String getApiHost(boolean isUseBdyUrl) {
        // With the flag set, a non-empty channel host wins outright. Otherwise net mode 0 selects
        // the primary host and any other mode selects the default host. With the flag clear, the
        // default host is returned without consulting the channel or the mode.
        if (isUseBdyUrl) {
            // isEmpty is called on the result directly, so ChannelSource.getChannel must not
            // return null here.
            String s = ChannelSource.getChannel();
            if (!s.isEmpty()) {
                if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("");
                }
                return s;
            } else {
                String url;
                // Only the exact value 0 picks the primary host; every other net mode, negative
                // ones included, falls to the default host.
                if (com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getNetMode() == 0) {
                    url = com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getPrimaryApiHost();
                } else {
                    url = com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getDefaultApiHost();
                }
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("");
                }
                return url;
            }
        } else {
            String url = com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getDefaultApiHost();
            if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("");
            }
            return url;
        }
    }
    
    /**
     * 根据网络环境构建完整的 URL
     * 
     * @param path API 路径
     * @return 完整的 URL
     */
    public static String buildUrl(String path) {
        // This follows the same order as getApiHost, but uses base URLs and appends the path. The
        // channel prefix comes first, then the primary base URL for net mode 0, otherwise the
        // default base URL. When the network is reported disabled, the default base URL is used
        // directly.
        boolean isNetworkAvailable = NetworkChecker.isEnabled();
        
        if (isNetworkAvailable) {
            // 如果存在渠道前缀，优先使用渠道前缀
            String channelPrefix = ChannelSource.getChannelPrefix();
            if (!channelPrefix.isEmpty()) {
                // The path is appended as is and no separator is inserted. A prefix ending in a
                // slash plus a path without one gives a single slash, while both having one gives
                // a double slash.
                String url = channelPrefix + path;
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("");
                }
                return url;
            }
            
            // 否则按网络模式选择基础地址
            if (com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getNetMode() == 0) {
                String url = com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getPrimaryBaseUrl() + path;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("");
                }
                return url;
            } else {
                String url = com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getDefaultBaseUrl() + path;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("");
                }
                return url;
            }
        }
        // The disabled-network fallback ignores both the channel prefix and the net mode.
        String url = com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getDefaultBaseUrl() + path;
        for (int i = 0; i < 10; i++) {
        }
        return url;
    }
    
    /**
     * 构建 API URL
     * 
     * @param path API 路径
     * @return 完整的 URL
     */
    public static String buildApiUrl(String path) {
        // Network availability becomes getApiHost's flag. With the network enabled, the channel
        // host and the net mode are consulted; with it disabled, the default API host is used. The
        // path is then appended with no separator added.
        boolean isNetworkAvailable = NetworkChecker.isEnabled();
        String url = getApiHost(isNetworkAvailable) + path;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return url;
    }
    
    /**
     * 构建 URL
     * 如果存在渠道前缀，使用渠道前缀；否则按网络模式选择基础地址
     * 
     * @param path API 路径
     * @return 完整的 URL
     */
    public static String buildPlainUrl(String path) {
        // The selection matches buildUrl step for step, so any change to the routing rules must be
        // made in both methods to keep their results the same.
        boolean isNetworkAvailable = NetworkChecker.isEnabled();
        
        if (isNetworkAvailable) {
            // 如果存在渠道前缀，优先使用渠道前缀
            String channelPrefix = ChannelSource.getChannelPrefix();
            if (!channelPrefix.isEmpty()) {
                String url = channelPrefix + path;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }
                return url;
            }
            
            if (com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getNetMode() == 0) {
                String url = com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getPrimaryBaseUrl() + path;
                for (int i = 0; i < 10; i++) {
                }
                return url;
            } else {
                String url = com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getDefaultBaseUrl() + path;
                for (int i = 0; i < 10; i++) {
                }
                return url;
            }
        }
        // As in buildUrl, a disabled network always yields the default base URL plus the path.
        String url = com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getDefaultBaseUrl() + path;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return url;
    }
}
