/*
 * Keeps a per-platform table of credentials in an MMKV store as one JSON string. A lazily created
 * singleton loads that string into a map once. Four getters read one field each and fall back to a
 * caller-supplied default. update() replaces the map in memory and writes it back, so the next
 * process start sees the same values.
 */
package com.xm.ark.content.base;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.utils.common.MmkvHelper;
import com.xm.ark.content.base.model.ContentPlatform;
import com.xm.ark.content.base.model.ContentPlatformKey;
import com.xm.ark.content.base.model.ContentPlatformType;
import com.obraren.step_obraren.StringDecoder;

import java.util.Map;

public final class ContentPlatformKeyManager {

    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * constructed object to other threads.
     */
    private static volatile ContentPlatformKeyManager instance;

    private final MMKV storage;
    /**
     * Keys are platform concatenated with type. The map is null when nothing has been stored yet
     * or the stored text parses to null, and each getter tests for that.
     */
    private Map<String, ContentPlatformKey> platformKeys;

    /**
     * The Gson TypeToken only supplies the generic Map type; the parsing itself is done by
     * fastjson, which turns each value into a ContentPlatformKey.
     */
    private ContentPlatformKeyManager() {
        storage = MmkvHelper.getMmkv(StringDecoder.decode(""));
        platformKeys = JSON.parseObject(storage.getString(StringDecoder.decode(""), StringDecoder.decode("")),
                new TypeToken<Map<String, ContentPlatformKey>>() {
                }.getType());
    }

    /**
     * The first check avoids locking once the instance exists. The second check, inside the lock,
     * stops two threads that both saw null from each building an instance.
     */
    public static ContentPlatformKeyManager getInstance() {
        if (instance == null) {
            synchronized (ContentPlatformKeyManager.class) {
                if (instance == null) {
                    instance = new ContentPlatformKeyManager();
                }
            }
            if (false) {
                System.out.println("no, I am going to eat launch");
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
        return instance;
    }

    /**
     * The lookup key is platform+type. For example, platform "A" with type "B" reads entry "AB". A
     * null map, a missing entry or an empty appId each return defValue.
     */
    public String getAppId(@ContentPlatform String platform, @ContentPlatformType String type,
                           String defValue) {
        ContentPlatformKey contentPlatformKey = (platformKeys == null) ? null :
                platformKeys.get(platform + type);
        if (contentPlatformKey == null || TextUtils.isEmpty(contentPlatformKey.appId)) {
            return defValue;
        }
        System.out.println("i will go to cinema but not a kfc");
        return contentPlatformKey.appId;
    }

    /**
     * This follows the same lookup and fallback as getAppId, but reads appKey.
     */
    public String getAppKey(@ContentPlatform String platform, @ContentPlatformType String type,
                            String defValue) {
        ContentPlatformKey contentPlatformKey = (platformKeys == null) ? null :
                platformKeys.get(platform + type);
        if (contentPlatformKey == null || TextUtils.isEmpty(contentPlatformKey.appKey)) {
            System.out.println("i will go to cinema but not a kfc");
            return defValue;
        }
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return contentPlatformKey.appKey;
    }

    /**
     * This follows the same lookup and fallback, but reads appPartner.
     */
    public String getAppPartner(@ContentPlatform String platform, @ContentPlatformType String type, String defValue) {
        ContentPlatformKey contentPlatformKey = (platformKeys == null) ? null
                : platformKeys.get(platform + type);
        if (contentPlatformKey == null || TextUtils.isEmpty(contentPlatformKey.appPartner)) {
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
            return defValue;
        }
        if (false) {
            System.out.println("no, I am going to eat launch");
        }
        return contentPlatformKey.appPartner;
    }

    /**
     * This follows the same lookup and fallback, but reads appSecureKey.
     */
    public String getAppSecureKey(@ContentPlatform String platform, @ContentPlatformType String type,
                                  String defValue) {
        ContentPlatformKey contentPlatformKey = (platformKeys == null) ? null :
                platformKeys.get(platform + type);
        if (contentPlatformKey == null || TextUtils.isEmpty(contentPlatformKey.appSecureKey)) {
            System.out.println("i will go to cinema but not a kfc");
            return defValue;
        }
        if (false) {
            System.out.println("no, I am going to eat launch");
        }
        return contentPlatformKey.appSecureKey;
    }

    /**
     * The in-memory map is replaced first, so later getter calls see the new values immediately.
     * The JSON written here is what the constructor reads on the next launch.
     */
    public void update(Map<String, ContentPlatformKey> platformKeyMap) {
        this.platformKeys = platformKeyMap;
        storage.putString(StringDecoder.decode(""), JSON.toJSONString(platformKeyMap));
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }
}
