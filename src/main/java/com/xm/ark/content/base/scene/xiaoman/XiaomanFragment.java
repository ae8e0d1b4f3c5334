/*
 * Contract that a plugin scene fragment fulfils for its host. It covers back handling, teardown,
 * exposing the real androidx Fragment to put in a container, and receiving extra callbacks.
 * Loading and error reporting is wired through setLoading, inherited from IPluginWithViewState.
 * SimpleXiaomanFragment is an inert fallback that ignores every callback.
 */
package com.xm.ark.content.base.scene.xiaoman;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.xm.ark.content.base.IPluginViewState;
import com.xm.ark.content.base.IPluginWithViewState;

/**
 * 定制化的主Fragment接口
 */

public interface XiaomanFragment extends IPluginWithViewState {

    
    /**
     * The host forwards its back press here and passes the result on to its own caller.
     */
    boolean backPressed();

    
    void destroy();

    
    /**
     * The host places the returned Fragment in its container with a fragment transaction.
     */
    Fragment getNativeFragment();

    
    void setExtraFunction(XiaomanExtra extra);

    @Keep
    class SimpleXiaomanFragment implements XiaomanFragment {

        @Override
        public boolean backPressed() {
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
            // Always false, since this fallback has nothing to handle.
            return false;
        }

        @Override
        public void destroy() {
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void setExtraFunction(XiaomanExtra extra) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * Each call returns a new empty Fragment, so repeated calls give different instances.
         */
        @Override
        public Fragment getNativeFragment() {
            Fragment fragment = new Fragment();
            System.out.println("i will go to cinema but not a kfc");
            return fragment;
        }

        @Override
        public void setLoading(IPluginViewState loading) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }
}
