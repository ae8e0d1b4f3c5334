/*
 * Shows an animated guide for switching on a permission in system settings. `launch` maps a
 * request code to a permission label and opens the screen, and `onCreate` fills in the labels, app
 * name and icon. One second later a ten-second countdown and a step-by-step finger animation
 * begin. The animation loops through `advanceStep`, the click-pulse AnimatorSet and
 * `fingerAnimator`, with each end callback starting the next and `currentStep` shared between
 * them. Tapping `btnSet`, or `countDownText` once the countdown ends, finishes the activity, and
 * `onDestroy` drops pending handler work and animators.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.test.rommatch.util.DensityUtil;
import com.test.rommatch.util.GuideTracker;
import com.test.rommatch.util.RomChecker;
import com.test.rommatch.view.Switch;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import com.xm.ark.base.utils.device.AppUtils;

public class PermissionVivoGuideActivity extends AppCompatActivity {

    private static final String TAG = PermissionVivoGuideActivity.class.getSimpleName();

    private TextView stepThreeText;
    private TextView permissionNameText;
    private TextView stepFourText;


    private AnimatorSet animatorSet;
    private ObjectAnimator fingerAnimator;

    private CountDownTimer countDownTimer;

    private TextView btnSet;
    private TextView appNameText;
    private TextView countDownText;
    private ImageView appIcon;
    private Switch switchBtn;

    /**
     * Holds the three child animators of `animatorSet` once `advanceStep` builds it, so
     * `releaseAnimators` can detach and cancel them.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);
    private View clickView;
    private View guideFinger;
    private View animationView;
    private View dashStep1;
    private View dashStep2;
    private View dashStep3;
    private View dashStep4;
    /**
     * Bound to the looper of the thread that constructs the activity; it runs the delayed start
     * and the task-to-front post, and `onDestroy` clears it.
     */
    private Handler handler = new Handler();
    /**
     * Value passed to `showStep` on the next advance; `advanceStep` raises it from 0 to 4, and
     * once it exceeds 3 the loop stops.
     */
    private int currentStep = 0;

    private void initView() {
        stepThreeText = findViewById(R.id.tv_step_3);
        permissionNameText = findViewById(R.id.tv_permission_name);
        stepFourText = findViewById(R.id.tv_step_4);
        String appName = AppUtils.getAppName(this, getPackageName());
        stepFourText.setText(String.format(StringDecoder.decode(""), appName));
        appNameText = findViewById(R.id.tv_app_name);
        appNameText.setText(appName);
        appIcon = findViewById(R.id.iv_app_icon);
        Drawable appIconDrawable = AppUtils.getAppIcon(this, getPackageName());
        appIcon.setImageDrawable(appIconDrawable);
        switchBtn = findViewById(R.id.switch_btn);
        switchBtn.setColors(Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")));
        // The switch is shown in its checked state.
        switchBtn.setChecked(true);

        btnSet = findViewById(R.id.btn_set);
        btnSet.setOnClickListener(this::onClick);

        countDownText = findViewById(R.id.tv_count_down);
        // Disabled until the countdown's `onFinish` enables it, so this view cannot close the
        // guide during the ten seconds.
        countDownText.setEnabled(false);
        countDownText.setOnClickListener(this::onClick);
        dashStep1 = findViewById(R.id.dash_step_1);
        dashStep2 = findViewById(R.id.dash_step_2);
        dashStep3 = findViewById(R.id.dash_step_3);
        dashStep4 = findViewById(R.id.dash_step_4);
        animationView = findViewById(R.id.animation_view);
        guideFinger = findViewById(R.id.guide_finger);
        clickView = findViewById(R.id.click_view);



        // Waits one second before the countdown and the first animation step; `onDestroy` removes
        // this post if the screen closes first.
        handler.postDelayed(() -> {
            startDelayed();
        }, 1000);
    }

    /**
     * Runs a 500 ms linear animation on `animationView` from 1 to 0. The animator is built once
     * and reused, and its end callback calls `advanceStep`, which closes the loop with the click
     * pulse.
     */
    private void startFingerAnimation() {
        if (fingerAnimator == null) {
            fingerAnimator = ObjectAnimator.ofFloat(animationView, StringDecoder.decode(""), 1f, 0f);
            fingerAnimator.setInterpolator(new LinearInterpolator());
            fingerAnimator.setDuration(500);
            fingerAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    advanceStep();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        fingerAnimator.start();
    }

    /**
     * Moves `animationView` to a step row and shows only that row's dash marker: step 1 goes to
     * 130 dp with `dashStep2`, step 2 to 250 dp with `dashStep3`, and step 3 to 360 dp with
     * `dashStep4`. Any other value, including the 0 sent on the first advance, changes nothing,
     * and `dashStep1` is set invisible in every handled case.
     */
    private void showStep(int step) {
        switch (step) {
            case 1:
                animationView.setTranslationY(DensityUtil.dp(130));
                dashStep1.setVisibility(View.INVISIBLE);
                dashStep2.setVisibility(View.VISIBLE);
                dashStep3.setVisibility(View.INVISIBLE);
                dashStep4.setVisibility(View.INVISIBLE);
                break;
            case 2:
                animationView.setTranslationY(DensityUtil.dp(250));
                dashStep1.setVisibility(View.INVISIBLE);
                dashStep2.setVisibility(View.INVISIBLE);
                dashStep3.setVisibility(View.VISIBLE);
                dashStep4.setVisibility(View.INVISIBLE);
                break;
            case 3:
                animationView.setTranslationY(DensityUtil.dp(360));
                dashStep1.setVisibility(View.INVISIBLE);
                dashStep2.setVisibility(View.INVISIBLE);
                dashStep3.setVisibility(View.INVISIBLE);
                dashStep4.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Starts the guide from any context, adding `FLAG_ACTIVITY_NEW_TASK` since the context need
     * not be an activity. Request codes 1, 3, 32 and 100 each pick a label, and any other code
     * sends an empty label.
     */
    public static void launch(int requestCode, Context context) {
        String permissionName = "";
        switch (requestCode) {
            case 1: {
                permissionName = StringDecoder.decode("");
            }
            break;
            case 3: {
                permissionName = StringDecoder.decode("");
            }
            break;
            case 32: {
                permissionName = StringDecoder.decode("");
            }
            break;
            case 100: {
                permissionName = StringDecoder.decode("");
            }
            break;
        }
        Intent intent = new Intent(context, PermissionVivoGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), requestCode);
        intent.putExtra(StringDecoder.decode(""), permissionName);
        context.startActivity(intent);
    }

    /**
     * Reads a string extra and, when it is non-empty, formats it into the step-three sentence and
     * shows it as the permission name. A null intent or an empty value leaves both views
     * unchanged, and `finish` later reports whatever `permissionNameText` holds.
     */
    private void applyIntentExtras(Intent intent) {
        if (intent != null) {
            String typeValue = intent.getStringExtra(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(typeValue)) {
                stepThreeText.setText(String.format(StringDecoder.decode(""), typeValue));
                permissionNameText.setText(typeValue);
            }
        }
    }

    /**
     * Drives the guide one step per call. While `currentStep` is 0 to 3, it shows that step,
     * raises the counter, resets the views and plays the pulse set; the set's end starts the
     * finger animation, whose end calls back here. Trace: calls with 0, 1, 2 and 3 show nothing,
     * then step 1, 2 and 3; the fifth call sees 4 and stops.
     */
    private void advanceStep() {
        // Stop branch: both animators are cancelled, and the alpha and scale of `clickView` and
        // the alpha of `animationView` are set back to 1 so the guide ends at rest rather than
        // mid-animation.
        if (currentStep > 3) {
            if (animatorSet != null) {
                animatorSet.cancel();
            }
            if (fingerAnimator != null) {
                fingerAnimator.cancel();
            }
            clickView.setAlpha(1f);
            clickView.setScaleX(1f);
            clickView.setScaleY(1f);
            animationView.setAlpha(1f);
        } else {
            // Post-increment means `showStep` gets the old value, so the first pass sends 0, which
            // `showStep` ignores.
            showStep(currentStep++);
            clickView.setAlpha(1f);
            clickView.setScaleX(1f);
            clickView.setScaleY(1f);
            animationView.setAlpha(1f);
            // Built only on the first pass and restarted afterwards, so the listener and child
            // animators are added once.
            if (animatorSet == null) {
                animatorSet = new AnimatorSet();
                animatorSet.setInterpolator(new AccelerateInterpolator());
                // The set's duration applies to each child, and each child repeats once, so one
                // pulse runs about two seconds before the finger animation starts.
                animatorSet.setDuration(1000);
                ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(clickView, StringDecoder.decode(""), 1f, 3f);
                objectAnimator1.setRepeatMode(ValueAnimator.RESTART);
                objectAnimator1.setRepeatCount(1);
                animators.add(objectAnimator1);

                ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(clickView, StringDecoder.decode(""), 1f, 3f);
                objectAnimator2.setRepeatMode(ValueAnimator.RESTART);
                objectAnimator2.setRepeatCount(1);

                animators.add(objectAnimator2);

                ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(clickView, StringDecoder.decode(""), 1f, 0f);
                objectAnimator3.setRepeatMode(ValueAnimator.RESTART);
                objectAnimator3.setRepeatCount(1);
                animators.add(objectAnimator3);

                // All three animators start together on `clickView`.
                animatorSet.play(objectAnimator1).with(objectAnimator2).with(objectAnimator3);
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        startFingerAnimation();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

            }
            animatorSet.start();
        }

    }

    private void startDelayed() {
        startCountDown();

    }



    /**
     * Moves this task to the front through `ActivityManager`. Any exception, such as a null
     * service or a failed cast, is swallowed so the guide keeps running.
     */
    private void bringTaskToFront(int taskId) {
        try {
            ((ActivityManager) getSystemService(StringDecoder.decode(""))).moveTaskToFront(taskId, 0);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Delegates to `RomChecker.shouldFixTask`; a true result makes `onCreate` schedule
     * `bringTaskToFront`.
     */
    private boolean shouldFrontTask() {
        return RomChecker.shouldFixTask() ;
    }

    /**
     * Reports the shown permission name, with true, to `GuideTracker` before closing; both click
     * targets reach this through `onClick`.
     */
    @Override
    public void finish() {
        GuideTracker.track(permissionNameText.getText(), true);
        super.finish();
    }

    /**
     * Cancels and detaches the set and the finger animator, then nulls them so a later
     * `advanceStep` would rebuild them rather than reuse them. It also detaches, cancels and
     * clears the child animators.
     */
    private void releaseAnimators() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet.removeAllListeners();
            animatorSet = null;
        }
        if (fingerAnimator != null) {
            fingerAnimator.cancel();
            fingerAnimator.removeAllListeners();
            fingerAnimator = null;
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
     * Starts a 10 s timer that ticks every 500 ms, created once and restarted on later calls, then
     * kicks off the first animation step; the countdown and the animation run independently.
     */
    private void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(10 * 1000, 500) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Half-second ticks halved again give whole seconds: 7400 ms left gives an
                    // index of 14, shown as 7.
                    int index = (int) (millisUntilFinished / 500);
                    countDownText.setText(String.valueOf(index / 2));
                }

                @Override
                public void onFinish() {
                    // Enabling the text lets its click listener finish the activity.
                    countDownText.setEnabled(true);
                    countDownText.setText(StringDecoder.decode(""));
                }
            };
        }
        countDownTimer.start();
        advanceStep();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_permission_vivo_guide);
        // The task id is captured now for the posted call, which moves the task forward half a
        // second after creation.
        if(shouldFrontTask()) {
            final int taskId = getTaskId();
            handler.postDelayed(() -> bringTaskToFront(taskId), 500);
        }
        // `initView` must run before `applyIntentExtras`, which writes into the text views that
        // `initView` looks up.
        initView();
        applyIntentExtras(getIntent());
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onDestroy() {
        // Drops pending posts, the delayed start and the task move, so neither runs after destroy;
        // then stops the animation loop.
        handler.removeCallbacksAndMessages(null);
        releaseAnimators();
        super.onDestroy();
    }
}
