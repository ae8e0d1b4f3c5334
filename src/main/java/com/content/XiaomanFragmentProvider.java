/*
 * Wraps a scene id as a SceneXiaomanApi. Its getFragment builds a new SceneXiaomanFragment and
 * passes it that id in its arguments.
 */
package com.content;

import android.os.Bundle;

import com.xm.ark.content.base.model.constants.IntentExtra;
import com.xm.ark.content.base.module.api.SceneXiaomanApi;
import com.xm.ark.content.base.scene.xiaoman.SceneXiaomanFragment;
import com.xm.ark.content.base.scene.xiaoman.XiaomanFragment;

/**
 * 小满场景页：场景 id 交给 SceneXiaomanFragment，由它取场景配置再加载小满模块的页面
 */
public final class XiaomanFragmentProvider implements SceneXiaomanApi {
    private final String sceneId;

    public XiaomanFragmentProvider(String sceneId) {
        this.sceneId = sceneId;
    }

    @Override
    public XiaomanFragment getFragment() {
        SceneXiaomanFragment fragment = new SceneXiaomanFragment();
        Bundle arguments = new Bundle();
        // The id is stored under CONTENT_ID. Each call builds a new fragment with its own Bundle,
        // so repeated calls never return a shared instance.
        arguments.putString(IntentExtra.CONTENT_ID, sceneId);
        fragment.setArguments(arguments);
        return fragment;
    }
}
