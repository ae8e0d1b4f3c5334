package com.xm.ark.adcore.core;

import com.xm.ark.adcore.ad.data.AdInfo2;

import org.json.JSONObject;

public class AdPlaceholder {

    public void onShowStat(AdInfo2 adInfo, JSONObject adShowInfo) {
    }
}
