/*
 * Inflates a guide layout holding three alternative panels (normalLayout, vivoLayout, hwLayout)
 * and writes the host app's name into it. Callers chain setLogo and setContent to copy a drawable
 * and a text into paired views, then pick a panel. setVivoMode shows normalLayout or vivoLayout
 * and resets state to 0. toggleStep shows hwLayout. The first toggleStep after construction or
 * after setVivoMode fills hwLayout's texts, icon and switches. Later calls only swap hwLayout
 * between group1 and group2.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.test.rommatch.R;
import com.test.rommatch.util.ThemeConfig;
import com.obraren.step_obraren.StringDecoder;

import com.xm.ark.base.utils.device.AppUtils;
import unnamed.ColorUtil;

public class GuideToastView extends FrameLayout {

    // 0: hwLayout not yet filled in; 1 or 2: the group shown on the next toggleStep()
    private int state = 0;

    private TextView appNameTipsView;
    private TextView appNameView;
    private TextView permissionNameTipsView;
    private TextView permissionNameView;
    private TextView contentView;
    private ImageView logoTipsView;
    private ImageView logoView;
    private View normalLayout, vivoLayout, hwLayout;

    public GuideToastView(@NonNull Context context) {
        this(context, null);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attachToRoot is true, so the inflated children become children of this FrameLayout and
        // the findViewById lookups below can reach them; running those lookups before this line
        // would leave every field null.
        LayoutInflater.from(context).inflate(R.layout.permissionsdk_guide_toast_view, this, true);

        normalLayout = findViewById(R.id.normalLayout);
        vivoLayout = findViewById(R.id.vivoLayout);
        hwLayout = findViewById(R.id.hwLayout);
        contentView = findViewById(R.id.content);
        logoView = findViewById(R.id.logo);
        logoTipsView = findViewById(R.id.logo_tips);
        appNameTipsView = findViewById(R.id.appNameTips);
        appNameView = findViewById(R.id.appName);
        permissionNameTipsView = findViewById(R.id.permissionNameTips);
        permissionNameView = findViewById(R.id.permissionName);

        // The name comes from the running package and is shown alone in appNameView, and wrapped
        // in decoded text in appNameTipsView.
        String appName = AppUtils.getAppName(context, context.getPackageName());
        appNameTipsView.setText(StringDecoder.decode("") + appName + StringDecoder.decode(""));
        appNameView.setText(appName);
    }


    /**
     * Both logo views get the same drawable; returning this lets the setters be chained.
     */
    public GuideToastView setLogo(Drawable d) {
        logoView.setImageDrawable(d);
        logoTipsView.setImageDrawable(d);
        return this;
    }

    /**
     * Concatenation with + turns content into a plain String, so any spans it carries survive in
     * contentView and permissionNameView but not in permissionNameTipsView.
     */
    public GuideToastView setContent(CharSequence content) {
        contentView.setText(content);
        permissionNameTipsView.setText(StringDecoder.decode("") + content + StringDecoder.decode(""));
        permissionNameView.setText(content);
        return this;
    }

    /**
     * Resetting state to 0 makes the next toggleStep fill hwLayout again, and hwLayout is hidden
     * whichever mode is chosen.
     */
    public GuideToastView setVivoMode(boolean vivoMode) {
        state = 0;
        hwLayout.setVisibility(GONE);
        if (vivoMode) {
            normalLayout.setVisibility(GONE);
            vivoLayout.setVisibility(VISIBLE);
        } else {
            normalLayout.setVisibility(VISIBLE);
            vivoLayout.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Every call hides the other two panels. Starting from state 0, successive calls show group1,
     * group2, group1, and so on.
     */
    public GuideToastView toggleStep() {
        normalLayout.setVisibility(GONE);
        vivoLayout.setVisibility(GONE);
        hwLayout.setVisibility(VISIBLE);
        if (state == 0) {
            final String hostAppName = AppUtils.getAppName(getContext(), getContext().getPackageName());
            final Drawable icon = AppUtils.getAppIcon(getContext(), getContext().getPackageName());

            final TextView tipsView1 = findViewById(R.id.tips_tv1);
            final String tips1 = StringDecoder.decode("") + hostAppName + StringDecoder.decode("");
            // start and end are positions of two decoded markers in tips1; if either is missing
            // the text is shown without colour.
            final int start = tips1.indexOf(StringDecoder.decode(""));
            final int end = tips1.indexOf(StringDecoder.decode(""));
            if (start < 0 || end < 0) {
                tipsView1.setText(tips1);
            } else {
                final SpannableString ss = new SpannableString(tips1);
                // The span begins one character after start and stops before end, e.g. start=3 and
                // end=10 colour characters 4 to 9 in the theme colour from ThemeConfig.
                ss.setSpan(new ForegroundColorSpan(ColorUtil.toColorInt(ThemeConfig.getInstance().getThemeColor())), start + 1, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tipsView1.setText(ss);
            }

            final String tips2 = StringDecoder.decode("");
            final TextView tipsView2 = findViewById(R.id.tips_tv2);
            final SpannableString ss = new SpannableString(tips2);
            // The fixed range 8 to 9 colours only the ninth character, so tips2 must be at least 9
            // characters long or setSpan throws IndexOutOfBoundsException.
            ss.setSpan(new ForegroundColorSpan(ColorUtil.toColorInt(ThemeConfig.getInstance().getThemeColor())), 8, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tipsView2.setText(ss);

            // The host app's name and icon fetched above fill these views.
            TextView tvAppName = findViewById(R.id.tv_app_name);
            ImageView ivAppIcon = findViewById(R.id.iv_app_icon);
            tvAppName.setText(hostAppName);
            ivAppIcon.setImageDrawable(icon);
            ((Switch) findViewById(R.id.switch_btn_1)).setChecked(false);
            ((Switch) findViewById(R.id.switch_btn_2)).setChecked(true);
            ((Switch) findViewById(R.id.switch_btn_3)).setChecked(true);
            ((Switch) findViewById(R.id.switch_btn_4)).setChecked(true);

            ((Switch) findViewById(R.id.switch_btn_1)).setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
            ((Switch) findViewById(R.id.switch_btn_2)).setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
            ((Switch) findViewById(R.id.switch_btn_3)).setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
            ((Switch) findViewById(R.id.switch_btn_4)).setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));

            // Filling ends by showing group1 and setting state to 2, so the next call shows group2
            // without filling again.
            hwLayout.findViewById(R.id.group1).setVisibility(VISIBLE);
            hwLayout.findViewById(R.id.group2).setVisibility(GONE);
            state = 2;
        } else if (state == 1) {
            // State 1 is reached only from state 2 and repeats the tail of the state 0 branch,
            // skipping the fill.
            hwLayout.findViewById(R.id.group1).setVisibility(VISIBLE);
            hwLayout.findViewById(R.id.group2).setVisibility(GONE);
            state = 2;
        } else if (state == 2) {
            // Shows the second group and sets state to 1 so the next call returns to group1.
            hwLayout.findViewById(R.id.group1).setVisibility(GONE);
            hwLayout.findViewById(R.id.group2).setVisibility(VISIBLE);
            state = 1;
        }
        // Returned for chaining, for example after setVivoMode.
        return this;
    }
}
