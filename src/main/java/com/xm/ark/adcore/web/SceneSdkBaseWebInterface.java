/*
 * Bridges page script in a dsbridge WebView to native ad, login, payment, permission, clipboard,
 * download and storage features. Each @JavascriptInterface method reads a JSONObject and answers
 * through a CompletionHandler, through a return value, or not at all. View work is posted to the
 * UI thread because WebView calls bridge methods off it. The WebView and container are held
 * weakly, and the container supplies the Activity and the ad view groups. Three ad flows keep
 * per-instance maps: loadAdSdk then showAd, loadAdView then showAdView or hideAdView, and
 * loadNativeAdData then registerNativeAd or nativeAdClick; after destroy(), queued tasks and
 * callbacks check isDestory or the nulled fields.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.adcore.ad.adsources.zhike_ad.download.DownloadTaskManager;
import com.xm.ark.adcore.ad.adsources.zhike_ad.download.DownloadUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.RenderListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderFactory;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.BiddingStratifyGroup;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxCallbackDefaults;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IAliLoginService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.base.web.CompletionHandlerWrapper;
import com.xm.ark.base.wx.DefaultWxLoginListener;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.deviceActivate.operation.OperationManager;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.statistics.AdStatsTracker;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LaunchPageGate;
import unnamed.NotificationUtils;
import unnamed.AppDownloadManager;
import unnamed.WebBridge;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * 提供给jsbridge 的接口
 */
public class SceneSdkBaseWebInterface {

    private static final String TAG = StringDecoder.decode("");

    /**
     * Set only by destroy(). Ad callbacks and UI tasks posted earlier read it and return early, so
     * events that arrive after teardown do not touch the WebView or the banner views.
     */
    protected boolean isDestory = false;
    /**
     * Full-screen ad workers keyed by position id, created by loadAdSdk and reused by later loads
     * of the same id. destroy() finishes them and then sets this field to null, which loadAdSdk
     * and showAd test so they refuse work after teardown.
     */
    HashMap<String, AdWorker> mAdWorkers = new HashMap<>();
    /**
     * Load flag per position id for mAdWorkers. loadAdSdk stores false before it can create a
     * worker, and onAdLoaded stores true, so every id that has a worker also has a flag here;
     * showAd relies on that when it unboxes the value.
     */
    HashMap<String, Boolean> mAdLoaded = new HashMap<>();

    /**
     * Banner-style ad workers keyed by position id, built by loadAdView with a FrameLayout banner
     * container in their AdWorkerParams. destroy() finishes and clears them but leaves the map
     * itself in place.
     */
    private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();
    /**
     * Load flag per position id for mAdWorkersForNative. loadAdView writes false before any worker
     * is stored, and its onAdLoaded writes true; showAdView unboxes the value, which works because
     * each stored worker has a flag.
     */
    private HashMap<String, Boolean> mAdLoadedForNative = new HashMap<>();
    /**
     * Native ad loaders keyed by createAdConfigKey. Each is stored before load() runs, so the
     * loader's own onAdLoaded can find itself by key; destroy() calls destroy() on each one.
     */
    private Map<String, AdLoader> mAdLoaderMap = new HashMap<>();
    /**
     * Loaded native ad data under the same key as its loader. The onAdLoaded of loadNativeAdData
     * fills it, and registerNativeAd reads it.
     */
    private Map<String, NativeAd<?>> mNativeADDataMap = new HashMap<>();
    /**
     * One placeholder View per native ad key. registerNativeAd creates it and registers it with
     * the ad, and nativeAdClick performs a click on it.
     */
    private Map<String, View> mNativeAdRegViewMap = new HashMap<>();

    /**
     * Created lazily by the first appAction or filterApp call and then shared by both. destroy()
     * destroys it and resets it to null, so a later call builds a fresh one.
     */
    private WebBridge mInterface;

    /**
     * Set to null by destroy(). loadAdSdk and loadAdView cast it to Activity, and showAd and the
     * banner flow fall back to that cast when the container has no Activity, so those paths need
     * an Activity context.
     */
    protected Context mContext;
    /**
     * Weak so the bridge does not keep the WebView alive. destroy() clears and nulls it, and
     * getWebView() returns null in both cases.
     */
    protected WeakReference<WebView> webViewReference;
    /**
     * 标志每次容器启动的唯一标识
     */
    private String mUniqueFlag;

    /**
     * Weak reference to the hosting container, set once in the constructor and not cleared by
     * destroy(). getContainer() yields null once the container has been collected.
     */
    protected WeakReference<IBaseWebViewContainer> containerReference;

    /**
     * Joins the ad platform, the ad id and the current time in milliseconds, with separator
     * strings from StringDecoder between them. The time part keeps two loads of the same config
     * apart: platform P with id 7 loaded at time 1000 and again at 1001 gives keys ending in 1000
     * and 1001. Two loads within the same millisecond get the same key, and the later loader
     * replaces the earlier one in mAdLoaderMap.
     */
    private static String createAdConfigKey(@NonNull PositionConfigBean.PositionConfigItem adConfig) {
        String key = adConfig.getAdPlatform() +
                StringDecoder.decode("") + adConfig.getAdId() + StringDecoder.decode("") + System.currentTimeMillis();

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return key;
    }

    /**
     * Accepts only a non-empty name that is not "." or ".." and that File.getName() returns
     * unchanged, which rules out any name with a path separator. For example, "game.apk" passes.
     * "dl/game.apk" is refused because getName() yields "game.apk", which differs, and
     * "../game.apk" is refused the same way.
     */
    private static boolean isPlainFileName(String name) {
        return !TextUtils.isEmpty(name) && !".".equals(name) && !"..".equals(name)
                && new File(name).getName().equals(name);
    }

