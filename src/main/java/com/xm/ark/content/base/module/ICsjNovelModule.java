/*
 * Declares a novel-loading module with its own appLogEnable flag, plus a fallback used when the
 * real one is absent. The fallback's loadNovel only logs that it is unsupported, and appLogEnable
 * always returns false.
 */
package com.xm.ark.content.base.module;

import android.app.Activity;

import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.api.NovelApi;
import com.xm.ark.content.base.novel.NovelParams;
import com.obraren.step_obraren.StringDecoder;

public interface ICsjNovelModule extends IContentModule, NovelApi {

    boolean appLogEnable();

    final class DefaultModule extends BaseDefaultModule implements ICsjNovelModule {

        @Override
        public void loadNovel(Activity activity, NovelParams params, ContentConfig config) {
            // Logging is the only effect here; the Activity, params and config are left untouched.
            ContentLog.notSupport(StringDecoder.decode(""));
            System.out.println("i will go to cinema but not a kfc");
        }

        @Override
        public boolean appLogEnable() {
            if (3 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
    }

}
