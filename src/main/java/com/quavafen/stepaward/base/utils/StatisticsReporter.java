/*
 * Builds JSON payloads for statistics events and passes them as strings to AdCoreFacade.launchUrl.
 * Each report puts a data object, keyed by decoded field names, inside an outer object that also
 * carries a fixed payload type. The variants differ in which flags the caller supplies and in how
 * the event becomes the value field. It is passed through raw, expanded by
 * DeviceInfoBuilder.buildUrl, or prefixed by this class's own buildUrl, which picks a base address
 * from the cached channel or the push provider.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.DeviceInfoBuilder;
import com.obraren.tool.router.ProviderCache;
import com.obraren.tool.utils.NetworkChecker;

import unnamed.ChannelSource;

public class StatisticsReporter {

  private static final String dataKey;
  private static final String emptyKey;
  private static final String boolFlagKey;
  private static final String valueKey;
  private static final String falseFlagKey;
  private static final String payloadTypeKey;
  private static final String payloadType;
  private static final String thirdFlagKey;

  static {
    dataKey = StringDecoder.decode("");
    emptyKey = StringDecoder.decode("");
    boolFlagKey = StringDecoder.decode("");
    valueKey = StringDecoder.decode("");
    falseFlagKey = StringDecoder.decode("");
    payloadTypeKey = StringDecoder.decode("");
    payloadType = StringDecoder.decode("");
    thirdFlagKey = StringDecoder.decode("");
  }

    /**
     * Sends one fixed decoded event through reportEncoded; reportLaunch below does the same with a
     * different decoded event.
     */
    public static void reportAppStart(Context context) {
        reportEncoded(context, StringDecoder.decode(""));
    }

    public static void reportLaunch(Context context) {
        reportEncoded(context, StringDecoder.decode(""));
    }

    /**
     * Unlike the other variants, the value comes from this class's buildUrl rather than
     * DeviceInfoBuilder, and thirdValue is stored under a key decoded inline rather than held in a
     * field.
     */
    public static void reportWithFlag(Context context, String event, boolean thirdValue) {
        try {
            JSONObject dataObj = new JSONObject();
            dataObj.put(boolFlagKey, true);
            dataObj.put(emptyKey, "");
            dataObj.put(StringDecoder.decode(""), thirdValue);
            dataObj.put(valueKey, buildUrl(event));
            dataObj.put(falseFlagKey, false);
            JSONObject params = new JSONObject();
            params.put(payloadTypeKey, payloadType);
            params.put(dataKey, dataObj);
            // A JSONException from any put skips this call, so the report is never launched and
            // the error is only printed.
            AdCoreFacade.launchUrl(context, params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first flag is always true, the second always false and the string field always empty;
     * only the event varies.
     */
    public static void reportEncoded(Context context, String event) {
        try {
            JSONObject dataObj = new JSONObject();
            dataObj.put(boolFlagKey, true);
            dataObj.put(emptyKey, "");
            dataObj.put(valueKey, DeviceInfoBuilder.buildUrl(event));
            dataObj.put(falseFlagKey, false);
            JSONObject params = new JSONObject();
            params.put(payloadTypeKey, payloadType);
            params.put(dataKey, dataObj);
            AdCoreFacade.launchUrl(context, params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The only variant that stores event unchanged and sets thirdFlagKey, always to false; both
     * other flags and the string field come from the caller.
     */
    public static void reportDetailed(Context context, String event, boolean boolFlag, boolean secondFlag, String otherValue) {
        try {
            JSONObject dataObj = new JSONObject();
            dataObj.put(boolFlagKey, boolFlag);
            dataObj.put(emptyKey, otherValue);
            dataObj.put(valueKey, event);
            dataObj.put(falseFlagKey, secondFlag);
            dataObj.put(thirdFlagKey, false);
            JSONObject params = new JSONObject();
            params.put(payloadTypeKey, payloadType);
            params.put(dataKey, dataObj);
            AdCoreFacade.launchUrl(context, params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like reportEncoded, except that the first flag and the string field come from the caller.
     */
    public static void reportEncodedDetailed(Context context, String event, boolean boolFlag, String otherValue) {
        try {
            JSONObject dataObj = new JSONObject();
            dataObj.put(boolFlagKey, boolFlag);
            dataObj.put(emptyKey, otherValue);
            dataObj.put(valueKey, DeviceInfoBuilder.buildUrl(event));
            dataObj.put(falseFlagKey, false);
            JSONObject params = new JSONObject();
            params.put(payloadTypeKey, payloadType);
            params.put(dataKey, dataObj);
            AdCoreFacade.launchUrl(context, params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends path to the chosen base with no separator, so path must bring its own leading slash
     * if one is needed.
     */
    public static String buildUrl(String path) {
        String channel;
        if (NetworkChecker.isEnabled()) {
            // When enabled, a non-empty cached channel takes precedence over the push provider;
            // getCachedChannel must not return null, or isEmpty throws.
            String localChannel = ChannelSource.getCachedChannel();
            if (!localChannel.isEmpty()) {
                channel = localChannel + path;
                return channel;
            } else {
                // Net mode 0 picks the plain base URL and any other mode picks the secure one,
                // which is also used whenever NetworkChecker is disabled.
                if (ProviderCache.getInstance().getPushProvider().getNetMode() == 0) {
                    channel = ProviderCache.getInstance().getPushProvider().getBaseUrl() + path;
                } else {
                    channel = ProviderCache.getInstance().getPushProvider().getSecureBaseUrl() + path;
                }
                return channel;
            }
        } else {
            channel = ProviderCache.getInstance().getPushProvider().getSecureBaseUrl() + path;
        }
        return channel;
    }
}
