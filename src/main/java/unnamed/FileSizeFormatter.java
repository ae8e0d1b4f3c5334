/*
 * Divides by 1024 until the value drops below 1024 or reaches TB, then rounds half-up to the given
 * digits and strips trailing zeros. For example, 1536 bytes with 0 digits gives {"2", "KB"}.
 * Negative input stays in B.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Formats a byte count as {number, unit}, e.g. {"1.5", "GB"}, with the given decimals. */
public class FileSizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String[] format(long bytes, int digits) {
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = new BigDecimal(value).setScale(digits, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        return new String[]{number, UNITS[unit]};
    }
}
