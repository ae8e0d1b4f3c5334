/*
 * Holds one speed-test result: delay, time, network type and download and upload speeds. The
 * constructor uppercases the network type and accepts only two values, so every constructed
 * instance holds one of them. The setters store values without any check.
 */
package com.zensaza.traffic.bean;

import com.obraren.step_obraren.StringDecoder;

import java.util.Date;

public class TestSpeedBean {

    /**
     * 延迟
     */
    private int delay;
    /**
     * 时间
     */
    private Date time;
    /**
     * 网络类型
     */
    private String netType;
    /**
     * 下载速度
     */
    private double downloadSpeed;
    /**
     * 上传速度
     */
    private double uploadSpeed;

    public TestSpeedBean(int delay, Date time, String netType, double downloadSpeed, double uploadSpeed) {
        // A null netType throws NullPointerException here. Any value other than the two accepted
        // ones, compared after uppercasing, throws IllegalArgumentException, so callers may pass
        // either case.
        String upperNetType = netType.toUpperCase();
        if (!(upperNetType.equals(StringDecoder.decode("")) || upperNetType.equals(StringDecoder.decode("")))) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        this.delay = delay;
        this.time = time;
        this.netType = upperNetType;
        this.downloadSpeed = downloadSpeed;
        this.uploadSpeed = uploadSpeed;
    }

    public int getDelay() {
        return delay;
    }

    public double getDownloadSpeed() {
        return downloadSpeed;
    }

    public String getNetType() {
        return netType;
    }

    public Date getTime() {
        return time;
    }

    public double getUploadSpeed() {
        return uploadSpeed;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setDownloadSpeed(double downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    /**
     * Unlike the constructor, this neither uppercases nor checks the value, so it can leave a type
     * the constructor would reject.
     */
    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setUploadSpeed(double uploadSpeed) {
        this.uploadSpeed = uploadSpeed;
    }
}
