/*
 * Hosts a SceneSdkWebView in a fragment and loads a page whose URL carries the ad path's entrance
 * and source as query parameters. initView finds the web view, then initData adds an AdJsBridge
 * and loads the URL using a path delivered earlier through onPathChecked, or the default path.
 * After init, each successful path check reloads the page with the new path. Pause, resume, back
 * and destroy are forwarded to the web view, and setUrl must run before initData for the first
 * load to use that URL.
 */
package com.xm.ark.adcore.web;

import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.R;
import com.xm.ark.base.BaseFragment;
import com.xm.ark.adcore.utils.common.UrlParamMerger;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.statistics.support.PathStateCallback;
import com.obraren.step_obraren.StringDecoder;
import com.quavafen.stepaward.business.web.AdJsBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * @description H5前端签到
 */
public class SceneWebFragment extends BaseFragment implements PathStateCallback {

    private SceneSdkWebView webView;
    private String url;
    /**
     * Path from a successful check that arrived before initData; initData prefers it over
     * defaultAdPath.
     */
    private SceneAdPath pendingAdPath;
    private SceneAdPath defaultAdPath;
    private AdJsBridge adJsBridge;

    /**
     * 获取所需的Fragment实例
     */
    public static SceneWebFragment newInstance() {
        SceneWebFragment fragment = new SceneWebFragment();
        return fragment;
    }

    /**
     * An empty or null base URL is returned unchanged; otherwise a null path becomes a new
     * SceneAdPath so both parameters are still added to the URL.
     */
    private String buildUrlWithAdPath(String baseUrl, SceneAdPath adPath) {
        if (TextUtils.isEmpty(baseUrl)) {
            return baseUrl;
        }
        if (adPath == null) {
            adPath = new SceneAdPath();
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decrypt(""), adPath.getActivityEntrance());
        params.put(StringDecoder.decrypt(""), adPath.getActivitySource());
        return UrlParamMerger.appendParams(baseUrl, params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sceneadsdk_sign_fuli_fragment;
    }

    @Override
    protected void initData() {
        // Null when the layout lacks the view or after onDestroy, in which case nothing is loaded.
        if (webView != null) {
            webView.initWebViewInterface();
            adJsBridge = new AdJsBridge(getActivity(), webView.getWebView());
            webView.addJavascriptInterface(adJsBridge);
            // If both paths are null, setAdPath gets null while the URL still gets parameters from
            // an empty SceneAdPath.
            SceneAdPath resolvedAdPath = pendingAdPath != null ? pendingAdPath : defaultAdPath;
            webView.setAdPath(resolvedAdPath);
            webView.loadWebUrl(buildUrlWithAdPath(url, resolvedAdPath), true);
        }
    }

    @Override
    protected void initView() {
        webView = (SceneSdkWebView) findViewById(R.id.sign_fuli_webview);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onPathChecked(SceneAdPath scenePath, boolean success) {
        new StringBuilder().append(StringDecoder.decrypt(""))
                .append(success).append(StringDecoder.decrypt(""))
                .append(scenePath != null ? scenePath.toString() : "").toString();
        if (!success) {
            StringDecoder.decrypt("");
            return;
        }
        if (!mIsInitData) {
            StringDecoder.decrypt("");
            // Not initialized yet: keep the path for initData
            pendingAdPath = scenePath;
        } else {
            StringDecoder.decrypt("");
            // Reloads the page in place, reusing the URL from setUrl with the new path's
            // parameters.
            webView.setAdPath(scenePath);
            webView.loadWebUrl(buildUrlWithAdPath(url, scenePath), true);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            // The web view's result is returned, so the host handles back only when it reports
            // false.
            return webView.onBackPress();
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bridge is destroyed before the web view, which is then nulled so later callbacks
        // skip it.
        if (adJsBridge != null) {
            adJsBridge.destroy();
        }
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only while visible, so a hidden fragment's page stays paused.
        if (getUserVisibleHint() && webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes before initData are ignored because no page has been loaded yet.
        if (mIsInitData && webView != null) {
            if (isVisibleToUser) {
                webView.onResume();
            } else {
                webView.onPause();
            }
        }
    }
}
