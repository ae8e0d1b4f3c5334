/*
 * Inclusive integer range created with of. For example, of(1, 5) accepts 1 and 5 but rejects 6.
 * min is not checked against max, so a range with min above max accepts nothing.
 */
package unnamed;

/**
 * 闭区间 [min, max]
 */
public class ValueRange {
    private final int min;
    private final int max;

    private ValueRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static ValueRange of(int min, int max) {
        return new ValueRange(min, max);
    }

    public boolean accepts(int value) {
        return value >= min && value <= max;
    }
}
