/*
 * Fragment that hosts a SceneSdkWebView, loads the url field filled by the ARouter injector, and
 * passes event-bus values into the page as JavaScript. initView finds the web view and may reserve
 * status-bar space, and initWebView then adds the bridge interfaces and loads the page. Resume and
 * visibility changes switch the page state, and onDestroy releases both web objects and sets them
 * to null.
 */
package com.xm.wifi.web.component;

import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.xm.ark.adcore.web.WebViewUtils;
import com.xm.wifi.R;
import com.xm.wifi.fragment.BaseFragment;
import com.xm.wifi.web.BaseWebInterface;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.core.bus.EventBusHelper;
import com.obraren.tool.utils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsEvaluator;
import unnamed.ValueHolder;

@Route(path = "/wifi/CommonWebViewFragment")
public class ClientCommonWebFragment extends BaseFragment {

    /**
     * If the injector finds no argument, the empty default stays, so the contains check in
     * initView does not see null.
     */
    @Autowired(name = "htmlUrl")
    protected String url = "";
    private SceneSdkWebView webView;
    private BaseWebInterface webInterface;

    /**
     * JavaScript脚本的队列
     */
    private final List<String> pendingScripts = new ArrayList<>();


    /**
     * Event-bus handler: it puts the holder's value into a decoded JavaScript template and runs
     * the result on the inner WebView. The null check drops events that arrive before initView or
     * after onDestroy.
     */
    private void dispatchEvent(ValueHolder event) {
        if (webView == null) {
            return;
        }

        String value = event.getValue();
        String eventName = StringDecoder.decode("");
        String jsCallString = WebViewUtils.formatTemplate(StringDecoder.decode(""), value);
        JsEvaluator.evaluate(webView.getWebView(), jsCallString);
    }

    private void registerEventBus() {
        EventBusHelper.subscribe(StringDecoder.decode(""), this, ValueHolder.class, this::dispatchEvent);
    }

    @Override
    protected void initView() {
        String url = StringDecoder.decode("") + this.url;
        
        webView = (SceneSdkWebView) findViewById(R.id.sign_fuli_webview);

        View topSpace = findViewById(R.id.top_space);
        if (getActivity() != null) {
            final int flag = getActivity().getWindow().getAttributes().flags;
            // Clearing FLAG_FULLSCREEN leaves flag unchanged only when that bit was not set, so
            // this is true for a window that is not full screen.
            boolean notFullScreen = (flag & ~WindowManager.LayoutParams.FLAG_FULLSCREEN) == flag;
            // Only then is the top spacer shown and given the status-bar height, so the page
            // starts below the bar.
            if (notFullScreen && this.url.contains(StringDecoder.decode(""))) {
                topSpace.setVisibility(View.VISIBLE);
                topSpace.getLayoutParams().height = StatusBarCompat.getStatusBarHeight(getResources());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.override_sceneadsdk_sign_fuli_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initWebView() {
        // Does nothing until initView has found the web view. Both interfaces are added before
        // loadPage, so they exist when the page starts.
        if (webView != null) {
            webView.attachDefaultWebInterface();
            webInterface = new BaseWebInterface(webView.getWebView());
            webView.addJsInterface(webInterface);
            webView.loadPage(this.url, true);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            return webView.handleBackPressed();
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (webView != null) {
            webView.releaseResources();
            webView = null;
        }

        // Both fields are set to null after release so that the null-guarded callbacks skip their
        // work after teardown.
        if (webInterface != null) {
            webInterface.destroy();
            webInterface = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.callJsOnResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            if (webView != null) {
                webView.resumeWebPage();
            }
        }

        // 执行队列中的js代码
        if (pendingScripts.size() > 0) {
            for (String script : pendingScripts) {
                String jsUrl = StringDecoder.decode("") + script;
                JsEvaluator.evaluate(webView.getWebView(), script);
            }

            pendingScripts.clear();
        }
    }

    @Override
    protected void initEvents() {
        registerEventBus();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // isViewCreated ignores hint changes that arrive before the view exists, while webView is
        // still unset.
        if (isViewCreated) {
            if (webView != null) {
                if (isVisibleToUser) {
                    webView.resumeWebPage();
                } else {
                    webView.callJsOnResume();
                }
            }
        }
    }
}
