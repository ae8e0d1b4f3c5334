/*
 * A NestedScrollView that decides for itself whether to take a gesture from its children, so its
 * own vertical scrolling does not fight the child's. On ACTION_DOWN it resets the accumulated
 * distances and records the start point. On each ACTION_MOVE it adds the absolute X and Y steps
 * and intercepts only when the gesture is mostly vertical, has passed the touch slop, scrolling is
 * allowed and the view can still move in the drag direction. setNeedScroll can turn scrolling off,
 * and onMeasure turns it back on whenever the first child's measured height changes.
 */
package com.xm.ark.support.functions.sign_fuli.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

/**
 * 处理滑动冲突
 */
public class JudgeNestedScrollView extends NestedScrollView {

    private float lastTouchY;
    private float lastTouchX;
    /**
     * The system touch slop in pixels, scaled for screen density, read once in the constructor.
     */
    private int touchSlop;
    /**
     * Sums of absolute per-event steps, not net displacement, so a back-and-forth wiggle still
     * adds up distance.
     */
    private float totalMoveY;
    private float totalMoveX;
    private boolean needScroll = true;

    /**
     * Last measured height of the first child; it starts at 0, so the first nonzero measurement
     * sets needScroll back to true.
     */
    private int childHeight;

    public JudgeNestedScrollView(Context context) {
        this(context, null);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context.getApplicationContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN://当手指按下的时候
                totalMoveY = 0;
                totalMoveX = 0;
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE://用户手指在屏幕上拖动
                float curTouchX = ev.getX();
                float curTouchY = ev.getY();
                // Signed step since the previous event, positive when the finger moves down. For
                // example, lastTouchY 100 and curTouchY 130 give offsetY 30, and the view
                // intercepts only if canScrollVertically(-1) shows it can still scroll toward its
                // top.
                float offsetY = curTouchY - lastTouchY;
                totalMoveX += Math.abs(curTouchX - lastTouchX);
                totalMoveY += Math.abs(curTouchY - lastTouchY);
                lastTouchX = curTouchX;
                lastTouchY = curTouchY;
                //条件：水平移动总距离小于垂直移动总距离且垂直移动距离大于slop且childView可滑动
                boolean isMove = totalMoveX < totalMoveY
                        && totalMoveY >= touchSlop
                        && needScroll
                        && ((canScrollVertically(-1) && offsetY > 0) || (canScrollVertically(1) && offsetY < 0));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                        System.out.println("i am a java");
                }
                // Returning here on ACTION_MOVE skips super.onInterceptTouchEvent, so
                // NestedScrollView's own drag detection never sees move events; other actions fall
                // through to it.
                return isMove;
        }
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(ev);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
        }
        return onInterceptTouchEvent;//继续分发事件
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            View childView = getChildAt(0);
            int childMeasureHeight = childView.getMeasuredHeight();
            // Only a change in child height turns scrolling back on; an unchanged height keeps the
            // false value set by setNeedScroll.
            if (childMeasureHeight != childHeight) {
                childHeight = childMeasureHeight;
                needScroll = true;
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
        }
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
        if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
        }
    }
}
