/*
 * Shows a guide screen that teaches the user how to turn on a permission, with a looping animation
 * of a finger scrolling a mock settings list and flipping a switch. The static launchGuide picks a
 * tip text from the auth type and the detected ROM, then either hands off to a vendor-specific
 * guide activity or starts this activity with the tip in an intent extra. The static flags
 * tipVisible and switchHidden carry state from the static launchers into the next instance, so
 * they must be set before onCreate runs. onCreate styles the tip text, shows either the switch or
 * the radio-style control, and starts the loop; onDestroy cancels every animator and any posted
 * callback.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.test.rommatch.util.RomChecker;
import com.test.rommatch.util.PermissionChecker;
import com.test.rommatch.util.ThemeConfig;
import com.test.rommatch.util.GuideTracker;
import com.test.rommatch.util.DensityUtil;
import com.test.rommatch.view.Switch;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorUtil;
import com.xm.ark.base.utils.device.AppUtils;
import unnamed.OptionalValue;

public class PermissionGuideActivity extends AppCompatActivity {
    private NestedScrollView scrollView;
    private AnimatorSet animatorSet;
    private TextView tipsText, nameText1, nameText2, nameText3, nameText4;
    private ImageView fingerImage;
    private TextView radioButton;
    private Handler handler = new Handler();
    private Group tipGroup;
    private ValueAnimator scrollAnimator;
    private Switch switchButton;
    /**
     * Static so the launchers can set it before the activity exists; onCreate uses it to show
     * tipGroup, applyTipFromIntent to skip the second span, and finish to choose which tracking
     * call to make.
     */
    private static boolean tipVisible;
    /**
     * Set to true only for auth type 2 on an Oppo ROM, and reset to false at the start of each
     * launchGuide call; when true, onCreate hides the switch and shows the radio-style TextView
     * instead.
     */
    private static boolean switchHidden;
    /**
     * Keeps every finger animator so onDestroy can cancel each one and drop its listeners; they
     * are added only once because the AnimatorSet is built lazily.
     */
    private List<ObjectAnimator> fingerAnimators = new ArrayList(10);

    /**
     * Clears tipVisible before handing off, so a later instance of this activity does not show the
     * tip group left over from an earlier openGuideWithTip call.
     */
    private static void openVivoGuide(Context context, int authType) {
        tipVisible = false;
        PermissionVivoGuideActivity.launch(authType, context);
    }

    private void startFingerAnimation() {
        // A restart posted from onAnimationEnd can fire after teardown has begun; this check stops
        // the loop from touching views of a finishing or destroyed activity.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // Puts the finger, scroll position, switch and radio icon back to their start state, so
        // each pass of the loop replays from the same frame.
        fingerImage.setTranslationX(0);
        fingerImage.setTranslationY(0);
        scrollView.scrollTo(0, 0);
        switchButton.setChecked(false);
        Drawable nodrawable = getResources().getDrawable(R.mipmap.ic_radiobutton_uncheck);
        nodrawable.setBounds(0, 0, nodrawable.getMinimumWidth(), nodrawable.getMinimumHeight());
        radioButton.setCompoundDrawables(null, null, nodrawable, null);
        // Built once and reused; it scrolls the list from 0 to 54dp over 700ms, running alongside
        // the finger animation.
        if (scrollAnimator == null) {
            scrollAnimator = ValueAnimator.ofInt(0, DensityUtil.dp2px(54));
            scrollAnimator.setInterpolator(new LinearInterpolator());
            scrollAnimator.setDuration(700);
            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = ((Integer) animation.getAnimatedValue()).intValue();
                    scrollView.smoothScrollTo(0, value);
                }
            });
        }
        // Built only on the first pass, so the listener below is attached once and the animators
        // enter fingerAnimators once.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());
            ObjectAnimator downAnimator = ObjectAnimator.ofFloat(this.fingerImage, StringDecoder.decode(""), new float[]{0.0F, (float) (-DensityUtil.dp2px(54))});
            downAnimator.setDuration(500);
            this.fingerAnimators.add(downAnimator);
            ObjectAnimator finger_from_bottm_to_position = ObjectAnimator.ofFloat(this.fingerImage, StringDecoder.decode(""), new float[]{0.0F, (float) DensityUtil.dp2px(100)});
            this.fingerAnimators.add(finger_from_bottm_to_position);
            finger_from_bottm_to_position.setDuration(500);
            ObjectAnimator upAnimator = ObjectAnimator.ofFloat(this.fingerImage, StringDecoder.decode(""), new float[]{(float) (-DensityUtil.dp2px(54)), (float) DensityUtil.dp2px(27)});
            upAnimator.setDuration(800);
            this.fingerAnimators.add(upAnimator);
            // Runs downAnimator (500ms) first, then the other two together (500ms and 800ms), so
            // one pass lasts 500 + 800 = 1300ms.
            this.animatorSet.play(finger_from_bottm_to_position).with(upAnimator).after(downAnimator);
            this.animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the finger pass finishes, shows the switch and radio as on, then after
                    // a 1000ms pause calls startFingerAnimation again, which makes the loop
                    // endless until teardown.
                    switchButton.setChecked(true);
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_radiobutton_check);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    radioButton.setCompoundDrawables(null, null, drawable, null);
                    handler.postDelayed(() -> restartAnimation(), 1000L);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                private void restartAnimation() {
                    startFingerAnimation();
                }
            });
        }
        // Both animators start together, so the 700ms scroll ends while the finger is still
        // moving.
        animatorSet.start();
        scrollAnimator.start();
    }

    /**
     * Builds the tip from authType and the ROM checks: types 2 and 3 insert the app name with
     * String.format, and the other known types use fixed text. Any other authType sets an empty
     * tip, so nothing is launched.
     */
    public static void launchGuide(int authType, Context context) {
        String tip;
        String tip2;
        // Reset on every call so an earlier Oppo type-2 launch does not hide the switch for later
        // guides.
        switchHidden = false;
        switch (authType) {
            case 1:
                if (RomChecker.isOppo()) {
                    tip2 = String.format(StringDecoder.decode(""), AppUtils.getAppName(ThemeConfig.getInstance().getContext(), ThemeConfig.getInstance().getContext().getPackageName()));
                } else if (RomChecker.isCustomRom()) {
                    tip2 = StringDecoder.decode("");
                } else {
                    tip2 = StringDecoder.decode(RomChecker.isHuawei() ? "" : "");
                }
                tip = tip2;
                break;
            case 2:
                if (RomChecker.isOppo()) {
                    switchHidden = true;
                    tip = String.format(StringDecoder.decode(""), AppUtils.getAppName(ThemeConfig.getInstance().getContext(), ThemeConfig.getInstance().getContext().getPackageName()));
                    break;
                } else {
                    tip = String.format(StringDecoder.decode(""), AppUtils.getAppName(ThemeConfig.getInstance().getContext(), ThemeConfig.getInstance().getContext().getPackageName()));
                    break;
                }
            case 3:
                tip = String.format(StringDecoder.decode(""), AppUtils.getAppName(ThemeConfig.getInstance().getContext(), ThemeConfig.getInstance().getContext().getPackageName()));
                break;
            case 31:
                if (RomChecker.isCustomRom()) {
                    tip = StringDecoder.decode("");
                    break;
                } else {
                    tip = StringDecoder.decode("");
                    break;
                }
            case 32:
                if (RomChecker.isCustomRom()) {
                    tip = StringDecoder.decode("");
                    break;
                } else {
                    tip = StringDecoder.decode("");
                    break;
                }
            case 100:
                if (RomChecker.isCustomRom()) {
                    tip = StringDecoder.decode("");
                    break;
                } else {
                    tip = StringDecoder.decode("");
                    break;
                }
            default:
                tip = "";
                break;
        }
        // An empty tip ends the call before any activity starts, including the vendor-specific
        // ones.
        if (TextUtils.isEmpty(tip)) {
            return;
        }
        // Routing is checked in order: the vivo guide wins when PermissionChecker allows it for
        // this type. Type 3 on Huawei, or on Oppo, goes to that vendor's own guide screen, and all
        // other cases open this activity.
        if (PermissionChecker.shouldUseVivoGuide(authType)) {
            openVivoGuide(context, authType);
        } else if (authType == 3 && RomChecker.isHuawei()) {
            // On Huawei, SDK 25 and below still use this generic screen with the tip text; newer
            // versions use PermissionHwGuideActivity.
            if (RomChecker.isHuawei() && Build.VERSION.SDK_INT <= 25) {
                startGuideActivity(context, tip);
            } else {
                PermissionHwGuideActivity.launch(context);
            }
        } else if (RomChecker.isOppo() && authType == 3) {
            PermissionOppoAutoStartGuideActivity.launch(context);
        } else {
            startGuideActivity(context, tip);
        }
    }

    /**
     * startGuideActivity clears tipVisible, so it is set back to true afterwards. startActivity
     * does not run the new activity's onCreate inside this call, so onCreate sees true.
     */
    public static void openGuideWithTip(Context context, String tip) {
        startGuideActivity(context, tip);
        tipVisible = true;
    }

    /**
     * Replaces the default tip set in onCreate with the one passed by startGuideActivity. A null
     * intent or an empty extra keeps the default text.
     */
    private void applyTipFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String tip = intent.getStringExtra(StringDecoder.decode(""));
        if (TextUtils.isEmpty(tip)) {
            return;
        }
        char c;
        // The hash only pre-filters; equals confirms the match. A different string with the same
        // hash skips the break, falls through to default, and gets c = 65535.
        switch (tip.hashCode()) {
            case -1378412615:
                if (tip.equals(StringDecoder.decode(""))) {
                    c = 0;
                    break;
                }
            default:
                c = 65535;
                break;
        }
        switch (c) {
            default:
                // Finds two marker positions in the tip. When both exist, the text between them is
                // coloured with the theme accent; otherwise the tip is shown as plain text.
                int p1 = tip.indexOf(StringDecoder.decode(""));
                int p2 = tip.indexOf(StringDecoder.decode(""));
                if (p1 >= 0 && p2 >= 0) {
                    SpannableString spannableString = new SpannableString(tip);
                    ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(ColorUtil.getAccentColor(ThemeConfig.getInstance().getStyle()));
                    // The span covers p1 + 1 up to p2, exclusive of both markers; for example p1 =
                    // 3 and p2 = 8 colours characters 4 through 7. Flag 17 is
                    // SPAN_INCLUSIVE_EXCLUSIVE.
                    spannableString.setSpan(foregroundColorSpan1, p1 + 1, p2, 17);
                    // On custom ROMs without the tip group, the last two characters of the tip
                    // also get the accent colour.
                    if (!tipVisible && RomChecker.isCustomRom()) {
                        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ColorUtil.getAccentColor(ThemeConfig.getInstance().getStyle()));
                        spannableString.setSpan(foregroundColorSpan2, tip.length() - 2, tip.length(), 17);
                    }
                    tipsText.setText(spannableString);
                    return;
                }
                tipsText.setText(tip);
                return;
            // For the one matched tip value, the tip container is hidden and a Lottie animation is
            // shown instead, each step only if its view exists in the current layout.
            case 0:
                OptionalValue.of((ViewGroup) findViewById(R.id.cl_toast_container)).ifPresent(group -> group.setVisibility(View.GONE));
                OptionalValue.of((LottieAnimationView) findViewById(R.id.lottie_anime)).ifPresent(view -> setGuideAnimation(view));
                return;
        }
    }

    /**
     * Maps the configured guide type to a Lottie asset in two steps: the string switch gives an
     * index, and the second switch picks the asset. The index order does not follow the hash
     * order; for example the hash 46881073 maps to index 11 and 46881077 to 8.
     */
    private void setGuideAnimation(LottieAnimationView lottieAnimationView) {
        lottieAnimationView.setVisibility(View.VISIBLE);
        String guideType = ThemeConfig.getInstance().getGuideType();
        // Map the configured guide type to one of the bundled animations
        int animationIndex = -1;
        switch (guideType.hashCode()) {
            case 46881038:
                if (guideType.equals(StringDecoder.decode(""))) {
                    animationIndex = 0;
                }
                break;
            case 46881042:
                if (guideType.equals(StringDecoder.decode(""))) {
                    animationIndex = 1;
                }
                break;
            case 46881043:
                if (guideType.equals(StringDecoder.decode(""))) {
                    animationIndex = 2;
                }
                break;
            case 46881047:
                if (guideType.equals(StringDecoder.decode(""))) {
                    animationIndex = 3;
                }
                break;
            case 46881069:
                if (guideType.equals(StringDecoder.decode(""))) {
                    animationIndex = 4;
                }
                break;
            case 46881070:
                if (guideType.equals(StringDecoder.decode(""))) {
                    animationIndex = 5;
                }
                break;
            case 46881071:
                if (guideType.equals(StringDecoder.decode(""))) {
                    animationIndex = 6;
                }
                break;
            case 46881072:
                if (guideType.equals(StringDecoder.decode(""))) {
                    animationIndex = 7;
                }
                break;
            case 46881073:
                if (guideType.equals(StringDecoder.decode(""))) {
                    animationIndex = 11;
                }
                break;
            case 46881074:
                if (guideType.equals(StringDecoder.decode(""))) {
                    animationIndex = 9;
                }
                break;
            case 46881075:
                if (guideType.equals(StringDecoder.decode(""))) {
                    animationIndex = 10;
                }
                break;
            case 46881076:
                if (guideType.equals(StringDecoder.decode(""))) {
                    animationIndex = 12;
                }
                break;
            case 46881077:
                if (guideType.equals(StringDecoder.decode(""))) {
                    animationIndex = 8;
                }
                break;
            default:
                break;
        }
        ViewGroup guideLayout;
        // A type that matches no case keeps index -1 and reaches default, which also shows the
        // step-by-step name layout.
        switch (animationIndex) {
            case 0:
                lottieAnimationView.setAnimation(StringDecoder.decode(""));
                break;
            case 1:
                lottieAnimationView.setAnimation(StringDecoder.decode(""));
                break;
            case 2:
                lottieAnimationView.setAnimation(StringDecoder.decode(""));
                break;
            case 3:
                lottieAnimationView.setAnimation(StringDecoder.decode(""));
                break;
            case 4:
                lottieAnimationView.setAnimation(StringDecoder.decode(""));
                break;
            case 5:
                lottieAnimationView.setAnimation(StringDecoder.decode(""));
                break;
            case 6:
                lottieAnimationView.setAnimation(StringDecoder.decode(""));
                break;
            case 7:
                lottieAnimationView.setAnimation(StringDecoder.decode(""));
                break;
            case 8:
                lottieAnimationView.setAnimation(StringDecoder.decode(""));
                break;
            case 9:
                lottieAnimationView.setAnimation(StringDecoder.decode(""));
                break;
            case 10:
                lottieAnimationView.setAnimation(StringDecoder.decode(""));
                break;
            case 11:
                lottieAnimationView.setAnimation(StringDecoder.decode(""));
                break;
            case 12:
                lottieAnimationView.setAnimation(StringDecoder.decode(""));
                break;
            default:
                // The layout exists only in some themed layouts, so it is null-checked. The four
                // name labels get the display name, and a fallback animation is still set, so
                // playAnimation always has an asset.
                guideLayout = (ViewGroup) findViewById(R.id.miui_permission_guide_layout);
                if (guideLayout != null) {
                    guideLayout.setVisibility(View.VISIBLE);
                    nameText1.setText(ThemeConfig.getDisplayName());
                    nameText2.setText(ThemeConfig.getDisplayName());
                    nameText3.setText(ThemeConfig.getDisplayName());
                    nameText4.setText(ThemeConfig.getDisplayName());
                }
                lottieAnimationView.setAnimation(StringDecoder.decode(""));
                break;
        }
        lottieAnimationView.playAnimation();
    }

    /**
     * Every plain launch clears tipVisible; only openGuideWithTip sets it back after this returns.
     */
    private static void startGuideActivity(Context context, String tip) {
        tipVisible = false;
        Intent intent = new Intent(context, PermissionGuideActivity.class);
        // This is FLAG_ACTIVITY_NEW_TASK, which is needed because callers may pass a non-Activity
        // context such as the application context.
        intent.addFlags(268435456);
        intent.putExtra(StringDecoder.decode(""), tip);
        context.startActivity(intent);
    }

    /**
     * Asks the system to bring this activity's task to the front. Any exception is swallowed, so a
     * refusal leaves the screen where it is.
     */
    private void bringTaskToFront(int taskId) {
        try {
            ((ActivityManager) getSystemService(StringDecoder.decode(""))).moveTaskToFront(taskId, 0);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void finish() {
        // With the tip group shown, the tracker records a close; otherwise it records the tip text
        // shown, which may be the default set in onCreate or the one from the intent.
        if (tipVisible) {
            GuideTracker.trackGuideClosed(true);
        } else {
            GuideTracker.trackGuideTip(tipsText.getText());
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout depends on the theme style, so views such as the guide layout or the Lottie
        // view may be missing, which is why later lookups are null-checked.
        setContentView(ColorUtil.getLayoutRes(ThemeConfig.getInstance().getStyle()));
        // On Oppo, the task is pulled to the front 500ms after creation; the callback is removed
        // in onDestroy if the activity ends first.
        if (RomChecker.isOppo()) {
            int taskId = getTaskId();
            handler.postDelayed(() -> bringTaskToFront(taskId), 500L);
        }
        Context context = getApplicationContext();
        String appName = AppUtils.getAppName(context, getPackageName());
        Drawable drawable = AppUtils.getAppIcon(getApplicationContext(), getPackageName());
        this.radioButton = (TextView) findViewById(R.id.radio_btn);
        this.tipGroup = (Group) findViewById(R.id.group);
        this.tipsText = (TextView) findViewById(R.id.tips_tv1);
        TextView nameText = (TextView) findViewById(R.id.app_name_tv);
        ImageView appIcon = (ImageView) findViewById(R.id.app_icon_iv);
        this.nameText1 = (TextView) findViewById(R.id.name1);
        this.nameText2 = (TextView) findViewById(R.id.name2);
        this.nameText3 = (TextView) findViewById(R.id.name3);
        this.nameText4 = (TextView) findViewById(R.id.name4);
        // A default tip built around the app name, which applyTipFromIntent may replace.
        this.tipsText.setText(StringDecoder.decode("") + appName + StringDecoder.decode(""));
        nameText.setText(appName);
        appIcon.setImageDrawable(drawable);
        this.scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        this.fingerImage = (ImageView) findViewById(R.id.guide_finger);
        this.switchButton = (Switch) findViewById(R.id.switch_btn);
        this.switchButton.setColors(ColorUtil.getSwitchColor(ThemeConfig.getInstance().getStyle(), false), ColorUtil.getSwitchColor(ThemeConfig.getInstance().getStyle(), true), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
        // The tip is applied before the loop starts. It reads tipVisible, so the static flag must
        // already hold its final value.
        applyTipFromIntent(getIntent());
        startFingerAnimation();
        // Visibility follows the static flags, which the launch path set before this activity was
        // created.
        if (tipVisible) {
            this.tipGroup.setVisibility(View.VISIBLE);
        } else {
            this.tipGroup.setVisibility(View.GONE);
        }
        // Exactly one of the switch and the radio-style TextView is visible; both are still
        // updated on each pass of the finger loop.
        if (switchHidden) {
            this.switchButton.setVisibility(View.GONE);
            this.radioButton.setVisibility(View.VISIBLE);
            return;
        }
        this.switchButton.setVisibility(View.VISIBLE);
        this.radioButton.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Removes pending restarts and the Oppo bring-to-front callback first, so none runs after
        // teardown.
        this.handler.removeCallbacksAndMessages(null);
        AccessibilityHelper.getInstance().release();
        if (this.animatorSet != null) {
            // Cancelling a running set still reports onAnimationEnd before removeAllListeners
            // runs, which posts one more restart; the isDestroyed/isFinishing check in
            // startFingerAnimation makes that restart do nothing.
            this.animatorSet.cancel();
            this.animatorSet.removeAllListeners();
        }
        OptionalValue.of((LottieAnimationView) findViewById(R.id.lottie_anime)).ifPresent(view -> {
            view.cancelAnimation();
            view.removeAllAnimatorListeners();
        });
        if (this.scrollAnimator != null) {
            this.scrollAnimator.cancel();
            this.scrollAnimator.removeAllUpdateListeners();
        }
        // Each child animator is cleared too, and the list is emptied, so nothing keeps the finger
        // ImageView animating.
        if (!this.fingerAnimators.isEmpty()) {
            for (ObjectAnimator animator : this.fingerAnimators) {
                animator.removeAllListeners();
                animator.cancel();
            }
            this.fingerAnimators.clear();
        }
        super.onDestroy();
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
