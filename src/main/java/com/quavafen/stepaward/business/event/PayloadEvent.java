/*
 * Mutable carrier filled through setters; type and data stay null until they are set, so
 * subscribers can receive either as null.
 */
package com.quavafen.stepaward.business.event;

import org.json.JSONObject;

/**
 * 网页指令原样转发的事件（EventBus）：指令类型与数据
 */
public class PayloadEvent {
    private String type;
    private JSONObject data;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public JSONObject getData() { return data; }
    public void setData(JSONObject data) { this.data = data; }
}
