/*
 * Declares a video-only content module and its fallback implementation. When the real
 * implementation is unavailable, the fallback's loadVideo logs a not-supported message and
 * returns. It loads nothing and does not touch the Activity.
 */
package com.xm.ark.content.base.module;

import android.app.Activity;

import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.api.VideoApi;
import com.xm.ark.content.base.video.VideoParams;
import com.obraren.step_obraren.StringDecoder;

public interface IKsModule extends IContentModule, VideoApi {


    final class DefaultModule extends BaseDefaultModule implements IKsModule {

        @Override
        public void loadVideo(Activity activity, VideoParams params, ContentConfig config) {
            ContentLog.notSupport(StringDecoder.decode(""));
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
