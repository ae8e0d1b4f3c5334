/*
 * Accepts files named "cpu" followed only by decimal digits, such as cpu0 or cpu12, and rejects
 * cpufreq or cpuidle.
 */
package com.xm.traffickuwan.util

import java.io.File
import java.io.FileFilter

/**
 * 简单过滤器：cpu 后面只能是数字
 */
class CpuCoreDirFilter : FileFilter {
    override fun accept(pathname: File?): Boolean {
        if (pathname == null) return false
        val name = pathname.name
        if (!name.startsWith("cpu")) return false

        // An empty suffix skips the loop, so a file named exactly "cpu" is also accepted.
        for (c in name.substring(3)) {
            if (c !in '0'..'9') return false
        }
        return true
    }
}
