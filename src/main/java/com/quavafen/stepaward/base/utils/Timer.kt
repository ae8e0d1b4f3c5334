/*
 * isDue returns true once interval milliseconds or more have passed since lastTime; the bound is
 * inclusive, e.g. lastTime 1000 with interval 500 is due at 1500.
 */
package com.quavafen.stepaward.base.utils

import com.blankj.utilcode.util.TimeUtils

/**
 * 间隔判断：距上次时间是否已过给定时长
 */
class Timer private constructor() {

    fun isDue(lastTime: Long, interval: Long): Boolean = TimeUtils.getNowMills() - lastTime >= interval

    companion object {
        @JvmStatic
        val instance: Timer by lazy { Timer() }
    }
}
