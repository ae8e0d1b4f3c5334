/*
 * Draws a gauge as a custom RelativeLayout: it inflates a layout holding a pointer image, then
 * paints a 270-degree grey track arc and a blue progress arc over its children. An infinitely
 * repeating, reversing 200 ms ValueAnimator moves the progress fraction between startValue and
 * targetValue and redraws on every frame. setCurScale records a new target only after the animator
 * has reported a repeat, which sets repeatPending. That same repeat callback also rotates the
 * pointer by the change in fraction times 270 degrees. reset and pauseAnimation pause the
 * animator, and onLayout and setCurScale start it again.
 */
package com.zensaza.traffic.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.zensaza.traffic.R;
import com.obraren.step_obraren.StringDecoder;

public class SpeedPanel extends RelativeLayout {
    private float startValue;
    /**
     * Gauge fractions in the range 0.01 to 1, or 0 after reset. startValue holds the previous
     * target, so the pointer turns by the difference between the two.
     */
    private float targetValue;
    /**
     * Set by each animator repeat and cleared by setCurScale, so the gauge accepts at most one new
     * target per 200 ms cycle.
     */
    private boolean repeatPending;
    private ValueAnimator progressAnimator;
    private Paint trackPaint;
    private Paint textPaint;
    private Paint progressPaint;
    private Paint highlightPaint;
    private ImageView pointerView;

    private float pointerRotation;
    private final float initialRotation = 152.0f;
    /**
     * Current value produced by the animator, between startValue and targetValue, read by
     * drawProgress on each redraw.
     */
    private float animatedProgress;
    /**
     * Filled in by onLayout and used as the arc bounds, so arcs drawn before the first layout have
     * zero size.
     */
    private int viewWidth;
    private int viewHeight;

    private Context context;
    public SpeedPanel(Context context) {
        this(context, null);
        this.context = context;
    }

