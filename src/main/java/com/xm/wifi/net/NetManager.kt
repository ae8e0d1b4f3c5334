/*
 * Singleton that checks response data before it reaches callers. The lazy SYNCHRONIZED instance is
 * created once and shared by all threads.
 */
package com.xm.wifi.net

import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.EmptyUtils

class NetManager private constructor() {

    /**
     * valid response data.
     */
    fun <T> checkResponse(responseData: T, response: IResponse<T>, host: String): Boolean {
        // A list fails only when empty, and a non-empty list passes with no further checks. Any
        // other value fails when null or when EmptyUtils.isBeanEmpty says so; a non-null Boolean
        // takes that path. Each failure calls onFailure and returns false.
        if (responseData is MutableList<*>) {
            if (EmptyUtils.isListEmpty(responseData)) {
                host + StringDecoder.decode("")
                response.onFailure(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                return false
            }
        } else if (responseData == null || EmptyUtils.isBeanEmpty(responseData)) {
            host + StringDecoder.decode("")
            response.onFailure(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            return false
        }
        return true
    }

    companion object {
        val instance: NetManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetManager() }
    }
}
