/*
 * Reports version information for ad SDKs named by a string key, in two ways. adVersionsByKey
 * links each key to an AdVersion constant. loadConfig uses that constant's build-config class name
 * to read a version code and name by reflection, and caches the outcome per key in configCache.
 * getVersionInfo instead copies the target code and name held by the AdVersion constant itself,
 * without reflection or caching. Both return a VersionInfo, a plain holder of the two values.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取各个广告的版本
 */
public class AdVersionRegistry {
    /**
     * Names of the static fields that loadConfig reads by reflection from each build-config class:
     * the first holds the version code, the second the version name.
     */
    public static final String codeFieldName = StringDecoder.decode("");
    public static final String nameFieldName = StringDecoder.decode("");
    public static final Map<String, AdVersion> adVersionsByKey = new HashMap<>();
    /**
     * Holds one VersionInfo per key that loadConfig has resolved, including the fallback produced
     * when reflection fails. Keys with no AdVersion or no class name are never stored, so they are
     * re-checked on every call.
     */
    public static final Map<String, VersionInfo> configCache = new HashMap<>();

    static {
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.CSJ);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.GDT);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.KuaiShou);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.MOBVISTA);

        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.AdTalk);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.BAIDU);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.HongYi);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.OneWay);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.Plb);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.Sigmob);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.TongWan);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.Tuia);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.TuiaFox);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.Vloveplay);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.WangMai);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.YiXuan);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.MUSTANG);

        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.CSJMediation);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.TopOn);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.Bingomobi);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.Inmobi);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.MobTech);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.Qiooh);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.OPPO);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.VIVO);

    }

    /**
     * Returns null for an unknown key or for a constant without a class name, and otherwise a
     * VersionInfo, from the cache when present. After the first resolved call for a key, later
     * calls return the same object, so a caller that changes its fields changes what later callers
     * see.
     */
    public static VersionInfo loadConfig(final String adKey) {
        final AdVersion adVersion = adVersionsByKey.get(adKey);
        if (adVersion == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        if (configCache.containsKey(adKey)) {
            final VersionInfo cached = configCache.get(adKey);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return cached;
        }
        String className = adVersion.getBuildConfigName();
        if (TextUtils.isEmpty(className)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        final VersionInfo versionInfo = new VersionInfo();
        try {
            // Field.get(null) reads static fields only. The casts require the code field to hold
            // an Integer, unboxed to int, and the name field a String. Any failure goes to the
            // catch, including a missing class or field or a wrong type.
            Class<?> targetClass = Class.forName(className);
            final Field version = targetClass.getDeclaredField(codeFieldName);
            final Field versionName = targetClass.getDeclaredField(nameFieldName);
            version.setAccessible(true);
            versionName.setAccessible(true);
            final Object codeValue = version.get(null);
            final Object nameValue = versionName.get(null);
            // The code is assigned before the name is cast. If only the name cast fails, the catch
            // still overwrites the code with Integer.MAX_VALUE and the name stays null.
            versionInfo.code = (int) codeValue;
            versionInfo.name = (String) nameValue;
        } catch (Exception e) {
            // 可能用户没有配置build，默认当做最大值
            versionInfo.code = Integer.MAX_VALUE;
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + adKey
                    + StringDecoder.decode("") + e.getMessage();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return versionInfo;
        } finally {
            // The finally block runs even though the catch returns, so the Integer.MAX_VALUE
            // fallback is cached too and reflection is not retried for that key.
            configCache.put(adKey, versionInfo);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return versionInfo;

    }

    /**
     * Never returns null: an unknown key yields a fresh VersionInfo with code 0 and name null, the
     * field defaults. Each call builds a new object and nothing is cached.
     */
    @NonNull
    public static VersionInfo getVersionInfo(String configKey) {
        VersionInfo versionInfo = new VersionInfo();
        AdVersion adVersion = adVersionsByKey.get(configKey);
        if (adVersion == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return versionInfo;
        }
        // The values come from the AdVersion constant, not from the SDK's build-config class as in
        // loadConfig.
        versionInfo.code = adVersion.getTargetCode();
        versionInfo.name = adVersion.getTargetName();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return versionInfo;
    }

    /**
     * Mutable holder with public fields; the getters return the same values as reading the fields
     * directly.
     */
    public static final class VersionInfo {
        public int code;
        public String name;

        public String getName() {
            String result = name;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }

        public int getCode() {
            int result = code;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }
    }

}
