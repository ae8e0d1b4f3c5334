/*
 * Combines info loading, video loading and an appLogEnable switch in one module contract, with a
 * fallback for when the real module cannot be loaded. In the fallback, both load calls only log a
 * not-supported message through ContentLog and return, so callers get no content and no exception.
 * appLogEnable reports false.
 */
package com.xm.ark.content.base.module;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.api.InfoApi;
import com.xm.ark.content.base.module.api.VideoApi;
import com.xm.ark.content.base.video.VideoParams;
import com.obraren.step_obraren.StringDecoder;

public interface ICsjModule extends IContentModule,
        InfoApi,
        VideoApi {

    /**
     * This flag goes beyond InfoApi and VideoApi. The fallback answers false, so it stays off when
     * the real module is missing.
     */
    boolean appLogEnable();

    final class DefaultModule extends BaseDefaultModule implements ICsjModule {

        @Override
        public void loadInfo(Context context, InfoParams params, ContentConfig config) {
            ContentLog.notSupport(StringDecoder.decode(""));
            if (3 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
        }


        @Override
        public void loadVideo(Activity activity, VideoParams params, ContentConfig config) {
            ContentLog.notSupport(StringDecoder.decode(""));
            if (3 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public boolean appLogEnable() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }


    }
}
