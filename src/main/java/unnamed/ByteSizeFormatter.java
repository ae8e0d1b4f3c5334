/*
 * Formats a byte count as a rounded value and a unit string, picking the scale by size.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;

import java.text.DecimalFormat;

public class ByteSizeFormatter {
    public static String[] formatBytes(long bytes) {
        double kb = bytes * 8d / 1024d;
        String rtn;
        String unit = StringDecoder.decode("");
        // Cut-off at 16,777,216 bytes: 1,048,576 bytes gives kb 8192, shown as 64; 33,554,432
        // bytes gives kb 262144, shown as 2.
        if (kb < 128 * 1024) {
            rtn = formatDecimal(kb / 128, 2);
            unit = StringDecoder.decode("");
        } else {
            rtn = formatDecimal(kb / 128 / 1024, 2);
            unit = StringDecoder.decode("");
        }

        return new String[]{rtn, unit};
    }


    public static String formatDecimal(double number, int N) {
        try {
            DecimalFormat df = new DecimalFormat(StringDecoder.decode(""));
            df.setMaximumFractionDigits(N);
            // Grouping size zero leaves the integer digits ungrouped.
            df.setGroupingSize(0);
            return df.format(number);
        } catch (Exception ignore) {
            // Any formatting error falls back to the unrounded double.
            return "" + number;
        }
    }
}