    public SpeedPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
        // The layout is inflated before initAnimator, so pointerView already exists when repeat
        // callbacks call animatePointer.
        inflateLayout();
        initAnimator();
        // Without this, a ViewGroup skips its own drawing and the arcs would not appear.
        setWillNotDraw(false);
    }

    /**
     * Starts from the pointer's current rotation rather than a stored angle, so rotations add up
     * across cycles. For example, a change from 0.45 to 0.8 turns the pointer by 0.35 × 270 = 94.5
     * degrees over 200 ms.
     */
    private void animatePointer() {
        pointerRotation = pointerView.getRotation();
        float angleDelta = (targetValue - startValue) * 270.0f;
        // No animation is created when the target did not change since the last cycle.
        if (angleDelta != 0) {
            ObjectAnimator flipAnimation = ObjectAnimator.ofFloat(
                    pointerView, StringDecoder.decode(""),
                    pointerRotation, pointerRotation + angleDelta
            );
            flipAnimation.setDuration(200);
            flipAnimation.start();
        }
    }

    private void onProgressUpdate(ValueAnimator animation) {
        animatedProgress = (float) animation.getAnimatedValue();
        invalidate();
    }

    private void drawProgress(Canvas canvas) {
        // A fraction of 0 draws nothing, so right after reset only the track shows.
        if (progressPaint != null && animatedProgress != 0) {
            // Scales the fraction to the 270-degree dial. For example, 0.45 gives a 121.5-degree
            // arc.
            drawArcSegment(canvas, progressPaint, animatedProgress * 270);
        }
    }

    @SuppressLint("NewApi")
    private void drawArcSegment(Canvas canvas, Paint paint, float startAngle) {
        // The third argument is used as the sweep angle. The arc starts at 135 degrees, measured
        // clockwise from three o'clock, so it runs from the lower left over the top to the lower
        // right, inset 50 px inside the view.
        canvas.drawArc(50, 50, viewWidth - 50, viewHeight - 50, 135, startAngle, false, paint);
    }

    @SuppressLint("NewApi")
    private void drawTracks(Canvas canvas) {
        if (trackPaint != null) {
            drawArcSegment(canvas, trackPaint, 270);
        }
        if (highlightPaint != null) {
            // Uses the full view bounds instead of the 50 px inset.
            canvas.drawArc(0, 0, viewWidth, viewHeight, 135, 270, false, highlightPaint);
        }
    }

    private void inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.speed_panel_view, this, true);
        pointerView = findViewById(R.id.iv_pointer);
    }

    private void initAnimator() {
        // Built while both values are still 0. setCurScale later replaces the range with
        // setFloatValues.
        progressAnimator = ValueAnimator.ofFloat(startValue, targetValue);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.setDuration(200);
        // With REVERSE and INFINITE repeats, the value swings forward and back between the two
        // ends, and onAnimationRepeat fires at the end of each 200 ms leg.
        progressAnimator.setRepeatMode(ValueAnimator.REVERSE);
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                onProgressUpdate(animation);
            }
        });
        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Signals setCurScale that it may install the next target, then turns the pointer
                // to the current range.
                repeatPending = true;
                animatePointer();
            }
        });
    }

    private void initPaints() {
        trackPaint = new Paint();
        trackPaint.setColor(0xfff3f4f8);
        trackPaint.setStrokeWidth(SizeUtils.dp2px(12));
        trackPaint.setDither(true);
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        // A large corner radius rounds the joins of the stroked arc path.
        trackPaint.setPathEffect(new CornerPathEffect(200));

        progressPaint = new Paint();
        progressPaint.setColor(0xff7698f7);
        progressPaint.setStrokeWidth(SizeUtils.dp2px(12));
        progressPaint.setDither(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setPathEffect(new CornerPathEffect(200));

        textPaint = new Paint();
        textPaint.setColor(0xffff0000);
        textPaint.setTextSize(SizeUtils.sp2px(12));
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        // The children, including the pointer, are drawn first, so both arcs are painted on top of
        // them.
        super.draw(canvas);
        drawTracks(canvas);
        drawProgress(canvas);
    }

    public void reset() {
        if (pointerView != null) {
            pointerView.setAnimation(null);
            // Puts the pointer back at its resting angle of 152 degrees. A later animatePointer
            // starts from this rotation.
            pointerView.setRotation(initialRotation);
            pointerRotation = 0;
        }
        // Pausing stops the repeat callbacks, so setCurScale resumes the animator before it
        // changes anything.
        progressAnimator.pause();
        startValue = 0;
        targetValue = 0;
        animatedProgress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        viewWidth = getRight() - getLeft();
        viewHeight = getBottom() - getTop();
        // Starts the animator on each layout pass, which begins the cycle that produces repeat
        // callbacks.
        progressAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the infinite animator so it no longer drives redraws once the view is detached.
        progressAnimator.cancel();
    }

    public void pauseAnimation() {
        if (progressAnimator != null) {
            progressAnimator.pause();
        }
        if (pointerView != null) {
            pointerView.setAnimation(null);
        }
    }

    /**
     * Maps a percentage to a fraction: values below 1 become 0.01, values above 100 become 1, and
     * anything else is divided by 100, so 45 becomes 0.45. The call resumes a paused animator but
     * ignores the value if no repeat has happened since the last accepted target.
     */
    public void setCurScale(float value) {
        if (progressAnimator == null) {
            return;
        }
        if (progressAnimator.isPaused()) {
            progressAnimator.start();
        }
        if (!repeatPending) {
            return;
        }
        startValue = targetValue;
        if (value < 1) {
            value = 0.01f;
        } else if (value > 100) {
            value = 1;
        } else {
            value = value / 100;
        }
        targetValue = value;
        // The new range takes effect on the next cycle, whose repeat callback also turns the
        // pointer.
        progressAnimator.setFloatValues(startValue, targetValue);
        repeatPending = false;
    }
}
