/*
 * Hosts a pull-to-refresh WebView with loading and error views, and drives each page load through
 * them. onFinishInflate registers with the event bus, finds the child views, and installs the
 * chrome client, page client and download listener. It then creates the main-thread handler and
 * timeout task, so loading only works after inflation and after attachWebInterface. reloadPage
 * resets the per-load flags, shows the loading view, arms the timeout, and loads firstUrl through
 * WebViewUtils.postJson or loadUrl. When progress first reaches 100, shared flags such as
 * loadError and refreshing decide whether the page or the error view is shown.
 */
package com.xm.wifi.web.component;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.view.CommonConfirmDialog;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;
import com.xm.ark.adcore.base.views.DayRewardFloatView;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.web.SceneSdkBaseWebInterface;
import com.xm.ark.adcore.web.WebViewUtils;
import com.xm.ark.adcore.web.FileChooserChromeClient;
import com.xm.ark.adcore.web.WebLoadListener;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.statistics.AdStatsTracker;
import com.xm.wifi.R;
import com.obraren.step_obraren.StringDecoder;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.DeviceInfoHelper;
import unnamed.RefreshLayout;
import unnamed.RefreshListener;
import unnamed.NamedValue;
import unnamed.SceneEvent;
import unnamed.AdEvent;
import unnamed.TextEvent;

/**
 * Is also the container that SceneSdkBaseWebInterface calls back into, and the file-chooser
 * callback of its own chrome client, which passes chooser requests on to fileChooserCallBack.
 */
public class SceneSdkWebView extends RelativeLayout implements IBaseWebViewContainer, FileChooserChromeClient.FileChooserCallback {

    protected final String tag = getClass().getSimpleName();
    /**
     * Delay in milliseconds for postDelayed, so 30 seconds. If a load does not finish within that
     * time, timeoutRunnable replaces it with the error view.
     */
    protected final long timeout = 30000;
    /**
     * Read once, when the view is built, and passed to WebViewUtils.setupWebView.
     */
    protected boolean dataFlag = AdCoreFacade.isDebugMode();
    /**
     * 是否能按返回键
     */
    private boolean backPressEnabled;
    /**
     * Set by the main-frame error callbacks, by the timeout, or by an offline check during
     * progress. It is read at 100% progress to choose the error view, and by onPullRefresh to
     * choose a full reload.
     */
    protected boolean loadError = false;
    /**
     * Set only by the timeout. The next 100% progress event clears it and returns early, so a late
     * load cannot hide the error view.
     */
    protected boolean refreshing = false;
    /**
     * 页面是否加载成功
     */
    protected boolean pageFinished = false;
    /**
     * 发送设备信息
     */
    protected boolean sendDeviceInfo = true;
    /**
     * URL that reloadPage loads and reports to the stats tracker; it is set by loadPage.
     */
    protected String firstUrl;
    /**
     * True until loadPage is called. While true, reloadPage hands the params to
     * WebViewUtils.postJson instead of calling loadUrl with headers.
     */
    private boolean useJsCallback = true;
    /**
     * Makes the 100% branch of onProgressChanged run once per load. onPageStarted,
     * shouldOverrideUrlLoading and reloadPage reset it.
     */
    private boolean pageLoaded = false;
    protected CommonPullToRefreshWebView refreshLayout;
    protected ObservableWebView webView;
    protected boolean resumeOnPauseEnabled = true;
    /**
     * 如果用户信息发生变化，那么重新加载
     */
    protected boolean reloadWhenLogin;
    /**
     * Controlled by onWebNotifyEvent and checked by onWebMessageEvent, so only the view picked by
     * the latest notify event forwards messages into its page.
     */
    private boolean webMessageEnabled = true;
    protected SceneSdkBaseWebInterface webInterface;
    protected CommonPageLoading loadingView;
    protected CommonErrorView errorView;
    /**
     * Main-looper handler created in initState. It stays null before inflation, and reloadPage
     * skips the timeout while it is null.
     */
    protected Handler handler;
    protected Runnable timeoutRunnable;
    /**
     * Receives progress, titles, completion and each in-page URL load that
     * shouldOverrideUrlLoading handles itself.
     */
    private WebLoadListener cusLoadListener;
    /**
     * Found lazily by getNativeAdGroup and cached once found.
     */
    ViewGroup nativeAdGroup;
    /**
     * 自定义的页面加载状态监听器
     */
    private LoadListener loadListener;
    /**
     * 页面网络加载开始结束统计
     */
    private long loadStartTime;
    /**
     * 拓展信息
     */
    private String extraPostData;
    /**
     * Makes the progress-based load statistic fire once per load.
     */
    private boolean statisticsReported;
    /**
     * Makes reportLoadResult fire once per load. Whichever of onPageFinished and onReceivedError
     * comes first sets the outcome.
     */
    private boolean errorReported;
    private RefreshProxyListener refreshProxyListener;
    private FileChooserChromeClient.FileChooserCallback fileChooserCallBack;
    /**
     * When set, reloadPage adds its entrance and source both to the params and as a header.
     */
    private SceneAdPath adPath;
    /**
     * Kept so initWebView can install a callback that was set before the web view existed.
     */
    private ObservableWebView.ScrollChangedCallback scrollCallback;
    private ViewGroup bannerContainer;
    /**
     * Inflated from its ViewStub on the first showRewardView call and reused after that.
     */
    private DayRewardFloatView rewardFloatView;

