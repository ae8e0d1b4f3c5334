/*
 * Uploads a named statistics event with JSON parameters to a third-party service.
 */
package com.xm.ark.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * 第三方埋点上报
 */
public interface IThirdPartyStatistics {

    void execUpload(Context context, String event, JSONObject params);
}
