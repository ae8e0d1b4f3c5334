/*
 * Opens an MMKV store by id in multi-process mode, so several processes share it.
 */
package com.xm.ark.base.utils;

import com.tencent.mmkv.MMKV;

/**
 * 按 id 取多进程的 MMKV
 */
public class MMKVUtils {

    public static MMKV mmkvWithID(String id) {
        return MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE);
    }
}
