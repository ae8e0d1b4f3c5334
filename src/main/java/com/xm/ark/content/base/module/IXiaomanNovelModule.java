/*
 * Declares a novel-loading content module with a fallback used when no real implementation can be
 * created. The fallback's loadNovel only logs a not-supported message and returns, leaving the
 * Activity, params and config unused.
 */
package com.xm.ark.content.base.module;

import android.app.Activity;

import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.api.NovelApi;
import com.xm.ark.content.base.novel.NovelParams;
import com.obraren.step_obraren.StringDecoder;

public interface IXiaomanNovelModule extends IContentModule, NovelApi {

    final class DefaultModule extends BaseDefaultModule implements IXiaomanNovelModule {
        @Override
        public void loadNovel(Activity activity, NovelParams params, ContentConfig config) {
            ContentLog.notSupport(StringDecoder.decode(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

}