    public SceneSdkWebView(Context context) {
        super(context);
    }

    /**
     * Runs after initViews in onFinishInflate. Until it runs, reloadPage loads without arming a
     * timeout.
     */
    private void initState() {
        initHandler();
        initRunnable();
    }

    public SceneSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Retry button on the error view. It reloads first, then reports the click to the analytics
     * helper.
     */
    @SensorsDataInstrumented
    private void onRetryClick(View view) {
        reloadPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Records the milliseconds since loadStartTime, the current URL and the success flag. For
     * example, if an error at 800 ms is reported first, a later onPageFinished adds nothing, so
     * the load counts as failed.
     */
    private void reportLoadResult(WebView view, boolean pSuccess) {
        if (!errorReported) {
            errorReported = true;
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(StringDecoder.decode(""), System.currentTimeMillis() - loadStartTime);
            map.put(StringDecoder.decode(""), view.getUrl());
            map.put(StringDecoder.decode(""), pSuccess);
            AdStatsTracker.getInstance(getContext()).trackMap(StringDecoder.decode(""), map);
        }
    }

    protected void initRunnable() {
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // Leaves loadError true so a later pull refresh does a full reload. refreshing
                // makes the late 100% progress callback return before it touches the views.
                refreshing = true;
                loadError = true;
                if (refreshLayout != null) {
                    refreshLayout.stopRefresh();
                }
                hideWebView();
                hideLoadingPage();
                showErrorView();
            }
        };
    }

    @Override
    public void hideLoadingDialog() {
    }

    @Override
    public void close() {
        // Only finishes when the view's context is itself an Activity; otherwise nothing happens.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 设置是否启用返回键
     */
    @Override
    public void enableOnBackPressed(boolean enable) {
        this.backPressEnabled = enable;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        this.resumeOnPauseEnabled = enable;
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        // Does nothing before initViews has found the refresh layout.
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enable);
        }
    }


    @Override
    public void enableReloadWhenLogin(boolean enable) {
        this.reloadWhenLogin = enable;
    }

    @Override
    public Activity getActivity() {
        Context context = getContext();
        // Any context that is not an Activity, such as a wrapper, gives null. Callers like close
        // and the dialogs depend on this.
        return context instanceof Activity ? (Activity) context : null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public String getFirstUrl() {
        return firstUrl;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        // If the layout has no such child, the lookup stays null and is retried on the next call.
        if (nativeAdGroup == null) {
            nativeAdGroup = findViewById(R.id.native_ad_group);
        }
        return nativeAdGroup;
    }

    /**
     * 获取webView
     */
    public WebView getWebView() {
        return webView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(TextEvent event) {
        // Reloads on a TextEvent with what equal to 1, but only if enableReloadWhenLogin(true) was
        // called and the web view exists.
        if (event != null && webView != null && event.getWhat() == 1 && reloadWhenLogin) {
            reloadPage();
        }
    }

    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(loadingView);
    }

    @Override
    public void setActionButtons(String jsonData) {
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void updateTipStatus(int code) {
    }

    public void attachDefaultWebInterface() {
        // Passes null so the interface calls back into this view.
        attachWebInterface(null);
    }

    public void callJsOnResume() {
        // Runs a fixed script in the page only when enableOnResumeOnPause has not turned this off.
        if (resumeOnPauseEnabled) {
            WebViewUtils.runJavascript(webView, StringDecoder.decode(""));
        }
    }

    public void onPullRefresh() {
        if (webView != null) {
            // After a failed or timed-out load, a full reload is needed. Otherwise a script is run
            // in the page and nothing is reloaded.
            if (loadError) {
                reloadPage();
            } else {
                WebViewUtils.runJavascript(webView, StringDecoder.decode(""));
            }
        }
    }

    /**
     * 挂载webInterface
     */
    public void attachWebInterface(IBaseWebViewContainer callback) {
        // Before initViews runs there is no web view and the call is silently ignored. Without an
        // interface, reloadPage never loads anything.
        if (webView == null) {
            return;
        }
        if (callback == null) {
            webInterface = new SceneSdkBaseWebInterface(getContext(), webView, this);
        } else {
            webInterface = new SceneSdkBaseWebInterface(getContext(), webView, callback);
        }
        webView.setJavascriptInterface(webInterface);
    }

    /**
     * Returns true when the page takes the back press, after running a script in it. The caller
     * should then skip its own back handling.
     */
    public boolean handleBackPressed() {
        if (backPressEnabled) {
            WebViewUtils.runJavascript(webView, StringDecoder.decode(""));
        }
        return backPressEnabled;
    }

    protected void hideRefreshLayout() {
        ViewUtils.hide(refreshLayout);
    }

    protected void initWebView() {
        // The web view is the refreshable child of the pull-to-refresh layout, so initViews must
        // have set refreshLayout first.
        webView = refreshLayout.getRefreshableView();
        webView.setOverScrollMode(OVER_SCROLL_NEVER);
        WebViewUtils.setupWebView(getContext(), webView, dataFlag);
        webView.setWebChromeClient(new FileChooserChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Handles the first progress report of 100 or more in each load. Lower values, and
                // later reports of 100, go to the else branch.
                if (!pageLoaded && newProgress >= 100) {
                    // Fires even when the load has timed out, because the refreshing check comes
                    // after it.
                    if (loadListener != null) {
                        loadListener.onLoaded();
                    }
                    onRefreshComplete();
                    // The timeout already showed the error view. Clearing the flag and returning
                    // keeps that view. This early return also skips
                    // cusLoadListener.onProgressChanged.
                    if (refreshing) {
                        refreshing = false;
                        return;
                    } else {
                        pageLoaded = true;
                        if (!loadError) {
                            pageFinished = true;
                            hideLoadingPage();
                            hideErrorView();
                            showWebView();
                            showRefreshLayout();
                        } else {
                            showErrorView();
                            hideLoadingPage();
                            hideWebView();
                            hideRefreshLayout();
                            // Cleared once the error is shown, so the next load starts clean even
                            // without onPageStarted.
                            loadError = false;
                        }
                        // The load ended before the timeout, so the pending timeout task must not
                        // fire later and show the error view over the page.
                        if (handler != null && timeoutRunnable != null) {
                            handler.removeCallbacks(timeoutRunnable);
                        }
                        if (cusLoadListener != null) {
                            cusLoadListener.onComplete();
                        }
                        if (!statisticsReported) {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put(StringDecoder.decode(""), System.currentTimeMillis() - loadStartTime);
                            map.put(StringDecoder.decode(""), view.getUrl());
                            AdStatsTracker.getInstance(getContext()).trackMap(StringDecoder.decode(""), map);
                            statisticsReported = true;
                        }
                    }
                } else {
                    // Checks connectivity on each such report. For example, a report of 40 while
                    // offline sets loadError, so the first 100 shows the error view.
                    if (!Machine.isNetworkOK(getContext())) {
                        loadError = true;
                    }
                }
                // Forwards every progress value except the one swallowed by the refreshing return.
                if (cusLoadListener != null) {
                    cusLoadListener.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (cusLoadListener != null) {
                    cusLoadListener.onReceivedTitle(title);
                }
            }

        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Counts as success only if no error was reported earlier in this load.
                reportLoadResult(view, true);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start, including redirects and in-page navigation, clears the flags
                // so the next 100% is handled fresh.
                loadError = false;
                pageFinished = false;
                pageLoaded = false;
                String logTag = tag;
                StringDecoder.decode("");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From API 23 the request-based overload below sets loadError for main-frame
                // errors only. This overload sets it only on older devices, so an error is not
                // marked twice.
                if (Build.VERSION.SDK_INT < 23) {
                    loadError = true;
                    String logTag = tag;
                    StringDecoder.decode("");
                }
                // Reports failure for any error, including errors in sub-resources, if nothing was
                // reported yet for this load.
                reportLoadResult(view, false);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame errors switch to the error view. A failed image or script still
                // lets the page show.
                if (request.isForMainFrame()) {
                    loadError = true;
                    String logTag = tag;
                    StringDecoder.decode("");
                }
                reportLoadResult(view, false);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels every certificate error, so such a page or resource does not load.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs that WebViewUtils.handleUrl consumes are not loaded here. All others are
                // loaded in this view with an extra header holding the current URL.
                if (WebViewUtils.handleUrl(getContext(), url)) {
                    return true;
                }
                loadError = false;
                pageFinished = false;
                Map<String, String> map = new HashMap<String, String>();
                map.put(StringDecoder.decode(""), view.getUrl());
                view.loadUrl(url, map);
                SensorsDataAutoTrackHelper.loadUrl2(view, url, map);
                statisticsReported = false;
                errorReported = false;
                pageLoaded = false;
                // Restarts the per-load statistics and the time base for this navigation. The
                // timeout is not re-armed here.
                loadStartTime = System.currentTimeMillis();
                if (cusLoadListener != null) {
                    cusLoadListener.onLoadUrl(url);
                }
                // Returns true because the URL was already loaded above with the extra header.
                return true;
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                final CommonConfirmDialog dialog = new CommonConfirmDialog(getActivity());
                String tempfile = "";
                if (url != null) {
                    // The file name comes from the first URL segment that contains a decoded
                    // marker, cut just after that marker. It falls back to Content-Disposition,
                    // and the result is URL-decoded.
                    String[] splits = url.split(StringDecoder.decode(""));
                    for (String split : splits) {
                        if (!TextUtils.isEmpty(split) && split.contains(StringDecoder.decode(""))) {
                            tempfile = split.substring(0, split.indexOf(StringDecoder.decode("")) + StringDecoder.decode("").length());
                            break;
                        }
                    }
                }
                if (TextUtils.isEmpty(tempfile) && !TextUtils.isEmpty(contentDisposition)) {
                    int index = contentDisposition.indexOf(StringDecoder.decode(""));
                    if (index >= 0) {
                        // The name starts nine characters after the start of the matched token.
                        tempfile = contentDisposition.substring(index + 9);
                    }
                }
                try {
                    // If decoding fails, the undecoded name is kept.
                    tempfile = URLDecoder.decode(tempfile, StringDecoder.decode(""));
                } catch (Exception e) {
                }
                final String finalName = tempfile;
                // The host is shown in the dialog; it is empty when the URL is null.
                String domain = url != null ? Uri.parse(url).getHost() : "";
                dialog.setTitleText(StringDecoder.decode(""));
                String baseTips = StringDecoder.decode("");
                // The name is wrapped in decoded text only when it is not empty. Otherwise that
                // slot of the template gets an empty string.
                dialog.setContentText(String.format(baseTips, domain, !TextUtils.isEmpty(finalName) ? StringDecoder.decode("") + finalName + StringDecoder.decode("") : ""));
                dialog.setConfirmText(StringDecoder.decode(""));
                dialog.setCancelText(StringDecoder.decode(""));
                dialog.setConfirmCallback(new CommonConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        try {
                            // Download errors are ignored and the dialog is dismissed either way.
                            webInterface.downloadFile(url, finalName);
                        } catch (Exception e) {
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        // Installs any callback given to setOnScrollChangedCallback before inflation. It may be
        // null.
        webView.setOnScrollChangedCallback(scrollCallback);
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onResult(@NonNull RefreshLayout layout) {
                if (webView != null) {
                    // A pull gesture is handled like onPullRefresh: a full reload after an error,
                    // a script otherwise.
                    onPullRefresh();
                }
            }
        });
    }

    protected void hideWebView() {
        ViewUtils.hide(webView);
    }

    protected void initViews() {
        errorView = findViewById(R.id.no_data_view);
        // The retry button is wired here; releaseResources clears it again.
        errorView.setRefrshBtClickListner(view -> onRetryClick(view));
        loadingView = findViewById(R.id.page_loading);
        refreshLayout = findViewById(R.id.share_order_webView);
        // Pull-to-refresh starts off; callers turn it on with enablePullToRefresh.
        refreshLayout.setPullEnabled(false);
        enablePullToRefresh(false);
        bannerContainer = findViewById(R.id.fl_ad_container);
        // Must come last, because initWebView reads refreshLayout.
        initWebView();
    }

    protected void showRefreshLayout() {
        ViewUtils.show(refreshLayout);
    }

    protected void showWebView() {
        ViewUtils.show(webView);
    }

    protected void showErrorView() {
        ViewUtils.show(errorView);
    }

    public void resumeWebPage() {
        if (webInterface != null) {
            // Sends event 0 tagged with this interface's unique flag, so listeners can tell which
            // page resumed.
            WebViewUtils.postEvent(0, webInterface.getUniqueFlag());
        }
        if (resumeOnPauseEnabled) {
            WebViewUtils.runJavascript(webView, StringDecoder.decode(""));
        }
    }

    protected JSONObject getPostData() {
        return null;
    }

    /**
     * 加载网页，并设置加载网页需要的参数
     *
     * @param url          需要加载的网页的地址
     * @param sendDeviceInfo 是否发送设备信息到网页之中
     */
    public void loadPage(String url, boolean sendDeviceInfo) {
        // After loadPage, loads always go through loadUrl with headers rather than postJson.
        this.useJsCallback = false;
        this.firstUrl = url;
        this.sendDeviceInfo = sendDeviceInfo;
        reloadPage();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Registers first, then builds the views, then the handler and timeout task.
        // releaseResources is the matching unregister.
        EventBusUtil.register(this);
        initViews();
        initState();
    }

    @Override
    public void onRefreshComplete() {
        // Called at the start of each reloadPage and on each handled 100% progress, so the proxy
        // listener also hears about loads that were not pulled.
        if (refreshLayout != null) {
            refreshLayout.stopRefresh();
        }
        if (refreshProxyListener != null) {
            refreshProxyListener.onComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(SceneEvent event) {
        // Only acts on what equal to 0 while this view is enabled. It fills a script template with
        // the value and name and runs it in the page.
        if (webMessageEnabled && event != null && webView != null && event.getWhat() == 0) {
            NamedValue namedValue = event.getData();
            String log = StringDecoder.decode("") + namedValue.getName();
            WebViewUtils.runJavascript(webView, WebViewUtils.formatTemplate(StringDecoder.decode(""), namedValue.getValue(), namedValue.getName()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(AdEvent event) {
        if (event != null && webView != null && event.getWhat() == 0) {
            String uniqueFlag = "";
            // When the event carries data, only the view whose unique flag equals it stays
            // enabled. For example, with two views flagged A and B, data A enables A and disables
            // B. Without data, or before an interface exists, the view is enabled.
            if (webInterface != null && event.getData() != null) {
                uniqueFlag = webInterface.getUniqueFlag();
                webMessageEnabled = uniqueFlag.equals(event.getData());
            } else {
                webMessageEnabled = true;
            }
            String log = StringDecoder.decode("") + uniqueFlag + StringDecoder.decode("") + webMessageEnabled;
        }
    }

    /**
     * 尝试加载网页
     */
    protected void reloadPage() {
        // These resets happen even when nothing can be loaded, which restarts the statistics
        // timer.
        statisticsReported = false;
        errorReported = false;
        pageLoaded = false;
        refreshing = false;
        loadStartTime = System.currentTimeMillis();
        // Without a web view and an interface only the URL tracking below runs. attachWebInterface
        // must therefore come before the first load.
        if (webView != null && webInterface != null) {
            pageFinished = false;
            loadError = false;
            showLoadingPage();
            onRefreshComplete();
            hideErrorView();
            hideWebView();
            // Remove, then post, so at most one timeout is pending across repeated reloads.
            if (handler != null && timeoutRunnable != null) {
                handler.removeCallbacks(timeoutRunnable);
                handler.postDelayed(timeoutRunnable, timeout);
            }
            // The same JSON parts go into params, used by postJson, and into headers, used by
            // loadUrl.
            try {
                JSONObject params = new JSONObject();
                Map<String, String> headers = new HashMap<>();
                if (adPath != null) {
                    JSONObject adPathJson = new JSONObject();
                    adPathJson.put(StringDecoder.decode(""), adPath.getActivityEntrance());
                    adPathJson.put(StringDecoder.decode(""), adPath.getActivitySource());
                    params.put(StringDecoder.decode(""), adPathJson);
                    headers.put(StringDecoder.decode(""), adPathJson.toString());
                }
                if (sendDeviceInfo) {
                    JSONObject json = DeviceInfoHelper.buildDeviceInfo(getContext());
                    params.put(StringDecoder.decode(""), json);
                    headers.put(StringDecoder.decode(""), json.toString());

                    // Builds the request header JSON twice: one copy for params and one serialized
                    // for the header.
                    params.put(StringDecoder.decode(""), AdCoreFacade.buildRequestHeaderJson());
                    headers.put(StringDecoder.decode(""), AdCoreFacade.buildRequestHeaderJson().toString());
                }
                if (extraPostData != null && !TextUtils.isEmpty(extraPostData)) {
                    JSONObject extraJson = new JSONObject(extraPostData);
                    Iterator<String> keys = extraJson.keys();
                    String tmpKey;
                    while (keys.hasNext()) {
                        tmpKey = keys.next();
                        params.put(tmpKey, extraJson.get(tmpKey));
                    }
                }
                if (useJsCallback) {
                    WebViewUtils.postJson(webView, firstUrl, params);
                } else {
                    String jsonData = params.toString();
                    // Headers are sent only when the serialized params are not empty and differ
                    // from a decoded string. Otherwise the plain loadUrl is used.
                    if (!TextUtils.isEmpty(jsonData) && !jsonData.equals(StringDecoder.decode(""))) {
                        webView.loadUrl(firstUrl, headers);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, firstUrl, headers);
                    } else {
                        webView.loadUrl(firstUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, firstUrl);
                    }
                }
            } catch (Exception e) {
            }
        }
        // Tracked on every call that has a URL, including calls where no load was started.
        if (firstUrl != null) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(StringDecoder.decode(""), firstUrl);
            AdStatsTracker.getInstance(getContext()).trackMap(StringDecoder.decode(""), map);
        }
    }


    public void addJsInterface(Object obj) {
        // Needs the web view, so it only works between initViews and releaseResources.
        webView.addJavascriptInterface(obj);
    }

    /**
     * Stops the refresh and destroys the web view and interface, then drops listeners. Removing
     * all handler messages keeps a pending timeout from touching the views after they are nulled.
     * Finally it unregisters from the bus.
     */
    public void releaseResources() {
        if (refreshLayout != null) {
            refreshLayout.stopRefresh();
            refreshLayout.clearAnimation();
            refreshLayout = null;
        }
        if (webView != null) {
            WebViewUtils.destroyWebView(webView);
            webView = null;
        }
        if (webInterface != null) {
            webInterface.destroy();
            webInterface = null;
        }
        if (loadingView != null) {
            loadingView.clearAnimation();
            loadingView = null;
        }
        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }
        if (cusLoadListener != null) {
            cusLoadListener = null;
        }
        setLoadListener(null);
        setFileChooserCallBack(null);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        timeoutRunnable = null;
        EventBusUtil.unregister(this);
    }

    protected void hideErrorView() {
        ViewUtils.hide(errorView);
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        // Without a registered callback the chooser request is dropped.
        if (fileChooserCallBack != null) {
            fileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    @Override
    public void pullToRefresh() {
        if (refreshLayout != null) {
            // Starts the refresh animation programmatically; this does nothing before inflation or
            // after release.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void reload() {
        reloadPage();
    }

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }

    public void setCusWebLoadListener(WebLoadListener listener) {
        this.cusLoadListener = listener;
    }

    public void setFileChooserCallBack(FileChooserChromeClient.FileChooserCallback fileChooserCallBack) {
        this.fileChooserCallBack = fileChooserCallBack;
    }

    public void setLoadListener(LoadListener listener) {
        this.loadListener = listener;
    }

    public void setOnRefreshProxyListener(RefreshProxyListener refreshProxyListener) {
        this.refreshProxyListener = refreshProxyListener;
    }

    public void setOnScrollChangedCallback(ObservableWebView.ScrollChangedCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
        // Works before or after inflation: if the web view does not exist yet, initWebView
        // installs the stored callback.
        if (webView != null) {
            webView.setOnScrollChangedCallback(scrollCallback);
        }
    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean pExcitationBean) {
        // A null bean is ignored. The dialog is built on getActivity, which may be null for a
        // non-Activity context.
        if (pExcitationBean != null) {
            new DayRewardExitTipDialog(getActivity()).show(pExcitationBean);
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg) {
        if (fileChooserCallBack != null) {
            fileChooserCallBack.showFileChooserCallBack(uploadMsg);
        }
    }

    @Override
    public void showLoadingPage() {
        ViewUtils.show(loadingView);
    }

    @Override
    public void showRewardView(AdModuleExcitationBean bean) {
        if (rewardFloatView == null) {
            // The stub can be inflated only once, so the inflated view is cached and later calls
            // just update its data.
            ViewStub viewStub = findViewById(R.id.day_reward_container);
            rewardFloatView = (DayRewardFloatView) viewStub.inflate();
        }
        rewardFloatView.setAuto(false);
        rewardFloatView.setData(bean);
    }


    /**
     * Called on the first 100% progress of each load, before the timeout check.
     */
    public interface LoadListener {
        void onLoaded();
    }

    /**
     * Called from onRefreshComplete, which includes the start of every reloadPage and not only
     * finished pulls.
     */
    public interface RefreshProxyListener {
        void onComplete();
    }
}
