/*
 * A fastjson bean for the float-window test config. parse returns null for null or empty input,
 * and otherwise binds JSON keys to fields through the getters and setters. toJsonString writes the
 * same group and times keys back out, so a parsed bean round-trips.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

/**
 * 悬浮窗 AB 实验配置：分组与展示次数
 */
public class FloatWindowABBean {
    private String group;
    private int times;

    public static FloatWindowABBean parse(String json) {
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, FloatWindowABBean.class);
    }

    public String toJsonString() {
        return JSON.toJSONString(this);
    }

    public String getGroup() { return group; }
    public void setGroup(String group) { this.group = group; }
    public int getTimes() { return times; }
    public void setTimes(int times) { this.times = times; }
}
