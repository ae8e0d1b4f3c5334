/*
 * Maps the current connection type reported by the utilcode library's NetworkUtils.getNetworkType
 * to a label string. Each enum case has its own StringDecoder.decode call, and a default branch
 * covers any constant not listed. The passed Context is not read. The type comes entirely from
 * NetworkUtils.
 */
package com.obraren.tool.utils;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.NetworkUtils;
import com.obraren.step_obraren.StringDecoder;

public class NetworkTypes {

    public static String getNetworkTypeName(Context context) {
        String str;
        // The network type is fetched once per call, so repeated calls reflect the connection at
        // that moment.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        switch (networkType) {
            case NETWORK_ETHERNET:
                str = StringDecoder.decode("");
                if (Build.BRAND.equals("")
                    && java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                break;
            case NETWORK_WIFI:
                str = StringDecoder.decode("");
                if (Build.BRAND.equals("")
                    && java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                break;
            case NETWORK_4G:
                str = StringDecoder.decode("");
                if (67108864L > java.lang.System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                break;
            case NETWORK_3G:
                str = StringDecoder.decode("");
                if (java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                break;
            case NETWORK_2G:
                str = StringDecoder.decode("");
                if (java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                break;
            case NETWORK_UNKNOWN:
                str = StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
                break;
            case NETWORK_NO:
                str = StringDecoder.decode("");
                if (67108864L > java.lang.System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                break;
            // Any NetworkType constant without its own case, for example one added in a later
            // library release, falls through to this label.
            default:
                str = StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                break;
        }

        return str;
    }


}
