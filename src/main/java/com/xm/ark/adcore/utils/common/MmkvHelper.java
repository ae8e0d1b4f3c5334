/*
 * Returns the MMKV instance for the given ID by delegating to MMKVUtils.mmkvWithID, with no
 * caching or setup of its own.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;

import com.tencent.mmkv.MMKV;
import com.xm.ark.base.utils.MMKVUtils;

/**
 * Mmkv的辅助类
 */
public class MmkvHelper {

    public static MMKV getMmkv(String key) {
        MMKV mmkv = MMKVUtils.mmkvWithID(key);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return mmkv;
    }

}
