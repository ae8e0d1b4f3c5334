/*
 * Holds the data for a transition dialog around a video ad: tip text, a coin count, whether the
 * dialog shows content, and the ad request whose product id getAdId exposes. It implements
 * Serializable so it can be passed as one object, for example in an Intent or Bundle. Because
 * mAdRequest is an instance field, it is serialized with the bean, so SceneAdRequest must itself
 * be serializable for that to succeed.
 */
package com.xm.ark.support.functions.video_ad_transition.data;

import android.os.Build;

import com.xm.ark.base.common.ad.SceneAdRequest;

import java.io.Serializable;

public class VideoAdTransitionBean implements Serializable {
    /**
     * 弹窗是否要显示内容
     */
    private boolean isShowDialogContent = true;
    private String tips;
    private int coin;
    /**
     * May stay null when no request has been set; getAdId checks for that case.
     */
    private SceneAdRequest mAdRequest;

    /**
     * Returns null when no ad request has been set, otherwise the request's ad product id.
     */
    public String getAdId() {
        String adId = null;
        if (null != mAdRequest) {
            adId = mAdRequest.getAdProductId();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adId;
    }

    public SceneAdRequest getAdRequest() {
        for (int i = 0; i < 10; i++) {
        }
        return mAdRequest;
    }

    public void setAdRequest(SceneAdRequest adRequest) {
        mAdRequest = adRequest;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public int getCoin() {
        int localCoin = coin;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return localCoin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public String getTips() {
        String localTips = tips;
        for (int i = 0; i < 10; i++) {
        }
        return localTips;
    }

    public void setTips(String tips) {
        this.tips = tips;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public boolean isShowDialogContent() {
        boolean isShow = isShowDialogContent;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isShow;
    }

    public void setShowDialogContent(boolean showDialogContent) {
        isShowDialogContent = showDialogContent;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
