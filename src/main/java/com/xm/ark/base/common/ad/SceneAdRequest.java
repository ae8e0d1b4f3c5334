/*
 * Pairs an ad product id with a page path for one ad request. The path is never null: the
 * constructor fills in an empty SceneAdPath when none is given, and setAdPath ignores null.
 * Because of this, the entrance and source getters can always read through it.
 */
package com.xm.ark.base.common.ad;

import java.io.Serializable;

/**
 * 一次广告请求：广告位与页面路径
 */
public class SceneAdRequest implements Serializable {
    private final String adProductId;
    private SceneAdPath adPath;

    public SceneAdRequest(String adProductId) {
        this(adProductId, null);
    }

    public SceneAdRequest(String adProductId, SceneAdPath adPath) {
        this.adProductId = adProductId;
        // For example, new SceneAdRequest("x") gets an empty path, so getActivityEntrance()
        // returns null rather than throwing.
        this.adPath = adPath != null ? adPath : new SceneAdPath();
    }

    public String getAdProductId() {
        return adProductId;
    }

    /**
     * Returns the same string as getAdProductId.
     */
    public String getSceneAdIdInt() {
        return adProductId;
    }

    /**
     * A null argument keeps the current path, which preserves the non-null rule.
     */
    public void setAdPath(SceneAdPath adPath) {
        if (adPath != null) {
            this.adPath = adPath;
        }
    }

    public SceneAdPath getAdPath() {
        return adPath;
    }

    /**
     * Both getters read from the path and return null when the path's fields are unset.
     */
    public String getActivityEntrance() {
        return adPath.getActivityEntrance();
    }

    public String getActivitySource() {
        return adPath.getActivitySource();
    }
}
