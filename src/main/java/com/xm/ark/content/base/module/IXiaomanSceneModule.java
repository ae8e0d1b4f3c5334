/*
 * Declares a scene module that produces a fragment and an entrance object, with a fallback for
 * when the real one cannot be loaded. The fallback logs a not-supported message on each call but
 * still returns a fresh placeholder object. Callers therefore get a non-null result.
 */
package com.xm.ark.content.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.scene.xiaoman.XiaomanEntrance;
import com.xm.ark.content.base.scene.xiaoman.XiaomanFragment;
import com.obraren.step_obraren.StringDecoder;

@Keep
public interface IXiaomanSceneModule extends IContentModule {

    /**
     * The fragment is given a tab, a code and an auto-play URL; the fallback ignores all four
     * arguments.
     */
    XiaomanFragment loadFragment(Activity activity, String videoTab, String videoCode, String autoPlayUrl);

    XiaomanEntrance loadEntrance(String code);

    @Keep
    final class DefaultModule extends BaseDefaultModule implements IXiaomanSceneModule {


        /**
         * Shared by both fallback methods and decoded once at class initialization.
         */
        private static final String ERROR_MSG = StringDecoder.decode("");

        @Override
        public XiaomanEntrance loadEntrance(String code) {
            ContentLog.notSupport(ERROR_MSG);
            XiaomanEntrance.FunctionXiaomanEntrance xiaomanEntrance = new XiaomanEntrance.FunctionXiaomanEntrance();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return xiaomanEntrance;
        }


        @Override
        public XiaomanFragment loadFragment(Activity activity, String videoTab, String videoCode, String autoPlayUrl) {
            ContentLog.notSupport(ERROR_MSG);
            XiaomanFragment.SimpleXiaomanFragment fragment = new XiaomanFragment.SimpleXiaomanFragment();
            for (int i = 0; i < 10; i++) {
            }
            return fragment;
        }
    }
}
