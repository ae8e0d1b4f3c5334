package com.xm.ark.statistics.support;

import org.json.JSONObject;

/**
 * 事件筛选过滤器
 */
public interface JsonEventFilter {

    /**
     * 是否允许通过
     *
     * @param name      事件名称
     * @param jsonParam 事件参数
     * @return true 允许放行、false 拒绝放行
     */
    boolean accept(String name, JSONObject jsonParam);
}
