/*
 * Holds the award reply parsed by Gson: the coins awarded, whether the award exceeded a limit, the
 * coin's name and a result string. The SerializedName values bind each field to the JSON key of
 * the same name.
 */
package com.xm.ark.adcore.web.net;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.xm.ark.base.net.BaseModel;

/**
 * Gson fills these private fields by reflection, so there are no setters. Any key missing from the
 * reply leaves the field at its default: 0, false or null.
 */
public class Award extends BaseModel {
    @SerializedName(value = "awardCoin")
    private int awardCoin;
    @SerializedName(value = "awardMoreThanLimit")
    private boolean awardMoreThanLimit;
    @SerializedName(value = "coinName")
    private String coinName;
    @SerializedName(value = "result")
    private String result;

    public int getAwardCoin() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return awardCoin;
    }

    public boolean isAwardMoreThanLimit() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return awardMoreThanLimit;
    }

    public String getCoinName() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return coinName;
    }

    public String getResult() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }
}
