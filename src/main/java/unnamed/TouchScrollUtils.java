/*
 * Walks a view tree from a target down to the visible child under a touch point, to decide whether
 * a vertical drag there can still be taken by some scrollable view. isPointInChildView maps the
 * point into a child's coordinates. The two recursive checks shift the shared PointF into the
 * child, recurse, then shift it back, so the caller's point is unchanged afterwards. canScrollUp
 * and canScrollDown answer for a single view, using canScrollVertically on API 14 and above and a
 * list or scrollY check below that.
 */
package unnamed;

import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

public class TouchScrollUtils {

    /**
     * 判断指定的触摸点处是否不能再向上滑动(包括触摸点所在的子控件)
     * @param target  指定判断的控件
     * @param touchPoint  在指定控件上的某个触摸点
     * @return true - 在不可向上滑动的地方
     */
    public static boolean isAtNonScrollablePoint(@NonNull View target, PointF touchPoint) {
        // 若本控件可以向上滑动
        if(canScrollUp(target) && target.getVisibility() == View.VISIBLE) {
            return false;
        }
        // 本控件不可向上滑动时，判断子控件的情况
        else if(target instanceof ViewGroup && touchPoint != null) {
            ViewGroup group = (ViewGroup) target;
            int childCount = group.getChildCount();
            PointF offset = new PointF();
            // Scans from the last child to the first, so where children overlap, the one drawn on
            // top is tested first.
            for(int i = childCount; i > 0; i--) {
                View childView = group.getChildAt(i-1);
                // 检测指定哪个触点在当前可视子控件上
                if(isPointInChildView(group, childView, touchPoint.x, touchPoint.y, offset)) {
                    // 触摸点在当前控件上,若此控件为 fixed 类型，则本控件不能再滑动
                    if("fixed".equals(childView.getTag())) {
                        // A child tagged "fixed" under the point ends the search as not blocked,
                        // without looking inside it.
                        return false;
                    }
                    // 更新触摸点坐标,因为子View此时位置可能被x,y偏移了
                    touchPoint.offset(offset.x, offset.y);
                    boolean flag = isAtNonScrollablePoint(childView, touchPoint);
                    // Undoes the shift so the caller's PointF is the same after the call.
                    touchPoint.offset(-offset.x, -offset.y);
                    return flag;
                }
            }
        }

        // Reached when the target cannot scroll up and either it is not a group, the point is
        // null, or no visible child holds the point.
        return true;
    }


    /**
     * 指定的触摸点是否在子View内
     * @param parent 父控件
     * @param childView 指定判断的子控件
     * @param touchX  在指定控件上的某个触摸点x
     * @param touchY  在指定控件上的某个触摸点y
     * @param offset 可选，用来接收偏移的 x, y 值
     * @return true - touchX/Y 指定的点在子控件区域内
     */
    public static boolean isPointInChildView(@NonNull View parent, @NonNull View childView, float touchX, float touchY, PointF offset) {
        // 跳过不可见的子控件
        if(childView.getVisibility() != View.VISIBLE) { return false; }

        float[] points = new float[] {touchX, touchY};
        // 获取触摸点在子控件上的位置(主要获取偏移的 x 和 y)
        points[0] += parent.getScrollX() - childView.getLeft();
        points[1] += parent.getScrollY() - childView.getTop();

        // 判断触摸的地方是否在子控件上
        boolean isInChildView = false;
        // Left and top edges count as inside, while right and bottom edges are exclusive.
        if(points[0] >= 0 && points[1] >= 0 && points[0] < childView.getWidth() && points[1] < childView.getHeight()) {
            isInChildView = true;
        }

        if (isInChildView && offset != null) {
            // offset is written only on a hit, so on a miss it keeps whatever it held before.
            offset.set(points[0] - touchX, points[1] - touchY);
        }
        return isInChildView;
    }




    //========================================= 单个View方向判断 =============================



    public static boolean canScrollUp(@NonNull View target) {
        if (Build.VERSION.SDK_INT < 14) {
            if (target instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) target;
                // A list can scroll up if its first visible item is past position 0, or if the
                // first child's top sits above the top padding.
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView
                                        .getChildAt(0)
                                        .getTop() < absListView.getPaddingTop());
            } else {
                return target.getScrollY() > 0;
            }
        } else {
            // -1 asks about scrolling toward the top and 1 about scrolling toward the bottom.
            return target.canScrollVertically(-1);
        }
    }

    public static boolean canScrollDown(@NonNull View target) {
        if (Build.VERSION.SDK_INT < 14) {
            if (target instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) target;
                final int childCount = absListView.getChildCount();
                return childCount > 0 &&
                        (absListView.getLastVisiblePosition() < childCount - 1 ||
                                absListView.getChildAt(childCount - 1).getBottom() > target.getPaddingBottom());
            } else {
                return target.getScrollY() < 0;
            }
        } else {
            return target.canScrollVertically(1);
        }
    }

    /**
     * 判断指定的触摸点处是否不能再向下滑动；
     * 若 partly 为 true 或本控件可以向上滑动，同样返回 true
     */
    public static boolean findScrollTarget(@NonNull View target, PointF touchPoint, boolean partly) {
        // 若本控件可以向下滑动
        if(canScrollDown(target) && target.getVisibility() == View.VISIBLE) {
            return false;
        }
        // 本控件不可向下滑动时，判断子控件的情况
        else if(target instanceof ViewGroup && touchPoint != null && !ScrollCompat.isNonScrollable(target)) {
            ViewGroup group = (ViewGroup) target;
            int childCount = group.getChildCount();
            PointF offset = new PointF();
            // Unlike isAtNonScrollablePoint, this scan runs first to last, so the lowest-index
            // child under the point wins.
            for(int i = 0; i < childCount; i++) {
                View childView = group.getChildAt(i);
                // 检测指定哪个触点在当前可视子控件上
                if(isPointInChildView(group, childView, touchPoint.x, touchPoint.y, offset)) {
                    if("fixed".equals(childView.getTag())) {
                        return false;
                    }
                    // 更新触摸点坐标,因为子View此时位置可能被x,y偏移了
                    touchPoint.offset(offset.x, offset.y);
                    boolean flag = findScrollTarget(childView, touchPoint, partly);
                    touchPoint.offset(-offset.x, -offset.y);
                    return flag;
                }
            }
        }

        // Example: a target that can scroll neither way, with no child under the point and partly
        // false, returns false.
        if(partly || canScrollUp(target)) { return true; }
        return false;
    }
}
