/*
 * Starts authorization by channel. authenticate forwards to authenticateWithSource with a decoded
 * default source. authenticateWithSource then gives the source and listener to AlipayAuthHelper
 * when the channel equals the single decoded key.
 */
package com.obraren.tool.auth

import android.os.Build

import com.obraren.step_obraren.StringDecoder

import unnamed.AlipayAuthHelper
import unnamed.BooleanCallback2

/**
 * ## 授权SDK管理类
 */
object AuthManager {

    /**
     *
     * @param channel 授权渠道
     * @param listener 授权回调监听
     */
    fun authenticate(
        channel: String,
        listener: BooleanCallback2<in AuthCode, Void>
    ) {
        authenticateWithSource(channel, StringDecoder.decode(""), listener)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun authenticateWithSource(
        channel: String,
        source: String,
        listener: BooleanCallback2<in AuthCode, Void>
    ) {
        // A channel that matches no branch starts nothing and never calls the listener.
        when (channel) {
            StringDecoder.decode("") -> {
                AlipayAuthHelper.startAuth(source, listener)
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }


}
