/*
 * Iterates Chars from start toward endInclusive in fixed steps. The constructor rejects a zero
 * step and Int.MIN_VALUE, then precomputes last so iteration ends exactly there.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.internal.getProgressionLastElement

/**
 * A progression of values of type `Char`.
 */
public open class CharProgression(
        start: Char,
        endInclusive: Char,
        private val step: Int
): Iterable<Char>, MappedMarker {
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }
    /**
     * 初始值
     */
    val first: Char = start
    /**
     * Holds the last char the steps actually reach. For example, 'a' to 'e' with step 3 visits 97
     * and 100, so last is 'd'.
     */
    val last: Char = getProgressionLastElement(start.toInt(), endInclusive.toInt(), step).toChar()

    override fun iterator(): CharIterator = CharProgressionIterator(first, last, step)

    companion object

}
