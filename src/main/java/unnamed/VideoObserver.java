/*
 * ContentObserver on external video media that records the wall-clock time of every change.
 * Callbacks arrive on the main thread through the main-looper Handler.
 */
package unnamed;

import android.app.Application;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * 监听系统媒体库里视频的变化，记下最近一次变化的时间
 */
public class VideoObserver extends ContentObserver {
    private long lastChangeTime;

    public VideoObserver() {
        super(new Handler(Looper.getMainLooper()));
    }

    public void register(Application application) {
        // Passing true for descendants also catches changes to individual video item URIs under
        // the collection.
        application.getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, this);
    }

    @Override
    public void onChange(boolean selfChange) {
        lastChangeTime = System.currentTimeMillis();
    }
}
