/*
 * Runs the WX SDK login callback: onCreate and onNewIntent pass the intent to IWXAPI.handleIntent,
 * which calls back onReq or onResp on this activity. An auth response carrying a code starts an
 * HttpsThread request of type 1, whose reply goes to MyHandler. On success MyHandler starts a type
 * 4 request and then reports the finished WxLoginResult through IWeChatService.notifyResult. The
 * caller's "from" value moves from the static tempFrom to pendingFrom, then through
 * WeChatService.toFrom, and reaches MyHandler as message 11, which stores it in fromFlag for later
 * notifications. The activity finishes while requests may still be running; MyHandler and the
 * threads keep going without it.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Used only as a prefix when HttpsThread builds its log strings.
     */
    private         static String logTag = StringDecoder.decode("");

    /**
     * Set outside this class; onResp reads it for auth responses and then resets it to 0, so each
     * value applies to one response.
     */
    public static int tempFrom;

    private MyHandler handler;
    private IWXAPI    wxApi;
    /**
     * Holds the tempFrom value captured for the current auth response; onResp sets it to 0 for any
     * other response type.
     */
    private int pendingFrom;

    /**
     * Returns the first candidate charset for which encoding and then decoding the text gives back
     * the same string. Names that fail throw and are skipped, so the result is "" when no
     * candidate matches.
     */
    private static String detectCharset(String text) {
        String[] encodings = new String[]{
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
        };

        String selectedCharset = "";

        for (String charsetName : encodings) {
            try {
                // 解码与解码前比较，如果一致，说明用charsetName字符集解码后
                // 不丢失信息
                if (text.equals(new String(text.getBytes(charsetName), charsetName))) {
                    selectedCharset = charsetName;
                    break;
                }
            } catch (Exception ignore) {
            }
        }
        return selectedCharset;
    }

    /**
     * Posts message 11 so MyHandler updates fromFlag in its queue order, and also returns the same
     * value for callers that notify right away. The handler applies the value later, not during
     * this call.
     */
    private int sendFromToHandler() {
        int from = WeChatService.toFrom(pendingFrom);
        Message message = Message.obtain();
        message.what = 11;
        Bundle data = new Bundle();
        data.putInt(StringDecoder.decode(""), from);
        message.setData(data);
        handler.sendMessage(message);
        return from;
    }

    /**
     * Builds one string per key from the key name and its value read through bundle.get.
     */
    private void logBundle(Bundle bundle) {
        Set<String> bundleKeys = bundle.keySet();
        for (String name : bundleKeys) {
            String logs = StringDecoder.decode("") + name + StringDecoder.decode("") + bundle.get(name);
        }
    }

    /**
     * Starts this app through its own package name, then closes the callback activity.
     */
    private void launchAppAndFinish() {
        AppUtils.launchApp(getApplicationContext(), getPackageName());
        WXEntryActivity.this.finish();
    }

    /**
     * Assumes the message's media object is a WXAppExtendObject; the cast throws for any other
     * media type.
     */
    private void showMessageText(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg   = showReq.message;
        WXAppExtendObject obj  = (WXAppExtendObject) wxMsg.mediaObject;

        StringBuffer msg = new StringBuffer(); // 组织一个待显示的消息内容
        msg.append(StringDecoder.decode("")).append(wxMsg.description).append("\n");
        msg.append(StringDecoder.decode("")).append(obj.extInfo).append("\n");
        msg.append(StringDecoder.decode("")).append(obj.filePath);
    }

    /**
     * Starts a new thread for each call; the reply reaches the given handler as a Message whose
     * what equals requestType.
     */
    public static void sendWxAPI(Handler handler, String urlStr, int requestType) {
        HttpsThread thread = new HttpsThread(handler, urlStr, requestType);
        thread.start();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument of createWXAPI is the SDK's checkSignature flag, passed here as
        // false; the app id comes from the scene params.
        wxApi = WXAPIFactory.createWXAPI(this, AdCoreFacade.getSceneParams().getWxAppId(), false);
        // The handler is created before handleIntent runs because onResp uses it. It is built on
        // the main thread, so its messages are handled there.
        handler = new MyHandler(this);
        try {
            Intent intent = getIntent();
            // Exceptions from handling a malformed intent are caught here, so the activity does
            // not crash in onCreate.
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent rather than the one that
        // started the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Every request type ends with finish(); only the two listed commands do extra work first.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                launchAppAndFinish();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                showMessageText((ShowMessageFromWX.Req) req);
                break;
            default:
                break;
        }
        finish();
    }


    @Override
    public void onResp(BaseResp resp) {
        String result;

        // Maps the SDK error code to a result text; any code not listed falls through to the
        // default text.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = StringDecoder.decode("");
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = StringDecoder.decode("");
                break;

            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = StringDecoder.decode("");
                break;

            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = StringDecoder.decode("");
                break;

            default:
                result = StringDecoder.decode("");
                break;
        }
        String resultLog = result + StringDecoder.decode("") + resp.errCode;

        // Only SendAuth responses go through the login flow; all other types skip to the shared
        // notification below.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            String shortCode = ((SendAuth.Resp) resp).code;

            // A non-zero tempFrom replaces pendingFrom, while zero leaves the previous value in
            // place; the reset makes sure the value is consumed once.
            if (WXEntryActivity.tempFrom != 0) {
                pendingFrom = WXEntryActivity.tempFrom;
            }
            WXEntryActivity.tempFrom = 0;

            // Success needs both a non-empty code and errCode 0. For example, ERR_USER_CANCEL with
            // a null code goes to the else branch.
            if (!TextUtils.isEmpty(shortCode) && resp.errCode == 0) {
                String logCode = StringDecoder.decode("") + shortCode;

                // The format gets the app id, the secret and the code in that order. Request type
                // 1 sends the reply to case 1 of MyHandler.
                String url = String.format(StringDecoder.decode(""), AdCoreFacade.getSceneParams().getWxAppId(), AdCoreFacade.getSceneParams().getWxSecret(), shortCode);
                sendWxAPI(handler, url, 1);
            } else {
                // On failure the result is reported right away, carrying the SDK error code and
                // the mapped text.
                String log = StringDecoder.decode("");
                WxLoginResult loginResult = new WxLoginResult();
                loginResult.setResultCode(resp.errCode);
                loginResult.setErrMsg(result);
                int from = sendFromToHandler();
                ModuleService.getService(IWeChatService.class).notifyResult(from, loginResult);
            }
        } else {
            pendingFrom = 0;
        }
        // This runs for every response, auth or not, so an auth response posts message 11 again
        // and also forwards the raw response through notifyOnResp.
        int from = sendFromToHandler();
        ModuleService.getService(IWeChatService.class).notifyOnResp(from,resp);
        finish();
    }


    /**
     * Static class holding only a weak reference, so queued messages do not keep a finished
     * activity alive. It keeps loginResult between the type 1 and type 4 replies, and fromFlag
     * from message 11.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<WXEntryActivity> activityRef;
        /**
         * Created in case 1 and given user info in case 4. Case 4 reports whatever case 1 last
         * stored here.
         */
        private       WxLoginResult                  loginResult;
        private int fromFlag;

        public MyHandler(WXEntryActivity activity) {
            activityRef = new WeakReference<WXEntryActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Message codes: 1 is the token reply, 4 is the user-info reply, and 11 carries the
            // converted from value.
            int type = msg.what;
            String log = StringDecoder.decode("") + type;

            Bundle data = msg.getData();
            JSONObject json;
            switch (type) {
                case 1:
                    log = StringDecoder.decode("");
                    if (activityRef.get() != null) {
                        activityRef.get().logBundle(data);
                    }
                    try {
                        // A failed request arrives as an empty message. Its bundle gives "",
                        // JSONObject("") throws, and the catch reports result code -1.
                        json = new JSONObject(data.getString(StringDecoder.decode(""), ""));

                        log = StringDecoder.decode("") + json;
                        int ret = json.optInt(StringDecoder.decode(""), 0);
                        String errMsg = json.optString(StringDecoder.decode(""));
                        String openId = json.optString(StringDecoder.decode(""));
                        String accessToken = json.optString(StringDecoder.decode(""));
                        String refreshToken = json.optString(StringDecoder.decode(""));
                        String scope = json.optString(StringDecoder.decode(""));
                        String unionid = json.optString(StringDecoder.decode(""));
                        // expiresIn falls back to 7200 when the key is absent.
                        int expiresIn = json.optInt(StringDecoder.decode(""), 7200);
                        log = StringDecoder.decode("") + openId
                                + StringDecoder.decode("") + accessToken
                                + StringDecoder.decode("") + refreshToken
                                + StringDecoder.decode("") + scope;

                        loginResult = new WxLoginResult();
                        loginResult.setResultCode(ret);
                        loginResult.setErrMsg(errMsg);
                        loginResult.setOpenId(openId);
                        loginResult.setAccessToken(accessToken);
                        loginResult.setRefreshToken(refreshToken);
                        loginResult.setScope(scope);
                        loginResult.setExpireIn(expiresIn);
                        loginResult.setUnionId(unionid);

                        // A ret of 0 defers the notification: a type 4 request is sent back to
                        // this same handler using the access token and open id. Any other ret
                        // reports at once.
                        if (ret == 0) {
                            String urlStr = String.format(StringDecoder.decode(""), accessToken, openId);
                            sendWxAPI(this, urlStr, 4);
                        } else {
                            ModuleService.getService(IWeChatService.class).notifyResult(WeChatService.toFrom(fromFlag), loginResult);
                        }
                    } catch (JSONException e) {
                        loginResult = new WxLoginResult();
                        loginResult.setResultCode(-1);
                        ModuleService.getService(IWeChatService.class).notifyResult(WeChatService.toFrom(fromFlag), loginResult);
                    }
                    break;
                case 4:
                    try {
                        // A failed type 4 request gives a null string here, so the user-info step
                        // is skipped and finally reports the login result without user info.
                        String json1 = data.getString(StringDecoder.decode(""));
                        if(!TextUtils.isEmpty(json1)){
                            JSONObject json2 = new JSONObject(json1);

                            String iconUrl = json2.getString(StringDecoder.decode(""));
                            String tmpNikeName = json2.getString(StringDecoder.decode(""));
                            // The charset found for one field is used to turn another field into
                            // bytes, which are then decoded with a second charset. A charset that
                            // is not supported throws UnsupportedEncodingException, and finally
                            // still runs.
                            String charset = detectCharset(tmpNikeName);
                            String encodeNickName = json2.getString(StringDecoder.decode(""));
                            encodeNickName = new String(encodeNickName.getBytes(charset), StringDecoder.decode(""));
                            int sex = json2.optInt(StringDecoder.decode(""));
                            String province = json2.getString(StringDecoder.decode(""));
                            // The city value is stored with a fixed prefix in front of it.
                            String city = StringDecoder.decode("") + json2.getString(StringDecoder.decode(""));
                            String country = json2.getString(StringDecoder.decode(""));
                            String language = json2.getString(StringDecoder.decode(""));

                            WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
                            userInfo.setCity(city);
                            userInfo.setCountry(country);
                            userInfo.setNickName(encodeNickName);
                            userInfo.setProvince(province);
                            userInfo.setSex(sex);
                            userInfo.setIconUrl(iconUrl);
                            userInfo.setLanguage(language);

                            loginResult.setUserInfo(userInfo);

                        }
                    } catch (JSONException ignore) {

                    } catch (UnsupportedEncodingException e) {

                    } finally {
                        // The finally block makes each type 4 reply report once, even when a field
                        // is missing and getString throws.
                        int from = WeChatService.toFrom(fromFlag);
                        ModuleService.getService(IWeChatService.class).notifyResult(from, loginResult);
                    }
                    break;
                case 11:
                    try {
                        // Bundle.getInt returns 0 when the key is absent. Case 11 then continues
                        // into default, which only breaks.
                        fromFlag = data.getInt(StringDecoder.decode(""));
                    } catch (Exception e) {

                    }
                default:
                    break;
            }
        }
    }

    /**
     * One-shot worker thread: each run sends a message with what equal to requestType back to
     * replyHandler, with data on success or empty on failure.
     */
    static class HttpsThread extends Thread {
        private Handler replyHandler;
        private String  url;
        private int     requestType;

        public HttpsThread(Handler replyHandler, String urlStr, int requestType) {
            this.replyHandler = replyHandler;
            this.url = urlStr;
            this.requestType = requestType;
        }

        /**
         * Reads 1024 bytes at a time until read returns -1, then closes both streams. A 2500-byte
         * body is read as 1024, 1024 and 452 bytes.
         */
        private static byte[] readStream(InputStream inputStream) throws IOException {
            byte[] buffer = new byte[1024];
            int len;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((len = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            byte[] data = bos.toByteArray();
            bos.close();
            inputStream.close();
            return data;
        }

        /**
         * Returns null for any status of 300 or above, so a type 5 reply can carry a null byte
         * array.
         */
        private static byte[] httpGetBytes(String urlStr) throws Exception {
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            if (conn == null) {
                String logs = logTag + StringDecoder.decode("");
            }
            int responseCode = conn.getResponseCode();
            if (responseCode >= 300) {
                conn.disconnect();
                return null;
            } else {
                byte[] data = readStream(conn.getInputStream());
                conn.disconnect();
                return data;
            }
        }

        @Override
        public void run() {
            int type = requestType;
            try {
                // Type 5 returns raw bytes through httpGetBytes. All other types cast the
                // connection to HttpsURLConnection, so a non-https URL throws and ends in an empty
                // message.
                if (type == 5) {
                    byte[] bytes = httpGetBytes(url);
                    Message message = Message.obtain();
                    message.what = requestType;
                    Bundle bundle = new Bundle();
                    bundle.putByteArray(StringDecoder.decode(""), bytes);
                    message.setData(bundle);
                    replyHandler.sendMessage(message);
                } else {
                    URL tempURL = new URL(url);
                    HttpsURLConnection urlConn = (HttpsURLConnection) tempURL.openConnection();
                    urlConn.setAllowUserInteraction(false);
                    urlConn.setInstanceFollowRedirects(true);
                    urlConn.setRequestMethod(StringDecoder.decode(""));
                    urlConn.connect();
                    int responseCode = urlConn.getResponseCode();
                    // Only status 200 counts as success. Any other status sends an empty message,
                    // which case 1 of MyHandler turns into result code -1.
                    if (responseCode == HttpsURLConnection.HTTP_OK) {
                        //将流转换为字符串。
                        InputStream inputStream = urlConn.getInputStream();
                        // Each line is appended with "\n", so the body ends with a newline; JSON
                        // parsing accepts the extra whitespace. The reader buffer holds 8
                        // characters.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StringDecoder.decode("")), 8);
                        StringBuilder sb = new StringBuilder();
                        String builderTmp;
                        while ((builderTmp = reader.readLine()) != null) {
                            sb.append(builderTmp).append("\n");
                        }
                        inputStream.close();

                        String to_str = sb.toString();
                        String logs = logTag + StringDecoder.decode("");
                        Message message = Message.obtain();
                        message.what = requestType;
                        Bundle bundle = new Bundle();
                        bundle.putString(StringDecoder.decode(""), to_str);
                        message.setData(bundle);
                        replyHandler.sendMessage(message);
                    } else {
                        replyHandler.sendEmptyMessage(requestType);
                    }
                }
            } catch (Exception ignore) {
                // Any failure still sends a reply, so MyHandler always gets a chance to report a
                // result.
                replyHandler.sendEmptyMessage(requestType);
            }
        }
    }
}
