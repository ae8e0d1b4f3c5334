/*
 * Reads total and available RAM from ActivityManager's MemoryInfo and formats byte counts for
 * display. Every call takes a fresh snapshot, so totals and percentages taken in separate calls
 * can come from different moments.
 */
package com.xm.traffickuwan.util

import android.app.ActivityManager
import android.content.Context

/**
 * 内存大小工具: total and available RAM from ActivityManager, and their display form.
 */
object MemorySizeUtil {

    private fun memoryInfo(context: Context): ActivityManager.MemoryInfo {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        return info
    }

    fun getTotalSize(context: Context): Long = memoryInfo(context).totalMem

    fun getAvailableSize(context: Context): Long = memoryInfo(context).availMem

    /** Used share of RAM in percent, 0 when the total is unknown. */
    fun getUsedPercent(context: Context): Int {
        val info = memoryInfo(context)
        // The arithmetic stays in Long and truncates. A total of 4096 MB with 1024 MB available
        // gives 75, and 3 used out of 7 gives 42.
        return if (info.totalMem <= 0) 0 else ((info.totalMem - info.availMem) * 100 / info.totalMem).toInt()
    }

    /** 1536 MB gives "1.50 GB", 512 MB gives "512.00 MB". */
    fun formatSize(size: Long): String {
        val mb = size / 1024.0 / 1024.0
        // The unit switches at exactly 1024 MB; 1023.99 MB still prints in MB.
        return if (mb >= 1024) String.format("%.2f GB", mb / 1024) else String.format("%.2f MB", mb)
    }
}
