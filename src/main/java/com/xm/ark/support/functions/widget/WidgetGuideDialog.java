/*
 * A dialog fragment that WidgetApi shows to guide the user toward adding a widget. show builds a
 * DialogBean from an optional Builder, keeps the dismiss listener and shows the fragment.
 * onViewCreated fills in only the texts and image that were set, leaving the layout's defaults for
 * the rest. The main button tracks an event, calls AppWidgetUtils.addAppWidgetShortCuts and
 * dismisses; the close icon only dismisses. onDismiss saves the checkbox choice to WidgetSpUtil
 * before forwarding the dismiss to the caller.
 */
package com.xm.ark.support.functions.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.statistics.AdStatsTracker;
import com.xm.ark.support.R;
import com.obraren.step_obraren.StringDecoder;

public class WidgetGuideDialog extends BaseDialog {
    /**
     * Both fields are set directly by show rather than through fragment arguments; if dialogBean
     * is null when the view is created, onViewCreated substitutes an all-default bean.
     */
    private DialogBean dialogBean;
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Assigned in onViewCreated and read in onDismiss to decide whether to call enableFlag.
     */
    private CheckBox checkBox;

    /**
     * A null builder gives a DialogBean with every field unset, so the layout shows its built-in
     * texts and image.
     */
    public static void show(FragmentManager manager, Builder builder, WidgetApi.CheckCallback onDialogDismissed) {
        WidgetGuideDialog dialog = new WidgetGuideDialog();
        dialog.dialogBean = null == builder ?
                new DialogBean() : builder.build();
        dialog.dismissListener = onDialogDismissed;
        dialog.show(manager, WidgetGuideDialog.class.getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        setCornerBkgEnable();
        return inflater.inflate(R.layout.dialog_widget_guide, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Logger.logWarning(NewAppWidget.TAG, StringDecoder.decode(""));
        // A checked box calls enableFlag on WidgetSpUtil, the same store WidgetApi reads its
        // switches from.
        if (checkBox.isChecked()) {
            Logger.logWarning(NewAppWidget.TAG, StringDecoder.decode(
                    ""));
            WidgetSpUtil widgetSpUtil = WidgetSpUtil.getInstance(getContext());
            widgetSpUtil.enableFlag();
        }
        // The listener runs after the flag is saved, so a callback that reads WidgetSpUtil sees
        // the new value.
        if (dismissListener != null)
            dismissListener.onDismiss(dialog);
    }

    /**
     * Null or empty content leaves the text from the layout, which lets callers override only some
     * strings.
     */
    private void setTextIfNotEmpty(String content, TextView textView) {
        if (!TextUtils.isEmpty(content)) {
            textView.setText(content);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.content_view).setClickable(true);//避免弹窗点击后传递下去
        if (dialogBean == null) {
            dialogBean = new DialogBean();
        }
        int imgRes = dialogBean.getImgRes();
        // Valid resource ids are positive; the default 0 keeps the image from the layout.
        if (imgRes > 0) {
            ImageView imgView = view.findViewById(R.id.iv_img);
            imgView.setImageResource(imgRes);
        }
        checkBox = view.findViewById(R.id.checkbox);
        TextView guideBtn = view.findViewById(R.id.tv_btn);
        TextView title = view.findViewById(R.id.tv_title);
        setTextIfNotEmpty(dialogBean.getTitle(), title);
        TextView desc = view.findViewById(R.id.tv_desc);
        setTextIfNotEmpty(dialogBean.getDesc(), desc);
        setTextIfNotEmpty(dialogBean.getBtnText(), guideBtn);
        setTextIfNotEmpty(dialogBean.getCheckBoxText(), checkBox);
        // Both the button and the close icon end in dismiss, which reaches onDismiss and so the
        // checkbox handling and the caller's listener.
        guideBtn.setOnClickListener(v -> onRootClick(v));
        View close = view.findViewById(R.id.iv_close);
        close.setOnClickListener(v -> onCloseClicked(v));
    }

    @SensorsDataInstrumented
    private void onRootClick(View v) {
        // The event is tracked first, then the widget shortcut is requested with the view's
        // context, then the dialog is dismissed.
        AdStatsTracker.getInstance(getContext()).trackTwoParams(
                StringDecoder.decode(""), StringDecoder.decode(""));
        AppWidgetUtils.addAppWidgetShortCuts(v.getContext());
        dismiss();
        // The analytics hook reports the click after the click has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A read-only snapshot of the dialog's content; its constructors are private, so only this
     * class and Builder.build create one.
     */
    public static class DialogBean {
        private int imgRes;
        private String title;
        private String desc;
        private String btnText;
        private String checkBoxText;

        private DialogBean() {
            // Zero and null mean "use the layout default", as onViewCreated checks.
            imgRes = 0;
            title = null;
            desc = null;
            btnText = null;
            checkBoxText = null;
        }

        private DialogBean(Builder builder) {
            imgRes = builder.imgRes;
            title = builder.title;
            desc = builder.desc;
            btnText = builder.btnText;
            checkBoxText = builder.checkBoxText;
        }

        public int getImgRes() {
            return imgRes;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getBtnText() {
            return btnText;
        }

        public String getCheckBoxText() {
            return checkBoxText;
        }
    }

    /**
     * Unset fields stay 0 or null, so a partial builder overrides only what it sets; for example,
     * new Builder().setTitle("X").build() replaces just the title.
     */
    public static final class Builder {
        private int imgRes;
        private String title;
        private String desc;
        private String btnText;
        private String checkBoxText;

        public Builder() {
        }


        public Builder setImgRes(int imgRes) {
            this.imgRes = imgRes;
            return this;
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }


        public Builder setBtnText(String btnText) {
            this.btnText = btnText;
            return this;
        }


        public Builder setCheckBoxText(String checkBoxText) {
            this.checkBoxText = checkBoxText;
            return this;
        }

        /**
         * The current values are copied into a new bean, so setter calls after build do not affect
         * beans already built.
         */
        public DialogBean build() {
            return new DialogBean(this);
        }
    }
}
