/*
 * Keeps the news home-screen widget supplied with data. startWidgetTimers starts two RxJava
 * interval timers, but only when at least one NewsStepWidget instance is placed. The refresh timer
 * calls fetchNews, which loads a page of items through ContentSdk, caches them in NewsCache and
 * then broadcasts to the widget. The poll timer sends the same broadcast on its own schedule. Both
 * the refresh interval and the staleness check read refreshIntervalMs, so test mode has to set it
 * before the timers start. The tracking helpers report events through SensorsDataAPI.
 */
package com.zensaza.toolwidgets.manager

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.xm.ark.content.ContentSdk
import com.xm.ark.content.base.info.InfoData
import com.xm.ark.content.base.info.InfoListener
import com.xm.ark.content.base.info.InfoLoader
import com.xm.ark.content.base.info.InfoNativeListener
import com.xm.ark.content.base.info.InfoParams
import com.xm.ark.content.base.info.InfoTextSize
import com.zensaza.toolwidgets.widgets.NewsStepWidget
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.NetworkChecker
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * 资讯小组件数据管理器
 * 负责：定时刷新新闻、定时更新UI、超时控制、埋点上报
 */
@SuppressLint("CheckResult")
object NewsWidgetManager {

    @JvmField
    val NEWS_TAG = StringDecoder.decode("")
    @JvmField
    val NEWS_ACTION = StringDecoder.decode("")
    @JvmField
    val NEWS_EVENT = StringDecoder.decode("")

    // 默认值为30分钟与10秒；测试模式下为2分钟与10秒
    private var refreshIntervalMs = 30 * 60 * 1000L
    private var pollIntervalMs = 10 * 1000L
    /**
     * Once set, later startWidgetTimers calls return early. Nothing in this object sets it back to
     * false.
     */
    private var timersStarted = false

    /**
     * 启动定时器：刷新新闻 + 更新UI
     */
    @JvmStatic
    fun startWidgetTimers(context: Context?) {
        // Returning here leaves timersStarted false, so a later call made after a widget is placed
        // can still start the timers.
        if (!hasWidgetInstances(context, NewsStepWidget::class.java)) {
            StringDecoder.decode("")
            return
        }
        if (timersStarted) return
        // The refresh timer goes first, so a test-mode refreshIntervalMs is already in place for
        // isNewsStale.
        startRefreshTimer(context)
        startPollingTimer(context)
        timersStarted = true
    }

    private fun isNewsStale(): Boolean {
        val last = NewsCache.getLastUpdateTime()
        // Example with the default 1,800,000 ms: a last update 31 minutes ago gives 1,860,000 >
        // 1,800,000, so the news is stale and a fetch proceeds.
        return System.currentTimeMillis() - last > refreshIntervalMs
    }

    /**
     * 轮询定时器：通知UI更新
     */
    private fun startPollingTimer(context: Context?) {
        // 测试模式下轮询间隔设为10秒
        if (NetworkChecker.isEnabled()) {
            pollIntervalMs = 10 * 1000L
        }
        // The first tick comes after 1 s and then every pollIntervalMs. The period is read once,
        // here, so changing the field later does not affect this timer.
        Observable.interval(1000L, pollIntervalMs, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())  // 指定在IO线程执行
            .observeOn(AndroidSchedulers.mainThread())  // 指定在主线程回调
            .subscribe(object : Observer<Any> {
                // The Disposable is not stored, so nothing in this object can cancel this
                // subscription.
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(it: Any) {
                    // interval emits Long tick counts starting at 0, so the cast holds.
                    onTick(it as Long)
                }

                fun onTick(it: Long) {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    // 通知所有小组件更新UI
                    sendWidgetUpdate(context)
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {

                }

            })
    }

    private fun sendWidgetUpdate(context: Context?) {
        // 仅在应用处于前台时更新
        if (!AppUtils.isAppForeground()) {
            return
        }
        if (context == null) return
        // 发送广播更新所有小挂件
        val intent = Intent(context, NewsStepWidget::class.java).apply {
            action = StringDecoder.decode("")
        }
        context.sendBroadcast(intent)
    }

    /**
     * 刷新定时器：定时拉取新闻
     */
    private fun startRefreshTimer(context: Context?) {
        // 测试模式缩短刷新间隔为2分钟
        if (NetworkChecker.isEnabled()) {
            // Example: 2 × 60 × 1000 = 120,000 ms. This value also changes what isNewsStale treats
            // as old.
            refreshIntervalMs = 2 * 60 * 1000L
        }
        // The first fetch attempt runs 1 s after start and then once per refreshIntervalMs.
        Observable.interval(1000L, refreshIntervalMs, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())  // 指定在IO线程执行
            .observeOn(AndroidSchedulers.mainThread())  // 指定在主线程回调
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(it: Any) {
                    onTick(it as Long)
                }

                fun onTick(it: Long) {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    // 拉取新闻数据
                    fetchNews(context)
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {}

            })
    }

