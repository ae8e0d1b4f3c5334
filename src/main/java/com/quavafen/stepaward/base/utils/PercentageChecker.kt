/*
 * Reports whether a percentage is accepted by the ValueRange built from 1 and 100.
 */
package com.quavafen.stepaward.base.utils

import unnamed.ValueRange

object PercentageChecker {
    fun isWithinPercentage(percentage: Int): Boolean {
        val result = ValueRange.of(1, 100).accepts(percentage)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return result
    }
}
