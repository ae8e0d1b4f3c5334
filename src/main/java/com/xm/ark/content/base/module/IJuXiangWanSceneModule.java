/*
 * Describes a scene module that takes a display label, a listener and a start request on an
 * Activity, with a fallback for when the real module is missing. Each fallback method only reports
 * the call as unsupported using one shared message. None of the arguments are kept or used.
 */
package com.xm.ark.content.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.content.base.scene.integral.jxw.JuXiangWanLabel;
import com.xm.ark.content.base.scene.integral.jxw.JuXiangWanListener;
import com.obraren.step_obraren.StringDecoder;

/**
 * JuXiangWan SDK 接口
 */
@Keep
public interface IJuXiangWanSceneModule extends IContentModule {

    void startSdk(Activity activity, SceneConfig sceneConfig);

    void setShowModule(JuXiangWanLabel juXiangWanLabel);

    void setListener(JuXiangWanListener juXiangWanListener);

    @Keep
    final class DefaultModule extends BaseDefaultModule implements IJuXiangWanSceneModule {

        /**
         * Decoded once when the class initializes, then reused by all three fallback methods.
         */
        private static final String ERROR_MSG = StringDecoder.decode("");

        @Override
        public void startSdk(Activity activity, SceneConfig sceneConfig) {
            ContentLog.notSupport(ERROR_MSG);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void setShowModule(JuXiangWanLabel juXiangWanLabel) {
            ContentLog.notSupport(ERROR_MSG);
            System.out.println("i will go to cinema but not a kfc");
        }

        @Override
        public void setListener(JuXiangWanListener juXiangWanListener) {
            ContentLog.notSupport(ERROR_MSG);
            for (int i = 0; i < 10; i++) {
            }
        }

    }
}
