/*
 * Turns a URL into an AbstractFragment through ARouter. routeTable maps URL paths to ARouter paths
 * and is filled once in the static block. createFragment tests marker substrings in the URL to
 * choose the route and any extra. isRegisteredRoute checks whether the URL's path, or a fixed key
 * picked by a marker, is in the table. The table is a public static HashMap, so entries added
 * elsewhere are seen by both methods.
 */
package com.xm.wifi.activity;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xm.wifi.fragment.AbstractFragment;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

public class FragmentRouter {
    public static HashMap<String, String> routeTable = new HashMap<>();


    static {
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * 由URL构造fragment
     */
    public static AbstractFragment createFragment(String url) {
        // A null or empty URL gives null, and ARouterShellActivity then adds no fragment.
        if (TextUtils.isEmpty(url))
            return null;
        String path;

        // Matched against the lowercased URL, so this marker is case-insensitive. The whole URL
        // goes to ARouter as the route and the table is skipped.
        if (url.toLowerCase().contains(StringDecoder.decode(""))) {
            return (AbstractFragment) ARouter.getInstance().build(url).navigation();
        }

        path = parsePath(url);
        // Null when the path is not in the table. The first two branches below do not use it.
        String arouterPath = routeTable.get(path);

        AbstractFragment fragment;
        // Markers here are case-sensitive and tested in order, so the first match wins.
        if (url.contains(StringDecoder.decode(""))) {
            fragment = (AbstractFragment) ARouter.getInstance().build(StringDecoder.decode("")).navigation();
        } else if (url.contains(StringDecoder.decode(""))) {
            fragment = (AbstractFragment) ARouter.getInstance().build(StringDecoder.decode("")).navigation();
        } else if (url.contains(StringDecoder.decode(""))) {
            // Same table route as the final branch, plus a boolean extra set to true.
            fragment = (AbstractFragment) ARouter.getInstance().build(arouterPath).withBoolean(StringDecoder.decode(""), true).navigation();
        } else {
            fragment = (AbstractFragment) ARouter.getInstance().build(arouterPath).navigation();
        }

        return fragment;
    }

    public static boolean isRegisteredRoute(String url) {
        Uri uri = Uri.parse(url);
        String key = uri.getPath();
        // A matching marker replaces the path as the lookup key.
        if (url.contains(StringDecoder.decode(""))) {
            key = StringDecoder.decode("");
        } else if (url.contains(StringDecoder.decode(""))) {
            key = StringDecoder.decode("");
        }
        return routeTable.containsKey(key);
    }

    private static String parsePath(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        return path;
    }
}
