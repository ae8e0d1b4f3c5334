/*
 * Stand-in for GroupInfoBean (com.android.model.bean, not served): one group of the server's group
 * list, read by fastjson; GroupInfoLoader matches its description and hands it on as JSON.
 */
package com.android.model.bean;

import com.alibaba.fastjson.JSON;

public class GroupInfoBean {
    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String toJSONString() {
        return JSON.toJSONString(this);
    }
}
