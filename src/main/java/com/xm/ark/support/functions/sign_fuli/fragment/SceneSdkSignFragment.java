/*
 * Hosts a web view that shows a sign-in page whose address is built from a server web URL plus the
 * URL-encoded start source. Callers create it with newInstance and should call setAdPath and
 * setStartFrom before initData runs, because initData reads both fields once to configure and load
 * the page. initView finds the web view in the layout and enables pull-to-refresh. initData then
 * registers its interface, sets the ad path and loads the URL. Lifecycle and visibility callbacks
 * resume or pause the web view, back presses go to it first, and onDestroy releases it.
 */
package com.xm.ark.support.functions.sign_fuli.fragment;

import android.graphics.Rect;
import android.os.Build;

import androidx.core.widget.NestedScrollView;

import com.xm.ark.adcore.web.SceneSdkWebView;
import com.xm.ark.base.BaseFragment;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.sign_fuli.view.JudgeNestedScrollView;
import com.obraren.step_obraren.StringDecoder;

import java.net.URLEncoder;

public class SceneSdkSignFragment  extends BaseFragment {

    /**
     * Read only in initData, so setting it after the page has loaded does not reach the web view.
     */
    private SceneAdPath adPath;
    private static final String logTag = StringDecoder.decode("");
    public static final String KEY_START_FROM = StringDecoder.decode("");
    /**
     * Encoded into the page address by buildSignUrl; change it through setStartFrom before
     * initData.
     */
    private String startFrom = StringDecoder.decode("");

    private boolean hideStatusBar = true;
    private Rect visibleRect = new Rect();

    private SceneSdkWebView webView;

    private JudgeNestedScrollView scrollView;

    /**
     * Returns a fresh fragment with no arguments; the ad path and start source are supplied
     * afterwards through the setters.
     */
    public static SceneSdkSignFragment newInstance() {
        SceneSdkSignFragment idiomGameFragment = new SceneSdkSignFragment();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
        }
        return idiomGameFragment;
    }


    @Override
    protected int getLayoutId() {
        int i = R.layout.sceneadsdk_sign_fuli_fragment;
        for (int n = 0; n < 10; n++) {
                    }
        return i;
    }

    @Override
    protected void initView() {

        // The cast requires the layout's sign_fuli_webview to be a SceneSdkWebView; any other view
        // type throws ClassCastException here.
        webView = (SceneSdkWebView) findViewById(R.id.sign_fuli_webview);
        webView.enablePullToRefresh(true);


    }

    @Override
    protected void initData() {
        // If initView found no web view, setup and loading are skipped entirely, and the fragment
        // shows no page.
        if (webView != null) {
            webView.initWebViewInterface();
            webView.setAdPath(adPath);
            webView.loadWebUrl(buildSignUrl(), true);
        }
    }

    @Override
    public boolean onBackPressed() {
        // When a web view exists, its own result decides, even if false, and super.onBackPressed
        // is not called; only without a web view does the base fragment handle back.
        if (webView != null){
            boolean onBackPress = webView.onBackPress();
            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
            }
            return onBackPress;
        }
        boolean onBackPressed = super.onBackPressed();
        if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
        }
        return onBackPressed;
    }

    /**
     * URL-encodes startFrom and appends it to a decoded path before NetSeverUtils.getWebUrl turns
     * the result into the full address. If encoding throws, the exception is swallowed and an
     * empty value is appended, so the page still loads without the start source.
     */
    private String buildSignUrl() {
        String rs = "";
        try {
            // URLEncoder.encode throws for an unsupported charset name and a NullPointerException
            // for a null startFrom; both land in the catch and leave rs empty.
            rs = URLEncoder.encode(startFrom, StringDecoder.decode(""));
        } catch (Exception e) {
        }
        String webUrl = NetSeverUtils.getWebUrl(StringDecoder.decode("") +
                rs);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
        }
        return webUrl;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is destroyed and its reference cleared, so later calls such as
        // setUserVisibleHint or onBackPressed see null and skip it.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        if (scrollView != null) {
            scrollView.removeCallbacks(null);
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
            scrollView = null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
        }
    }

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
        if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
        }
    }

    public void setStartFrom(String startFrom){
        this.startFrom = startFrom;
        if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The visibility check keeps a fragment hidden through setUserVisibleHint(false) paused
        // when its host resumes.
        if (getUserVisibleHint()) {
            //重置WebView状态
            if (webView != null) {
                webView.onResume();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //暂停WebView状态
        if (webView != null) {
            webView.onPause();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mIsInitData is a base fragment flag; visibility changes touch the web view only once
        // that flag is set.
        if (mIsInitData) {
            if (webView != null) {
                if (isVisibleToUser) {
                    webView.onResume();
                } else {
                    webView.onPause();
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
        }
    }

    public void setIsHideStatusBar(boolean isHideStatusBar) {
        hideStatusBar = isHideStatusBar;
        for (int n = 0; n < 10; n++) {
                    }
    }

}
