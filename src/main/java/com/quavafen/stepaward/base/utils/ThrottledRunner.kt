/*
 * Throttles a server status request keyed by a stored timestamp and routes the outcome to success
 * or fallback callbacks. runWhenDue reads the last request time from MmkvStore and asks Timer
 * whether it is due. requestWithCallbacks records the current time under the same key before
 * calling ServerApi.fetchStatus. The response sets the flag in AppStateChecker that later
 * runWhenDue calls consult.
 */
package com.quavafen.stepaward.base.utils

import com.blankj.utilcode.util.TimeUtils
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvStore
import unnamed.ServerApi
import unnamed.AppStateChecker

object ThrottledRunner {

    // 从服务端同步最新的状态
    private fun requestWithCallbacks(key: String, onSuccess: (() -> Unit)?, onFallback: (() -> Unit)?) {
        MmkvStore.putLong(key, TimeUtils.getNowMills())
        ServerApi.getInstance().fetchStatus(object : IResponse<Boolean> {
            override fun onSuccess(data: Boolean) {
                handleResult(data)
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            // A failure sets the flag to true and still runs onFallback, so the next due
            // runWhenDue call requests again instead of falling back.
            override fun onFailure(code: String?, msg: String?) {
                AppStateChecker.setFlag(true)
                onFallback?.invoke()
                "${StringDecoder.decode("")}$code${StringDecoder.decode("")}$msg"
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }

            @Suppress("DuplicatedCode")
            fun handleResult(data: Boolean) {
                AppStateChecker.setFlag(data)
                if (data) {
                    onSuccess?.invoke()
                } else {
                    onFallback?.invoke()
                }
                for (i in 0 until 10) {
                }
            }
        })
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * The outcome follows three cases. If Timer reports not due, it requests. If due and the flag
     * is unset, it calls onFallback with no request. If due and the flag is set, it requests.
     */
    fun runWhenDue(onFallback: (() -> Unit)?, onSuccess: (() -> Unit)?, tag: String, key: String, time: Long) {
        val now = MmkvStore.getLong(key)
        val due = Timer.instance.isDue(now, time)
        if (!due) {
            StringDecoder.decode("")
            requestWithCallbacks(key, onSuccess, onFallback)
        } else if (!AppStateChecker.isFlagSet()) {
            onFallback?.invoke()
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
            requestWithCallbacks(key, onSuccess, onFallback)
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
