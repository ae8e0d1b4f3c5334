/*
 * Loads news per channel, either as a ready Fragment or as raw InfoData delivered through a
 * listener.
 */
package com.xm.ark.content.base.info;

import androidx.fragment.app.Fragment;

/**
 * 资讯加载器：按频道给出资讯页或资讯数据
 */
public interface InfoLoader {

    Fragment loadFragment(String channel);

    void loadData(String channel, InfoNativeListener listener);

    /**
     * Fallback whose fragment is an empty Fragment and whose loadData never calls the listener.
     */
    final class SimpleLoader implements InfoLoader {
        @Override
        public Fragment loadFragment(String channel) {
            return new Fragment();
        }

        @Override
        public void loadData(String channel, InfoNativeListener listener) {
        }
    }
}
