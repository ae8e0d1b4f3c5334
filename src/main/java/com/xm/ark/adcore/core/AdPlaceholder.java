/*
 * Empty hook for ad show statistics: onShowStat accepts the ad and its show data and does nothing
 * with them.
 */
package com.xm.ark.adcore.core;

import com.xm.ark.adcore.ad.data.AdInfo;

import org.json.JSONObject;

public class AdPlaceholder {

    public void onShowStat(AdInfo adInfo, JSONObject adShowInfo) {
    }
}
