/*
 * Plays a looping guide animation over two switches, using a layout, highlight color and finger
 * image chosen by ColorUtil from the current ThemeConfig theme. One round runs two finger
 * animators together, then turns on the first switch, waits 200 ms, runs a third animator and
 * turns on the second switch. One second later it hides the finger and turns both switches off,
 * and two seconds after the third animator ends a new round starts. Half a second after creation
 * it asks ActivityManager to move its own task to the front. onDestroy drops all pending steps and
 * cancels the animators, which ends the loop.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.test.rommatch.util.ThemeConfig;
import com.test.rommatch.util.GuideTracker;
import com.test.rommatch.util.DensityUtil;
import com.test.rommatch.view.Switch;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorUtil;

public class PermissionOppoAutoStartGuideActivity extends AppCompatActivity {

    private ImageView fingerImage;
    private TextView tipsText;
    private AnimatorSet guideAnimator;
    private Switch switchBtn2;
    private Switch switchBtn3;
    /**
     * Holds the three ObjectAnimators so cancelAnimations can stop them; 10 is only the initial
     * capacity.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);


    /**
     * Every delayed step is posted to this one Handler, so a single
     * removeCallbacksAndMessages(null) in onDestroy clears all of them.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ColorUtil.getGuideLayout(ThemeConfig.getInstance().getTheme()));

        final int taskId = getTaskId();
        // Bring this guide's task back to the front shortly after it opens
        handler.postDelayed(() -> bringTaskToFront(taskId), 500);

        tipsText = findViewById(R.id.tips_tv1);
        SpannableString str = new SpannableString(StringDecoder.decode(""));
        // Colors the characters at indices 2 to 5; setSpan throws if the text is shorter than 6
        // characters.
        str.setSpan(new ForegroundColorSpan(ColorUtil.getHighlightColor(ThemeConfig.getInstance().getTheme()))
                , 2, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsText.setText(str);

        fingerImage = findViewById(R.id.guide_finger);
        fingerImage.setImageResource(ColorUtil.getFingerDrawable(ThemeConfig.getInstance().getTheme()));

        switchBtn2 = findViewById(R.id.switch_btn_2);
        switchBtn2.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode(""))
                , Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
        switchBtn3 = findViewById(R.id.switch_btn_3);
        switchBtn3.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode(""))
                , Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));

        playGuideAnimation();
    }

    @Override
    protected void onDestroy() {
        // Pending callbacks are removed before the animators are cancelled, so a queued
        // startAnimatorDelayed or playGuideAnimation cannot start a new round afterwards.
        handler.removeCallbacksAndMessages(null);
        cancelAnimations();
        super.onDestroy();
    }

    private void cancelAnimations() {
        if (guideAnimator != null) {
            // Listeners are removed first because cancel also delivers onAnimationEnd, and the
            // set's end listener would otherwise schedule the next round.
            guideAnimator.removeAllListeners();
            guideAnimator.cancel();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (!animators.isEmpty()) {
            for (ObjectAnimator animator : animators) {
                animator.removeAllListeners();
                animator.cancel();
            }
            animators.clear();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    /**
     * moveTaskToFront needs the REORDER_TASKS permission; any exception is swallowed, so on
     * failure the task simply stays where it is.
     */
    private void bringTaskToFront(int activityTaskId) {
        try {
            ActivityManager mActivityManager = (ActivityManager) getSystemService(StringDecoder.decode(""));
            mActivityManager.moveTaskToFront(activityTaskId, 0);
        } catch (Exception ex) {
        }
    }

    public static void launch(Context context) {
        Intent view = new Intent(context, PermissionOppoAutoStartGuideActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the guide start from a context that is not an activity, and
        // it gives the guide the task later brought to the front.
        view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(view);
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void finish() {
        // Relies on tipsText having been set in onCreate.
        GuideTracker.trackFinish(tipsText.getText());
        super.finish();
    }

    /**
     * animator3 is reused every round, so its old listener is removed before the new one is added;
     * otherwise the end logic from earlier rounds would run again and stack up extra rounds.
     */
    private void startAnimatorDelayed(ObjectAnimator animator, Animator.AnimatorListener animatorListener) {
        handler.postDelayed(() -> {
            // Drop the listener of the previous round so each round ends only once
            animator.removeAllListeners();
            animator.addListener(animatorListener);
            animator.start();
        }, 200);
    }

    private void playGuideAnimation() {
        // Resets the finger's translation to 0 before each round.
        fingerImage.setTranslationX(0.0F);
        fingerImage.setTranslationY(0.0F);
        // The set and its listener are built only on the first call; later rounds restart the same
        // set.
        if (guideAnimator == null) {
            guideAnimator = new AnimatorSet();
            guideAnimator.setInterpolator(new LinearInterpolator());

            ObjectAnimator animator = ObjectAnimator.ofFloat(fingerImage
                    , StringDecoder.decode("")
                    , new float[]{DensityUtil.dp2px(10), 0.0F});
            animator.setDuration(600);
            animators.add(animator);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(fingerImage
                    , StringDecoder.decode("")
                    , new float[]{-DensityUtil.dp2px(100), 0.0F});
            animator2.setDuration(600);
            animators.add(animator2);
            final ObjectAnimator animator3 = ObjectAnimator.ofFloat(fingerImage
                    , StringDecoder.decode("")
                    , new float[]{0.0F, DensityUtil.dp2px(50)});
            animator3.setDuration(500);
            animators.add(animator3);

            // Only the first two animators belong to the set; animator3 is started separately from
            // the set's end listener.
            guideAnimator.play(animator).with(animator2);

            guideAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Makes the finger visible again, because resetViews in the previous round hid
                    // it.
                    fingerImage.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Timeline of one round: 600 ms for the set, a 200 ms delay, then 500 ms for
                    // animator3. The reset comes 1000 ms after that and the next round 2000 ms
                    // after it, so a round lasts about 3300 ms.
                    switchBtn2.setChecked(true);
                    startAnimatorDelayed(animator3, new AnimatorListenerAdapter() {
                        private void resetViews() {
                            fingerImage.setVisibility(View.GONE);
                            switchBtn2.setChecked(false);
                            switchBtn3.setChecked(false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            switchBtn3.setChecked(true);
                            handler.postDelayed(() -> resetViews(), 1000);
                            handler.postDelayed(() -> playGuideAnimation(), 2000);
                        }
                    });
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

        }
        guideAnimator.start();
    }
}
