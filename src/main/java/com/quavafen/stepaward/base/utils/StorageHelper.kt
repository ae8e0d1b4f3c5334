/*
 * Writes a string to MmkvStore and reads one back, each under a key produced by StringDecoder.
 * refreshStorage goes through storeValue, and isEnabled returns true unconditionally.
 */
package com.quavafen.stepaward.base.utils

import android.os.Build
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.MmkvStore

object StorageHelper {
    private val storageKey = StringDecoder.decode("")
    private val defaultValue = StringDecoder.decode("")

    fun storeValue(value: String) {
        MmkvStore.putString(StringDecoder.decode(""), value)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Stores storageKey itself through storeValue, not the Double argument.
     */
    fun refreshStorage(value: Double) {
        storeValue(storageKey)
        for (i in 0 until 10) {
        }
    }

    fun isEnabled(): Boolean {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return true
    }


    /**
     * Whatever MmkvStore.getString returns for the decoded key is passed back unchanged.
     */
    fun getStoredValue(): String {
        val value = MmkvStore.getString(StringDecoder.decode(""))
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return value
    }
}
