/*
 * Hosts a WebView that loads the URL given through setUrl and switches between three layout
 * states: a loading view, a network error panel and the page itself. reload clears the load flags,
 * shows the loading state, arms a 15-second timeout on a main-thread handler and starts the load.
 * The Chrome client's progress callback then shows the page or the error panel once progress
 * reaches 100 and cancels the timeout. The timeout task and the progress callback share the
 * showError and skipNextProgress flags, so an error panel the timeout has already shown is not
 * replaced by the next completion. The URL survives recreation through the saved-state bundle, and
 * onCreateView must run before reload because it creates the views, the handler and the timeout
 * task.
 */
package com.zensaza.traffic.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.xm.ark.base.utils.device.Machine;
import com.zensaza.traffic.R;
import com.zensaza.traffic.view.LoadingView;
import com.obraren.step_obraren.StringDecoder;

@Route(path = "/traffic/FiveGFragment")
public class FiveGFragment extends BaseFragment {
    private WebView webView;
    private String url = "";
    protected Handler handler;
    protected Runnable timeoutTask;
    /**
     * Fifteen seconds; reload posts timeoutTask with this delay, and the task is removed when
     * progress first reaches 100 or when reload runs again.
     */
    protected final long timeoutMillis = 15 * 1000;
    private LinearLayout errorNetLayout;
    private TextView retryTextView;
    private LoadingView loadingView;
    /**
     * Set by the timeout task or by an offline check while loading; when the load completes with
     * it set, the error panel is shown instead of the page and the flag is cleared.
     */
    protected boolean showError = false;
    /**
     * Set only by the timeout task; it makes the next completed progress event return early once,
     * so the error panel the timeout just showed stays up.
     */
    protected boolean skipNextProgress = false;
    protected boolean errorOccurred = false;
    protected boolean autoRetry = true;
    private boolean loadingEnabled = true;
    /**
     * Cleared by reload and set on the first completed progress event, so later 100% events of the
     * same load fall through to the network check instead of switching layouts again.
     */
    private boolean pageLoaded = false;
    protected boolean retryEnabled = true;
    private boolean reloadPending = false;
    private boolean destroyed = false;

