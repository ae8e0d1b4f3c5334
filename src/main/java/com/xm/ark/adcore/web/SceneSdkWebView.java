/*
 * Hosts a pull-to-refresh WebView inside an inflated layout that also holds a loading page, an
 * error view and ad containers, and switches which of them is visible as a page loads. After
 * inflation the view wires its clients and the timeout. Callers then call initWebViewInterface and
 * one of loadWebUrl, postWebUrl or reload. Each load builds a JSON body and a header map from the
 * ad path, device header data and optional post data, then posts or gets the URL; in-page
 * navigations are intercepted and rebuilt the same way. The flags mHasError, mIsTimeout,
 * mLoadSuccess and mHadHandleFinishRender are shared by loadUrl, the client callbacks, the
 * progress handler and the timeout runnable to pick content or error view.
 */
package com.xm.ark.adcore.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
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
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonConfirmDialog;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;
import com.xm.ark.adcore.base.views.DayRewardFloatView;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AdEvent;
import unnamed.NamedValue;
import unnamed.RefreshListener;
import unnamed.SceneEvent;
import unnamed.TextEvent;
import unnamed.RefreshLayout;

/**
 * Acts as the container the JS bridge calls back into, and serves as the file chooser callback by
 * forwarding to mOpenFileChooserCallBack.
 */
public class SceneSdkWebView extends RelativeLayout implements IBaseWebViewContainer, FileChooserChromeClient.FileChooserCallback {

    /**
     * Read once at construction and passed to WebViewUtils.setupWebView in initWebView.
     */
    protected boolean DEBUG = AdCoreFacade.isDebugMode();
    protected final String TAG = getClass().getSimpleName();


    /**
     * Created on the main looper in initData and nulled by destroy, so every use checks it first.
     */
    protected Handler mHandler;

    /**
     * 30,000 ms: the timeout runnable fires this long after loadUrl unless a 100% progress update
     * removes it first.
     */
    protected final long LOAD_TIME_OUT = 30 * 1000;

    /**
     * Set by main-frame load errors, by progress updates seen while offline and by the timeout; it
     * picks error or content view when progress reaches 100, and whether reFreshData reloads.
     */
    protected boolean mHasError = false;

    /**
     * Set only by the timeout runnable; the next 100% progress clears it and skips the rest of the
     * finish handling, so a page finishing after the timeout does not replace the error view.
     */
    protected boolean mIsTimeout = false;

    protected Runnable mTimeoutRunnable;

    /**
     * True only after a 100% progress with no error; reset at page start, at each intercepted
     * navigation and at each loadUrl.
     */
    protected boolean mLoadSuccess = false;

    private LoadedListener mILoadListener;

    /**
     * Target of loadUrl, set by loadWebUrl and postWebUrl but not by intercepted navigations, so
     * reload returns to this first URL.
     */
    protected String mUrl;

    /**
     * When true, requests carry device header data and the request header JSON.
     */
    protected boolean mWithHead = true;

    /**
     * Picks a JSON POST or a GET with headers; the value persists after loadWebUrl or postWebUrl
     * and so also governs intercepted navigations.
     */
    private boolean mUsePost = true;

    ViewGroup mNativeAdGroup;


    protected CommonErrorView mNodataView;

    protected CommonPageLoading mPageLoading;

    private ViewGroup mFlAdContainer;

    private DayRewardFloatView mDayRewardFloatView;

    //WebView
    protected CommonPullToRefreshWebView mPullToRefreshWebView;
    protected ObservableWebView mContentWebView;
    protected SceneSdkBaseWebInterface mWebAppInterface;

    private ObservableWebView.ScrollChangedCallback mOnScrollChangedCallback;

    private FileChooserChromeClient.FileChooserCallback mOpenFileChooserCallBack;

    private WebLoadListener mWebLoadListener;

    /**
     * 是否在登录状态变化后，重新加载当前的H5页面
     */
    protected boolean whenLoginReloadPage;

    /**
     * When true, onBackPress runs a page script and reports the back key as handled.
     */
    private boolean takeOverBackPressed;

