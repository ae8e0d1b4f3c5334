/*
 * Single drawing contract that paints onto a Canvas with the given Paint, from chart data, a chart
 * point and two float values.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 渲染接口
 */
public interface Renderer {
    void draw(Canvas canvas, ChartData point1, ChartPoint point2, float integral, float ratio, Paint paint);
}
