/*
 * Content config types, each carrying a type string that StringDecoder.decode produces when the
 * enum class is initialized.
 */
package com.xm.ark.content.base.model;

import com.obraren.step_obraren.StringDecoder;

/**
 * 内容配置的类型：资讯、热搜
 */
public enum ContentConfigType {
    INFO(StringDecoder.decode("")),
    HOT_SEARCH(StringDecoder.decode(""));

    private final String type;

    ContentConfigType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
