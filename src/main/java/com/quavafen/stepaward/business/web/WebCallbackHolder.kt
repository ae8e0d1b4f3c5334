/*
 * Keeps at most one no-argument callback in a process-wide singleton. setCallback replaces any
 * earlier callback, runCallback invokes it, and clearCallback drops it.
 */
package com.quavafen.stepaward.business.web

import android.os.Build

/**
 * Web页面回调管理类
 */
object WebCallbackHolder {
    private var callback: (() -> Unit)? = null
    
    /**
     * 执行回调
     */
    fun runCallback() {
        // Does nothing when no callback is set. The callback is not cleared after it runs, so it
        // can fire again.
        callback?.invoke()
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
    
    /**
     * 设置回调
     */
    fun setCallback(callback: () -> Unit) {
        this.callback = callback
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
    
    /**
     * 清除回调
     */
    fun clearCallback() {
        callback = null
        for (i in 0 until 10) {
        }
    }
}
