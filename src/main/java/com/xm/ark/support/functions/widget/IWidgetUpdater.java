/*
 * Pushes new data into a widget; the data's type is up to each implementation.
 */
package com.xm.ark.support.functions.widget;

/**
 * 以新数据刷新小组件
 */
public interface IWidgetUpdater {

    void updateWidget(Object data);
}
