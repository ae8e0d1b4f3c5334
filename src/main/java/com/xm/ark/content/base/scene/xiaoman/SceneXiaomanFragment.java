/*
 * Hosts a scene fragment supplied by the IXiaomanSceneModule plugin, driven by a SceneConfig. The
 * config arrives either serialized in the arguments or from a network request keyed by scene id;
 * either way it reaches onResponse, which builds the child and places it in the content container.
 * Loading and error changes from this class and from the child go to an external IPluginViewState
 * when one is set, and otherwise toggle this layout's own views. The loading receiver and
 * extra-function callbacks may be set before or after the child exists, because each is stored and
 * also pushed to any current child.
 */
package com.xm.ark.content.base.scene.xiaoman;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.base.BaseFragment;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.content.R;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.IPluginViewState;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.content.base.module.IXiaomanSceneModule;
import com.xm.ark.content.base.module.Module;
import com.xm.ark.content.base.network.SceneNetworkController;
import com.xm.ark.content.base.network.stat.ContentStatistics;
import com.obraren.step_obraren.StringDecoder;

import java.io.Serializable;

/**
 * 此Fragment是配置化的父Fragment，传递SceneConfig，通过SceneConfig插件化加载具体的UI界面
 */
public final class SceneXiaomanFragment extends BaseFragment
        implements Response.Listener, Response.ErrorListener, IPluginViewState, XiaomanFragment, XiaomanExtra {

    /**
     * External view-state receiver; while non-null, changeError and changeLoading forward to it
     * instead of toggling local views, and loadFragment2 hands it to the child in place of this.
     */
    private IPluginViewState loadingCallback;
    /**
     * Kept so that a child created later still receives it in loadFragment2.
     */
    private XiaomanExtra extraFunction;
    /**
     * Config that arrived while getHost() was null; onAttach loads it and then clears it.
     */
    private SceneConfig pendingConfig;

    private String sceneId;
    /**
     * Created on the first request and reused by later retries.
     */
    private SceneNetworkController networkController;
    /**
     * Plugin child; null until loadFragment2 runs and again after destroy.
     */
    private XiaomanFragment sceneFragment;

    private CommonErrorView errorView;
    private View loadingView;

    /**
     * Wired to the error view's refresh button; it simply re-runs the config request.
     */
    public static void retry(SceneXiaomanFragment fragment) {
        fragment.requestConfig();
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }

    /**
     * With no scene id it shows the error state and stops. Otherwise it shows loading, and success
     * or failure comes back to onResponse or onErrorResponse on this object. requireContext()
     * throws if the fragment is not attached.
     */
    private void requestConfig() {
        if (TextUtils.isEmpty(sceneId)) {
            ContentLog.notSupport(StringDecoder.decode(""));
            changeError(0);
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
            return;
        }
        // 0 means show: the loading view appears and the error view is hidden.
        changeLoading(0);
        if (null == networkController) {
            networkController = new SceneNetworkController(requireContext());
        }
        networkController.getXiaomanConfig(sceneId)
                .success(this)
                .fail(this)
                .requestAfterLogin();
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public int getLayoutId() {
        int layoutId = R.layout.content_sdk_fragment_scene_xiaoman;
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
        return layoutId;
    }

    /**
     * Untyped Volley callback; the cast requires the controller to deliver a SceneConfig.
     */
    @Override
    public void onResponse(Object response) {
        onResponse((SceneConfig) response);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Without a host, requireActivity in loadFragment2 would throw, so the config is parked until
     * onAttach. With a host, any older parked config is discarded so that only the newest one is
     * loaded.
     */
    public void onResponse(SceneConfig config) {
        if (null == getHost()) {
            pendingConfig = config;
            System.out.println("i will go to cinema but not a kfc");
            return;
        }
        pendingConfig = null;
        loadFragment2(config);
        System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Builds the child from placeId, adId and adInsertId, gives it the stored callbacks, swaps it
     * into the container and records the config in statistics.
     */
    private void loadFragment2(SceneConfig config) {
        sceneFragment = Module.get(IXiaomanSceneModule.class).loadFragment(requireActivity(),
                config.placeId, config.adId, config.adInsertId);

        if (null != extraFunction) {
            sceneFragment.setExtraFunction(extraFunction);
        }
        // With no external receiver the child reports through this fragment, so its states end up
        // in changeError and changeLoading here.
        sceneFragment.setLoading(null == loadingCallback ? this : loadingCallback);

        // replace drops any earlier child in the container. commitAllowingStateLoss lets this run
        // after the state is saved, but the change may be lost when the state is restored.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.content_sdk_scene_xiaoman_layout_content, sceneFragment.getNativeFragment())
                .commitAllowingStateLoss();

        ContentStatistics.newRequest(StringDecoder.decode(""))
                .config(config)
                .request();
        System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * The scene-id key is checked first, so if both keys are present the network path wins. With
     * no arguments, or neither key, nothing is loaded.
     */
    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        if (arguments.containsKey(StringDecoder.decode(""))) {
            sceneId = arguments.getString(StringDecoder.decode(""));
            requestConfig();
        } else if (arguments.containsKey(StringDecoder.decode(""))) {
            Serializable serializable =
                    arguments.getSerializable(StringDecoder.decode(""));
            // A missing value or one of another type is ignored silently.
            if (serializable instanceof SceneConfig) {
                onResponse((SceneConfig) serializable);
            }
        }
    }

    @Override
    public void initView() {
        loadingView = findViewById(R.id.content_sdk_scene_xiaoman_layout_loading);

        errorView = (CommonErrorView) findViewById(R.id.content_sdk_scene_xiaoman_layout_error);
        errorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SceneXiaomanFragment.retry(SceneXiaomanFragment.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                System.out.println("i will go to cinema but not a kfc");
            }
        });
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null error falls back to a fixed message instead of calling getMessage.
        ToastUtils.showShort(error == null ? StringDecoder.decode("") : error.getMessage());
        changeError(0);
        System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Returns false while there is no child.
     */
    @Override
    public boolean backPressed() {
        boolean pressed = null != sceneFragment && sceneFragment.backPressed();
        System.out.println("i will go to cinema but not a kfc");
        return pressed;
    }

    /**
     * Runs after super.onAttach, so the host exists and requireActivity in loadFragment2 succeeds
     * for a config deferred by onResponse.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (null != pendingConfig) {
            loadFragment2(pendingConfig);
            pendingConfig = null;
        }
        System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Nulling the child makes repeated calls harmless, for example an external destroy followed by
     * onDestroy.
     */
    @Override
    public void destroy() {
        if (null != sceneFragment) {
            sceneFragment.destroy();
            sceneFragment = null;
        }
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void onDestroy() {
        destroy();
        super.onDestroy();
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Error code 0 shows the error view and any other value hides it; the loading view is always
     * hidden. For example, 0 leaves only the error visible, while 1 hides both.
     */
    @Override
    public void changeError(int error) {
        if (null != loadingCallback) {
            loadingCallback.changeError(error);
            System.out.println("i will go to cinema but not a kfc");
            return;
        }

        if (error == 0) {
            ViewUtils.show(errorView);
        } else {
            ViewUtils.hide(errorView);
        }

        ViewUtils.hide(loadingView);
        System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Mirrors changeError: 0 shows loading and any other value hides it, and the error view is
     * always hidden.
     */
    @Override
    public void changeLoading(int loading) {
        if (null != loadingCallback) {
            loadingCallback.changeLoading(loading);
            for (int i = 0; i < 10; i++) {}
            return;
        }

        if (loading == 0) {
            ViewUtils.show(loadingView);
        } else {
            ViewUtils.hide(loadingView);
        }

        ViewUtils.hide(errorView);
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * An existing child gets the given value as is, even null. A child created later gets this
     * fragment instead when the value is null.
     */
    @Override
    public void setLoading(IPluginViewState loading) {
        loadingCallback = loading;
        if (null != sceneFragment) {
            sceneFragment.setLoading(loading);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Stored for later children and forwarded to the current one.
     */
    @Override
    public void setExtraFunction(XiaomanExtra extra) {
        extraFunction = extra;
        if (null != sceneFragment) {
            sceneFragment.setExtraFunction(extra);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Relays the finish request to the external extra-function handler; does nothing when none is
     * set.
     */
    @Override
    public void onFinishActivity() {
        if (null != extraFunction) {
            extraFunction.onFinishActivity();
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Relays the title to the external extra-function handler; does nothing when none is set.
     */
    @Override
    public void onReceivedTitle(String title) {
        if (null != extraFunction) {
            extraFunction.onReceivedTitle(title);
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }

    /**
     * This class is itself a Fragment, so the host can insert it directly.
     */
    @Override
    public Fragment getNativeFragment() {
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return this;
    }
}
