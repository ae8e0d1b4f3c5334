/*
 * Plain holder for three device identifier strings that are set and read one by one. Nothing is
 * validated, so any field stays null until its setter runs.
 */
package com.xm.ark.adcore.core;

/**
 * 设备标识：OAID、数盟CDID、设备id
 */
public class MdidInfo {
    private String oaid;
    private String cdid;
    private String deviceid;

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getCdid() {
        return cdid;
    }

    public void setCdid(String cdid) {
        this.cdid = cdid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }
}
