/*
 * Four long usage-time values that fastjson maps to JSON keys; the first key is spelled
 * wiFiUserTime.
 */
package com.xm.wifi;

import com.alibaba.fastjson.annotation.JSONField;

public class UserTimeInfo {

    @JSONField(name = "wiFiUserTime")
    public long wifiUserTime;

    @JSONField(name = "lastWifiUserTime")
    public long lastWifiUserTime;

    @JSONField(name = "allNetUserTime")
    public long allNetUserTime;

    @JSONField(name = "lastAllNetUserTime")
    public long lastAllNetUserTime;

}
