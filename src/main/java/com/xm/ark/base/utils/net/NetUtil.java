/*
 * Answers two connectivity questions through static methods that keep no state. The first asks
 * whether the device has an available active network, looked up through the ConnectivityManager
 * from the given Context. The second asks whether any network interface carries one of two names
 * produced by StringDecoder. Both return false, rather than throwing, when a lookup yields null;
 * the interface scan also returns false when it throws.
 */
package com.xm.ark.base.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

/**
 * 网络工具类
 */
public class NetUtil {
    /**
     * 判断是否有网络
     */
    public static boolean isNetworkConnected(Context context) {
        // A null Context gives false before any system service is touched.
        if (context == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
        //网络判断类
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
        // The service looked up by the decoded name is cast to ConnectivityManager; a null result
        // counts as not connected.
        if (connectivityManager == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        // getActiveNetworkInfo returns null when there is no default network, and that case also
        // counts as not connected.
        NetworkInfo netinfo = connectivityManager.getActiveNetworkInfo();
        if (netinfo == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
        // The result reflects only isAvailable; isConnected is not consulted, so availability
        // alone decides the answer.
        boolean b = netinfo.isAvailable();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return b;
    }

    /**
     * 检查当前是不是 VPN 代理
     */
    public static boolean isVPN() {
        // Any exception while listing or walking the interfaces is printed, and the method then
        // falls through to false.
        try {
            Enumeration<NetworkInterface> networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();
            //获取到代理网卡信息 并确定vpn链接已建立
            for (NetworkInterface networkInterface : Collections.list(networkInterfaceEnumeration)) {
                // An interface matches only when its whole name equals one of the two decoded
                // strings exactly, case included. Its up or down state is not checked, and the
                // first match returns true at once.
                if (networkInterface.getName().equals(StringDecoder.decode(""))
                        || networkInterface.getName().equals(StringDecoder.decode(""))) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return true;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

}
