/*
 * Holds string constants for stat requests: plain keys from StringDecoder, and URLs made by
 * joining decoded prefixes and suffixes around BucketManager's host. Interface fields are static
 * final and set when the interface is first used, so the host and channel code are read once at
 * that moment. Later host changes in BucketManager do not reach these values. The two formatted
 * strings also need the app from Utils.getApp() to be available at that point, because
 * ChannelResolver reads the channel code from it.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.bucket.BucketManager;

import java.util.Locale;

public interface StatConstants {
    String appIdKey = StringDecoder.decode("");
    String deviceKey = StringDecoder.decode("");
    String tokenKey = StringDecoder.decode("");
    String versionKey = StringDecoder.decode("");
    String userAgentPrefix = StringDecoder.decode("");
    String signKey = StringDecoder.decode("");
    String channelKey = StringDecoder.decode("");
    String cacheFileName = StringDecoder.decode("");
    String sharedPrefName = StringDecoder.decode("");
    String timeKey = StringDecoder.decode("");
    String userKey = StringDecoder.decode("");
    String pathPrefix = StringDecoder.decode("");
    String sdkKeyName = StringDecoder.decode("");
    String tagKey = StringDecoder.decode("");
    String endpointKey = StringDecoder.decode("");
    String moduleKey = StringDecoder.decode("");
    String nameKey = StringDecoder.decode("");
    String pageKey = StringDecoder.decode("");
    String sourceKey = StringDecoder.decode("");

    String baseUrlWithSuffix = StringDecoder.decode("")
            + BucketManager.getInstance().getHost() + StringDecoder.decode("");

    String fullUrl = StringDecoder.decode("")
            + BucketManager.getInstance().getHost() + StringDecoder.decode("");

    String debugUrl = StringDecoder.decode("")
            + BucketManager.getInstance().getHost() + StringDecoder.decode("");

    /**
     * Unlike the three URLs above it, this one ends at the host with no suffix.
     */
    String versionUrl = StringDecoder.decode("")
            + BucketManager.getInstance().getHost();

    /**
     * The format string takes the host first and the channel code second; Locale.CHINA fixes how
     * any numeric placeholders would be rendered, whatever the device locale.
     */
    String formattedUrl = String.format(Locale.CHINA,
            StringDecoder.decode(""),
            BucketManager.getInstance().getHost(),
            ChannelResolver.getChannelCode(Utils.getApp()));

    String formattedKey = String.format(Locale.CHINA,
            StringDecoder.decode(""),
            BucketManager.getInstance().getHost(),
            ChannelResolver.getChannelCode(Utils.getApp()));
}
