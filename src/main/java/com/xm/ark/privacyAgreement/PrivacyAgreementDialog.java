/*
 * Shows a non-cancelable privacy agreement dialog whose layout and bound text depend on whether
 * DeviceActivator reports activation state 0. Callers open it through showWithCallbacks, which
 * stores the agree and disagree callbacks that the button handlers run later. Agree tracks the
 * click, posts statistics, dismisses without animation and runs the agree callback. Disagree opens
 * PrivacyAgreementAgainDialog instead of closing, and this dialog only closes from one of that
 * second dialog's callbacks. The body text holds two clickable spans that open the agreement and
 * policy pages through ISupportService.
 */
package com.xm.ark.privacyAgreement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.utils.common.MmkvHelper;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.deviceActivate.DeviceActivator;
import com.obraren.step_obraren.StringDecoder;

import unnamed.CommerceNetController;

public class PrivacyAgreementDialog extends AnimationDialog {

    /**
     * Set only by showWithCallbacks; either may be null, and every use checks for null before
     * running it.
     */
    private Runnable agreeCallback, disagreeCallback;

    public PrivacyAgreementDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Activation state 0 selects the standard layout and any other state selects the green one.
     * init repeats the same test, so the binder it picks matches the inflated views, including
     * tv_desc, which only bindDescLayout looks up.
     */
    @Override
    protected int getLayoutResource() {
        if (DeviceActivator.getInstance().getActivateState() == 0) {
            int layoutId = R.layout.dialog_privacy_agreement_layout;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return layoutId;
        }
        int greenLayoutId = R.layout.dialog_privacy_agreement_green_layout;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return greenLayoutId;
    }

    @SuppressLint("")
    @Override
    protected void init() {
        // With cancel turned off, the back key cannot close the dialog, so it ends only through
        // the agree and disagree paths.
        setCancelable(false);
        if (DeviceActivator.getInstance().getActivateState() == 0) {
            bindDescLayout();
        } else {
            bindTitleAndDetail();
        }
        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Page 1 with button 1 marks agree here; the disagree handler sends button 2 for
                // the same page.
                PrivacyTracker.trackButtonClick(1, 1);
                CommerceNetController.getInstance().postStatistics(StringDecoder.decode(""), StringDecoder.decode(""),
                        DeviceActivator.getInstance().getDeviceIdentifier());
                // Dismissal is requested before agreeCallback runs, the same order used in the
                // second dialog's agree path below.
                dismissNoAnimation();
                if (agreeCallback != null) {
                    agreeCallback.run();
                }
                // Reports the click to the Sensors auto-tracking helper after the dialog's own
                // handling has finished.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PrivacyTracker.trackButtonClick(1, 2);
                CommerceNetController.getInstance().postStatistics(StringDecoder.decode(""), StringDecoder.decode(""),
                        DeviceActivator.getInstance().getDeviceIdentifier());
                // This dialog stays open here; it closes only when one of the two callbacks given
                // to the second dialog runs.
                PrivacyAgreementAgainDialog privacyAgreementAgainDialog = new PrivacyAgreementAgainDialog(v.getContext(), 2);
                privacyAgreementAgainDialog.showWithCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        CommerceNetController.getInstance().postStatistics(StringDecoder.decode(""), StringDecoder.decode(""),
                                DeviceActivator.getInstance().getDeviceIdentifier());
                        // Agreeing in the second dialog ends the same way as a direct agree: a
                        // no-animation dismissal, then the agree callback.
                        dismissNoAnimation();
                        if (agreeCallback != null) {
                            agreeCallback.run();
                        }
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        CommerceNetController.getInstance().postStatistics(StringDecoder.decode(""), StringDecoder.decode(""),
                                DeviceActivator.getInstance().getDeviceIdentifier());
                        // On the refusal path the disagree callback runs before dismiss(), the
                        // animated close, which is the reverse of the order on both agree paths.
                        if (disagreeCallback != null) {
                            disagreeCallback.run();
                        }
                        dismiss();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
    }

