/*
 * Builds rounded-rectangle GradientDrawables, either filled or outlined, in a single color.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class ShapeUtils {
    /**
     * @param endAngle   圆角半径
     * @param color      颜色值
     * @param solid      true表示实心一体形状；false边框方式形状
     * @param strokeSize 边框、线条的粗细
     */
    public static GradientDrawable createRoundRectDrawable(int endAngle, int color,
                                                           boolean solid, int strokeSize) {
        // GradientDrawable takes an x and y radius for each of four corners, so eight equal values
        // round every corner by endAngle.
        float[] radii = new float[8];
        radii[0] = endAngle;
        radii[1] = endAngle;
        radii[2] = endAngle;
        radii[3] = endAngle;
        radii[4] = endAngle;
        radii[5] = endAngle;
        radii[6] = endAngle;
        radii[7] = endAngle;
        final GradientDrawable roundRectDrawable = new GradientDrawable();
        roundRectDrawable.setCornerRadii(radii);
        // Solid means a color fill with a zero-width stroke; otherwise the fill is transparent
        // with a strokeSize border in the color.
        roundRectDrawable.setColor(solid ? color : Color.TRANSPARENT);
        roundRectDrawable.setStroke(solid ? 0 : strokeSize, color);
        return roundRectDrawable;
    }
}
