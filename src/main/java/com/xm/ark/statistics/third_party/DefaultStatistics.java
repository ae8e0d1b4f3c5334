/*
 * Accepts every upload call and drops it, so callers can report events without checking whether
 * real third-party statistics exist.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;

import org.json.JSONObject;

/**
 * 未配置第三方统计时：不上报
 */
public class DefaultStatistics extends BaseThirdPartyStatistics {

    @Override
    public void execUpload(Context context, String event, JSONObject params) {
    }
}
