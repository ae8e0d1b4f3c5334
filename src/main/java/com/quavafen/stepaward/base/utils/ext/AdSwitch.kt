/*
 * Holds one process-wide flag that is false until setEnabled(true); @Volatile makes a write on one
 * thread visible to readers on other threads.
 */
package com.quavafen.stepaward.base.utils.ext

/**
 * 广告开关：启动流程取得服务端的广告状态后设置
 */
object AdSwitch {
    @Volatile
    private var enabled = false

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun setEnabled(isEnabled: Boolean) {
        enabled = isEnabled
    }
}
