/*
 * Ad SDK constants for a self-check. No method is overridden per constant, so the file name, the
 * version and the minimum code 0 are the same for each; getName gives the constant's name, such as
 * KuaiShou.
 */
package com.xm.ark.debug.check;

import com.obraren.step_obraren.StringDecoder;

/**
 * 自检的广告源 SDK：BuildConfig 类名、要求的最低版本（类名与版本名是隐藏字符串）
 */
public enum CheckAdType {
    CSJ, GDT, BAIDU, KuaiShou;

    public String getFileName() {
        return StringDecoder.decode("");
    }

    public int getMinVersionCode() {
        return 0;
    }

    public String getName() {
        return name();
    }

    public String getVersion() {
        return StringDecoder.decode("");
    }
}
