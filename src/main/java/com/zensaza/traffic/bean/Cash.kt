/*
 * Turns an integer cash amount into a two-decimal money string.
 */
package com.zensaza.traffic.bean

import java.math.RoundingMode

import unnamed.formatDecimal

class Cash {
    var userCash: Int = 0

    fun getMoney(): String {
        // For example, 12345 becomes 1.2345 before it is formatted to two places with HALF_UP.
        val cash = userCash * 1.0 / 10000
        return cash.formatDecimal(2, RoundingMode.HALF_UP, false)
    }
}
