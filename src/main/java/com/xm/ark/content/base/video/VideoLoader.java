/*
 * Declares a ContentLoader for video content that can present itself either as a view delivered
 * through a VideoViewListener or as a Fragment, and that is told when it becomes visible to the
 * user.
 */
package com.xm.ark.content.base.video;

import androidx.fragment.app.Fragment;

import com.xm.ark.content.base.ContentLoader;
import com.xm.ark.content.base.ContentType;

/**
 * 视频Loader
 */
public interface VideoLoader extends ContentLoader {

    void setUserVisibleHint(boolean isVisibleToUser);

    void loadView(VideoViewListener listener);

    Fragment loadFragment();

    /**
     * Fallback implementation: loadView never calls its listener, loadFragment returns a new empty
     * Fragment on every call, and getType reports ContentType.UNKNOWN.
     */
    final class SimpleLoader implements VideoLoader {

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            System.out.println("i will go to cinema but not a kfc");
        }

        @Override
        public void loadView(VideoViewListener listener) {
            System.out.println("i will go to cinema but not a kfc");
        }

        @Override
        public Fragment loadFragment() {
            Fragment fragment = new Fragment();
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
            return fragment;
        }

        @Override
        public ContentType getType() {
            ContentType type = ContentType.UNKNOWN;
            System.out.println("i will go to cinema but not a kfc");
            return type;
        }

        @Override
        public void onDestroy() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

}
