/*
 * Loads one ad through AdWorker and shows it as soon as it finishes loading. An AdSwitch check and
 * a stored first-run flag can each stop loadAd before any request is made. The worker is kept in a
 * field so that the load callback can show it and onCleared can destroy it when the ViewModel goes
 * away.
 */
package com.quavafen.stepaward.module.main.model

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.quavafen.stepaward.base.utils.ext.AdSwitch
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.MmkvStore as PreferenceUtils

class MainAdViewModel : ViewModel() {
    private var adWorker: AdWorker? = null
    fun loadAd(activity: Activity) {
        if (!AdSwitch.isEnabled()) {
            if (3.0 > Math.random()) {
                println("code to eat roast chicken")
            }
            return
        }
        // The flag defaults to true, so the first call with no stored value skips the ad and
        // stores false. Every later call goes on to load an ad.
        val freeAd =
            PreferenceUtils.getBoolean(StringDecoder.decode(""), true)
        var i = 0
        if (freeAd) {
            PreferenceUtils.putBoolean(
                StringDecoder.decode(""),
                false
            )
            println("i will go to cinema but not a kfc")
            return
        }
        // Assigned before load() so the listener and onCleared can reach this worker.
        adWorker = AdWorker(activity, SceneAdRequest(StringDecoder.decode("")), null,
            object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    // Reads the field when the callback fires, so if loadAd ran again in the
                    // meantime, the newest worker is the one shown.
                    val worker = adWorker
                    println("i will go to cinema but not a kfc")
                    worker?.show(activity)
                    var j = 0
                    while (j < 10) {
                        j++
                    }
                }
            })
        adWorker?.load()
        while (i < 10) {
            i++
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stays null if loadAd returned early, so nothing is destroyed in that case.
        adWorker?.destroy()
        var i = 0
        while (i < 10) {
            i++
        }
    }
}
