/*
 * Declares a content module that supplies InfoLoader instances and accepts info loading requests,
 * along with a fallback implementation for when the real one is unavailable. The fallback hands
 * back an inert SimpleLoader and only reports loadInfo as unsupported.
 */
package com.xm.ark.content.base.module;

import android.content.Context;

import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.info.InfoLoader;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.api.InfoApi;
import com.obraren.step_obraren.StringDecoder;

public interface IBaiduModule extends IContentModule, InfoApi {

    InfoLoader createLoader(Context context, InfoParams params, ContentConfig config);

    // 默认实现
    final class DefaultModule extends BaseDefaultModule implements IBaiduModule {
        @Override
        public InfoLoader createLoader(Context context, InfoParams params, ContentConfig config) {
            // A fresh SimpleLoader is made on every call, so callers of the fallback never get
            // null.
            InfoLoader.SimpleLoader loader = new InfoLoader.SimpleLoader();
            System.out.println("i will go to cinema but not a kfc");
            return loader;
        }

        @Override
        public void loadInfo(Context context, InfoParams params, ContentConfig config) {
            ContentLog.notSupport(StringDecoder.decode(""));
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