    /**
     * The WebView stays visible under the loading view so the page can render while progress runs.
     */
    private void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE); //加载进度条布局显示
        errorNetLayout.setVisibility(View.GONE);//网络错误布局隐藏
        webView.setVisibility(View.VISIBLE);//网页加载布局显示
    }

    private void showErrorView() {
        loadingView.setVisibility(View.GONE); //加载进度条布局隐藏
        errorNetLayout.setVisibility(View.VISIBLE);//网络错误布局显示
        webView.setVisibility(View.GONE);//网页加载布局隐藏
    }

    private void initHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    private void showWebView() {
        loadingView.setVisibility(View.GONE); //加载进度条布局隐藏
        errorNetLayout.setVisibility(View.GONE);//网络错误布局隐藏
        webView.setVisibility(View.VISIBLE);//网页加载布局显示
    }

    @SensorsDataInstrumented
    private void onRetryClick(View view) {
        reload();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns true only when the origin's scheme and host equal the page URL's, ignoring case;
     * paths and ports are not compared. For example, an https origin with the same host in
     * different letter case matches, but the same host over http does not. A null origin or null
     * url gives false.
     */
    private boolean isPageOrigin(String origin) {
        if (origin == null || this.url == null) {
            return false;
        }
        Uri page = Uri.parse(this.url.trim());
        Uri requested = Uri.parse(origin);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(requested.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(requested.getHost());
    }

    /**
     * Runs on the main-looper handler if the load has not completed within timeoutMillis. It hides
     * the loading view with INVISIBLE rather than GONE.
     */
    protected void createTimeoutTask() {
        this.timeoutTask = new Runnable() {
            @Override
            public void run() {
                FiveGFragment.this.skipNextProgress = true;
                FiveGFragment.this.showError = true;
                FiveGFragment.this.loadingView.setVisibility(View.INVISIBLE);
                FiveGFragment.this.errorNetLayout.setVisibility(View.VISIBLE);
                FiveGFragment.this.webView.setVisibility(View.GONE);
            }
        };
    }

    @Override
    public void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views must be bound before reload runs at the end of this method, because the layout
        // helpers dereference them.
        View view = inflater.inflate(R.layout.webview_fragment, container, false);
        webView = (WebView) view.findViewById(R.id.operatorWebview);
        errorNetLayout = (LinearLayout) view.findViewById(R.id.error_net_region);
        loadingView = (LoadingView) view.findViewById(R.id.netLoadingView);
        retryTextView = (TextView) view.findViewById(R.id.retryTv);

        loadingView.setVisibility(View.VISIBLE);

        retryTextView.setOnClickListener(v -> onRetryClick(v));

        // Both objects are created before the reload below, because reload only posts the timeout
        // when the handler and the task are non-null.
        this.createTimeoutTask();
        this.initHandler();
        // The URL is replaced only by a non-empty saved value, so a URL set through setUrl is kept
        // when the bundle holds none.
        if (savedInstanceState != null) {
            String savedUrl = savedInstanceState.getString(StringDecoder.decode(""));
            if (savedUrl != null && savedUrl.length() != 0) {
                this.url = savedUrl;
            }
        }

        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationDatabasePath(this.getActivity().getApplicationContext().getDir(StringDecoder.decode(""), 0).getPath());
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location only to the page's own scheme and host, with retain false so the
                // decision is not remembered and the prompt comes back next time.
                callback.invoke(origin, FiveGFragment.this.isPageOrigin(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (!FiveGFragment.this.pageLoaded && newProgress >= 100) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // After a timeout, the first completion is swallowed; pageLoaded stays false
                    // and showError stays true, so a later 100% event for the same load reaches
                    // the error branch.
                    if (FiveGFragment.this.skipNextProgress) {
                        FiveGFragment.this.skipNextProgress = false;
                        return;
                    }

                    FiveGFragment.this.pageLoaded = true;
                    if (!FiveGFragment.this.showError) {
                        FiveGFragment.this.errorOccurred = true;
                        showWebView();
                    } else {
                        FiveGFragment.this.showError = false;
                        showErrorView();
                    }

                    // Cancels the pending timeout so it cannot hide a page that has already
                    // finished loading.
                    if (FiveGFragment.this.handler != null && FiveGFragment.this.timeoutTask != null) {
                        FiveGFragment.this.handler.removeCallbacks(FiveGFragment.this.timeoutTask);
                    }
                } else if (!Machine.isNetworkOK(FiveGFragment.this.getContext())) {
                    FiveGFragment.this.showError = true;
                }
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
        };

        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new WebViewClient());
        // Loads on creation only if the URL has non-whitespace content; otherwise nothing loads
        // until reload is called, for example by the retry text.
        if (this.url.trim().length() != 0) {
            this.reload();
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the read in onCreateView, which uses the same decoded key.
        outState.putString(StringDecoder.decode(""), this.url);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Used both at creation and by the retry click. Any queued timeout is removed before a new one
     * is posted, so only one is pending per load. The WebView and URL are then also handed to
     * SensorsDataAutoTrackHelper.loadUrl2.
     */
    public void reload() {
        this.showError = false;
        this.errorOccurred = false;
        this.pageLoaded = false;
        showLoadingView();
        if (this.handler != null && this.timeoutTask != null) {
            this.handler.removeCallbacks(this.timeoutTask);
            this.handler.postDelayed(this.timeoutTask, this.timeoutMillis);
        }

        WebView tempWebView = this.webView;
        String urls = this.url;
        tempWebView.loadUrl(urls);
        SensorsDataAutoTrackHelper.loadUrl2(tempWebView, urls);
    }
}
