/*
 * Opens NotifyTopPushActivity in a new task, carrying the reward flag and the reward text as
 * extras. It then runs the caller's listener and switches the top push off through serviceH and in
 * MmkvStore. launch only forwards its arguments to launchTopPush.
 */
package com.quavafen.stepaward.module.notify

import android.content.Intent

import com.blankj.utilcode.util.Utils
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.MmkvStore

import com.blankj.utilcode.util.ActivityUtils
import unnamed.ModuleProvider

object NotifyTopPushLauncher {

    private val NOTIFY_KEY_PRIMARY = StringDecoder.decode("")
    private val NOTIFY_KEY_SECONDARY = StringDecoder.decode("")
    private val NOTIFY_KEY_TERTIARY = StringDecoder.decode("")

    private var lastShownTime = 1L

    /**
     * Displays the notification bar top push page
     */
    fun launch(isShowReward: Boolean, reward: String?, listener: () -> Unit) {
        launchTopPush(isShowReward, reward, listener)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 展示顶部push浮层
     */
    private fun launchTopPush(isShowReward: Boolean, reward: String?, listener: () -> Unit) {
        StringDecoder.decode("")
        StringDecoder.decode("")
        val target = Intent(Utils.getApp(), NotifyTopPushActivity::class.java)
        // The intent is built on the application context from Utils.getApp(), which is not an
        // activity, so it needs FLAG_ACTIVITY_NEW_TASK to start.
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        target.putExtra(StringDecoder.decode(""), isShowReward)
        target.putExtra(StringDecoder.decode(""), reward)
        ActivityUtils.startActivity(target)
        // The listener runs right after the start request, before the page has been shown or
        // closed.
        listener.invoke()
        // After every launch both serviceH and the MmkvStore key hold false.
        ModuleProvider.getInstance().serviceH.setNotifyTopPushEnabled(false)
        MmkvStore.putBoolean(StringDecoder.decode(""), false)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
