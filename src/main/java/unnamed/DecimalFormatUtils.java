/*
 * Turns a double into a string with a capped number of fraction digits, always rounding away from
 * zero.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 用于格式化小数的工具类
 */
public class DecimalFormatUtils {

    /**
     * 按指定的最多小数位数格式化数值，多余部分远离零方向舍入
     *
     * @param value         待处理的数据
     * @param pointCapacity 最多保留的小数位数
     * @return 格式化之后的字符串
     */
    public static String formatDecimal(double value, int pointCapacity) {
        String result;
        try {
            DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(""));
            // 设置小数点后最多保留几位
            decimalFormat.setMaximumFractionDigits(pointCapacity);
            // 分组大小设为 0
            decimalFormat.setGroupingSize(0);
            // 远离零方向舍入
            decimalFormat.setRoundingMode(RoundingMode.UP);
            // For example, formatDecimal(1.231, 2) rounds 1.231 up to 1.24. Any exception falls
            // back to the unrounded String.valueOf(value).
            result = decimalFormat.format(value);
        } catch (Exception e) {
            result = String.valueOf(value);
        }
        return result;
    }
}