    /**
     * 是否存在指定 Widget 实例（>0 即存在）
     */
    fun hasWidgetInstances(context: Context?, c: Class<*>): Boolean {
        if (context == null) return false
        val appWidgetManager =
            AppWidgetManager.getInstance(context.applicationContext)
        val componentName = ComponentName(context, c)
        // Both a null id array and an empty one count as no instances.
        return appWidgetManager?.let { manager ->
            val appWidgetIds = manager.getAppWidgetIds(componentName)
            appWidgetIds != null && appWidgetIds.isNotEmpty()
        } ?: false
    }

    /**
     * 拉取新闻数据（含超时控制）
     */
    private fun loadNewsList(context: Context?, callback: ((List<InfoData>?) -> Unit)?) {
        // If either check fails, the callback is never called, so fetchNews neither caches data
        // nor broadcasts.
        if (!isNewsStale()) {
            StringDecoder.decode("")
            return
        }
        if (!hasWidgetInstances(context, NewsStepWidget::class.java)) {
            StringDecoder.decode("")
            return
        }
        // Requests 20 items with a 10 s timeout, light mode and normal text size.
        val infoParams = InfoParams.newBuilder(StringDecoder.decode("")).pageSize(20)
            .requestTimeout(10 * 1000).darkMode(false).textSize(InfoTextSize.NORMAL)
            .listener(object : InfoListener {
                override fun onLoaded(infoLoader: InfoLoader, list: List<String>?) {
                    // Uses the first channel the loader reports, or a decoded default when the
                    // list is null or empty.
                    val channel = list?.getOrNull(0) ?: StringDecoder.decode("")
                    infoLoader.loadData(channel, object : InfoNativeListener {
                        // A second asynchronous step: content for the chosen channel arrives here
                        // and is passed on to the callback.
                        override fun onLoadedContent(s: String?, list: List<InfoData>?) {
                            callback?.invoke(list)
                            StringDecoder.decode("")
                            StringDecoder.decode("")
                        }

                        override fun onLoadedContentError(s: String?) {
                            // A null result tells fetchNews that the load failed.
                            callback?.invoke(null)
                            StringDecoder.decode("")
                            StringDecoder.decode("")
                        }
                    })
                }

                override fun onLoadedError(s: String?) {
                    callback?.invoke(null)
                }
            })
            .build()

        // Only starts the request. Results come back through the listeners above.
        ContentSdk.api().load(context, infoParams)
    }

    /**
     * 拉取新闻数据（含超时控制）
     */
    fun fetchNews(context: Context?) {
        loadNewsList(context) { newsList ->
            StringDecoder.decode("")
            val news = StringDecoder.decode("") + newsList?.getOrNull(0)?.hotTitle
            StringDecoder.decode("")
            val newsImg = StringDecoder.decode("") + newsList?.getOrNull(0)?.hotImage
            // Any non-null list is cached and broadcast, including an empty one.
            if (newsList != null) {
                // fastjson serializes the list to a JSON string before it is stored.
                NewsCache.saveNewsList(JSON.toJSONString(newsList))
                NewsCache.saveFetchTime(System.currentTimeMillis())
                StringDecoder.decode("")
                StringDecoder.decode("")
                // Broadcasts right after caching so the widget can redraw without waiting for the
                // next poll tick.
                sendWidgetUpdate(context)
            }
        }
    }

    /**
     * 记录新闻数据的埋点
     */
    @JvmStatic
    fun saveAndTrackNews(news: String) {
        StringDecoder.decode("")
        val jsonObject = JSONObject()
        // put() can throw JSONException, and the catch keeps that failure from escaping to the
        // caller.
        try {
            jsonObject.put(StringDecoder.decode(""), news)
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun trackEvent(eventName: String, data: String) {
        val sb = StringBuilder()
        val trackData = sb.append(StringDecoder.decode("")).append(eventName)
            .append(StringDecoder.decode("")).append(data)
            .toString()
        val jsonObject = JSONObject()
        try {
            // eventName and data go out as two properties of a single tracked event.
            jsonObject.put(StringDecoder.decode(""), eventName)
            jsonObject.put(StringDecoder.decode(""), data)
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