    /**
     * Gates the page scripts run by onPause and onResume.
     */
    protected boolean callbackWhenResumAndPause = true;

    /**
     * JSON text merged key by key into the request body; only postWebUrl sets it, so it carries
     * over to later loads.
     */
    private String mPostData;
    /**
     * Keeps 100% progress from being handled more than once per page; reset by each new load and
     * page start.
     */
    private boolean mHadHandleFinishRender = false;

    private long mStartLoadTime;
    private boolean mHadUploadResponse = false;
    private boolean mHadUploadFinishEvent = false;
    /**
     * When set, its entrance and source go into each request body and into one header.
     */
    private SceneAdPath mAdPath = null;
    private RefreshCompleteListener mOnRefreshProxyListener;

    public SceneSdkWebView(Context context) {
        super(context);
    }

    public SceneSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs after initView from onFinishInflate; the handler must exist before the timeout runnable
     * can be posted.
     */
    private void initData() {
        initHandler();
        initTimeoutRunable();
    }

    private void initHandler() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Needs the web view from initWebView; before inflation mContentWebView is null.
     */
    public void addJavascriptInterface(Object obj) {
        mContentWebView.addJavascriptInterface(obj);
    }

    public boolean canGoBack() {
        return mContentWebView != null && mContentWebView.canGoBack();
    }

