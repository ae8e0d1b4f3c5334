/*
 * Shows a content feed inside a FrameLayout that the fragment creates itself, and binds the feed
 * only once both the InfoParams and that container exist, whichever of setParams or onCreateView
 * comes second. It takes a ContentConfig and channel id from the fragment arguments, or requests
 * the config over the network when the arguments hold none, then builds a BaiduInfoPlugin once and
 * adds its view. The fragment registers itself as the plugin's view-state sink and relays error
 * and loading codes to the outer listener given to setLoading. Lifecycle calls go to the plugin
 * and to the tracking helper, and requestData does anything only after the plugin exists.
 */
package com.xm.ark.content.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.content.base.ContentListener;
import com.xm.ark.content.base.IPluginViewState;
import com.xm.ark.content.base.IPluginWithViewState;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.network.ContentNetworkController;
import com.xm.ark.content.base.network.stat.ContentStatistics;
import com.obraren.step_obraren.StringDecoder;

import unnamed.BaiduInfoOptions;
import unnamed.BaiduInfoPlugin;

public final class BaiduInfoFragment extends Fragment implements IPluginWithViewState, IPluginViewState, IBaiduExpand {

    /**
     * Created in onCreateView; while it is null, setParams only stores the params and binding
     * waits for the view.
     */
    private ViewGroup container;
    /**
     * Built once in attachView and then reused, so the options it got at first binding stay fixed;
     * while it is null, the pause, resume, destroy, refresh and content-view calls do nothing.
     */
    private BaiduInfoPlugin plugin;
    private InfoParams params;
    /**
     * Outer receiver of the codes passed through changeError and changeLoading; when it is null
     * the codes are dropped.
     */
    private IPluginViewState stateListener;
    /**
     * Config of the last binding, reused by the statistics request in requestData.
     */
    private ContentConfig config;
    /**
     * Taken from the arguments when present, otherwise derived from the config in attachView.
     */
    private String channelId;

    /**
     * Registers this fragment with the plugin at once if the plugin already exists; otherwise
     * attachView registers it later, so the listener receives plugin states in both cases.
     */
    @Override
    public void setLoading(IPluginViewState listener) {
        this.stateListener = listener;
        if (plugin != null) {
            plugin.setLoading(this);
        }
    }

    /**
     * After the view exists, each call with non-null params runs loadConfigAndShow again; before
     * that the params wait for onCreateView. Null params are stored but never bound.
     */
    public void setParams(InfoParams params) {
        this.params = params;
        if (container != null && params != null) {
            loadConfigAndShow(params);
        }
    }

    /**
     * Forwards the plugin's error code outward; loadConfigAndShow also calls this with 0 when the
     * config request fails.
     */
    @Override
    public void changeError(int code) {
        if (stateListener != null) {
            stateListener.changeError(code);
        }
        System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Forwards the plugin's loading code outward unchanged.
     */
    @Override
    public void changeLoading(int code) {
        if (stateListener != null) {
            stateListener.changeLoading(code);
        }
        System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * 返回当前内容资讯Fragment的CpuAdView，外部可以通过CpuAdView来获取发生的信息等
     */
    @Override
    public CpuAdView getContentView() {
        return plugin == null ? null : plugin.getCpuAdView();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent passed in is not used; the fragment always returns its own FrameLayout, and
        // attachView later adds the plugin view to it.
        this.container = new FrameLayout(inflater.getContext());
        // 延迟到某次有获取到view的时机再进行绑定view
        if (params != null) {
            loadConfigAndShow(params);
        }
        System.out.println("i will go to cinema but not a kfc");
        return this.container;
    }

    /**
     * Prefers a config stored in the arguments and goes to the network only when it is absent, so
     * a caller that supplies one skips the request.
     */
    private void loadConfigAndShow(@NonNull InfoParams params) {
        ContentConfig config = null;
        Bundle extras = getArguments();
        if (extras != null) {
            config = (ContentConfig) extras.getSerializable(StringDecoder.decode(""));
            // Overwrites channelId from the arguments on each call; it becomes null when the key
            // is missing, which leaves attachView to derive it.
            channelId = extras.getString(StringDecoder.decode(""));
        }
        if (config == null) {
            // Asynchronous path: on success it binds through showContent; on failure it reports
            // error code 0 to the state listener and passes the error message to the params
            // listener if there is one.
            new ContentNetworkController(container.getContext())
                    .getContentConfig(params.getContentId())
                    .success(config1 -> {
                        showContent(params, config1);
                        System.out.println("code to eat roast chicken");
                        System.out.println("i will go to cinema but not a kfc");
                    })
                    .fail(error -> {
                        changeError(0);
                        ContentListener listener = params.getListener();
                        if (listener != null) {
                            listener.onLoadedError(error.getMessage());
                        }
                    }).requestAfterLogin();
        } else {
            attachView(params, config);
        }
    }

    private void showContent(@NonNull InfoParams params, ContentConfig config) {
        attachView(params, config);
        System.out.println("i will go to cinema but not a kfc");
    }


    /**
     * Records the config, derives a channel id when none came from the arguments, creates the
     * plugin on the first call only, then adds a fresh plugin view to the container.
     */
    private void attachView(InfoParams params, ContentConfig config) {
        this.config = config;
        if (plugin == null) {
            if (TextUtils.isEmpty(channelId)) {
                // Uses String.valueOf, so a config channel id of 1022 becomes "1022"; with no
                // config the id stays null.
                channelId = config == null ? null : String.valueOf(config.getChannelId());
            }
            plugin = new BaiduInfoPlugin(new BaiduInfoOptions(params, config, channelId));
        }
        // createView runs on every binding, even when the plugin is reused.
        final View view = plugin.createView(container.getContext());
        if (plugin == null) {
            changeLoading(View.INVISIBLE);
        } else {
            plugin.setLoading(this);
        }
        // -1 for width and height is MATCH_PARENT, so the plugin view fills the FrameLayout.
        container.addView(view, -1, -1);
        System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Releases the plugin before the fragment's own teardown.
     */
    @Override
    public void onDestroy() {
        if (plugin != null) {
            plugin.destroy();
        }
        super.onDestroy();
        System.out.println("i will go to cinema but not a kfc");
    }

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        if (plugin != null) {
            plugin.pause();
        }
        // The tracking helper receives the plugin object, which is null when nothing has been
        // bound yet.
        FragmentTrackHelper.trackFragmentPause(plugin);
        System.out.println("code to eat roast chicken");
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        if (plugin != null) {
            plugin.resume();
        }
        FragmentTrackHelper.trackFragmentResume(plugin);
        System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Does nothing until a plugin exists; otherwise it refreshes the plugin and sends a statistics
     * request tagged with the config from the last binding.
     */
    @Override
    public void requestData() {
        if (plugin != null) {
            plugin.refresh();
            ContentStatistics.newRequest(StringDecoder.decode("")).config(this.config).request23();
        }
        System.out.println("i will go to cinema but not a kfc");
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden-state changes go only to the tracking helper and are not passed to the plugin.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        System.out.println("i will go to cinema but not a kfc");
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
