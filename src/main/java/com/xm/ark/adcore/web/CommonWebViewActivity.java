/*
 * Shows a web page inside an Android activity and acts as the container that the page's JavaScript
 * bridge calls back into. onCreate reads the configuration from intent extras, builds the views
 * and JavaScript interfaces, starts a 30-second load timeout and loads targetUrl, sending header
 * JSON either as request headers or as a JSON post. The chrome client's progress callback and the
 * web view client share the flags loadFailed, pageLoaded, pageFinishing and progressFinished. When
 * progress reaches 100, these flags decide whether the page or the error view is shown. The
 * activity also handles EventBus messages, passes picked images to file-chooser callbacks, shows
 * tip and reward overlays, and releases the web view, handler and bridge in onDestroy.
 */
package com.xm.ark.adcore.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.adcore.ad.view.CommonConfirmDialog;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.IconImageView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.ad.view.SceneGifView;
import com.xm.ark.adcore.ad.view.WebTaskView;
import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;
import com.xm.ark.adcore.base.views.DayRewardFloatView;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.utils.common.SoftInputAdjuster;
import com.xm.ark.adcore.utils.common.TickTimer;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.adcore.utils.graphics.UriPathHelper;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;
import com.xm.ark.adcore.web.actionbarbutton.view.ActionBarButtonController;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.standard.PermissionManager;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.widget.CommonActionBar;
import com.obraren.step_obraren.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AdEvent;
import unnamed.AdEventAdapter;
import unnamed.CloseCallback;
import unnamed.HdAdManager;
import unnamed.NamedValue;
import unnamed.RefreshLayout;
import unnamed.RefreshListener;
import unnamed.SceneEvent;
import unnamed.TaskViewGate;
import unnamed.TextEvent;
import unnamed.WebPendingHolder;

/**
 * Implements IBaseWebViewContainer so the bridge objects built in initJsInterfaces can drive this
 * screen. Implements FileChooserCallback so the chrome client hands file-chooser callbacks to this
 * activity.
 */