    /**
     * Stores the context and wraps the WebView and container in weak references. A new random UUID
     * is drawn per instance, so each container launch gets a distinct value from getUniqueFlag().
     */
    public SceneSdkBaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        this.mContext = context;
        mUniqueFlag = UUID.randomUUID().toString();
        this.webViewReference = new WeakReference<>(webView);
        this.containerReference = new WeakReference<>(container);

    }

    /**
     * Hands the download to AppDownloadManager and then shows a long toast. The looper check lets
     * a caller already on the main thread show the toast directly, while a call from a bridge
     * thread posts it to the UI thread, because toasts must be shown from a looper thread.
     */
    private void startDownloadFile(String url, String apkName) {
        AppDownloadManager.getInstance(mContext).startDownload(apkName, url, null, false);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(mContext,
                    StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        } else {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(mContext,
                            StringDecoder.decode(""), Toast.LENGTH_LONG).show();

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Forwards the whole object to WebBridge.dispatch. The bridge is built on first use from
     * whatever the weak references hold at that moment, and the same instance also serves
     * filterApp.
     */
    @JavascriptInterface
    public void appAction(JSONObject object) {
        if (mInterface == null) {
            mInterface = new WebBridge(mContext, webViewReference.get(), containerReference.get());
        }
        mInterface.dispatch(object);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Ignores its argument. When the container still provides an Activity, it reports that
     * Activity to AdCoreFacade as resumed; otherwise it does nothing.
     */
    @JavascriptInterface
    public void backPrivacyAgreementAuthorize(JSONObject data) {
        Activity activity = getActivity();
        if (activity != null) {
            AdCoreFacade.notifyActivityResumed(activity);
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * c端绑定微信、支付宝
     *
     * @param data
     * @param callback
     * @throws Exception
     */
    @JavascriptInterface
    public void bind(JSONObject data, final CompletionHandler callback) throws Exception {
        // With no context or no data the page still gets an answer: a WxLoginResult with result
        // code -1 and a message, serialized by fastjson. Every path of this method calls the
        // callback without a null check, so the caller must pass one.
        if (mContext == null || data == null) {
            WxLoginResult resultBean = new WxLoginResult();
            resultBean.setResultCode(-1);
            resultBean.setErrMsg(StringDecoder.decode(""));
            String result = JSON.toJSONString(resultBean);
            String a = StringDecoder.decode("") + result;
            callback.complete(result);

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The type string picks the provider and is compared against two values from
        // StringDecoder; a missing key gives "" from optString. A type that matches neither branch
        // falls through, and the callback is not completed at all.
        String type = data.optString(StringDecoder.decode(""));
        if (type.equals(StringDecoder.decode(""))) {
            // Without Alipay installed, the reply is an object with a message and status 0, and no
            // login is attempted.
            if (!AppUtils.isInstallAlipay(mContext)) {
                JSONObject object = new JSONObject();
                try {
                    object.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    object.put(StringDecoder.decode(""), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String result = object.toString();
                String a = StringDecoder.decode("") + result;
                callback.complete(result);

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            StringDecoder.decode("");
            // Runs Alipay authorization with the container's Activity, which is null when the
            // container is gone. The reply is sent from the IAliCallback methods below rather than
            // from this method.
            ModuleService.getService(IAliLoginService.class)
                    .callAliLoginAuthorize(getActivity(), new IAliCallback() {
                        @Override
                        public void onLoginSuccessful(AliLoginResult aliLoginResult) {
                            // Success reply: status 1 and a fixed message. The AliLoginResult
                            // fields are not copied into it.
                            JSONObject resultJson = new JSONObject();
                            StringDecoder.decode("");
                            try {
                                resultJson.put(StringDecoder.decode(""), 1);
                                resultJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String result = resultJson.toString();
                            String a = StringDecoder.decode("") + result;
                            callback.complete(result);

                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }

                        }

                        @Override
                        public void onLoginFailure(String s) {
                            // Failure reply: status 0 and the failure text supplied by the login
                            // service.
                            JSONObject resultJson = new JSONObject();
                            try {
                                resultJson.put(StringDecoder.decode(""), 0);
                                resultJson.put(StringDecoder.decode(""), s);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            callback.complete(resultJson.toString());

                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }

                        }
                    });
        } else if (type.equals(StringDecoder.decode(""))) {
            // Same install guard for the WeChat branch, checking a package name from
            // StringDecoder; a missing app gives status 0 and a message.
            if (!AppUtils.isAppInstall(mContext, StringDecoder.decode(""))) {
                JSONObject object = new JSONObject();
                try {
                    object.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    object.put(StringDecoder.decode(""), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String result = object.toString();
                String a = StringDecoder.decode("") + result;
                callback.complete(result);

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
            StringDecoder.decode("");
            ModuleService.getService(IWeChatService.class)
                    .callWxLoginAuthorize(mContext, 2, new IWxCallback() {
                        @Override
                        public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                            JSONObject resultJson = new JSONObject();

                            String log = StringDecoder.decode("") + wxLoginResult;

                            // A failed authorization yields status 0 plus the error message from
                            // WxLoginResult. A successful one yields status 1 with no other
                            // fields.
                            if (!wxLoginResult.isSuccess()) {
                                try {
                                    resultJson.put(StringDecoder.decode(""), 0);
                                    resultJson.put(StringDecoder.decode(""), wxLoginResult.getErrMsg());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    resultJson.put(StringDecoder.decode(""), 1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            String result = resultJson.toString();

                            String resultLog = StringDecoder.decode("") + result;
                            callback.complete(result);

                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }

                        @Override
                        public void onResp(BaseResp baseResp) {
                            // Response handling is delegated to the shared
                            // WxCallbackDefaults.onResp.
                            WxCallbackDefaults.onResp(this, baseResp);
                        }
                    });
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * 调用微信授权登录
     *
     * @param params
     * @param callback
     * @throws Exception
     */
    @JavascriptInterface
    public void callWxAuthorize(JSONObject params, final CompletionHandler callback) throws Exception {
        StringDecoder.decode("");
        // Fails fast when there is no context or no WeChat login listener registered in
        // AdCoreFacade, answering with a WxBindResult of success false and code -1. Unlike bind,
        // this method tolerates a null callback.
        if (mContext == null || AdCoreFacade.getWxLoginListener() == null) {
            WxBindResult resultBean = new WxBindResult();
            resultBean.setSuccess(false);
            resultBean.setCode(-1);
            resultBean.setMsg(StringDecoder.decode(""));
            if (callback != null) {
                callback.complete(JSON.toJSONString(resultBean));
            }

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // The login listener receives a wrapper whose three methods forward the result, the
        // progress and the no-value completion to the page callback, each guarded against a null
        // callback. This lets the login flow report progress before it finishes.
        AdCoreFacade.getWxLoginListener().startWxLogin(new DefaultWxLoginListener(new CompletionHandlerWrapper() {
            @Override
            public void complete(String returnValue) {
                if (callback != null) {
                    callback.complete(returnValue);
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void setProgressData(String prosessValue) {
                if (callback != null) {
                    callback.setProgressData(prosessValue);
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void complete() {
                if (callback != null) {
                    callback.complete();
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }));


        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 修改金币数量
     *
     * @param args
     */
    @JavascriptInterface
    public void changeGoldCoinsAmount(JSONObject args) {
        // A null argument is ignored. Otherwise the raw object goes unchanged to the support
        // service's add-coin dialog.
        if (args == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        ModuleService.getService(ISupportService.class).openAddCoinDialog(mContext, args);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Passes the method name to DWebView.checkMethod and replies 1 or 0. The answer stays 0 when
     * the WebView is gone or is a plain WebView, since only DWebView offers checkMethod.
     */
    @JavascriptInterface
    public void checkMethod(JSONObject params, CompletionHandler callback) throws Exception {
        boolean ret = false;
        String method = params.optString(StringDecoder.decode(""));
        WebView webView = getWebView();
        if (webView != null && webView instanceof DWebView) {
            DWebView dWebView = (DWebView) webView;
            ret = dWebView.checkMethod(method);
        }
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), ret ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.complete(json.toString());

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reports whether a permission is already granted, without prompting, and echoes the
     * permission name with 1 or 0. A null argument or an empty permission returns with no reply,
     * so the page's callback is not completed.
     */
    @JavascriptInterface
    public void checkPermission(JSONObject args, CompletionHandler callback) throws JSONException {
        if (args == null) {

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        String permission = args.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(permission)) {

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        boolean granted = PermissionUtils.isGranted(permission);
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(""), permission);
        result.put(StringDecoder.decode(""), granted ? 1 : 0);
        callback.complete(result.toString());

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 关闭webview
     *
     * @param args
     */
    @JavascriptInterface
    public void close(JSONObject args) throws JSONException {
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.close();
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @JavascriptInterface
    public void copyToClipboard(JSONObject args) throws JSONException {
        if (args == null) {

            for (int i = 0; i < 10; i++) {

            }
            return;
        }
        // Empty or missing text leaves the clipboard untouched.
        String text = args.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(text)) {

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // The clipboard is written on the UI thread. mContext is checked again inside the task
        // because destroy() may null it between posting and running.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                // The service name comes from StringDecoder, and the result is cast to
                // android.content.ClipboardManager, whose setText replaces the current clip with
                // plain text.
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(StringDecoder.decode(""));
                clipboard.setText(text);

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, false);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 解密
     *
     * @param data
     * @param callback
     * @throws Exception
     */
    @JavascriptInterface
    public void decryptAes(JSONObject data, CompletionHandler callback) throws Exception {
        // Needs a callback, data and a particular key present; otherwise it returns without
        // replying. An empty value is returned as is, so "" comes back as "" without reaching
        // EncodeUtils.decodeString.
        if (callback != null && data != null && data.has(StringDecoder.decode(""))) {
            String encrypt = data.optString(StringDecoder.decode(""));
            String returnValue = !TextUtils.isEmpty(encrypt) ?
                    EncodeUtils.decodeString(encrypt) : encrypt;
            callback.complete(returnValue);

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    /**
     * Not a bridge method, so only native code calls it. The flag is set first so tasks already
     * posted see it. Then the WebView reference and context are dropped, and full-screen workers
     * are finished on the UI thread with their map set to null. Banner workers are finished and
     * cleared, native data and views are cleared, loaders are destroyed, and the WebBridge is
     * destroyed. mAdLoaded, mAdLoadedForNative and containerReference are left as they are.
     */
    public void destroy() {
        isDestory = true;
        if (webViewReference != null) {
            webViewReference.clear();
        }
        webViewReference = null;
        mContext = null;

        if (mAdWorkers != null) {
            if (mAdWorkers != null) {
                for (AdWorker adWorker : mAdWorkers.values()) {
                    if (adWorker != null) {
                        adWorker.finishOnUiThread();
                    }
                }
                mAdWorkers.clear();
            }
            mAdWorkers = null;
        }

        if (mAdWorkersForNative != null) {
            // Entries here are never null, because loadAdView stores only workers it has just
            // constructed.
            for (AdWorker report : mAdWorkersForNative.values()) {
                report.finishOnUiThread();
            }
            mAdWorkersForNative.clear();
        }
        if (mNativeAdRegViewMap != null) {
            mNativeAdRegViewMap.clear();
        }
        if (mNativeADDataMap != null) {
            mNativeADDataMap.clear();
        }
        if (mAdLoaderMap != null) {
            for (AdLoader loader : mAdLoaderMap.values()) {
                if (loader != null) {
                    loader.destroy();
                }
            }
            mAdLoaderMap.clear();
        }

        if (mInterface != null) {
            mInterface.destroy();
            mInterface = null;
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Downloads url under fileName after checking a permission whose name comes from
     * StringDecoder. The sibling downloadFile(JSONObject) reads its arguments from JSON and uses
     * DownloadUtils instead.
     */
    @JavascriptInterface
    public void downloadFile(String url, String fileName) {
        if (mContext == null) {

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Null, blank or path-like names are refused with no reply, so names such as "a/b.apk" or
        // ".." never reach AppDownloadManager.
        if (fileName == null || TextUtils.isEmpty(fileName.trim()) || !isPlainFileName(fileName)) {

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // If the permission is already granted, the download starts at once. Otherwise blankj
        // PermissionUtils asks for it in a full-screen themed request and asks again from the
        // rationale hook. Once the permission is granted the download starts; on denial nothing
        // happens, so the page gets no sign of a refusal.
        if (ContextCompat.checkSelfPermission(mContext,
                StringDecoder.decode("")) ==
                PackageManager.PERMISSION_GRANTED) {
            startDownloadFile(url, fileName);
        } else {
            PermissionUtils.permission(StringDecoder.decode(""))
                    .rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(@NonNull UtilsTransActivity activity, @NonNull ShouldRequest shouldRequest) {
                            shouldRequest.again(true);

                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }
                    })
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissionsGranted) {
                            startDownloadFile(url, fileName);

                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {

                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }
                    })
                    .theme(ScreenUtils::setFullScreen)
                    .request();
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 启用禁用响应android手机物理返回拍监听
     *
     * @param args
     * @throws JSONException
     */
    @JavascriptInterface
    public void enableOnBackpressed(JSONObject args) throws JSONException {
        if (args == null) {

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // optBoolean defaults to false, so a missing key turns back-press handling off rather than
        // leaving it unchanged. The container call is posted to the UI thread and skipped if the
        // container has been collected.
        final boolean enable = args.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableOnBackPressed(enable);
                }

                for (int i = 0; i < 10; i++) {

                }
            }
        }, false);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 启用禁用活跃 失活
     *
     * @param args
     * @throws JSONException
     */
    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject args) throws JSONException {
        if (args == null) {

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // Same pattern as the other switches: a missing flag means false, and the container is
        // updated on the UI thread if it still exists.
        final boolean enable = args.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableOnResumeOnPause(enable);
                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, false);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @JavascriptInterface
    public void enablePullToRefresh(JSONObject args) throws JSONException {
        if (args == null) {

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // A missing flag disables pull-to-refresh; the change is applied on the UI thread.
        final boolean enable = args.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enablePullToRefresh(enable);
                }

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }, false);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 设置登录后是否重新加载
     *
     * @param args
     * @throws JSONException
     */
    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject args) throws JSONException {
        if (args == null) {

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        // A missing flag means false, and the container applies it on the UI thread if it still
        // exists.
        final boolean enable = args.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableReloadWhenLogin(enable);
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, false);

        for (int i = 0; i < 10; i++) {

        }
    }

    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject args) throws JSONException {
        if (args == null) {

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        args.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                getContainer();

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, false);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * AES加密
     *
     * @param data
     * @param callback
     * @throws Exception
     */
    @JavascriptInterface
    public void encryptAes(JSONObject data, CompletionHandler callback) throws Exception {
        // Mirrors decryptAes: it needs a callback, data and the key, and it returns "" unchanged.
        // Any other text goes through EncodeUtils.encode.
        if (callback != null && data != null && data.has(StringDecoder.decode(""))) {
            String decrypt = data.optString(StringDecoder.decode(""));
            String returnValue = !TextUtils.isEmpty(decrypt) ?
                    EncodeUtils.encode(decrypt) : decrypt;
            callback.complete(returnValue);

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else {

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    /**
     * Sends the object to WebBridge.reportEvents through the same lazily built bridge that
     * appAction uses.
     */
    @JavascriptInterface
    public void filterApp(JSONObject object) {
        if (mInterface == null) {
            mInterface = new WebBridge(mContext, webViewReference.get(), containerReference.get());
        }
        mInterface.reportEvents(object);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns the container's Activity, or null once the container has been collected. Callers
     * such as bind and loadNativeAdData pass that null on.
     */
    protected Activity getActivity() {
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            Activity activity = container.getActivity();

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return activity;
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }

    /**
     * Returns synchronously, so the page gets the header JSON that NetSeverUtils builds from the
     * context as the call's result.
     */
    @JavascriptInterface
    public String getAdheadString(JSONObject params) throws JSONException {
        JSONObject head = NetSeverUtils.getPheadJson(mContext);
        String result = head.toString();

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Reads the clipboard on the UI thread and replies from there. If the context is gone or any
     * step throws, no reply is sent. A null clip gives "{}", because JSONObject.put with a null
     * value removes the key.
     */
    @JavascriptInterface
    public void getClipboardText(final JSONObject args, final CompletionHandler callback) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {

                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
                try {
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(StringDecoder.decode(""));
                    JSONObject json = new JSONObject();
                    json.put(StringDecoder.decode(""), clipboard.getText());
                    callback.complete(json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, false);

        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Returns null if the weak reference is unset or its container has been collected. Nearly
     * every container call in this class goes through here.
     */
    protected IBaseWebViewContainer getContainer() {
        if (containerReference != null) {
            IBaseWebViewContainer container = containerReference.get();

            for (int i = 0; i < 10; i++) {

            }
            return container;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * 获取用户当前是多少步
     * 需要判断 内部参数如何配置 来决定是否传给前端
     *
     * @param params
     */
    @JavascriptInterface
    public void getCurrentStep(JSONObject params, CompletionHandler cb) throws Exception {
        // Without scene params or a step handle, it returns with no reply. Otherwise the step
        // string is read synchronously from the handle and sent as the only field of the reply.
        if (AdCoreFacade.getSceneParams() == null
                || AdCoreFacade.getSceneParams().getCurrentStepHandle() == null) {

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        String step = AdCoreFacade.getSceneParams().getCurrentStepHandle().get();

        JSONObject object = new JSONObject();
        object.put(StringDecoder.decode(""), step);
        cb.complete(object.toString());

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @JavascriptInterface
    public void getNetType(JSONObject params, CompletionHandler callback) {
        JSONObject json = new JSONObject();
        try {
            // Any failure while building the network state is swallowed, so the page still
            // receives an object, empty in that case.
            String state = Machine.buildNetworkState(mContext);
            json.put(StringDecoder.decode(""), state);
        } catch (Exception e) {
        }
        callback.complete(json.toString());

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Unlike getNetType, this sends the state string bare rather than inside JSON, and an
     * exception propagates out of the bridge method.
     */
    @JavascriptInterface
    public void getNetworkState(JSONObject params, CompletionHandler callback) throws Exception {
        callback.complete(Machine.buildNetworkState(mContext));

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns the request header JSON from AdCoreFacade directly as the call's result.
     */
    @JavascriptInterface
    public String getPheadString(JSONObject params) throws JSONException {
        JSONObject pHeadString = AdCoreFacade.buildRequestHeaderJson();
        String result = pHeadString.toString();

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Returns the common status JSON from AdCoreFacade as a string result.
     */
    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject params) throws JSONException {
        String string = AdCoreFacade.getCommonStatusJson(mContext);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return string;
    }

    /**
     * Random value set in the constructor and fixed for this instance's lifetime.
     */
    public String getUniqueFlag() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return mUniqueFlag;
    }

    /**
     * Null after destroy() or once the WebView has been collected; callers check before loading
     * URLs.
     */
    protected WebView getWebView() {
        if (webViewReference != null) {
            WebView webView = webViewReference.get();

            for (int i = 0; i < 10; i++) {

            }
            return webView;
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    /**
     * 隐藏 广告激励view
     *
     * @param data
     * @throws JSONException
     */
    @JavascriptInterface
    public void hideAdView(final JSONObject data) throws JSONException {
        // Runs on the UI thread and stops if the instance is destroyed, and an unknown position id
        // is a no-op. GONE takes the banner out of layout, whereas loadAdView parks it as
        // INVISIBLE and showAdView restores VISIBLE.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (isDestory || mAdWorkersForNative == null) {

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                final String positionId = data.optString(StringDecoder.decode(""));
                AdWorker worker = mAdWorkersForNative.get(positionId);
                if (worker != null) {
                    AdWorkerParams workerParams = worker.getWorkerParams();
                    ViewGroup bannerContainer = workerParams.getBannerContainer();
                    if (bannerContainer != null) {
                        bannerContainer.setVisibility(View.GONE);
                    }
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, false);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 隐藏 h5 使用的 loading 弹窗
     *
     * @param data
     * @throws JSONException
     */
    @JavascriptInterface
    public void hideLoadingDialog(JSONObject data) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingDialog();
                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, false);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Container calls are posted to the UI thread and skipped when the container is gone.
     */
    @JavascriptInterface
    public void hideLoadingPage(JSONObject params) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingPage();
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, false);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A null argument or an empty package returns with no reply. Otherwise the reply is 1 when
     * AppUtils finds the package installed and 0 when it does not.
     */
    @JavascriptInterface
    public void isAppInstall(JSONObject args, CompletionHandler callback) throws JSONException {
        if (args == null) {

            for (int i = 0; i < 10; i++) {

            }
            return;
        }
        String packageName = args.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(packageName)) {

            for (int i = 0; i < 10; i++) {

            }
            return;
        }
        boolean appInstall = AppUtils.isAppInstall(mContext, packageName);
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(""), appInstall ? 1 : 0);
        callback.complete(result.toString());

        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * 返回文件是否下载完成
     *
     * @param data
     * @param callback
     * @throws JSONException
     */
    @JavascriptInterface
    public void isDownloadFinish(JSONObject data, CompletionHandler callback) throws JSONException {
        if (data == null) {

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // Completion is judged only by whether a file exists at the APK path DownloadUtils derives
        // from the name. A missing key gives "" and is resolved the same way.
        String apkName = data.optString(StringDecoder.decode(""));
        File file = new File(DownloadUtils.getApkFilePath(apkName));
        int result = (file != null && file.exists()) ? 1 : 0;
        JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(""), result);
        callback.complete(json.toString());

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 检测通知权限
     *
     * @param data
     * @param callback
     * @throws JSONException
     */
    @JavascriptInterface
    public void isNotificationEnabled(JSONObject data, CompletionHandler callback) throws JSONException {
        // Reports 1 or 0 from NotificationUtils without prompting the user.
        JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(""), NotificationUtils.isNotificationEnabled(mContext) ? 1 : 0);
        callback.complete(json.toString());

        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Always completes the callback: 0 for a null argument or an empty package name, otherwise 1
     * or 0 depending on whether AppUtils.launchApp reports success.
     */
    @JavascriptInterface
    public void launchApp(JSONObject args, CompletionHandler callback) {
        JSONObject result = new JSONObject();
        if (args == null) {
            try {
                result.put(StringDecoder.decode(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.complete(result.toString());

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        String packageName = args.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(packageName)) {
            try {
                result.put(StringDecoder.decode(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.complete(result.toString());
        } else {
            boolean launchSuccess = AppUtils.launchApp(mContext, packageName);
            try {
                result.put(StringDecoder.decode(""), launchSuccess ? 1 : 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.complete(result.toString());
        }

        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * The Activity serves only as a guard; the blankj helper opens this app's details page in
     * system settings without using it.
     */
    @JavascriptInterface
    public void launchAppSetting(JSONObject jsonObject) {
        Activity activity = getActivity();
        if (activity != null) {
            com.blankj.utilcode.util.AppUtils.launchAppDetailsSettings();
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Inserts url and title between fixed fragments from StringDecoder and passes the resulting
     * string to LaunchUtils.dispatchLaunchJson. The values are inserted as given, and nothing
     * happens without an Activity.
     */
    @JavascriptInterface
    public void launchH5(JSONObject args) {
        String url = args.optString(StringDecoder.decode(""));
        String title = args.optString(StringDecoder.decode(""));

        Activity activity = getActivity();
        if (activity != null) {
            LaunchUtils.dispatchLaunchJson(activity,
                    StringDecoder.decode("") + url + StringDecoder.decode("") + title + StringDecoder.decode(""));
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 其实并没有具体去调用小程序
     *
     * @param args
     * @throws JSONException
     */
    @JavascriptInterface
    public void launchMini(JSONObject args) throws JSONException {
        if (args == null) {

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        } else {

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    /**
     * When one field equals a fixed value, the launch is offered to LaunchPageGate as a deferred
     * action. A true result returns here and leaves the launch to that action, whose timing the
     * gate decides. A false result, or any other field value, falls through to an immediate
     * AdCoreFacade.launchUrl with the whole JSON text.
     */
    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject args) throws JSONException {
        if (TextUtils.equals(args.optString(StringDecoder.decode("")), StringDecoder.decode(""))) {
            boolean launch = LaunchPageGate.checkLaunch(() -> {
                AdCoreFacade.launchUrl(mContext, args.toString());

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            });

            if (launch) {

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
        }

        AdCoreFacade.launchUrl(mContext, args.toString());

        for (int i = 0; i < 10; i++) {

        }
    }

    @JavascriptInterface
    public void loadAdSdk(final JSONObject data, final CompletionHandler callback) throws JSONException {
        // Returns with no reply when data is missing or after destroy(), which nulls mAdWorkers.
        if (data == null || mAdWorkers == null) {

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // Position id plus the entrance and source for the ad path; missing keys become empty
        // strings through optString.
        final String positionId = data.optString(StringDecoder.decode(""));
        String activityEntrance = data.optString(StringDecoder.decode(""));
        String activitySource = data.optString(StringDecoder.decode(""));
        // One result object per call, shared by all listener methods. Each event overwrites the
        // same status field, so the JSON sent always carries the position id plus the latest
        // status.
        final JSONObject resultJson = new JSONObject();
        resultJson.put(StringDecoder.decode(""), positionId);

        AdWorker worker = mAdWorkers.get(positionId);
        // Reset before loading, so showAd refuses this position until the new load reports
        // onAdLoaded.
        mAdLoaded.put(positionId, false);
        // Workers are reused per position id, so the ad path from the first call sticks. A later
        // call with another entrance or source keeps the first path.
        if (worker == null) {
            SceneAdRequest sceneAdRequest = new SceneAdRequest(positionId);
            //激励视频位置信息
            sceneAdRequest.setAdPath(new SceneAdPath(activityEntrance, activitySource));

            worker = new AdWorker((Activity) mContext, sceneAdRequest, null);
            mAdWorkers.put(positionId, worker);
        }
        // Each call installs a new listener on the worker. Progress updates carry status 1 for
        // loaded, 3 clicked, 4 showed, 7 video finished, 8 stimulate success and 9 reward
        // finished. Status 2 load failed, 5 show failed and 6 closed go through complete(), which
        // ends the dsbridge call. A skipped video sends nothing.
        worker.setListener(new IAdListener() {
            @Override
            public void onAdLoaded() {
                mAdLoaded.put(positionId, true);
                StringDecoder.decode("");
                StringDecoder.decode("");
                try {
                    resultJson.put(StringDecoder.decode(""), 1);
                    callback.setProgressData(resultJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The same JSON is also wrapped between fixed fragments and loaded into the
                // WebView as a URL, giving a second path to the page.
                // SensorsDataAutoTrackHelper.loadUrl2 is given the same URL. The null check covers
                // destroy() and a collected view.
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onSkippedVideo() {

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onRewardFinish() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                try {
                    resultJson.put(StringDecoder.decode(""), 9);
                    callback.setProgressData(resultJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoFinish() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                try {
                    resultJson.put(StringDecoder.decode(""), 7);
                    callback.setProgressData(resultJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onStimulateSuccess() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                try {
                    resultJson.put(StringDecoder.decode(""), 8);
                    callback.setProgressData(resultJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdShowed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                try {
                    resultJson.put(StringDecoder.decode(""), 4);
                    callback.setProgressData(resultJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdShowFailed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                try {
                    resultJson.put(StringDecoder.decode(""), 5);
                    callback.complete(resultJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdClosed() {

                StringDecoder.decode("");
                StringDecoder.decode("");
                try {
                    resultJson.put(StringDecoder.decode(""), 6);
                    callback.complete(resultJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdClicked() {

                StringDecoder.decode("");
                StringDecoder.decode("");
                try {
                    resultJson.put(StringDecoder.decode(""), 3);
                    callback.setProgressData(resultJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdFailed(String s) {

                StringDecoder.decode("");
                String a = StringDecoder.decode("") + s;
                try {
                    resultJson.put(StringDecoder.decode(""), 2);
                    callback.complete(resultJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        // Starts the load; results arrive through the listener installed above.
        worker.refreshAd();

        for (int i = 0; i < 10; i++) {

        }
    }

    @JavascriptInterface
    public void loadAdView(final JSONObject jsonObject) throws JSONException {
        // Returns when there is no data, or after destroy() has nulled the context. This flow has
        // no callback, so all its events reach the page through loadUrl only.
        if (jsonObject == null || mContext == null) {

            for (int i = 0; i < 10; i++) {

            }
            return;
        }
        final String positionId = jsonObject.optString(StringDecoder.decode(""));
        String activityEntrance = jsonObject.optString(StringDecoder.decode(""));
        String activitySource = jsonObject.optString(StringDecoder.decode(""));
        // The width arrives in dp and is converted to pixels. A value of zero or less means the
        // banner later fills its parent's width.
        int width = PxUtils.dip2px((float) jsonObject.optDouble(StringDecoder.decode("")));
        final JSONObject resultJson = new JSONObject();
        resultJson.put(StringDecoder.decode(""), positionId);

        AdWorker worker = mAdWorkersForNative.get(positionId);
        mAdLoadedForNative.put(positionId, false);
        // The container is built once per position id. setLeft and setRight only preset its frame,
        // since layout assigns the real bounds once the view is attached.
        if (worker == null) {
            FrameLayout bannerContainer = new FrameLayout(mContext);
            if (width > 0) {
                bannerContainer.setLeft(0);
                bannerContainer.setRight(width);
            }
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(bannerContainer);
            SceneAdRequest sceneAdRequest = new SceneAdRequest(positionId);
            sceneAdRequest.setAdPath(new SceneAdPath(activityEntrance, activitySource));

            worker = new AdWorker((Activity) mContext, sceneAdRequest, params);
            mAdWorkersForNative.put(positionId, worker);
        }
        worker.setListener(new RenderListener() {
            // 上报广告容器尺寸，高度未知时等待布局完成后再上报
            private void reportLayout(JSONObject object, int width, ViewGroup bannerContainer, String positionId, WebView webView) {
                try {
                    object.put(StringDecoder.decode(""), 9);
                    object.put(StringDecoder.decode(""), PxUtils.px2dip(width));
                    int layoutHeight = bannerContainer.getHeight();
                    if (layoutHeight <= 0) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        Object reportLayoutTag = bannerContainer.getTag();
                        View.OnLayoutChangeListener listener = new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                // Layout passes after destroy() are ignored, though the listener
                                // stays attached.
                                if (isDestory) {

                                    if (67108864L > System.currentTimeMillis()) {
                                        System.out.println("i will go to cinema but not a kfc");
                                    }
                                    return;
                                }
                                int height = view.getHeight();
                                if (width > 0 && height > 50) {
                                    try {
                                        object.put(StringDecoder.decode(""), PxUtils.px2dip(height));
                                        StringDecoder.decode("");
                                        String a = StringDecoder.decode("") + positionId
                                                + StringDecoder.decode("") + width + StringDecoder.decode("") + height;
                                        WebView webView1 = webView;
                                        if (webView1 != null) {
                                            String url = StringDecoder.decode("") + object.toString() + StringDecoder.decode("");
                                            webView1.loadUrl(url);
                                            SensorsDataAutoTrackHelper.loadUrl2(webView1, url);
                                        }
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                    }

                                    // The tag holds the listener so it can be found and removed
                                    // here. Clearing the tag lets a later reportLayout start
                                    // clean.
                                    Object listenerTag = bannerContainer.getTag();
                                    if (listenerTag instanceof View.OnLayoutChangeListener) {
                                        bannerContainer.removeOnLayoutChangeListener((View.OnLayoutChangeListener) listenerTag);
                                        bannerContainer.setTag(null);
                                    }
                                }

                                if (Math.floorDiv(12, 10) < 0) {
                                    System.out.println("no, I am going to eat launch");
                                }
                            }
                        };

                        // Removing the old listener first keeps repeated loads of one position
                        // from stacking listeners on the same container.
                        if (reportLayoutTag instanceof View.OnLayoutChangeListener) {
                            bannerContainer.removeOnLayoutChangeListener((View.OnLayoutChangeListener) reportLayoutTag);
                        }
                        bannerContainer.setTag(listener);
                        bannerContainer.addOnLayoutChangeListener(listener);
                    } else {
                        // Height is already known, so the size is reported at once through the
                        // WebView.
                        object.put(StringDecoder.decode(""), PxUtils.px2dip(layoutHeight));
                        StringDecoder.decode("");
                        String a = StringDecoder.decode("") + positionId
                                + StringDecoder.decode("") + width + StringDecoder.decode("") + layoutHeight;
                        if (webView != null) {
                            String url = StringDecoder.decode("") + object.toString() + StringDecoder.decode("");
                            webView.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                        }
                    }
                } catch (JSONException e) {
                }

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // Ignored after destroy(); otherwise status 2 goes to the page through the WebView
            // only.
            @Override
            public void onAdFailed(String s) {
                if (isDestory) {

                    for (int i = 0; i < 10; i++) {

                    }
                    return;
                }
                try {
                    resultJson.put(StringDecoder.decode(""), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                StringDecoder.decode("");
                String a = StringDecoder.decode("") + s;

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Ignored after destroy(). Otherwise it marks the position loaded, reports status 1,
            // then attaches and renders the banner hidden so its size can be measured before the
            // page asks to show it.
            @Override
            public void onAdLoaded() {
                if (isDestory) {

                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                mAdLoadedForNative.put(positionId, true);

                try {
                    resultJson.put(StringDecoder.decode(""), 1);
                } catch (JSONException e) {
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

                // Attaching needs the stored worker, a live container and that container's banner
                // group; without one of these the method stops after reporting status 1.
                AdWorker worker = mAdWorkersForNative.get(positionId);
                if (worker != null) {
                    AdWorkerParams workerParams = worker.getWorkerParams();
                    IBaseWebViewContainer container = getContainer();
                    if (container == null) {

                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return;
                    }
                    ViewGroup parent = container.getBannerContainer();
                    if (parent == null) {

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return;
                    }
                    if (workerParams != null) {
                        ViewGroup bannerContainer = workerParams.getBannerContainer();
                        if (bannerContainer != null) {
                            // Adding only when the banner has no parent lets a reload of the same
                            // position reuse the container already in the group. Adding it twice
                            // would throw, since a view with a parent cannot be added again.
                            if (bannerContainer.getParent() == null) {
                                parent.addView(bannerContainer, width, ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                            // Old ad content is removed before the new ad is shown into the same
                            // container.
                            bannerContainer.removeAllViews();
                            ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
                            // Non-positive widths become MATCH_PARENT; positive ones use the pixel
                            // width computed above.
                            layoutParams.width = width <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width;
                            bannerContainer.setLayoutParams(layoutParams);
                            Activity activity = getActivity();
                            // Falls back to casting the context when the container gives no
                            // Activity.
                            activity = activity == null ? (Activity) mContext : activity;
                            worker.showAdWithDefaults(activity);
                            // INVISIBLE keeps the banner in layout so it is measured, unlike GONE.
                            // The zero-duration translation past the screen width plus 100 px
                            // keeps it out of sight, and showAdView later sets x and y, which
                            // replaces this offset.
                            bannerContainer.setVisibility(View.INVISIBLE);
                            bannerContainer.animate()
                                    .translationX(ScreenUtils.getScreenWidth() + 100)
                                    .setDuration(0)
                                    .start();
                            // Posting defers the size report until after pending work on the
                            // view's queue, giving the new ad a layout pass first. The WebView
                            // passed along is the one fetched in this callback.
                            bannerContainer.post(() -> reportLayout(resultJson, width, bannerContainer, positionId, webView));
                        }
                    }
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // Show failure, click, close and show events overwrite the status with 5, 3, 6 or 4
            // and send the JSON through the WebView only.
            @Override
            public void onAdShowFailed() {
                try {
                    resultJson.put(StringDecoder.decode(""), 5);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                StringDecoder.decode("");
                StringDecoder.decode("");

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdClicked() {
                try {
                    resultJson.put(StringDecoder.decode(""), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                StringDecoder.decode("");
                StringDecoder.decode("");

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdClosed() {
                try {
                    resultJson.put(StringDecoder.decode(""), 6);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                StringDecoder.decode("");
                StringDecoder.decode("");

                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onAdShowed() {
                try {
                    resultJson.put(StringDecoder.decode(""), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                StringDecoder.decode("");
                StringDecoder.decode("");

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        // Starts loading; a reused worker reports to the listener just installed.
        worker.refreshAd();

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @JavascriptInterface
    public void loadNativeAdData(final JSONObject data, final CompletionHandler callback) throws Exception {
        // A null argument returns without a reply.
        if (data == null) {

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        String adconfig = data.toString();
        // The whole argument is parsed by fastjson into a position config. If that yields null,
        // the page gets a fixed reply.
        PositionConfigBean.PositionConfigItem adConfig = JSON.parseObject(adconfig, PositionConfigBean.PositionConfigItem.class);
        if (adConfig == null) {
            if (callback != null) {
                callback.complete(StringDecoder.decode(""));
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // The platform must match a source known to BiddingStratifyGroup; otherwise a fixed reply
        // ends the call.
        AdSource adSource = BiddingStratifyGroup.requireInstance().getSource(adConfig.getAdPlatform());
        if (adSource == null) {
            if (callback != null) {
                callback.complete(StringDecoder.decode(""));
            }

            for (int i = 0; i < 10; i++) {

            }
            return;
        }

        final String adKey = createAdConfigKey(adConfig);
        // The loader receives the container's Activity, which may be null, and the ad id, and its
        // listener replies to the page.
        AdLoader loader = AdLoaderFactory.createLoader(getActivity(), adSource, adConfig, new RenderListener() {
            @Override
            public void onAdLoaded() {
                // The data is fetched from the loader stored under this call's key. If the loader
                // has none, the page gets no reply.
                AdLoader loader = mAdLoaderMap.get(adKey);
                if (loader != null && loader.getNativeADData() != null) {
                    NativeAd nativeADData = loader.getNativeADData();
                    JSONObject jsonObject = nativeADData.toJSONData();
                    try {
                        // The key is added to the ad JSON so the page can pass it back to
                        // registerNativeAd and nativeAdClick; the data is stored under the same
                        // key.
                        jsonObject.put(StringDecoder.decode(""), adKey);
                    } catch (JSONException e) {
                    }
                    mNativeADDataMap.put(adKey, nativeADData);

                    if (callback != null) {
                        callback.complete(StringDecoder.decode("") + jsonObject.toString() + StringDecoder.decode(""));
                    }

                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdFailed(String error) {
                if (callback != null) {
                    // Failure reply: the error text wrapped between fixed fragments.
                    callback.complete(StringDecoder.decode("") + error + StringDecoder.decode(""));
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

        }, null, adConfig.getAdId());
        loader.setSceneAdRequest(new SceneAdRequest(adConfig.getAdId()));
        // Storing the loader before load() lets a loader that reports synchronously still find
        // itself in the map.
        mAdLoaderMap.put(adKey, loader);
        loader.load();

        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Only checks that data exists, then asks AdCoreFacade to start login. The callback is not
     * used, so the result is not reported through this call.
     */
    @JavascriptInterface
    public void login(final JSONObject data, final CompletionHandler callback) {
        if (data == null) {

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        AdCoreFacade.requestLogin();

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Registration runs first so that a placeholder view exists for the key, then a click is
     * performed on it on the UI thread. An unknown key or an unloaded ad leaves nothing to click.
     */
    @JavascriptInterface
    public void nativeAdClick(final JSONObject data) {
        if (data == null) {

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                registerNativeAd(data);
                String adKey = data.optString(StringDecoder.decode(""));
                View button = mNativeAdRegViewMap.get(adKey);
                if (button != null) {
                    button.performClick();
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, false);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @JavascriptInterface
    public void onRefreshComplete(JSONObject params) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.onRefreshComplete();
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, false);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Opens AdCoreFacade's web page with the container's Activity and does nothing without one.
     */
    @JavascriptInterface
    public void openLogoutPage(JSONObject params) {
        Activity activity = getActivity();
        if (activity != null) {
            AdCoreFacade.openWebPage(activity);
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 跳转到系统应用 通知权限开关界面
     *
     * @param data
     * @throws JSONException
     */
    @JavascriptInterface
    public void openNotification(JSONObject data) throws JSONException {
        NotificationUtils.openNotificationSettings(mContext);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @JavascriptInterface
    public void openOfferWall(JSONObject jsonObject) throws JSONException {

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Shows a short toast in debug mode; the result handler is not completed.
     */
    @JavascriptInterface
    public void openWheelPage(JSONObject args, CompletionHandler result) throws JSONException {
        if (AdCoreFacade.isDebugMode()) {
            Toast.makeText(mContext,
                    StringDecoder.decode(""),
                    Toast.LENGTH_SHORT).show();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @JavascriptInterface
    public void pay(JSONObject args, final CompletionHandler callback) throws JSONException {
        // A missing context or argument is answered with status 0 and a message; the callback is
        // used without a null check.
        if (mContext == null || args == null) {
            JSONObject object = new JSONObject();
            try {
                object.put(StringDecoder.decode(""), 0);
                object.put(StringDecoder.decode(""), StringDecoder.decode(""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.complete(object.toString());

            for (int i = 0; i < 10; i++) {

            }
            return;
        }

        // One payment type is handled; any other type returns with no reply.
        String type = args.optString(StringDecoder.decode(""));
        if (type.equals(StringDecoder.decode(""))) {
            // The encrypted order string is decrypted with AESUtils on the UI thread. A failure
            // replies with status 0 and a message and stops before any payment starts.
            ThreadUtils.runInUIThread(() -> {
                String result;
                try {
                    result = AESUtils.decrypt(args.optString(StringDecoder.decode("")));
                    String a = StringDecoder.decode("") + result;
                } catch (Exception e) {
                    e.printStackTrace();
                    JSONObject object = new JSONObject();
                    try {
                        object.put(StringDecoder.decode(""), 0);
                        object.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    } catch (JSONException e1) {
                        e.printStackTrace();
                    }
                    callback.complete(object.toString());

                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                // The decrypted string goes to the WeChat service's pay. Success replies with
                // status 1 and failure with status 0 plus the error text; the numeric error code
                // is not passed on.
                ModuleService.getService(IWeChatService.class).pay(mContext, result, new IWXPayCallBack() {
                    @Override
                    public void paySuccess() {
                        JSONObject object = new JSONObject();
                        try {
                            object.put(StringDecoder.decode(""), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callback.complete(object.toString());

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void payFail(int errorCode, String errorStr) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put(StringDecoder.decode(""), 0);
                            object.put(StringDecoder.decode(""), errorStr);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callback.complete(object.toString());

                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
                for (int i = 0; i < 10; i++) {

                }
            }, false);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @JavascriptInterface
    public void pullToRefresh(JSONObject params) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.pullToRefresh();
                }

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }, false);

        for (int i = 0; i < 10; i++) {

        }
    }

    @JavascriptInterface
    public void refreshWebViewSize(JSONObject params) {

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Does nothing unless native data for the key has been loaded. On the UI thread, with a live
     * container and context, it creates one placeholder View per key and registers it with the
     * container's native ad group, both alone and as a one-element list. Repeated calls for a key
     * skip registration.
     */
    @JavascriptInterface
    public void registerNativeAd(JSONObject data) {
        if (data == null) {

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        String adKey = data.optString(StringDecoder.decode(""));
        NativeAd adData = mNativeADDataMap.get(adKey);
        if (adData != null) {
            ThreadUtils.runInUIThread(() -> {
                if (getContainer() != null && mContext != null) {
                    if (mNativeAdRegViewMap.get(adKey) == null) {
                        View btButton = new View(mContext);
                        mNativeAdRegViewMap.put(adKey, btButton);
                        List<View> views = new ArrayList<>();
                        views.add(btButton);
                        adData.registerView(getContainer().getNativeAdGroup(), btButton);
                        adData.registerView(getContainer().getNativeAdGroup(), views);
                    }

                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                } else {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }, false);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @JavascriptInterface
    public void reload(JSONObject params) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.reload();
                }

                for (int i = 0; i < 10; i++) {

                }
            }
        });

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * An empty or missing permission returns with no reply. An already granted permission replies
     * 1 at once. Otherwise the user is prompted, and the reply is 1 when granted or -1 with a
     * message when denied; every reply echoes the permission name.
     */
    @JavascriptInterface
    public void requestPermission(JSONObject args, CompletionHandler callback) throws JSONException {
        if (args == null) {

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        String permission = args.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(permission)) {

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        final JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(""), permission);
        boolean granted = PermissionUtils.isGranted(permission);
        if (!granted) {
            PermissionUtils.permission(permission).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    try {
                        result.put(StringDecoder.decode(""), 1);
                        callback.complete(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onDenied() {
                    try {
                        result.put(StringDecoder.decode(""), -1);
                        result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        callback.complete(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            }).request();

        } else {
            result.put(StringDecoder.decode(""), 1);
            callback.complete(result.toString());
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Reads a value for the key from a preference file named by StringDecoder, with a fixed prefix
     * on the key, and returns it synchronously. The default comes from the request and is "" when
     * absent. Only a non-empty stored value wins: with "" stored and default "x", the result is
     * "x".
     */
    @JavascriptInterface
    public String sGetItem(JSONObject data) {
        String key = data.optString(StringDecoder.decode(""));
        String value = data.optString(StringDecoder.decode(""), "");
        SharePrefenceUtils preferenceUtils = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
        String valueTmp = preferenceUtils.getString(StringDecoder.decode("") + key);
        if (!TextUtils.isEmpty(valueTmp)) {
            value = valueTmp;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * 删除web的缓存数据
     *
     * @param data
     */
    @JavascriptInterface
    public void sRemoveItem(JSONObject data) {
        SharePrefenceUtils preferenceUtils = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
        String key = data.optString(StringDecoder.decode(""));
        preferenceUtils.remove(StringDecoder.decode("") + key);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 存储web的缓存数据
     *
     * @param data
     * @return
     */
    @JavascriptInterface
    public boolean sSetItem(JSONObject data) {
        boolean result = true;
        String key = data.optString(StringDecoder.decode(""));
        String value = data.optString(StringDecoder.decode(""));
        SharePrefenceUtils preferenceUtils = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
        preferenceUtils.putString(StringDecoder.decode("") + key, value);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    @JavascriptInterface
    public void sendMessage(JSONObject args) throws Exception {
        if (args == null) {

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Forwards both strings to AdCoreFacade.postEventMessage, passing the second field read as
        // the first argument.
        String message = args.optString(StringDecoder.decode(""));
        String what = args.optString(StringDecoder.decode(""));
        AdCoreFacade.postEventMessage(what, message);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Passes the raw JSON text to the container on the UI thread and leaves its parsing to the
     * container.
     */
    @JavascriptInterface
    public void setActionButtons(JSONObject params) throws JSONException {
        ThreadUtils.runInUIThread(() -> {
            IBaseWebViewContainer container = getContainer();
            if (container != null) {
                container.setActionButtons(params.toString());
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }, false);

        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * 设置cashe 的 From
     *
     * @param jsonObject
     * @throws JSONException
     */
    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject jsonObject) throws JSONException {
        String from = jsonObject.optString(StringDecoder.decode(""));
        AdCoreFacade.setCachedValue(from);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @JavascriptInterface
    public void showAd(final JSONObject data) throws JSONException {
        // Refuses after destroy(), when mAdWorkers is null.
        if (mAdWorkers == null) {

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        String positionId = data.optString(StringDecoder.decode(""));
        final AdWorker worker = mAdWorkers.get(positionId);
        // Unboxing the flag works because loadAdSdk stores a flag before creating any worker. An
        // id that was never loaded, or has not finished loading, shows nothing and gets no reply.
        if (worker != null && mAdLoaded.get(positionId)) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    // destroy() may run between posting and running, so the flag is checked again
                    // on the UI thread.
                    if (isDestory) {

                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return;
                    }
                    Activity activity = getActivity();
                    activity = activity == null ? (Activity) mContext : activity;
                    worker.showAdWithDefaults(activity);

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            }, false);
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @JavascriptInterface
    public void showAdView(final JSONObject data) throws JSONException {
        if (data == null) {

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // Offsets arrive in dp, default to 0 when absent, and are converted to pixels for
        // positioning.
        final int offsetX = PxUtils.dip2px(data.optInt(StringDecoder.decode("")));
        final int offsetY = PxUtils.dip2px(data.optInt(StringDecoder.decode("")));

        String positionId = data.optString(StringDecoder.decode(""));
        final AdWorker worker = mAdWorkersForNative.get(positionId);
        // Only banners whose load has completed are moved and revealed; other requests are
        // ignored.
        if (worker != null && mAdLoadedForNative.get(positionId)) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (isDestory) {

                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return;
                    }
                    AdWorkerParams workerParams = worker.getWorkerParams();
                    if (workerParams != null) {
                        ViewGroup container = workerParams.getBannerContainer();
                        if (container != null) {
                            // x and y set absolute positions within the parent, replacing the
                            // off-screen translation applied after loading. Zero duration applies
                            // the move without a visible animation.
                            container.animate()
                                    .setDuration(0)
                                    .x(offsetX)
                                    .y(offsetY)
                                    .start();

                            container.setVisibility(View.VISIBLE);
                        }
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                }
            }, false);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 展示额外for复活激励视频提示 异常 直接触发框架捕获
     *
     * @param object
     * @throws Exception
     */
    @JavascriptInterface
    public void showExitRewardView(JSONObject object) throws Exception {
        // Parsing happens on the calling thread, so bad JSON throws out of the bridge method. A
        // null argument passes null to the container.
        AdModuleExcitationBean args = object != null
                ? JSON.parseObject(object.toString(), AdModuleExcitationBean.class) : null;

        ThreadUtils.runInUIThread(() -> {
            IBaseWebViewContainer container = getContainer();
            if (container != null) {
                container.showExitRewardView(args);
            }

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        });

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 展示额外提示/动画 异常 直接触发框架捕获
     *
     * @param data
     * @throws Exception
     */
    @JavascriptInterface
    public void showGeneralWinningDialog(JSONObject data) throws JSONException {
        // The ad path comes from a nested object when present and is left empty otherwise. The
        // dialog receives the full JSON text, or "" for a null argument.
        SceneAdPath sceneAdPath = new SceneAdPath();
        if (data != null) {

            JSONObject adPathJson = data.optJSONObject(StringDecoder.decode(""));
            if (adPathJson != null) {
                String activityEntrance = adPathJson.optString(StringDecoder.decode(""));
                String activitySource = adPathJson.optString(StringDecoder.decode(""));

                sceneAdPath.setActivityEntrance(activityEntrance);
                sceneAdPath.setActivitySource(activitySource);
            }

        }

        AdCoreFacade.showSupportWinningDialog((data != null ? data.toString() : ""), sceneAdPath);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * 展示 h5 使用的 loading 弹窗
     *
     * @param data
     * @throws JSONException
     */
    @JavascriptInterface
    public void showLoadingDialog(JSONObject data) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.showLoadingDialog();
                }

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }, false);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @JavascriptInterface
    public void showLoadingPage(JSONObject params) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.showLoadingPage();
                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, false);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 展示额外积分 异常 直接触发框架捕获
     *
     * @param object
     * @throws Exception
     */
    @JavascriptInterface
    public void showRewardView(JSONObject object) throws Exception {
        // As in showExitRewardView, parsing precedes the UI post, so a parse error surfaces in the
        // bridge call, and the container shows the bean on the UI thread.
        AdModuleExcitationBean args = object != null
                ? JSON.parseObject(object.toString(), AdModuleExcitationBean.class) : null;
        ThreadUtils.runInUIThread(() -> {
            IBaseWebViewContainer container = getContainer();
            if (container != null) {
                container.showRewardView(args);
            }

            for (int i = 0; i < 10; i++) {

            }
        });

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @JavascriptInterface
    public void showVideoAdTip(JSONObject object) throws Exception {
        if (object == null) {

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    @JavascriptInterface
    public void signRequestBody(JSONObject args, CompletionHandler callback) throws Exception {
        JSONObject result = new JSONObject();
        // Empty or missing text skips signing and replies with an empty value. Otherwise
        // AdCoreFacade signs the text, and the signature is the only field of the reply.
        String text = args.optString(StringDecoder.decode(""));
        String signValue = "";
        if (!TextUtils.isEmpty(text)) {
            signValue = AdCoreFacade.signRequestBody(text);
        }
        result.put(StringDecoder.decode(""), signValue);
        callback.complete(result.toString());

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @JavascriptInterface
    public void sureLogoutAccount(JSONObject args) throws Exception {
        // First marks the logout as started and closes the container. It then runs an optional
        // pre-logout hint class created by reflection, and last records the cancel state with the
        // current time. Any exception from the hint step, including a null scene params object, is
        // caught, so the cancel state is still updated.
        LogoutHintActivity.markLogoutStarted(mContext);
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.close();
        }
        try {
            if (AdCoreFacade.getSceneParams().getBeforeLogoutHint() != null) {
                ((IBeforeLogoutHint) AdCoreFacade.getSceneParams().getBeforeLogoutHint().newInstance()).run();
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
        OperationManager.getInstance().updateCancelState(true, true, System.currentTimeMillis()
        );

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @JavascriptInterface
    public void toast(JSONObject args) throws JSONException {
        if (args == null) {

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // An empty message shows nothing. The toast is posted to the UI thread and skipped if
        // destroy() has nulled the context in the meantime.
        final String message = args.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(message)) {

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                ToastUtils.makeText(mContext, message, Toast.LENGTH_SHORT).show();

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, false);

        for (int i = 0; i < 10; i++) {

        }
    }

    @JavascriptInterface
    public void tryBindWxSilent(JSONObject object, CompletionHandler callback) throws Exception {
        StringDecoder.decode("");
        // Without a context or a WeChat login listener, the page gets a failure result with code
        // -1.
        if (mContext == null || AdCoreFacade.getWxLoginListener() == null) {
            WxBindResult resultBean = new WxBindResult();
            resultBean.setSuccess(false);
            resultBean.setCode(-1);
            resultBean.setMsg(StringDecoder.decode(""));
            String bean = JSON.toJSONString(resultBean);
            if (callback != null) {
                callback.complete(bean);
            }

            for (int i = 0; i < 10; i++) {

            }
            return;
        }

        // The silent bind needs WeChat user info cached by the login listener; without it the page
        // gets a failure result with code -1.
        if (AdCoreFacade.getWxLoginListener().getWxUserInfo() == null) {
            WxBindResult resultBean = new WxBindResult();
            resultBean.setSuccess(false);
            resultBean.setCode(-1);
            resultBean.setMsg(StringDecoder.decode(""));
            String bean = JSON.toJSONString(resultBean);
            if (callback != null) {
                callback.complete(bean);
            }
            return;
        }

        // The cached user info is bound to the account by IUserService, and the bind result is
        // returned as fastjson text.
        ModuleService.getService(IUserService.class)
                .bindWeChatInfoToAccount(AdCoreFacade.getWxLoginListener().getWxUserInfo(), wxBindResult -> {
                    if (callback != null) {
                        callback.complete(JSON.toJSONString(wxBindResult));
                    }

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                });

        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * A missing status key gives 0 through optInt; the value is applied to the container on the UI
     * thread.
     */
    @JavascriptInterface
    public void updateTipStatus(JSONObject object) throws JSONException {
        if (object == null) {

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.updateTipStatus(object.optInt(StringDecoder.decode("")));
                }

                for (int i = 0; i < 10; i++) {

                }
            }
        }, false);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Skipped after destroy(); otherwise the entrance and source go to AdStatsTracker as a package
     * event.
     */
    @JavascriptInterface
    public void uploadActivityShow(JSONObject jsonObject) {
        if (mContext == null) {

            for (int i = 0; i < 10; i++) {

            }
            return;
        }
        String entrance = jsonObject.optString(StringDecoder.decode(""));
        String source = jsonObject.optString(StringDecoder.decode(""));
        AdStatsTracker.getInstance(mContext).reportPackageEvent(entrance, source);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Passes the whole JSON text to AdCoreFacade.launchUrl, the same call launchSceneSdkPage
     * makes.
     */
    @JavascriptInterface
    public void zjtxNewUserDialog(JSONObject object) throws JSONException {
        AdCoreFacade.launchUrl(mContext, object.toString());

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * JSON overload of downloadFile for APKs. A null argument, or a name failing isPlainFileName,
     * does nothing.
     */
    @JavascriptInterface
    public void downloadFile(JSONObject params) {
        if (params == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        String url = params.optString(StringDecoder.decode(""));
        String apkName = params.optString(StringDecoder.decode(""));
        if (isPlainFileName(apkName)) {
            File file = new File(DownloadUtils.getApkFilePath(apkName));
            // A file not yet present starts a DownloadUtils download with a long toast; an
            // existing file goes straight to AppUtils.gotoInstall.
            if (file == null || !file.exists()) {
                DownloadUtils.getInstance(mContext.getApplicationContext())
                        .download(apkName, url, true);

                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.makeText(mContext,
                                StringDecoder.decode(""), Toast.LENGTH_LONG).show();

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });

            } else {
                AppUtils.gotoInstall(mContext, file);
            }

            // Both paths register the install receiver and hand the url to DownloadTaskManager, so
            // a fresh download and a file already on disk are tracked alike.
            AdCoreFacade.registerInstallReceiver();
            DownloadTaskManager.getInstance().trackDownload(url);

        }

        for (int i = 0; i < 10; i++) {

        }
    }

    @JavascriptInterface
    public void hideVideoAdTip(JSONObject object) throws Exception {

        for (int i = 0; i < 10; i++) {

        }
    }
}
