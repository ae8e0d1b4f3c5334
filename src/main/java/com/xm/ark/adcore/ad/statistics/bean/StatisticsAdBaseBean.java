/*
 * Common fields shared by ad position reports, each exposed through a plain getter and setter with
 * no validation. Subclasses such as EventDataBean add their own fields on top, and the base class
 * adds the JSON tag and error message.
 */
package com.xm.ark.adcore.ad.statistics.bean;

/**
 * 广告位统计的公共字段
 */
public class StatisticsAdBaseBean extends StatisticsAdJsonBean {
    /**
     * Every field starts as null or 0 and changes only through its setter.
     */
    private String adPosId;
    private String sessionId;
    private String reqSessionId;
    private String adPosDbId;
    private String vAdPosId;
    private String vAdPosName;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String loadMode;
    private String positionId;

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getReqSessionId() {
        return reqSessionId;
    }

    public void setReqSessionId(String reqSessionId) {
        this.reqSessionId = reqSessionId;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public void setAdPosDbId(String adPosDbId) {
        this.adPosDbId = adPosDbId;
    }

    /**
     * These accessors are spelled getvAdPosId and setvAdPosId, with a lower-case v. EventDataBean
     * adds a capitalized setVAdPosId that forwards here.
     */
    public String getvAdPosId() {
        return vAdPosId;
    }

    public void setvAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    /**
     * Same lower-case v spelling; EventDataBean's setVAdPosName forwards to setvAdPosName.
     */
    public String getvAdPosName() {
        return vAdPosName;
    }

    public void setvAdPosName(String vAdPosName) {
        this.vAdPosName = vAdPosName;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public String getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(String loadMode) {
        this.loadMode = loadMode;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }
}
