/*
 * Formats a Double through BigDecimal.valueOf, which starts from the double's shortest decimal
 * string, so 2.675 at scale 2 with HALF_UP gives 2.68.
 */
package unnamed

import java.math.BigDecimal
import java.math.RoundingMode

/** This number with [scale] decimals, rounded by [mode]; with [keepZeros] false trailing zeros go. */
fun Double.formatDecimal(scale: Int, mode: RoundingMode, keepZeros: Boolean): String {
    val value = BigDecimal.valueOf(this).setScale(scale, mode)
    return if (keepZeros) value.toPlainString() else value.stripTrailingZeros().toPlainString()
}