    /**
     * Used for activation state 0. It fills the title, the agreement body and the description. It
     * passes a decoded string as the link color, which Color.parseColor must accept when the links
     * are drawn, or drawing throws.
     */
    private void bindDescLayout() {
        TextView descView = findViewById(R.id.tv_desc);
        AppUtils.getAppName(getContext(), getContext().getPackageName());
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(StringDecoder.decode(""));
        TextView detailView = findViewById(R.id.tv_detail);
        detailView.setText(buildAgreementText(detailView, StringDecoder.decode("")));
        descView.setText(StringDecoder.decode(""));
    }

    /**
     * Used for any activation state other than 0; it binds like bindDescLayout but leaves out the
     * description view.
     */
    private void bindTitleAndDetail() {
        AppUtils.getAppName(getContext(), getContext().getPackageName());
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(StringDecoder.decode(""));
        TextView detailView = findViewById(R.id.tv_detail);
        detailView.setText(buildAgreementText(detailView, StringDecoder.decode("")));
    }

    /**
     * Assembles the body in this order: a prefix containing the app name, then an optional line
     * formatted with the app name and the scene params company name. Next come optional cached
     * text from MMKV followed by a newline, then two clickable link segments with fixed text
     * between and after them. splitColor is applied to both links when they are drawn.
     */
    private CharSequence buildAgreementText(TextView view, final String splitColor) {
        String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
        // May be null when nothing is stored; TextUtils.isEmpty below treats null and empty alike,
        // so the segment is then skipped.
        String companyName = MmkvHelper.getMmkv(StringDecoder.decode("")).decodeString(StringDecoder.decode(""), null);
        SpannableStringBuilder agreementBuilder = SpanUtils.with(null).append(StringDecoder.decode("") + appName + StringDecoder.decode(""))
                .create();
        // The format call receives the app name and the company name as its two arguments, and it
        // runs only when a company name is set.
        if (!TextUtils.isEmpty(AdCoreFacade.getSceneParams().getCompanyName())) {
            agreementBuilder.append(String.format(StringDecoder.decode(""), appName, AdCoreFacade.getSceneParams().getCompanyName()));
        }
        if (!TextUtils.isEmpty(companyName)) {
            agreementBuilder.append(companyName)
                    .append("\n");
        }
        agreementBuilder.append(StringDecoder.decode(""));
        agreementBuilder.append(
                SpanUtils.with(view)
                        .append(StringDecoder.decode(""))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(@NonNull View widget) {
                                // Link 1 on page 1 is the agreement link; the policy link below
                                // sends link 2.
                                PrivacyTracker.trackLinkClick(1, 1);
                                ModuleService.getService(ISupportService.class).launchAgreementPage(getContext());
                                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                // super applies the standard ClickableSpan styling, underline plus
                                // link color, and the color is then overridden with splitColor, so
                                // the link keeps its underline but takes the given color.
                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor(splitColor));
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }
                        })
                        .create()
        ).append(StringDecoder.decode(""))
                .append(
                        SpanUtils.with(view)
                                .append(StringDecoder.decode(""))
                                .setClickSpan(new ClickableSpan() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(@NonNull View widget) {
                                        PrivacyTracker.trackLinkClick(1, 2);
                                        // Opens the policy page through the same support service
                                        // lookup the agreement link uses.
                                        ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                                        if (Math.floorDiv(12, 10) < 0) {
                                            System.out.println("no, I am going to eat launch");
                                        }
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setColor(Color.parseColor(splitColor));
                                        for (int i = 0; i < 10; i++) {}
                                    }
                                })
                                .create()
                ).append(StringDecoder.decode(""));
        agreementBuilder.append(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return agreementBuilder;
    }

    /**
     * The callbacks must be stored before show() so the button handlers can see them. The show is
     * then tracked for page 1. A statistics post follows, with null in place of the second decoded
     * argument that the click posts pass.
     */
    public void showWithCallbacks(Runnable agreeCallback, Runnable disagreeCallback) {
        this.agreeCallback = agreeCallback;
        this.disagreeCallback = disagreeCallback;
        show();
        PrivacyTracker.trackDialogShow(1);
        CommerceNetController.getInstance().postStatistics(StringDecoder.decode(""), null,
                DeviceActivator.getInstance().getDeviceIdentifier());
        for (int i = 0; i < 10; i++) {}
    }

}
