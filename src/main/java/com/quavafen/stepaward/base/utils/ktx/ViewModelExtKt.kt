/*
 * Extension accessors on TaskState for three callbacks, readiness, start time, a label, count and
 * timeout; each getter and setLabel throws NullPointerException when called, so none yields a
 * value.
 */
package com.quavafen.stepaward.base.utils.ktx

val TaskState.primary: () -> Unit
    get() = throw NullPointerException()

/**
 * 准备就绪
 */
val TaskState.isReady: Boolean
    get() = throw NullPointerException()

/**
 * 开始时间
 */
val TaskState.startTime: Long
    get() = throw NullPointerException()

val TaskState.secondary: () -> Unit
    get() = throw NullPointerException()

val TaskState.tertiary: () -> Unit
    get() = throw NullPointerException()

/**
 * 设置标签
 */
fun TaskState.setLabel(label: String) {
    throw NullPointerException()
}

/**
 * 计数
 */
val TaskState.count: Int
    get() = throw NullPointerException()

/**
 * 获取超时时长
 */
val TaskState.timeout: Long
    get() = throw NullPointerException()
