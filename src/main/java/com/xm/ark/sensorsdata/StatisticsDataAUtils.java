/*
 * Static helpers for statistics. They choose between two ints by a section code, copy or
 * case-insensitively merge JSONObjects, and normalise the device manufacturer against a fixed
 * three-name list. They also build app and version info JSON that is registered with
 * SensorsTracker. The only state is the brand list, which is filled once when the class loads.
 */
package com.xm.ark.sensorsdata;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计事件处理工具类
 */
public class StatisticsDataAUtils {

    /**
     * Holds three decoded brand names. matchBrand compares against them ignoring case and returns
     * the list's spelling.
     */
    private static final List<String> brandWhitelist = new ArrayList<String>() {{
        add(StringDecoder.decode(""));
        add(StringDecoder.decode(""));
        add(StringDecoder.decode(""));
    }};

    /**
     * section 为 0 或 2 时返回第三个参数，否则返回第二个参数
     */
    public static int pickIfZeroOrTwo(int section, int sectionFromBackground, int section2FromBackstage) {
        // Example: a section of 0 or 2 returns the third argument, while a section of 1 returns
        // the second.
        int result = section == 0 || section == 2
                ? section2FromBackstage
                : sectionFromBackground;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Makes a shallow copy into dest and overwrites keys that already exist there. If an exception
     * is thrown partway, the keys copied so far stay in dest.
     */
    public static void copyJson(JSONObject source, JSONObject dest) {
        if (source == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        try {
            Iterator<String> it = source.keys();
            while (it.hasNext()) {
                String key = it.next();
                dest.put(key, source.get(key));
            }
        } catch (Exception ignored) {
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION
                .SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * section 不为 0 且不为 2 时返回第三个参数，否则返回第二个参数
     */
    public static int pickIfOtherThanZeroOrTwo(int section, int sectionFromBackground, int section2FromBackstage) {
        // Example: a section of 5 returns the third argument, while a section of 0 returns the
        // second.
        int result = section != 0 && section != 2
                ? section2FromBackstage
                : sectionFromBackground;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 返回设备厂商名；与列表中某项忽略大小写相同时返回列表中的写法
     *
     * @return String
     */
    public static String matchBrand() {
        String curBrand;
        // A null manufacturer is replaced by a decoded fallback. Otherwise surrounding spaces are
        // trimmed before matching.
        curBrand = Build.MANUFACTURER;
        if (curBrand == null) {
            curBrand = StringDecoder.decode("");
        } else {
            curBrand = curBrand.trim();
        }
        try {
            // An empty value skips the list scan and is returned as it is.
            if (!TextUtils.isEmpty(curBrand)) {
                for (String tmp : brandWhitelist) {
                    if (tmp.equalsIgnoreCase(curBrand)) {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        // Returns the list's spelling, so a manufacturer differing only in case is
                        // reported consistently.
                        return tmp;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // With no match, the trimmed manufacturer is returned.
        return curBrand;
    }

    /**
     * 上报 App 基本信息
     */
    public static void reportAppInfo() {
        try {
            JSONObject json = new JSONObject();
            // Product id, channel and app name are registered together through SensorsTracker.
            json.put(StringDecoder.decode(""), AdCoreFacade.getProductId());
            json.put(StringDecoder.decode(""), AdCoreFacade.getChannelValue());
            json.put(StringDecoder.decode(""), AppUtils.getAppName());
            SensorsTracker.getInstance().registerAppInfo(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 对两个 json 做合并处理, 该方案忽略key大小写区别
     *
     * @param source 原json
     * @param dest 目标json
     */
    public static void mergeJsonIgnoreCase(JSONObject source, JSONObject dest) {
        // For each source key, the first dest key equal to it ignoring case is removed, and then
        // the source value is put under the source's spelling. Example: dest {"Name":1} merged
        // with source {"name":2} becomes {"name":2}. If dest holds both "A" and "a", only one of
        // them is removed. A null source throws inside the try, so nothing is merged.
        try {
            Iterator<String> it = source.keys();
            while (it.hasNext()) {
                String key = it.next();
                Iterator<String> destIt = dest.keys();
                while (destIt.hasNext()) {
                    String destKey = destIt.next();
                    if (!TextUtils.isEmpty(key) && key.toLowerCase().equals(destKey.toLowerCase())) {
                        dest.remove(destKey);
                        // Stops at the first match so the dest key iterator is not advanced after
                        // its map was changed.
                        break;
                    }
                }
                // Source keys with no case-insensitive match in dest are simply added.
                dest.put(key, source.get(key));
            }
        } catch (Exception ignored) {
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION
                .SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 上报版本及渠道信息
     */
    public static void reportVersionInfo() {
        JSONObject versionJson = new JSONObject();
        try {
            // Product id and channel are each written under two decoded keys, next to the app
            // version code and the platform SDK level.
            versionJson.put(StringDecoder.decode(""), AdCoreFacade.getProductId());
            versionJson.put(StringDecoder.decode(""), AdCoreFacade.getProductId());
            versionJson.put(StringDecoder.decode(""), AdCoreFacade.getChannelValue());
            versionJson.put(StringDecoder.decode(""), AdCoreFacade.getChannelValue());
            versionJson.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            versionJson.put(StringDecoder.decode(""), Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called outside the try, so a JSONException still registers whatever fields were put
        // before it.
        SensorsTracker.getInstance().registerVersionInfo(versionJson);
        for (int i = 0; i < 10; i++) {
        }
    }
}
