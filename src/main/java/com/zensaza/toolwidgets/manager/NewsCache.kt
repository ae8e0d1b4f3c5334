/*
 * Keeps the news list JSON and its fetch time in MmkvStore under fixed keys. Reads default to an
 * empty JSON array and 0, so before the first save callers see an empty list and time 0.
 */
package com.zensaza.toolwidgets.manager

import com.obraren.tool.utils.MmkvStore

/**
 * 资讯小组件的新闻缓存：NewsWidgetManager 存入拉取到的新闻列表（JSON）与拉取时间，NewsStepWidget 读出显示
 */
object NewsCache {

    private const val KEY_NEWS_LIST = "news_widget_list"
    private const val KEY_FETCH_TIME = "news_widget_fetch_time"

    @JvmStatic
    fun saveNewsList(json: String) = MmkvStore.putString(KEY_NEWS_LIST, json)

    @JvmStatic
    fun getNewsList(): String = MmkvStore.getStringValue(KEY_NEWS_LIST, "[]")

    @JvmStatic
    fun saveFetchTime(time: Long) = MmkvStore.putLong(KEY_FETCH_TIME, time)

    @JvmStatic
    fun getLastUpdateTime(): Long = MmkvStore.getLongValue(KEY_FETCH_TIME, 0L)
}
