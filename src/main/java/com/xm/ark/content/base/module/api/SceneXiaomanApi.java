/*
 * Xiaoman scene API that supplies the scene's Fragment.
 */
package com.xm.ark.content.base.module.api;

import com.xm.ark.content.base.scene.xiaoman.XiaomanFragment;

/**
 * 小满场景：给出场景页
 */
public interface SceneXiaomanApi {

    XiaomanFragment getFragment();

    final class DefaultImpl implements SceneXiaomanApi {
        @Override
        public XiaomanFragment getFragment() {
            // Each call creates a new SimpleXiaomanFragment, so two calls never return the same
            // instance.
            return new XiaomanFragment.SimpleXiaomanFragment();
        }
    }
}
