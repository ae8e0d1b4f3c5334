/*
 * Connects JavaScript in a WebView to an AppDownloadInstaller: dispatch reads a command string
 * from a JSON object and routes it to one of five installer calls, and reportEvents turns a JSON
 * array into SceneInfo objects for the installer. The download and install commands first go
 * through PermissionRequestActivity, whose callback either proceeds or tells the page through
 * onEvent. onEvent formats its arguments into a JavaScript template and runs it in the WebView.
 * The installer is created in the constructor and is released and cleared by destroy.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.xm.ark.adcore.web.WebViewUtils;
import com.xm.ark.adcore.web.appOffer.permission.PermissionRequestActivity;
import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebBridge extends BaseWebInterface implements EventCallback {

    /**
     * Created in the constructor and set to null by destroy; dispatch and reportEvents use it
     * without a null check, so they must not run after destroy.
     */
    private AppDownloadInstaller actionHandler;

    public WebBridge(Context context, WebView webView, IBaseWebViewContainer container) {
        super(context, webView, container);
        // Passes this bridge, which implements EventCallback, as the installer's second argument.
        this.actionHandler = new AppDownloadInstaller(context, this);
    }

    /**
     * Permission callback for the download command: when permission is granted it calls
     * downloadApp with the captured URL and name, otherwise it sends an event to the page through
     * onEvent, with the event string chosen by shouldShowTip.
     */
    private void runWithPermission(String url, String appName, Boolean permissionGranted, Boolean shouldShowTip) {
        if (permissionGranted) {
            actionHandler.downloadApp(url, appName);
        } else {
            onEvent(StringDecoder.decode(shouldShowTip ? "" : ""));
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    /**
     * Permission callback for the install command, built the same way as runWithPermission but
     * calling installDownloadedApp with the captured URL only.
     */
    private void runSingleWithPermission(String url, Boolean permissionGranted, Boolean shouldShowTip) {
        if (permissionGranted) {
            actionHandler.installDownloadedApp(url);
        } else {
            onEvent(StringDecoder.decode(shouldShowTip ? "" : ""));
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    /**
     * Reads a command string from the object and runs at most one installer action; a null object
     * returns without doing anything.
     */
    public void dispatch(JSONObject data) {
        String action = StringDecoder.decode("");
        String key = StringDecoder.decode("");
        if (data == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
            return;
        }
        String cmd = data.optString(StringDecoder.decode(""));
        int i = 0;
        if (cmd == null) {
            for (; i < 10; i++) {}
            return;
        }
        // Map the command to an action index by its hash code, then by equality
        int actionIndex = -1;
        // Matches on hashCode first and then confirms with equals, since different strings can
        // share a hash code; a command that matches no case leaves actionIndex at -1 and the
        // second switch does nothing.
        switch (cmd.hashCode()) {
            case -2076523276:
                if (cmd.equals(StringDecoder.decode(""))) {
                    actionIndex = 3;
                }
                break;
            case -1540266220:
                if (cmd.equals(StringDecoder.decode(""))) {
                    actionIndex = 1;
                }
                break;
            case -1296611568:
                if (cmd.equals(StringDecoder.decode(""))) {
                    actionIndex = 2;
                }
                break;
            case 238152341:
                if (cmd.equals(StringDecoder.decode(""))) {
                    actionIndex = 4;
                }
                break;
            case 368753483:
                if (cmd.equals(StringDecoder.decode(""))) {
                    actionIndex = 0;
                }
                break;
            default:
                break;
        }
        switch (actionIndex) {
            case 0: {
                actionHandler.startOwnPackageIntent();
                break;
            }
            // Download needs both a URL and a file name; if either is empty no permission is
            // requested. The lambda captures both values and runs when the permission result
            // arrives.
            case 1: {
                String downloadUrl = data.optString(StringDecoder.decode(""));
                String fileName = data.optString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(downloadUrl)) {
                    PermissionRequestActivity.launch(mContext, new String[]{StringDecoder.decode("")},
                            (granted, shouldShow) -> runWithPermission(downloadUrl, fileName, granted, shouldShow));
                }
                break;
            }
            // Cancel acts only on a non-empty URL and needs no permission.
            case 2: {
                String downloadUrl = data.optString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(downloadUrl)) {
                    actionHandler.cancelDownload(downloadUrl);
                }
                break;
            }
            // Install requests permission like download does, but needs only the URL.
            case 3: {
                String downloadUrl = data.optString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(downloadUrl)) {
                    PermissionRequestActivity.launch(mContext, new String[]{StringDecoder.decode("")},
                            (granted, shouldShow) -> runSingleWithPermission(downloadUrl, granted, shouldShow));
                }
                break;
            }
            // Passes the package name to openOrInstallApp only when it is non-empty.
            case 4: {
                String packageName = data.optString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(packageName)) {
                    actionHandler.openOrInstallApp(packageName);
                }
                break;
            }
            default:
                break;
        }
        for (; i < 10; i++) {}
    }

    /**
     * Releases the installer before the base class is destroyed, and nulls it so a second destroy
     * call skips the release.
     */
    @Override
    public void destroy() {
        if (actionHandler != null) {
            actionHandler.release();
            actionHandler = null;
        }
        super.destroy();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    /**
     * A null object or a missing array returns without touching the installer. Elements that are
     * not JSON objects are skipped, so the list can be shorter than the array: an array of three
     * entries whose second is a number yields a list of two. Each kept element becomes a SceneInfo
     * whose three fields come from optString, which gives an empty string for an absent key.
     */
    public void reportEvents(JSONObject data) {
        String action = StringDecoder.decode("");
        String appsKey = StringDecoder.decode("");
        int i = 0;
        if (data == null) {
            for (; i < 10; i++) {}
            return;
        }
        JSONArray apps = data.optJSONArray(StringDecoder.decode(""));
        if (apps == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("");
            }
            return;
        }
        List<SceneInfo> appList = new ArrayList<>(apps.length());
        for (; i < apps.length(); i++) {
            JSONObject app = apps.optJSONObject(i);
            if (app != null) {
                SceneInfo appInfo = new SceneInfo();
                appInfo.setSourceId(app.optString(StringDecoder.decode("")));
                appInfo.setSourceName(app.optString(StringDecoder.decode("")));
                appInfo.setExtraInfo(app.optString(StringDecoder.decode("")));
                appList.add(appInfo);
            }
        }
        // Hands the finished list to the installer once all elements are read.
        actionHandler.setAppList(appList);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    /**
     * A first argument, if present, is cast to String, so a non-String first argument throws
     * ClassCastException. The whole args array is filled into a JavaScript template and run in the
     * WebView. The webView field must be a DWebView or the cast throws; if it is null nothing is
     * sent.
     */
    @Override
    public void onEvent(Object... args) {
        StringDecoder.decode("");
        String eventName = args.length == 0 ? StringDecoder.decode("") : (String) args[0];
        DWebView webView = (DWebView) this.webView;
        if (webView == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("");
            }
            return;
        }
        WebViewUtils.runJavascript(webView, WebViewUtils.formatTemplate(StringDecoder.decode(""), args));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
    }
}
