/*
 * Base dialog that pops in and out with a scale animation. onCreate sets a title-less, transparent
 * window, inflates the subclass layout and then calls init. show scales the content from 0.8 to
 * full size. dismiss shrinks and fades the content, and only closes the dialog when that animation
 * ends. dismissNoAnimation closes it at once.
 */
package com.xm.ark.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.xm.ark.R;

/**
 * 带出现、消失动画的对话框：子类给出布局并在 init 中绑定视图
 */
public abstract class AnimationDialog extends Dialog {

    public AnimationDialog(Context context) {
        super(context, R.style.SceneAdSdkDialog);
    }

    protected abstract int getLayoutResource();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutResource());
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own drawing visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // init runs after setContentView, so subclasses can find their views here.
        init();
    }

    @Override
    public void show() {
        super.show();
        View content = findViewById(android.R.id.content);
        content.setScaleX(0.8f);
        content.setScaleY(0.8f);
        // Alpha is set back to 1 because an animated dismiss leaves the content at 0. Without
        // this, a reshown dialog would be invisible.
        content.setAlpha(1f);
        content.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
    }

    @Override
    public void dismiss() {
        View content = findViewById(android.R.id.content);
        // The real dismiss runs in the end action after 200 ms. It goes through dismissNoAnimation
        // because calling this.dismiss again would just restart the animation.
        content.animate().scaleX(0.8f).scaleY(0.8f).alpha(0f).setDuration(200)
                .withEndAction(this::dismissNoAnimation).start();
    }

    /**
     * Closes the dialog without animating, through Dialog's own dismiss.
     */
    public void dismissNoAnimation() {
        super.dismiss();
    }
}
