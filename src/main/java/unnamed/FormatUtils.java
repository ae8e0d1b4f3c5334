/*
 * Turns a byte count into a short size string using 1024-based steps, with each step's number
 * formatted by one decoded pattern and followed by that step's decoded suffix.
 */
package unnamed;

import java.text.DecimalFormat;

import com.obraren.step_obraren.StringDecoder;

public class FormatUtils {

    public static final String FIRST_TEXT = StringDecoder.decode("");
    public static final String SECOND_TEXT = StringDecoder.decode("");
    public static final String THIRD_TEXT = StringDecoder.decode("");
    public static final String FOURTH_TEXT = StringDecoder.decode("");
    public static final String FIFTH_TEXT = StringDecoder.decode("");
    public static final String SIXTH_TEXT = StringDecoder.decode("");

    /**
     * Picks the largest 1024 step that the size reaches. For example, 1536 is at least 1024 but
     * under 1048576, so it is formatted as 1536 / 1024 = 1.5 with the second step's suffix. Zero
     * returns its own decoded text. Negative sizes fall into the first branch.
     */
    public static String formatFileSize(long size) {

        DecimalFormat format = new DecimalFormat(StringDecoder.decode(""));
        if (size == 0) {
            return StringDecoder.decode("");
        }
        if (size < 1024) {
            return format.format((double) size) + StringDecoder.decode("");
        }
        if (size < 1024 * 1024) {
            return format.format(size / 1024d) + StringDecoder.decode("");
        }
        if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024 * 1024d)) + StringDecoder.decode("");
        } else {
            return format.format(size / (1024 * 1024 * 1024d)) + StringDecoder.decode("");
        }
    }

}
