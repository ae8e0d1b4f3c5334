/*
 * Holds the label formatters for the pocket traffic charts: one prints usage values and one prints
 * weekday names for bar positions.
 */
package com.xm.traffickuwan

import unnamed.ValueFormatterBase
import java.text.DecimalFormat

/**
 * The chart label formatters of the pocket traffic home (PocketHwHomeFrg, which carries this
 * class's route).
 */
class TrafficKingControlHwFrg {

    /** Usage values, already scaled to their unit: 1.5 gives "1.5", 12 gives "12". */
    class BarLabelFormatter : ValueFormatterBase() {
        /**
         * The pattern allows at most one decimal and drops a trailing zero, so 2.46 gives "2.5"
         * and 3.0 gives "3".
         */
        private val decimalFormat = DecimalFormat("0.#")

        override fun formatValue(value: Float): String = decimalFormat.format(value.toDouble())
    }

    /** Bar x values 1 to 7 are the days of the week from Monday (WeekTimeUtils' order). */
    class DayOfWeekFormatter : ValueFormatterBase() {
        private val days = arrayOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")

        /**
         * toInt truncates, so 1.9 gives "周一"; 0 and 8 fall outside the array and give an empty
         * label.
         */
        override fun formatValue(value: Float): String = days.getOrElse(value.toInt() - 1) { "" }
    }
}
