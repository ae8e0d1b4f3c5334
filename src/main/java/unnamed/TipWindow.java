/*
 * Shows one non-interactive tip, a message with an icon taken from a URL or a drawable resource,
 * as a window added through the top activity's WindowManager. A lazily created singleton holds a
 * weak reference to the current view. Each show first dismisses the previous tip, so at most one
 * tip is tracked at a time. dismiss removes the view and clears the reference.
 */
package unnamed;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.base.R;
import com.obraren.tool.utils.ThreadUtils;

import java.lang.ref.WeakReference;

/**
 * 悬浮提示窗
 */
public class TipWindow {


    /**
     * The vertical offset from the top-start corner, converted from 100dp to pixels once when the
     * class loads.
     */
    private static final int offsetY = SizeUtils.dp2px(100);

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile TipWindow instance;

    /**
     * Weak so that this holder alone does not keep the inflated view alive. It is null until the
     * first show.
     */
    private WeakReference<View> viewRef;
    private TipWindow() {
    }


    private LayoutParams createLayoutParams() {
        LayoutParams layoutParams = new LayoutParams();
        //设置背景透明
        layoutParams.format = PixelFormat.TRANSPARENT;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.y = offsetY;
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.windowAnimations = 0;
        //不获取焦点，不响应触摸
        layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCHABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // An application-level window type, tied to the activity whose WindowManager adds it.
        layoutParams.type = LayoutParams.TYPE_APPLICATION;
        return layoutParams;
    }


    private void show(boolean isUrl, CharSequence msg, String url, @DrawableRes int iconRes) {
        // Empty text always aborts. URL mode also aborts on an empty URL. Both checks return
        // before the old tip is dismissed.
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (isUrl && TextUtils.isEmpty(url)) {
            return;
        }
        dismiss();
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        // Inflated with no parent. The window layout params from createLayoutParams are applied
        // instead.
        View view = LayoutInflater.from(activity).inflate(R.layout.huyi_window_video_tip,
                null, false);
        viewRef = new WeakReference<>(view);
        //初始化控件
        TextView tvMsg = viewRef.get().findViewById(R.id.tv_message);
        tvMsg.setText(msg);
        ImageView iv = viewRef.get().findViewById(R.id.iv_icon);
        if (isUrl) {
            Glide.with(activity).load(url).into(iv);
        } else {
            // -1 means no icon, so the layout's own image is kept.
            if (iconRes != -1) {
                iv.setImageResource(iconRes);
            }
        }
        viewRef.get().setLayoutParams(createLayoutParams());
        try {
            WindowManager wm = getWindowManager();
            if (wm == null) {
                return;
            }
            // Any exception from addView is printed and swallowed. viewRef then points at an
            // unattached view, which dismiss skips because it has no parent.
            wm.addView(viewRef.get(), createLayoutParams());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private WindowManager getWindowManager() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return null;
        }
        return (WindowManager) activity.getSystemService(StringDecoder.decode(""));
    }

    public static TipWindow getInstance() {
        if (instance == null) {
            synchronized (TipWindow.class) {
                if (instance == null) {
                    instance = new TipWindow();
                }
            }
        }
        return instance;
    }

    /**
     * 显示网络图片提示
     *
     * @param msg      text
     * @param imageUrl icon
     */
    public void showWithUrl(CharSequence msg, String imageUrl) {
        show(true, msg, imageUrl, -1);
    }

    /**
     * 显示资源提示
     *
     * @param msg     text
     * @param iconRes icon
     */
    public void showWithIcon(CharSequence msg, @DrawableRes int iconRes) {
        show(false, msg, "", iconRes);
    }


    /**
     * 隐藏
     */
    public void dismiss() {
        if (viewRef == null) {
            return;
        }
        WindowManager wm = getWindowManager();
        // The view is removed only if it is still alive and attached, using the current top
        // activity's WindowManager.
        if (viewRef.get() != null && viewRef.get().getParent() != null && wm != null) {
            try {
                wm.removeView(viewRef.get());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        viewRef.clear();
        ThreadUtils.cancelMainThreadTask(this::dismiss);
    }

}