    /**
     * Finishes the host only when the view's context is an Activity; otherwise nothing happens.
     */
    @Override
    public void close() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Releases and nulls each child so later calls see null and return early, removes any pending
     * timeout and leaves the EventBus; afterwards loadUrl and the event handlers do nothing.
     */
    public void destroy() {
        if (mPullToRefreshWebView != null) {
            mPullToRefreshWebView.stopRefresh();
            mPullToRefreshWebView.clearAnimation();
            mPullToRefreshWebView = null;
        }
        if (mContentWebView != null) {
            WebViewUtils.destroyWebView(mContentWebView);
            mContentWebView = null;
        }
        if (mWebAppInterface != null) {
            mWebAppInterface.destroy();
            mWebAppInterface = null;
        }
        if (mPageLoading != null) {
            mPageLoading.clearAnimation();
            mPageLoading = null;
        }
        if (mNodataView != null) {
            mNodataView.setRefrshBtClickListner(null);
            mNodataView = null;
        }
        if (mWebLoadListener != null) {
            mWebLoadListener = null;
        }

        setLoadListener(null);
        setFileChooserCallBack(null);
        if (mHandler != null) {
            // Passing null removes every pending callback, the timeout included.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        this.mTimeoutRunnable = null;
        EventBusUtil.unregister(this);
    }

    @Override
    public void enableOnBackPressed(boolean take) {
        takeOverBackPressed = take;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        this.callbackWhenResumAndPause = enable;
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (mPullToRefreshWebView != null) {
            mPullToRefreshWebView.setEnableRefresh(enable);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        whenLoginReloadPage = enable;
    }

    @Override
    public Activity getActivity() {
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity;
        } else {
            return null;
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mFlAdContainer;
    }

    public String getFirstUrl() {
        return mUrl;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        // The lookup result is cached once found; a null result is looked up again on the next
        // call.
        if(mNativeAdGroup == null){
            mNativeAdGroup = (ViewGroup) findViewById(R.id.native_ad_group);
        }
        return mNativeAdGroup;
    }

    /**
     * Always null here. The loaders in this class read mPostData instead.
     */
    protected JSONObject getPostData() {

        return null;
    }

    public WebView getWebView() {
        return mContentWebView;
    }

    public void goBack() {
        if (mContentWebView != null) {
            mContentWebView.goBack();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(TextEvent event) {
        // After destroy the web view is null, so the event is ignored.
        if (event == null || mContentWebView == null) {
            return;
        }
        //登录状态变化事件
        if (event.getWhat() == 1 && whenLoginReloadPage) {
            // A full reload through loadUrl, which rebuilds the header data for the current
            // context.
            loadUrl();
        }
    }

    protected void hideContentView() {
        ViewUtils.hide(mContentWebView);
    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(mPageLoading);
    }

    protected void hideNoDataView() {
        ViewUtils.hide(mNodataView);
    }

    protected void hideRefreshWebView() {
        ViewUtils.hide(mPullToRefreshWebView);
    }

    /**
     * Marks both timeout and error, stops any refresh spinner and shows the error view; the
     * timeout flag makes the next 100% progress skip its view changes.
     */
    protected void initTimeoutRunable() {
        mTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                mIsTimeout = true;
                mHasError = true;
                if (mPullToRefreshWebView != null) {
                    mPullToRefreshWebView.stopRefresh();
                }
                hideContentView();
                hideLoadingPage();
                showNoDataView();
            }
        };
    }

    protected void initView() {
        // These lookups expect the inflated layout to hold these ids; a missing one yields null
        // and fails on the next call.
        mNodataView = (CommonErrorView) findViewById(R.id.no_data_view);
        mNodataView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button runs a full load, timeout included.
                loadUrl();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        mPageLoading = (CommonPageLoading) findViewById(R.id.page_loading);
        mPullToRefreshWebView = (CommonPullToRefreshWebView) findViewById(R.id.share_order_webView);
        // Starts with pulling and refresh off; enablePullToRefresh changes only the refresh
        // setting.
        mPullToRefreshWebView.setPullEnabled(false);
        enablePullToRefresh(false);
        mFlAdContainer = (ViewGroup) findViewById(R.id.fl_ad_container);
        initWebView();
    }

    protected void initWebView() {
        // The content web view is the child of the pull wrapper, and the load logic hides and
        // shows the two separately.
        mContentWebView = mPullToRefreshWebView.getRefreshableView();
        mContentWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebViewUtils.setupWebView(getContext(), mContentWebView, DEBUG);
        mContentWebView.setWebChromeClient(new FileChooserChromeClient(this) {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Finish handling runs once per load, on the first update reaching 100. The load
                // and refresh callbacks run before the timeout check, so they fire even for a page
                // that arrives late.
                if (!mHadHandleFinishRender && newProgress >= 100) {
                    if (mILoadListener != null) {
                        mILoadListener.onLoaded();
                    }
                    onRefreshComplete();

                    // Example: timeout fires at 30 s and the page reaches 100 at 35 s; this branch
                    // clears the flag and returns, leaving the error view and the render flag
                    // still false.
                    if (mIsTimeout) {
                        mIsTimeout = false;
                        return;
                    }

                    mHadHandleFinishRender = true;

                    if (!mHasError) {
                        mLoadSuccess = true;
                        // 页面显示完整
                        hideLoadingPage();
                        hideNoDataView();
                        showContentView();
                        showRefreshWebView();
                    } else {
                        showNoDataView();
                        hideLoadingPage();
                        hideContentView();
                        hideRefreshWebView();
                        // The flag is cleared once the error view is shown.
                        mHasError = false;
                    }

                    // Content has finished, so the pending timeout is cancelled; the handler may
                    // be null after destroy.
                    if (mHandler != null && mTimeoutRunnable != null) {
                        mHandler.removeCallbacks(mTimeoutRunnable);
                    }

                    if (mWebLoadListener != null) {
                        mWebLoadListener.onComplete();
                    }
                } else if (!Machine.isNetworkOK(getContext())) {
                    mHasError = true;
                }

                // Forwarded on every update, including those after the finish step.
                if (mWebLoadListener != null) {
                    mWebLoadListener.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mWebLoadListener != null) {
                    mWebLoadListener.onReceivedTitle(title);
                }
            }
        });
        mContentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new page start clears the previous result so the coming 100% progress is
                // judged afresh.
                mHasError = false;
                mLoadSuccess = false;
                mHadHandleFinishRender = false;
                StringDecoder.decode("");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // URLs that WebViewUtils.handleUrl takes are consumed here and not loaded.
                if (WebViewUtils.handleUrl(getContext(), url)) {

                    return true;
                }

                // Builds the same body and headers as loadUrl but for the clicked URL; unlike
                // loadUrl it shows no loading page and arms no timeout, and mUrl keeps the first
                // URL.
                mLoadSuccess = false;
                mHasError = false;
                try {
                    // Nested JSON goes into the body, while the same values as strings go into the
                    // header map used for GET.
                    JSONObject object = new JSONObject();
                    Map<String, String> map = new HashMap<>();
                    if (mAdPath != null) {
                        JSONObject adPathJson = new JSONObject();
                        adPathJson.put(StringDecoder.decode(""), mAdPath.getActivityEntrance());
                        adPathJson.put(StringDecoder.decode(""), mAdPath.getActivitySource());
                        object.put(StringDecoder.decode(""), adPathJson);
                        map.put(StringDecoder.decode(""), adPathJson.toString());
                    }
                    if (mWithHead) {
                        JSONObject payload = NetSeverUtils.getPheadJson(getContext());
                        object.put(StringDecoder.decode(""), payload);
                        map.put(StringDecoder.decode(""), payload.toString());
                        object.put(StringDecoder.decode(""), AdCoreFacade.buildRequestHeaderJson());
                        map.put(StringDecoder.decode(""), AdCoreFacade.buildRequestHeaderJson().toString());
                    }

                    // Post data keys go only into the body, not the header map; a key already
                    // present is replaced.
                    if (mPostData != null && !TextUtils.isEmpty(mPostData)) {
                        JSONObject postJsonData = new JSONObject(mPostData);
                        Iterator<String> iterators = postJsonData.keys();
                        while (iterators.hasNext()) {
                            String key = iterators.next();
                            object.put(key, postJsonData.get(key));
                        }
                    }

                    // Because true is returned below, the WebView never follows the link itself;
                    // the page is loaded only by these calls.
                    if (mUsePost) {
                        WebViewUtils.postJson(view, url, object);
                    } else {
                        String str = object.toString();
                        // An empty body, or one equal to a fixed string, loads without extra
                        // headers.
                        if (TextUtils.isEmpty(str) || str.equals(StringDecoder.decode(""))) {
                            view.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(view, url);
                        } else {
                            view.loadUrl(url, map);
                            SensorsDataAutoTrackHelper.loadUrl2(view, url, map);
                        }

                    }
                } catch (Exception e) {

                }

                // These resets and the listener call run whether or not building the request
                // threw.
                mHadUploadResponse = false;
                mHadUploadFinishEvent = false;
                mHadHandleFinishRender = false;

                mStartLoadTime = System.currentTimeMillis();


                if (mWebLoadListener != null) {
                    mWebLoadListener.onLoadUrl(url);
                }

                return true;
            }

            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame errors count; a failing sub-resource does not switch to the
                // error view.
                if (request.isForMainFrame()) {
                    mHasError = true;
                    StringDecoder.decode("");
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From M on the request-aware overload above reports errors, so this overload sets
                // the flag only on earlier versions.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                    mHasError = true;
                    StringDecoder.decode("");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the request; no error flag is set here, so the outcome
                // rests on the other callbacks and the timeout.
                handler.cancel();
            }

        });
        mContentWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // The dialog gets getActivity(), which may be null.
                final CommonConfirmDialog dialog = new CommonConfirmDialog(SceneSdkWebView.this.getActivity());

                // The file name is taken first from a URL segment holding a marker, cut just past
                // it, and then from the Content-Disposition header after a marker; if both miss,
                // it stays empty.
                String fileNameEncode = "";
                if (url != null) {
                    String[] split = url.split(StringDecoder.decode(""));
                    for (String s : split) {
                        if (!TextUtils.isEmpty(s) && s.contains(StringDecoder.decode(""))) {
                            fileNameEncode = s.substring(0, s.indexOf(StringDecoder.decode("")) + StringDecoder.decode("").length());
                            break;
                        }
                    }
                }
                if (TextUtils.isEmpty(fileNameEncode) && !TextUtils.isEmpty(contentDisposition)) {
                    int pos = contentDisposition.indexOf(StringDecoder.decode(""));
                    if (pos >= 0) {
                        fileNameEncode = contentDisposition.substring(pos + 9);
                    }
                }

                String fileName = fileNameEncode;

                // If decoding throws, the raw text is kept as the name.
                try {
                    fileName = URLDecoder.decode(fileName, StringDecoder.decode(""));
                } catch (Exception e) {
                }

                String host = "";
                if (url != null) {
                    // The host is null for a URL that has none.
                    Uri uri = Uri.parse(url);
                    host = uri.getHost();
                }
                dialog.setTitle(StringDecoder.decode(""));
                // The file name part is added to the message only when it is non-empty.
                String message = String.format(StringDecoder.decode(""), host, (!TextUtils.isEmpty(fileName) ? (StringDecoder.decode("") + fileName + StringDecoder.decode("")) : ""));
                dialog.setMessage(message);
                dialog.setConfirmText(StringDecoder.decode(""));
                dialog.setCancelText(StringDecoder.decode(""));
                final String downloadFileName = fileName;
                dialog.setCallback(new CommonConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        try {
                            // The download goes through the JS bridge object; any exception is
                            // caught so the dialog still closes.
                            mWebAppInterface.downloadFile(url, downloadFileName);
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
        // Applies a callback set before inflation; setOnScrollChangedCallback covers later ones.
        mContentWebView.setOnScrollChangedCallback(mOnScrollChangedCallback);

        mPullToRefreshWebView.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onResult(@NonNull RefreshLayout refreshLayout) {
                // A refresh after destroy does nothing.
                if (mContentWebView != null) {
                    reFreshData();
                }
            }
        });
    }

    public void initWebViewInterface() {
        initWebViewInterface(null);
    }

    /**
     * 初始化WebView JS交互
     */
    public void initWebViewInterface(IBaseWebViewContainer iBaseWebViewContainer) {
        // Must run after inflation and before loadUrl, which returns early without the interface.
        // Passing another container routes JS callbacks to it instead of this view.
        if (mContentWebView == null) {
            return;
        }
        if (iBaseWebViewContainer == null) {
            mWebAppInterface = new SceneSdkBaseWebInterface(getContext(), mContentWebView, this);
        } else {
            mWebAppInterface = new SceneSdkBaseWebInterface(getContext(), mContentWebView, iBaseWebViewContainer);
        }
        mContentWebView.setJavascriptInterface(mWebAppInterface);
    }

    /**
     * Shows the loading page, arms the timeout and sends mUrl as POST or GET. The render and
     * upload flags are reset before the null check, so a call without a web view or bridge still
     * clears them but loads nothing.
     */
    protected void loadUrl() {
        mHadUploadResponse = false;
        mHadUploadFinishEvent = false;
        mHadHandleFinishRender = false;

        mStartLoadTime = System.currentTimeMillis();
        if (mContentWebView == null || mWebAppInterface == null) {
            return;
        }
        mLoadSuccess = false;
        mHasError = false;
        mIsTimeout = false;

        showLoadingPage();
        // Stops any pull spinner, so a refresh-triggered reload shows the loading page instead.
        onRefreshComplete();
        hideNoDataView();
        hideContentView();

        // 开始计时加载超时
        if (mHandler != null && mTimeoutRunnable != null) {
            // Removing first keeps a single pending timeout when loads repeat, and each load gets
            // a full 30 s.
            mHandler.removeCallbacks(mTimeoutRunnable);
            mHandler.postDelayed(mTimeoutRunnable, LOAD_TIME_OUT);
        }

        // If building the request throws, nothing is loaded but the loading page and timeout stay,
        // so after 30 s the error view appears.
        try {
            JSONObject object = new JSONObject();
            Map<String, String> map = new HashMap<>();
            if (mAdPath != null) {
                JSONObject adPathJson = new JSONObject();
                adPathJson.put(StringDecoder.decode(""), mAdPath.getActivityEntrance());
                adPathJson.put(StringDecoder.decode(""), mAdPath.getActivitySource());
                object.put(StringDecoder.decode(""), adPathJson);
                map.put(StringDecoder.decode(""), adPathJson.toString());
            }
            if (mWithHead) {
                JSONObject payload = NetSeverUtils.getPheadJson(getContext());
                object.put(StringDecoder.decode(""), payload);
                map.put(StringDecoder.decode(""), payload.toString());
                object.put(StringDecoder.decode(""), AdCoreFacade.buildRequestHeaderJson());
                map.put(StringDecoder.decode(""), AdCoreFacade.buildRequestHeaderJson().toString());
            }

            if (mPostData != null && !TextUtils.isEmpty(mPostData)) {
                JSONObject postJsonData = new JSONObject(mPostData);
                Iterator<String> iterators = postJsonData.keys();
                while (iterators.hasNext()) {
                    String key = iterators.next();
                    object.put(key, postJsonData.get(key));
                }
            }

            if (mUsePost) {
                WebViewUtils.postJson(mContentWebView, mUrl, object);
            } else {
                String str = object.toString();
                if (TextUtils.isEmpty(str) || str.equals(StringDecoder.decode(""))) {
                    mContentWebView.loadUrl(mUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(mContentWebView, mUrl);
                } else {
                    mContentWebView.loadUrl(mUrl, map);
                    SensorsDataAutoTrackHelper.loadUrl2(mContentWebView, mUrl, map);
                }

            }
        } catch (Exception e) {

        }
    }

    /**
     * GET mode. Any mPostData from an earlier postWebUrl stays and still joins the body that
     * decides whether headers are sent.
     */
    public void loadWebUrl(String url, boolean withPayLoad) {
        mUsePost = false;
        mUrl = url;
        mWithHead = withPayLoad;
        loadUrl();
    }

    /**
     * @return 是否由H5页面接管返回键
     */
    public boolean onBackPress() {
        // Only runs the script; a true result tells the caller to skip its own back handling.
        if (takeOverBackPressed) {
            WebViewUtils.runJavascript(mContentWebView, StringDecoder.decode(""));
        }
        return takeOverBackPressed;
    }

    @Override
    protected void onFinishInflate() {
        // Registration comes before the views are found; destroy is the matching unregister.
        super.onFinishInflate();
        EventBusUtil.register(this);
        initView();
        initData();
    }

    public void onPause() {
        if (callbackWhenResumAndPause) {
            WebViewUtils.runJavascript(mContentWebView, StringDecoder.decode(""));
        }
    }

    @Override
    public void onRefreshComplete() {
        if (mPullToRefreshWebView != null) {
            mPullToRefreshWebView.stopRefresh();
        }
        if (mOnRefreshProxyListener != null) {
            mOnRefreshProxyListener.onComplete();
        }
    }

    public void onResume() {
        if (mWebAppInterface != null) {
            // Announces this view's unique flag with code 0 before the page resume script runs.
            WebViewUtils.postEvent(0, mWebAppInterface.getUniqueFlag());
        }

        if (callbackWhenResumAndPause) {
            WebViewUtils.runJavascript(mContentWebView, StringDecoder.decode(""));
        }
    }

    /**
     * Cleared when a notify event names another view's flag; it gates onWebMessageEvent so only
     * the matching instance forwards messages.
     */
    private boolean mOnNotify = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(SceneEvent event) {

        if (!mOnNotify || event == null || mContentWebView == null) {
            return;
        }
        // A code 0 message becomes a script built from the value's name and value and run in the
        // page.
        if (event.getWhat() == 0) {
            NamedValue namedValue = event.getData();
            String price = StringDecoder.decode("") + namedValue.getValue();

            WebViewUtils.runJavascript(mContentWebView, WebViewUtils.formatTemplate(StringDecoder.decode(""), namedValue.getName(), namedValue.getValue()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(AdEvent event) {
        if (event == null || mContentWebView == null) {
            return;
        }
        // Example: this view's flag is "a" and the event data is "b", so mOnNotify turns false;
        // with no bridge or no data it goes back to true.
        if (event.getWhat() == 0) {
            String uniqueFlag = "";
            if (mWebAppInterface != null && event.getData() != null) {
                uniqueFlag = mWebAppInterface.getUniqueFlag();
                mOnNotify = uniqueFlag.equals(event.getData());
            } else {
                mOnNotify = true;
            }
            String selectTask = StringDecoder.decode("") + uniqueFlag + StringDecoder.decode("")
                    + mOnNotify;
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        if (mOpenFileChooserCallBack != null) {
            mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    /**
     * POST mode. postJsonData is parsed in loadUrl, and text that is not valid JSON makes that
     * load send nothing.
     */
    public void postWebUrl(String url, String postJsonData, boolean withPayLoad) {
        mUrl = url;
        mUsePost = true;
        mWithHead = withPayLoad;
        mPostData = postJsonData;
        loadUrl();
    }

    @Override
    public void pullToRefresh() {
        if (mPullToRefreshWebView != null) {
            mPullToRefreshWebView.autoRefresh();
        }
    }

    /**
     * 刷新页面数据
     */
    public void reFreshData() {
        // After an error this runs a full loadUrl; otherwise a script asks the page to refresh
        // itself and keeps the current document.
        if (mContentWebView != null) {
            if (mHasError) {
                loadUrl();
            } else {
                WebViewUtils.runJavascript(mContentWebView, StringDecoder.decode(""));
            }
        }
    }

    public void reLoadUrl() {
        // Reloads the current page as it stands, without rebuilding headers or body, whereas
        // reload goes back to mUrl through loadUrl.
        if (mContentWebView != null) {
            mContentWebView.reload();
        }
    }

    @Override
    public void reload() {
        loadUrl();
    }

    @Override
    public void setActionButtons(String settings) {

    }

    public void setAdPath(SceneAdPath adPath) {
        this.mAdPath = adPath;
    }

    public void setCusWebLoadListener(WebLoadListener webLoadListener) {
        mWebLoadListener = webLoadListener;
    }

    public void setFileChooserCallBack(FileChooserChromeClient.FileChooserCallback callBack) {
        mOpenFileChooserCallBack = callBack;
    }

    public void setLoadListener(LoadedListener listener) {
        this.mILoadListener = listener;
    }

    public void setOnRefreshProxyListener(RefreshCompleteListener onRefreshProxyListener) {
        mOnRefreshProxyListener = onRefreshProxyListener;
    }

    /**
     * Kept so initWebView can apply it if the web view does not exist yet.
     */
    public void setOnScrollChangedCallback(ObservableWebView.ScrollChangedCallback onScrollChangedCallback) {
        this.mOnScrollChangedCallback = onScrollChangedCallback;
        if (mContentWebView != null) {
            mContentWebView.setOnScrollChangedCallback(onScrollChangedCallback);
        }
    }

    protected void showContentView() {
        ViewUtils.show(mContentWebView);
    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean rewardAction) {
        // A null action shows nothing; the dialog gets getActivity(), which may be null.
        if (rewardAction != null) {
            DayRewardExitTipDialog dayRewardExitTipDialog = new DayRewardExitTipDialog(getActivity());
            dayRewardExitTipDialog.show(rewardAction);
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg) {
        if (mOpenFileChooserCallBack != null) {
            mOpenFileChooserCallBack.showFileChooserCallBack(uploadMsg);
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void showLoadingPage() {
        ViewUtils.show(mPageLoading);
    }

    protected void showNoDataView() {
        ViewUtils.show(mNodataView);
    }

    protected void showRefreshWebView() {
        ViewUtils.show(mPullToRefreshWebView);
    }

    @Override
    public void showRewardView(AdModuleExcitationBean rewardAction) {
        // The stub is inflated on the first call and the float view is cached for later calls.
        if (mDayRewardFloatView == null) {
            ViewStub dayRewardStubView = (ViewStub) findViewById(R.id.day_reward_container);
            mDayRewardFloatView = (DayRewardFloatView) dayRewardStubView.inflate();
        }
        mDayRewardFloatView.setAuto(false);
        mDayRewardFloatView.setData(rewardAction);

    }

    @Override
    public void updateTipStatus(int diamond) {

    }

    /**
     * 加载完成监听器
     */
    public interface LoadedListener {
        /**
         * Fires at the first 100% progress of each load, before the timeout check.
         */
        void onLoaded();
    }

    public interface RefreshCompleteListener {
        /**
         * Called from onRefreshComplete, which runs at each loadUrl and at each handled finish.
         */
        void onComplete();

    }
}