public class CommonWebViewActivity extends BaseActivity implements IBaseWebViewContainer, FileChooserChromeClient
        .FileChooserCallback {
    /**
     * Created in onCreate and detached in onDestroy.
     */
    private SoftInputAdjuster pageLifecycleHelper;
    private final int pageType = 1;
    /**
     * Debug flag captured when the activity is constructed and passed to
     * WebViewUtils.setupWebView.
     */
    private final boolean featureEnabled = AdCoreFacade.isDebugMode();
    private final String className = getClass().getSimpleName();
    private TextView outerTitleView;
    private ImageView outerBackButton;
    private CommonErrorView errorView;
    private ObservableWebView webView;
    private SceneSdkBaseWebInterface jsInterface;
    private IconImageView menuButton;
    private CommonPullToRefreshWebView refreshLayout;
    private ProgressBar progressBar;
    private View guideBar;
    private ImageView outerCloseButton;
    /**
     * Single-Uri callback from the older chooser path, stored by openFileChooserCallBack and
     * answered in onActivityResult.
     */
    private ValueCallback<Uri> fileChooserCallback;
    /**
     * Array callback from the newer chooser path. When a picked image exists and the single-Uri
     * callback is also set, the single-Uri callback is answered instead.
     */
    private ValueCallback<Uri[]> fileChooserCallbackArray;
    private CommonPageLoading loadingPage;
    /**
     * 30 * 1000 = 30,000 ms. If progress has not reached 100 this long after loadPage,
     * timeoutRunnable replaces the page with the error view.
     */
    private final long loadTimeoutMillis = 30 * 1000;
    /**
     * Posted by loadPage and removed once progress reaches 100 or the activity is destroyed.
     */
    private Runnable timeoutRunnable;
    protected String entranceName;
    private View.OnClickListener backClickListener;
    private View.OnClickListener closeClickListener;
    private DayRewardFloatView rewardFloatView;
    private HashMap<String, String> requestHeaders = new HashMap<>();
    /**
     * Path relative to the external storage root, used to find the camera image for request code
     * 10001.
     */
    private String cameraFilePath;
    private WebTaskView webTaskView;
    private ViewGroup bannerContainer;
    private ViewGroup nativeAdGroup;
    /**
     * Set by main-frame load errors, the timeout, or a lost network while loading. Read when
     * progress reaches 100 to choose the error view over the page.
     */
    private boolean loadFailed = false;
    /**
     * True only after a load reached 100 without failure. The back handlers delegate to the page's
     * script only in that state.
     */
    private boolean pageLoaded = false;
    /**
     * Set by the timeout so that the late 100% callback of the same load is swallowed and the
     * error view stays up.
     */
    private boolean progressFinished = false;
    private boolean ignoreWebError = false;
    private boolean pendingReload = false;
    /**
     * Main-looper handler that runs the timeout and the delayed progress-bar hide. It is nulled in
     * onDestroy, so later posts are skipped by the null checks.
     */
    private Handler handler;
    private Runnable hideProgressRunnable;
    protected boolean sendPheadInfo = true;
    /**
     * From the intent. Together with TaskViewGate, it decides whether the task progress view is
     * inflated.
     */
    private boolean taskViewEnabled = false;
    /**
     * Becomes true on the first intercepted navigation. Each later navigation then notifies the
     * task view of a page change.
     */
    private boolean taskViewShown = false;
    private boolean loadingFlag = false;
    private boolean pendingRetry = false;
    /**
     * Makes the 100% branch of onProgressChanged run once per load. It is reset by onPageStarted,
     * loadPage and shouldOverrideUrlLoading.
     */
    private boolean pageFinishing = false;
    private long lastLoadTime;
    /**
     * Close callback taken from WebPendingHolder in onCreate and invoked from finish.
     */
    private CloseCallback pageCloseListener;
    /**
     * Gates onWebMessageEvent. onWebNotifyEvent updates it.
     */
    private boolean eventEnabled = true;
    /**
     * Parsed with Color.parseColor in applyStatusBarStyle. readIntentParams overwrites it with
     * null when the extra is missing, which makes parsing throw and selects the fallback color.
     */
    private String statusBarColor = StringDecoder.decode("");
    protected boolean webBackEnabled;
    /**
     * Title and menu text color, parsed the same way as statusBarColor, with a fallback color.
     */
    private String titleColor = StringDecoder.decode("");
    private boolean statusBarTranslucent = true;
    /**
     * Chooses the black back icon when true and the white one when false.
     */
    private boolean darkBackIcon = true;
    protected String sourceTag;
    protected String extraUrlParam;
    protected boolean reloadOnResume;
    private View tipView;
    private View energyTipView;
    /**
     * Value 1 hides the fade status view and makes the refresh layout and web view backgrounds
     * transparent.
     */
    protected int displayMode;
    protected String titleText;
    protected String targetUrl;
    /**
     * Optional class name. initJsInterfaces instantiates it by reflection with a no-argument
     * constructor.
     */
    protected String jsInterfaceClassName;
    /**
     * When true and the page loaded without failure, back presses run a script in the page instead
     * of leaving. The bridge can change it through enableOnBackPressed.
     */
    protected boolean backPressEnabled;
    protected boolean reloadWhenLogin;
    /**
     * Chooses WebViewUtils.postJson over loadUrl with headers, both for the first load and for
     * intercepted navigations.
     */
    protected boolean jsBridgeEnabled;
    /**
     * JSON object text whose top-level keys are copied into the post body built for each load.
     */
    protected String extraJsonParams;
    
    /**
     * 是否隐藏默认的标题栏
     */
    protected boolean noTitleBar;
    
    /**
     * 是否全屏
     */
    protected boolean fullScreen;
    /**
     * Default title bar. Its menu container also receives action buttons and the ad icon.
     */
    protected CommonActionBar actionBar;
    /**
     * Created lazily by setActionButtons and destroyed in onDestroy.
     */
    private ActionBarButtonController actionButtonController;
    
    /**
     * 是否显示原生的标题
     */
    protected boolean hasTitle;
    /**
     * Built in readIntentParams from the entrance and source bundle entries.
     */
    private SceneAdPath adPath;
    /**
     * Time of the previous scroll callback, used by onScrollChanged to measure how fast scroll
     * events arrive.
     */
    private long lastScrollTime = 0;

    /**
     * The reward float view comes from a ViewStub that is inflated only on the first call. Later
     * calls reuse the held view, because a ViewStub can be inflated only once.
     */
    @Override
    public void showRewardView(AdModuleExcitationBean data) {
        if (rewardFloatView == null) {
            rewardFloatView = (DayRewardFloatView) ((ViewStub) findViewById(R.id.day_reward_container)).inflate();
        }
        rewardFloatView.setAuto(false);
        rewardFloatView.setData(data);
    }
    
    /**
     * show 退出激励
     */
    @Override
    public void showExitRewardView(AdModuleExcitationBean data) {
        // Null data shows nothing. Otherwise a new exit tip dialog is created on every call.
        if (data == null) {
            return;
        }
        DayRewardExitTipDialog dialog = new DayRewardExitTipDialog(this);
        dialog.show(data);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps run in a required order. Intent values must be read before any flag is used.
        // The window feature must be requested before setContentView, or the platform throws. The
        // handler and runnables must exist before loadPage arms the timeout. initView must create
        // the web view and bridge, or loadPage does nothing.
        super.onCreate(savedInstanceState);
        readIntentParams(getIntent());
        EventBusUtil.register(this);
        // requestWindowFeature works only before content is set, which is why this runs ahead of
        // setContentView.
        if (fullScreen) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        StatusBarUtil.setTranslate(this, !statusBarTranslucent);
        setContentView(R.layout.scenesdk_web_activity_common_webview_fix);
        // Mode 1 removes the fade status strip so the transparent page can reach the top.
        if (displayMode == 1) {
            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        }
        pageLifecycleHelper = new SoftInputAdjuster(this);
        handler = new Handler(Looper.getMainLooper());
        initTimeoutRunnable();
        initHideProgressRunnable();
        initView();
        initTaskViewIfNeeded();
        loadPage();
        loadHdAd();
        // Taken last, so finish can notify it when the page closes.
        pageCloseListener = WebPendingHolder.getInstance().takeCallback();
    }
    
    /**
     * autoRefresh triggers the refresh listener registered in initView, which calls
     * refreshWebPage.
     */
    @Override
    public void pullToRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }
    
    @Override
    public void onRefreshComplete() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }
    
    /**
     * Only stores the callback. onActivityResult answers it after an image is picked, or with null
     * on cancel.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        fileChooserCallback = uploadMsg;
    }
    
    @SuppressLint("JavascriptInterface")
    private void initView() {
        actionBar = (CommonActionBar) findViewById(R.id.actionbar);
        // Needs actionBar, so it runs right after the action bar is looked up.
        applyStatusBarStyle();
        actionBar.setTitle(titleText);
        int titleColorInt;
        // A bad or missing color string makes parseColor throw, and the decoded fallback color is
        // used instead.
        try {
            titleColorInt = Color.parseColor(titleColor);
        } catch (Exception e) {
            titleColorInt = Color.parseColor(StringDecoder.decode(""));
        }
        actionBar.getTitle().setTextColor(titleColorInt);
        actionBar.getMenu().setTextColor(titleColorInt);
        actionBar.getBackButton()
                .setImageResource(darkBackIcon ? R.mipmap.icon_common_back_black : R.mipmap.icon_common_back_white);
        // A long press on the title copies the device's Android ID to the clipboard.
        actionBar.getTitle().setOnLongClickListener(this::onTitleLongClick);
        actionBar.setBackButtonOnClickListener(this::onBackButtonClick);
        // Must run before the two setOnClickListener calls below, or they would be given null
        // listeners.
        initClickListeners();
        guideBar = findViewById(R.id.webview_guide_bar);
        outerTitleView = findViewById(R.id.outter_webview_title);
        outerTitleView.setText(titleText);
        outerBackButton = findViewById(R.id.outter_webview_back_bt);
        outerBackButton.setOnClickListener(backClickListener);
        outerCloseButton = findViewById(R.id.outter_webview_close_bt);
        outerCloseButton.setOnClickListener(closeClickListener);
        menuButton = (IconImageView) findViewById(R.id.menu_img);
        // The menu button only reports the click to the analytics helper.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A non-empty intent title forces hasTitle on, even when the extra set it false.
        if (!TextUtils.isEmpty(titleText)) {
            hasTitle = true;
        }
        // Full screen hides both bars. Otherwise the action bar shows only when there is a title
        // and noTitleBar is false, and the guide bar shows exactly when noTitleBar is true. The
        // same choice is applied again once the page finishes loading.
        if (fullScreen) {
            hideActionBar();
            hideGuideBar();
            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        } else {
            if (hasTitle && !noTitleBar) {
                showActionBar();
            } else {
                hideActionBar();
            }
            if (noTitleBar) {
                showGuideBar();
            } else {
                hideGuideBar();
            }
        }
        
        errorView = (CommonErrorView) findViewById(R.id.no_data_view);
        // The error view's retry button starts a full loadPage, which re-arms the timeout.
        errorView.setRefrshBtClickListner(new View.OnClickListener() {
            
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                loadPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        loadingPage = (CommonPageLoading) findViewById(R.id.page_loading);
        refreshLayout = (CommonPullToRefreshWebView) findViewById(R.id.webView);
        // Pull-to-refresh stays off until the bridge enables it through enablePullToRefresh.
        enablePullToRefresh(false);
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onResult(@NonNull RefreshLayout refreshLayout) {
                refreshWebPage();
            }
        });
        // The web view is owned by the pull-to-refresh layout, so both share one view tree.
        webView = refreshLayout.getRefreshableView();
        if (displayMode == 1) {
            refreshLayout.setBackgroundColor(Color.TRANSPARENT);
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getBackground().setAlpha(0);
        }
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Runs after webView is assigned, because initJsInterfaces returns early when it is null.
        initJsInterfaces();
        WebViewUtils.setupWebView(getApplicationContext(), webView, featureEnabled);
        FileChooserChromeClient chromeClient = new FileChooserChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The progress bar updates on every callback. Its hide is delayed by 300 ms once
                // progress reaches 100.
                updateProgress(newProgress);
                // The first 100% callback of a load decides the outcome, and pageFinishing blocks
                // repeats. For example, if the timeout fired at 30 s, progressFinished is set, so
                // a later 100% only clears that flag and returns, and the error view stays.
                if (!pageFinishing && newProgress >= 100) {
                    // a timed-out load already showed the error page
                    if (progressFinished) {
                        progressFinished = false;
                        return;
                    }
                    pageFinishing = true;
                    // Success shows the page and restores the bar layout chosen in initView. It
                    // also updates the close button from the web view's history.
                    if (!loadFailed) {
                        pageLoaded = true;
                        hideLoadingPage();
                        hideErrorView();
                        if (fullScreen) {
                            hideActionBar();
                            hideGuideBar();
                            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
                        } else {
                            if (hasTitle && !noTitleBar) {
                                showActionBar();
                            } else {
                                hideActionBar();
                            }
                            if (noTitleBar) {
                                showGuideBar();
                            } else {
                                hideGuideBar();
                            }
                        }
                        showWebView();
                        updateBackButtonVisibility();
                    } else {
                        showErrorView();
                        hideLoadingPage();
                        hideLoadingDialog();
                        hideWebView();
                        loadFailed = false;
                    }
                    // The load finished either way, so the pending timeout must not fire later.
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                } else if (!Machine.isNetworkOK(getApplicationContext())) {
                    loadFailed = true;
                }
            }
            
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(titleText)) {
                    return;
                }
                outerTitleView.setText(title == null ? "" : title);
                actionBar.setTitle(title == null ? "" : title);
            }
        };
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadFailed = false;
                pageLoaded = false;
                pageFinishing = false;
            }
            
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs only when an extra URL parameter was supplied. It builds a script string
                // from decoded fragments, the request-header JSON (after a replace) and
                // extraUrlParam, loads it into the finished page, and also passes it to the
                // analytics helper.
                if (!TextUtils.isEmpty(extraUrlParam)) {
                    // script built from the request header and the extra url parameter
                    String js = StringDecoder.decode("")
                            + AdCoreFacade.buildRequestHeaderJson().toString()
                            .replace(StringDecoder.decode(""), StringDecoder.decode(""))
                            + StringDecoder.decode("");
                    js = js + StringDecoder.decode("");
                    js = js + StringDecoder.decode("") + extraUrlParam + StringDecoder.decode("");
                    js = js + StringDecoder.decode("");
                    js = js + StringDecoder.decode("");
                    js = StringDecoder.decode("") + js;
                    view.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(view, js);
                }
            }
            
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The task view is told about the navigation before anything else handles it.
                onTaskViewPageLoad(view, url);
                // When WebViewUtils.handleUrl consumes the URL, the web view does not navigate.
                if (WebViewUtils.handleUrl(CommonWebViewActivity.this, url)) {
                    return true;
                }
                // Otherwise the activity reloads the URL itself with the same header and post
                // logic as loadPage, and returns true so the web view does not load it a second
                // time. Unlike loadPage, this path neither arms the timeout nor shows the loading
                // page.
                pageLoaded = false;
                loadFailed = false;
                try {
                    JSONObject postJson = new JSONObject();
                    HashMap<String, String> headers = new HashMap<>();
                    // The phead JSON gets a logout-style entry. It is placed in the post body and
                    // a header, next to the request-header JSON.
                    if (sendPheadInfo) {
                        JSONObject pHeadJon = NetSeverUtils.getPheadJson(getApplicationContext());
                        pHeadJon.put(StringDecoder.decode(""), AdCoreFacade.getLogoutUiStyle().toString());
                        postJson.put(StringDecoder.decode(""), pHeadJon);
                        headers.put(StringDecoder.decode(""), pHeadJon.toString());
                        postJson.put(StringDecoder.decode(""),
                                AdCoreFacade.buildRequestHeaderJson());
                        headers.put(StringDecoder.decode(""),
                                AdCoreFacade.buildRequestHeaderJson().toString());
                    }
                    // Each top-level key of extraJsonParams is copied into the body and replaces
                    // an earlier key of the same name. A malformed string throws before any load
                    // call, so this navigation is dropped after the stack trace is printed.
                    if (extraJsonParams != null && !TextUtils.isEmpty(extraJsonParams)) {
                        JSONObject jsonObject = new JSONObject(extraJsonParams);
                        Iterator<String> iterator = jsonObject.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            Object value = jsonObject.get(key);
                            postJson.put(key, value);
                        }
                    }
                    if (jsBridgeEnabled) {
                        WebViewUtils.postJson(view, url, postJson);
                    } else {
                        String data = postJson.toString();
                        // Headers are sent only when the serialized body is non-empty and differs
                        // from the decoded constant. Otherwise the plain URL is loaded.
                        if (!TextUtils.isEmpty(data) && !data.equals(StringDecoder.decode(""))) {
                            view.loadUrl(url, headers);
                            SensorsDataAutoTrackHelper.loadUrl2(view, url, headers);
                        } else {
                            view.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(view, url);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clears the retry state and stamps the time of this navigation.
                loadingFlag = false;
                pendingRetry = false;
                pageFinishing = false;
                lastLoadTime = System.currentTimeMillis();
                return true;
            }
            
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT < 23) {
                    loadFailed = true;
                }
            }
            
            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures count, so a failed sub-resource such as an image does
                // not mark the page failed.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                }
            }
            
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                                        long contentLength) {
                // Every download asks for confirmation in a dialog that names the host and, when
                // one was found, the file name.
                CommonConfirmDialog dialog = new CommonConfirmDialog(CommonWebViewActivity.this);
                String fileName = "";
                if (url != null) {
                    // The URL is split on a decoded separator. The first segment containing the
                    // decoded marker is cut just after the marker to form the name.
                    String[] urlSplit = url.split(StringDecoder.decode(""));
                    for (String split : urlSplit) {
                        if (!TextUtils.isEmpty(split) && split.contains(StringDecoder.decode(""))) {
                            fileName = split.substring(0, split.indexOf(StringDecoder.decode(""))
                                    + StringDecoder.decode("").length());
                            break;
                        }
                    }
                }
                // If the URL gave no name, the text starting 9 characters after the marker's
                // position in Content-Disposition is used.
                if (TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(contentDisposition)) {
                    int pos = contentDisposition.indexOf(StringDecoder.decode(""));
                    if (pos >= 0) {
                        fileName = contentDisposition.substring(pos + 9);
                    }
                }
                // The name is URL-decoded with a decoded charset name. A decoding failure keeps
                // the raw name.
                try {
                    fileName = URLDecoder.decode(fileName, StringDecoder.decode(""));
                } catch (Exception ignore) {
                }
                String host = "";
                if (url != null) {
                    Uri uri = Uri.parse(url);
                    host = uri.getHost();
                }
                dialog.setTitleText(StringDecoder.decode(""));
                dialog.setContentText(String.format(StringDecoder.decode(""), host, !TextUtils.isEmpty(fileName) ?
                        StringDecoder.decode("") + fileName + StringDecoder.decode("") : ""));
                dialog.setConfirmText(StringDecoder.decode(""));
                dialog.setCancelText(StringDecoder.decode(""));
                // Copied into a final local because the anonymous callback below captures it.
                String finalFileName = fileName;
                dialog.setConfirmCallback(new CommonConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        try {
                            // The bridge does the download. Any exception is ignored, and the
                            // dialog is dismissed either way.
                            jsInterface.downloadFile(url, finalFileName);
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
        progressBar = (ProgressBar) findViewById(R.id.common_webview_progressBar);
        bannerContainer = (ViewGroup) findViewById(R.id.fl_ad_container);
        nativeAdGroup = (ViewGroup) findViewById(R.id.native_ad_group);
    }
    
    private void applyStatusBarStyle() {
        // One parsed color goes to both the action bar and the fade status view. The status view
        // is then sized to the status bar height.
        View statusView = findViewById(R.id.common_webview_fade_status);
        int barColor;
        try {
            barColor = Color.parseColor(statusBarColor);
        } catch (Exception e) {
            barColor = Color.parseColor(StringDecoder.decode(""));
        }
        actionBar.setBackgroundColor(barColor);
        statusView.setBackgroundColor(barColor);
        StatusBarUtil.setFadeStatusBarHeight(getApplicationContext(), statusView);
    }
    
    /**
     * EventBus delivers this on the main thread. Code 1 reloads the page only when the bridge
     * turned on reload-when-login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(TextEvent msg) {
        if (msg == null || webView == null) {
            return;
        }
        if (msg.getWhat() == 1) {
            if (reloadWhenLogin) {
                loadPage();
            }
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // With reloadOnResume, a decoded script runs in the page on pause, and another runs on
        // resume.
        if (reloadOnResume) {
            WebViewUtils.runJavascript(webView, StringDecoder.decode(""));
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if (jsInterface != null) {
            // Each resume posts code 0 with this page's unique flag through WebViewUtils.
            WebViewUtils.postEvent(0, jsInterface.getUniqueFlag());
        }
        if (reloadOnResume) {
            WebViewUtils.runJavascript(webView, StringDecoder.decode(""));
        }
    }
    
    @Override
    public void onBackPressed() {
        // When the bridge took over back presses and the page loaded cleanly, the page's script
        // handles back and the activity stays open.
        if (backPressEnabled && webView != null && pageLoaded && !loadFailed) {
            String jsCode = StringDecoder.decode("");
            WebViewUtils.runJavascript(webView, jsCode);
            return;
        }
        // Otherwise, with webBackEnabled, the web history is walked back first, and the activity
        // finishes only when there is no history left.
        if (webBackEnabled && webView.canGoBack()) {
            webView.goBack();
            updateBackButtonVisibility();
        } else {
            checkSourceUrl();
            super.onBackPressed();
        }
    }
    
    private void checkSourceUrl() {
        if (entranceName != null) {
            TextUtils.isEmpty(entranceName.trim());
        }
    }

    /**
     * The close button appears only when there is history to go back through, because the outer
     * back button steps through history first.
     */
    private void updateBackButtonVisibility() {
        if (webView == null) return;
        if (webView.canGoBack()) {
            outerCloseButton.setVisibility(View.VISIBLE);
        } else {
            outerCloseButton.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onDestroy() {
        // The web view and bridge are destroyed and nulled first, so late callbacks hit the null
        // checks. Handler callbacks are removed so the timeout cannot touch released views.
        // EventBus is unregistered last.
        super.onDestroy();
        if (webView != null) {
            WebViewUtils.destroyWebView(webView);
            webView = null;
        }
        if (jsInterface != null) {
            jsInterface.destroy();
            jsInterface = null;
        }
        if (loadingPage != null) {
            loadingPage.clearAnimation();
            loadingPage = null;
        }
        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler.removeCallbacks(hideProgressRunnable);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        timeoutRunnable = null;
        if (pageLifecycleHelper != null) {
            pageLifecycleHelper.detach();
            pageLifecycleHelper = null;
        }
        if (actionButtonController != null) {
            actionButtonController.destroy();
            actionButtonController = null;
        }
        if (pageCloseListener != null) {
            pageCloseListener = null;
        }
        EventBusUtil.unregister(this);
    }
    
    @Override
    public void onDetachedFromWindow() {
        // The web view may be destroyed here, before onDestroy. onDestroy's null check then skips
        // destroying it again.
        super.onDetachedFromWindow();
        if (webView != null) {
            WebViewUtils.destroyWebView(webView);
            webView = null;
        }
        if (webTaskView != null) {
            webTaskView.release();
        }
    }
    
    /**
     * The loading dialog is a no-op. The full-page loading view is used instead.
     */
    @Override
    public void showLoadingDialog() {
    }
    
    @Override
    public void hideLoadingDialog() {
    }
    
    @Override
    public void showLoadingPage() {
        ViewUtils.show(loadingPage);
    }
    
    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(loadingPage);
    }
    
    private void hideWebView() {
        ViewUtils.hide(webView);
    }
    
    private void showWebView() {
        ViewUtils.show(webView);
    }
    
    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }
    
    @Override
    public ViewGroup getNativeAdGroup() {
        return nativeAdGroup;
    }
    
    /**
     * Same script delegation as onBackPressed, but otherwise it finishes at once without walking
     * the web history.
     */
    @SensorsDataInstrumented
    private void onBackButtonClick(View v) {
        if (backPressEnabled && webView != null && pageLoaded && !loadFailed) {
            String jsCode = StringDecoder.decode("");
            WebViewUtils.runJavascript(webView, jsCode);
        } else {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Returns true to consume the long press, so the title's click handling does not also run.
     */
    private boolean onTitleLongClick(View v) {
        ClipboardManager cm = (ClipboardManager) getSystemService(StringDecoder.decode(""));
        cm.setText(Machine.getAndroidId(this));
        ToastUtils.showShort(StringDecoder.decode(""));
        return true;
    }

    private void initClickListeners() {
        // The outer back button walks the web history whenever it can, regardless of
        // webBackEnabled, and finishes only when there is none.
        backClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (webView == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                    updateBackButtonVisibility();
                } else {
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        // The close button always finishes the activity, whatever the history.
        closeClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
    }

    /**
     * After a failure, a refresh does a full loadPage. Otherwise a decoded script runs in the
     * current page, and the indicator waits for onRefreshComplete.
     */
    private void refreshWebPage() {
        if (webView != null) {
            if (loadFailed) {
                loadPage();
            } else {
                WebViewUtils.runJavascript(webView, StringDecoder.decode(""));
            }
        }
    }
    
    public void initTaskViewIfNeeded() {
        // Runs only when the intent enabled the task view and TaskViewGate is not enabled. The
        // stub is inflated once, and every timer tick adds 500 ms of progress.
        if (taskViewEnabled && !TaskViewGate.isEnabled()) {
            if (webTaskView == null) {
                webTaskView = (WebTaskView) ((ViewStub) findViewById(R.id
                        .scenesdk_web_activity_webview_task_view_viewstub)).inflate();
                setupTaskView();
            }
            webTaskView.setVisibility(View.VISIBLE);
            TickTimer.start(this::onTaskViewTick);
        }
    }
    
    /**
     * Scrolling and taps on the page also add task progress. Each tap adds 1000 ms.
     */
    private void setupTaskView() {
        webView.setOnScrollChangedCallback(this::onScrollChanged);
        webView.setCustomOncliclListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                webTaskView.addProgressTime(1000L);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void initTimeoutRunnable() {
        // The timeout shows the error view itself. It sets progressFinished so the late 100%
        // callback of the same load does not replace the error view.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                progressFinished = true;
                loadFailed = true;
                hideWebView();
                hideLoadingPage();
                hideLoadingDialog();
                showErrorView();
            }
        };
    }

    private void initHideProgressRunnable() {
        // Hides the bar 300 ms after progress reaches 100. A new progress value below 100 cancels
        // this pending hide and shows the bar again.
        hideProgressRunnable = new Runnable() {
            @Override
            public void run() {
                ViewUtils.hide(progressBar);
            }
        };
    }

    private void updateProgress(int progress) {
        progressBar.setProgress(progress);
        if (progress >= 100) {
            if (handler != null && hideProgressRunnable != null) {
                handler.postDelayed(hideProgressRunnable, 300);
            }
        } else {
            if (handler != null && timeoutRunnable != null) {
                handler.removeCallbacks(hideProgressRunnable);
            }
            ViewUtils.show(progressBar);
        }
    }

    /**
     * The tick value is ignored, and each tick adds a fixed 500 ms.
     */
    private void onTaskViewTick(int progress) {
        webTaskView.addProgressTime(500L);
    }

    /**
     * The first intercepted navigation only marks the view as shown. Each later one calls
     * onPageChanged. For example, the first link tap sets taskViewShown, and the second reports a
     * page change.
     */
    private void onTaskViewPageLoad(WebView webView, String url) {
        if (taskViewEnabled && webTaskView != null) {
            if (taskViewShown) {
                webTaskView.onPageChanged();
            }
            taskViewShown = true;
        }
    }
    
    /**
     * Missing extras take the defaults given here: sendPheadInfo, hasTitle, darkBackIcon and
     * statusBarTranslucent default to true, the other booleans to false, and displayMode to 0.
     * Missing strings become null.
     */
    protected void readIntentParams(Intent intent) {
        displayMode = intent.getIntExtra(StringDecoder.decode(""), 0);
        titleText = intent.getStringExtra(StringDecoder.decode(""));
        targetUrl = intent.getStringExtra(StringDecoder.decode(""));
        sendPheadInfo = intent.getBooleanExtra(StringDecoder.decode(""), true);
        jsBridgeEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        noTitleBar = intent.getBooleanExtra(StringDecoder.decode(""), false);
        entranceName = intent.getStringExtra(StringDecoder.decode(""));
        backPressEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        reloadOnResume = intent.getBooleanExtra(StringDecoder.decode(""), false);
        fullScreen = intent.getBooleanExtra(StringDecoder.decode(""), false);
        hasTitle = intent.getBooleanExtra(StringDecoder.decode(""), true);
        extraJsonParams = intent.getStringExtra(StringDecoder.decode(""));
        webBackEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        sourceTag = intent.getStringExtra(StringDecoder.decode(""));
        extraUrlParam = intent.getStringExtra(StringDecoder.decode(""));
        jsInterfaceClassName = intent.getStringExtra(StringDecoder.decode(""));
        taskViewEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        statusBarColor = intent.getStringExtra(StringDecoder.decode(""));
        titleColor = intent.getStringExtra(StringDecoder.decode(""));
        darkBackIcon = intent.getBooleanExtra(StringDecoder.decode(""), true);
        statusBarTranslucent = intent.getBooleanExtra(StringDecoder.decode(""), true);
        adPath = new SceneAdPath();
        Bundle bundle = intent.getExtras();
        // The entrance and source values fall back to decoded defaults when absent from the
        // bundle.
        if (bundle != null) {
            String adEntrance = bundle.getString(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            String adSource = bundle.getString(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            adPath.setActivityEntrance(adEntrance);
            adPath.setActivitySource(adSource);
        }
    }
    
    protected void loadPage() {
        // Resets every load flag, because a reload can start from any earlier state.
        lastLoadTime = System.currentTimeMillis();
        loadingFlag = false;
        pendingRetry = false;
        pageFinishing = false;
        progressFinished = false;
        // Does nothing until initView has created both the web view and the bridge.
        if (webView != null && jsInterface != null) {
            pageLoaded = false;
            loadFailed = false;
            showLoadingPage();
            onRefreshComplete();
            hideErrorView();
            if (!fullScreen && hasTitle) {
                showActionBar();
            }
            // Any pending timeout is removed first, so only one 30-second timeout is pending per
            // load.
            if (handler != null && timeoutRunnable != null) {
                handler.removeCallbacks(timeoutRunnable);
                handler.postDelayed(timeoutRunnable, loadTimeoutMillis);
            }
            try {
                JSONObject postJson = new JSONObject();
                HashMap<String, String> headers = new HashMap<>();
                // Same body and header building as in shouldOverrideUrlLoading.
                if (sendPheadInfo) {
                    JSONObject pHeadJson = NetSeverUtils.getPheadJson(getApplicationContext());
                    pHeadJson.put(StringDecoder.decode(""), AdCoreFacade.getLogoutUiStyle().toString());
                    postJson.put(StringDecoder.decode(""), pHeadJson);
                    headers.put(StringDecoder.decode(""), pHeadJson.toString());
                    postJson.put(StringDecoder.decode(""),
                            AdCoreFacade.buildRequestHeaderJson());
                    headers.put(StringDecoder.decode(""),
                            AdCoreFacade.buildRequestHeaderJson().toString());
                }
                if (extraJsonParams != null && !TextUtils.isEmpty(extraJsonParams)) {
                    JSONObject jsonObject = new JSONObject(extraJsonParams);
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        Object value = jsonObject.get(key);
                        postJson.put(key, value);
                    }
                }
                // The bridge flag chooses a JSON post. Otherwise headers are attached only when
                // the body is non-empty and differs from the decoded constant.
                if (jsBridgeEnabled) {
                    WebViewUtils.postJson(webView, targetUrl, postJson);
                } else {
                    String data = postJson.toString();
                    if (!TextUtils.isEmpty(data) && !data.equals(StringDecoder.decode(""))) {
                        webView.loadUrl(targetUrl, headers);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, targetUrl, headers);
                    } else {
                        webView.loadUrl(targetUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, targetUrl);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showErrorView() {
        ViewUtils.show(errorView);
    }

    private void hideErrorView() {
        ViewUtils.hide(errorView);
    }

    /**
     * Every exit through close(), the back buttons and the back key ends here, so the close
     * callback is notified each time.
     */
    @Override
    public void finish() {
        super.finish();
        if (pageCloseListener != null) {
            pageCloseListener.onClose();
        }
    }

    /**
     * 显示导航栏
     */
    private void showActionBar() {
        ViewUtils.show(actionBar);
    }

    /**
     * 隐藏导航栏
     */
    private void hideActionBar() {
        ViewUtils.hide(actionBar);
    }

    /**
     * 显示导航条
     */
    private void showGuideBar() {
        ViewUtils.show(guideBar);
    }

    /**
     * 隐藏导航条
     */
    public void hideGuideBar() {
        ViewUtils.hide(guideBar);
    }

    /**
     * Answers pending file chooser callbacks with no result.
     */
    private void clearFileCallbacks() {
        try {
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null);
            }
            if (fileChooserCallbackArray != null) {
                fileChooserCallbackArray.onReceiveValue(null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Calls after destruction are ignored. The JSON is parsed with fastjson, and the buttons are
     * bound into the action bar's menu container with access to the web view.
     */
    @Override
    public void setActionButtons(String jsonString) {
        if (isDestroyed()) {
            return;
        }
        if (actionButtonController == null) {
            actionButtonController = new ActionBarButtonController(getApplicationContext());
        }
        ActionBarButtonList actionBarButtonList = JSON.parseObject(jsonString, ActionBarButtonList.class);
        actionButtonController.bindButtons(actionBarButtonList, actionBar.getMenuContainer(), webView);
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * These setters let the bridge switch behaviors at runtime. They take effect at the next back
     * press, pause, resume or login event.
     */
    @Override
    public void enableOnBackPressed(boolean enable) {
        backPressEnabled = enable;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        reloadOnResume = enable;
    }

    /**
     * Safe to call before initView only because of the null check. The preference is otherwise
     * lost.
     */
    @Override
    public void enablePullToRefresh(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enable);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        reloadWhenLogin = enable;
    }

    @Override
    public void reload() {
        loadPage();
    }

    /**
     * While eventEnabled is set, code 0 fills a decoded script template with the event's name and
     * value and runs it in the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(SceneEvent msg) {
        if (!eventEnabled || msg == null || webView == null) {
            return;
        }
        if (msg.getWhat() == 0) {
            NamedValue namedValue = msg.getData();
            String jsFunction = StringDecoder.decode("");
            String formatted = WebViewUtils.formatTemplate(jsFunction, namedValue.getName(), namedValue.getValue());
            WebViewUtils.runJavascript(webView, formatted);
        }
    }
    
    /**
     * Code 0 sets eventEnabled to true only when the message data equals this page's unique flag.
     * A message without data, or one arriving before the bridge exists, turns forwarding back on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(AdEvent msg) {
        if (msg == null || webView == null) {
            return;
        }
        if (msg.getWhat() == 0) {
            String targetFlag;
            if (jsInterface != null && msg.getData() != null) {
                targetFlag = jsInterface.getUniqueFlag();
                eventEnabled = targetFlag.equals(msg.getData());
            } else {
                targetFlag = "";
                eventEnabled = true;
            }
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10000 comes from openImagePicker and carries a content URI. Code 10001 points to a
        // file under external storage at cameraFilePath.
        if ((requestCode == 10000 || requestCode == 10001)
                && (resultCode == Activity.RESULT_OK)) {
            // The decoding and media-store insert run on a worker thread, off the UI thread.
            ThreadUtils.runInGlobalWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String imagePath = null;
                        if (requestCode == 10000) {
                            if (data.getData() != null) {
                                Uri imageUri = data.getData();
                                imagePath = UriPathHelper.getPath(getApplicationContext(), imageUri);
                            }
                        } else {
                            File imageFile = new File(Environment.getExternalStorageDirectory() + cameraFilePath);
                            if (imageFile.exists() && imageFile.isFile()) {
                                imagePath = imageFile.getPath();
                            }
                        }
                        Bitmap bitmap;
                        Uri uri = null;
                        // The image is decoded down to fit 1280 by 1280 and compressed as JPEG at
                        // quality 80. It is then inserted into the media store, and the returned
                        // path becomes the Uri given to the page.
                        if (imagePath != null && (bitmap = UriPathHelper.decodeSampledBitmap(imagePath, 1280, 1280))
                                != null) {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                            String name = StringDecoder.decode("") + System.currentTimeMillis();
                            String path = MediaStore.Images.Media.insertImage(getContentResolver(),
                                    bitmap, name, null);
                            uri = Uri.parse(path);
                        }
                        // With no image, both callbacks get null. With an image, only the
                        // single-Uri callback is answered if it is set, otherwise the array
                        // callback, and the answered one is cleared.
                        if (fileChooserCallback != null || fileChooserCallbackArray != null) {
                            if (uri == null) {
                                if (fileChooserCallback != null) {
                                    fileChooserCallback.onReceiveValue(null);
                                }
                                if (fileChooserCallbackArray != null) {
                                    fileChooserCallbackArray.onReceiveValue(null);
                                }
                            } else {
                                if (fileChooserCallback != null) {
                                    fileChooserCallback.onReceiveValue(uri);
                                    fileChooserCallback = null;
                                } else {
                                    fileChooserCallbackArray.onReceiveValue(new Uri[]{uri});
                                    fileChooserCallbackArray = null;
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } else if (resultCode == Activity.RESULT_CANCELED) {
            try {
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                }
                if (fileChooserCallbackArray != null) {
                    fileChooserCallbackArray.onReceiveValue(null);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Only scroll events arriving within 100 ms of the previous one add progress, at five times
     * the gap. For example, a 40 ms gap adds 200 ms, while a 300 ms gap adds nothing and only
     * resets the baseline.
     */
    private void onScrollChanged(int x, int y, int oldX, int oldY) {
        long currTime = SystemClock.elapsedRealtime();
        long diffTime = currTime - lastScrollTime;
        if (diffTime <= 100L) {
            webTaskView.addProgressTime(diffTime * 5L);
        }
        lastScrollTime = currTime;
    }

    @SuppressLint("JavascriptInterface")
    private void initJsInterfaces() {
        if (webView == null) {
            return;
        }
        // The base interface is always installed, and this activity is passed in as its container.
        jsInterface = new SceneSdkBaseWebInterface(this, webView, this);
        webView.setJavascriptInterface(jsInterface);
        // The optional class must have a public no-argument constructor. Any failure skips it
        // quietly.
        if (!TextUtils.isEmpty(jsInterfaceClassName)) {
            try {
                Class clazz = Class.forName(jsInterfaceClassName);
                Object jsInterface = clazz.newInstance();
                webView.addJavascriptInterface(jsInterface);
            } catch (Exception e) {
                // the optional interface class could not be created
            }
        }
        // A pending pair from WebPendingHolder holds a JavaScript name (first) and a
        // BaseWebInterface class (second). The class needs a (Context, WebView,
        // IBaseWebViewContainer) constructor.
        Pair params = WebPendingHolder.getInstance().takePair();
        if (params != null && params.second != null && params.first != null) {
            try {
                Class<?> clazz = (Class<?>) params.second;
                Constructor<?> constructor = clazz.getDeclaredConstructor(Context.class,
                        WebView.class, IBaseWebViewContainer.class);
                BaseWebInterface ext = (BaseWebInterface) constructor.newInstance(this, webView, this);
                webView.addJavascriptInterface(ext, (String) params.first);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public Activity getActivity() {
        return this;
    }
    
    protected void requestStoragePermission() {
        // If granted, the gallery picker opens. If denied, pending chooser callbacks are answered
        // with null.
        PermissionManager.getInstance().requestPermissionWithActions(this, StringDecoder.decode(""),
                new Runnable() {
                    @Override
                    public void run() {
                        openImagePicker();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        clearFileCallbacks();
                    }
                });
    }
    
    protected void openImagePicker() {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(""));
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringDecoder.decode(""));
        // The result comes back to onActivityResult under request code 10000.
        startActivityForResult(intent, 10000);
    }

    protected void loadHdAd() {
        HdAdManager adManager = HdAdManager.getInstance(getApplicationContext());
        // When the ad loads and the activity is still alive, a 35 by 35 dp animated icon bound to
        // the ad data is added to the action bar's menu container.
        adManager.requestHdAd(StringDecoder.decode(""), new AdEventAdapter() {
            @Override
            public void onAdLoaded(HdAdData adData) {
                if (isDestory()) {
                    return;
                }
                if (actionBar != null) {
                    SceneGifView gifView = new SceneGifView(getActivity());
                    gifView.setImageUrl(adData.getImage());
                    adData.bindView(gifView);
                    actionBar.getMenuContainer().addView(gifView, PxUtils.dip2px(35f), PxUtils.dip2px(35f));
                }
            }
        });
    }
    
    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg) {
        // The callback is always stored, but the permission and picker flow starts only when
        // targetUrl contains the decoded marker.
        fileChooserCallbackArray = uploadMsg;
        if (targetUrl.contains(StringDecoder.decode(""))) {
            requestStoragePermission();
        }
    }

    @Override
    public void updateTipStatus(int status) {
        try {
            // 1 adds a wrap-content tip to the current activity's content root, and 2 hides it. 3
            // adds a full-screen close tip to the top activity that hides when tapped, and 4 hides
            // it. Any other value hides both. Calling 1 or 3 again adds a new view and keeps only
            // the newest reference.
            switch (status) {
                case 1:
                    View contentView1 = AdCoreFacade.getCurrentActivity().findViewById(android.R.id.content);
                    if (contentView1 instanceof ViewGroup) {
                        tipView =
                                View.inflate(this, R.layout.scenesdk_common_energy_tip_layout, null);
                        ViewGroup.LayoutParams
                                layoutParams = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        ((ViewGroup) contentView1).addView(tipView, layoutParams);
                    }
                    break;
                case 2:
                    if (tipView != null) {
                        tipView.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    View contentView = ActivityUtils.getTopActivity().findViewById(android.R.id.content);
                    if (contentView instanceof ViewGroup) {
                        energyTipView =
                                View.inflate(this,
                                    R.layout.scenesdk_common_energy_close_tip_layout, null);
                        energyTipView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if (energyTipView != null) {
                                    energyTipView.setVisibility(View.GONE);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        ((ViewGroup) contentView).addView(energyTipView, layoutParams);
                    }
                    break;
                case 4:
                    if (energyTipView != null) {
                        energyTipView.setVisibility(View.GONE);
                    }
                    break;
                default:
                    if (tipView != null) {
                        tipView.setVisibility(View.GONE);
                    }
                    if (energyTipView != null) {
                        energyTipView.setVisibility(View.GONE);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
