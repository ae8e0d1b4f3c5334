package unnamed;

import com.obraren.step_obraren.StringDecoder;

import java.text.DecimalFormat;

/**
 * 文件大小格式化工具类
 * File Size Formatter Utility Class
 */
public class BitRateFormatter {

    /**
     * 格式化文件大小
     * Formatting file size
     *
     * @param bytes 文件字节数
     * @return 格式化后的文件大小，返回数组，第一个元素为大小，第二个元素为单位
     */
    public static String[] formatBytes(long bytes) {
        String[] result = new String[2];
        double origin = (double) bytes * 8 / 1024;
        String suffix = StringDecoder.decode("");
        if (origin >= 128 << 10) {
            suffix = StringDecoder.decode("");
            origin /= 128 << 10;
        } else {
            suffix = StringDecoder.decode("");
            origin /= 128;
        }
        result[0] = formatDecimal(origin, 2);
        result[1] = suffix;
        return result;
    }

    /**
     * 格式化小数
     * Format decimal numbers
     *
     * @param value 值
     * @param digit 位数
     * @return String 处理后的值
     * String processed value
     */
    public static String formatDecimal(double value, int digit) {
        try {
            DecimalFormat df = new DecimalFormat(StringDecoder.decode(""));
            df.setMaximumFractionDigits(digit);
            df.setGroupingSize(0);
            return df.format(value);
        } catch (Exception e) {
            return value + "";
        }
    }
}
