package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 开屏“点睛”：开屏结束后缩成小窗留在页面上
 */
public class SplashClickEyeManager {
    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();
    private boolean clickEyeSupported;
    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;

    public interface ClickEyeCallback {
        void onShow();

        void onFail(int reason);
    }

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    public void setSplashInfo(CSJSplashAd ad, View splashView, View decorView) {
        this.splashAd = ad;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public boolean isClickEyeSupported() {
        return clickEyeSupported;
    }

    public void setClickEyeSupported(boolean supported) {
        this.clickEyeSupported = supported;
    }

    /** 开屏视图缩到右下角后回调 onShow */
    public void startClickEyeAnimation(View view, ViewGroup container, ClickEyeCallback callback) {
        if (view == null || container == null) {
            callback.onFail(0);
            return;
        }
        view.animate().scaleX(0.3f).scaleY(0.3f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onShow();
            }
        }).start();
    }

    public void release() {
        splashAd = null;
        splashView = null;
        decorView = null;
        clickEyeSupported = false;
    }
}
