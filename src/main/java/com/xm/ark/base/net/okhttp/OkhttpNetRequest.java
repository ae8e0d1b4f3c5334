/*
 * Sends a JSON request with a signed header through one shared OkHttp client and delivers the
 * decoded JSON reply to Volley-style listeners. request() builds the header from NetSeverUtils,
 * stamps and signs it, optionally attaches an encoded POST body, and enqueues the call on the
 * client from newOkHttpClient(), whose listener factory feeds NetworkOkhttpListener. The
 * asynchronous callback decodes the body, branches on a numeric code field, and passes either the
 * payload or an error through ThreadUtils.runInUIThread. printError and printSuccess run inside
 * those same handoffs, just before the listener is called.
 */
package com.xm.ark.base.net.okhttp;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于 OkHttp 的网络请求方式，替代 volley 框架；有请求数据时走 post。
 */
public class OkhttpNetRequest {

    protected static final String TAG = StringDecoder.decode("");

    /**
     * One client for all requests, so they share its connection pool and its event listener
     * factory; newOkHttpClient builds it on first use.
     */
    private static OkHttpClient sOkHttpClient;

    /**
     * Builds the client the first time and returns the cached one afterwards, so changes to these
     * settings only take effect if made before the first request. Only the connect timeout is set,
     * so read and write timeouts stay at OkHttp's defaults; retryOnConnectionFailure lets OkHttp
     * retry on another route when a connection fails.
     */
    public static OkHttpClient newOkHttpClient() {
        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient.Builder()
                // 设置连接超时时间
                .connectTimeout(30, TimeUnit.SECONDS)
                // 设置网络监听器
                .eventListenerFactory(NetworkOkhttpListener.get())
                // 设置断线重连
                .retryOnConnectionFailure(true)
                .build();
        }
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sOkHttpClient;
    }

    /**
     * Asynchronous: it returns right after enqueueing, and the outcome arrives later through
     * listener or errorListener. Either listener may be null, and then that outcome is silently
     * dropped. A null jsonObjRequest yields a GET with no body.
     */
    public static void request(Context context,String url , JSONObject jsonObjRequest
            , Response.Listener<org.json.JSONObject> listener, Response.ErrorListener errorListener) {
        // 添加请求头和请求体
        JSONObject headJson = NetSeverUtils.getPheadJson(context);
        // The time is added before signing so the signature covers it, and the signature is added
        // afterwards so it is not part of its own input. A JSONException here is swallowed, and
        // the header is sent with whatever fields were already put.
        try {
            headJson.put(StringDecoder.decode(""), System.currentTimeMillis());
            String sign = EncodeUtils.signJson(headJson);
            headJson.put(StringDecoder.decode(""), sign);
        } catch (JSONException e) {
        }
        // The header string is built once and reused both as the header value and in the log
        // helpers, so the logs show exactly what was sent.
        String hearerStr = headJson.toString();
        Headers.Builder headBuilder = new Headers.Builder();
        // addUnsafeNonAscii skips OkHttp's ASCII check on the value; add would throw if the header
        // JSON held non-ASCII text, such as Chinese characters.
        headBuilder.addUnsafeNonAscii(StringDecoder.decode(""), hearerStr);
        Request.Builder builder = new Request.Builder()
                .url(url)
                .headers(headBuilder.build());
        // When data is present, it is nested under a decoded key in a new object, passed through
        // EncodeUtils.encode and sent as a POST; otherwise the builder keeps its default GET. If
        // the nesting fails, the exception is only printed and an empty object is still posted.
        if(jsonObjRequest!=null) {
            JSONObject body = new JSONObject();
            try {
                body.put(StringDecoder.decode(""), jsonObjRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
            builder.post(RequestBody.create(MediaType.parse(StringDecoder.decode("")),
                    EncodeUtils.encode(body.toString())));
        }
        final Request request = builder.build();
        // enqueue runs this callback on an OkHttp dispatcher thread, and each listener call is
        // wrapped in ThreadUtils.runInUIThread instead of running there.
        newOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if(errorListener != null) {
                    ThreadUtils.runInUIThread(() -> {
                        printError(call,hearerStr,jsonObjRequest,e);
                        // Only the exception's message is carried into the VolleyError, so the
                        // listener loses the exception's type and cause.
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                        if(0x4000000>System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    });
                }
                if(0x4000000>System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {
                try {
                    ResponseBody body = response.body();
                    if(body!=null) {
                        // body.string() reads the whole body into memory and can be called only
                        // once. Its text goes through EncodeUtils.decodeString before JSON
                        // parsing, and any exception from these steps lands in the catch below as
                        // a ParseError.
                        JSONObject result = new JSONObject(EncodeUtils.decodeString(body.string()));
                        // optInt returns 0 when the field is missing or not numeric, so a reply
                        // without it counts as success. The HTTP status is never checked; only
                        // this field picks the branch.
                        int code = result.optInt(StringDecoder.decode(""));
                        if(code == 0) {
                            if(listener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    printSuccess(call,hearerStr,jsonObjRequest, result);
                                    // optJSONObject gives null when the payload field is absent or
                                    // is not an object, so the listener can receive null even on
                                    // success.
                                    listener.onResponse(result.optJSONObject(StringDecoder.decode("")));
                                    if(System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                                        System.out.println("i am a java");
                                    }
                                });
                            }
                        }else {
                            // A non-zero code becomes a QuavafenServerError holding that code and
                            // this message, which optString turns into an empty string when
                            // missing. It is logged through printSuccess because the exchange
                            // itself completed.
                            String message = result.optString(StringDecoder.decode(""));
                            QuavafenServerError error = new QuavafenServerError();
                            error.setErrorCode(code);
                            error.setMessage(message);
                            if(errorListener != null){
                                ThreadUtils.runInUIThread(() -> {
                                    printSuccess(call,hearerStr,jsonObjRequest, result);
                                    errorListener.onErrorResponse(error);
                                    if(System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                                        System.out.println("i am a java");
                                    }
                                });
                            }
                        }
                    }else {
                        // A missing body is reported as a ParseError wrapping a
                        // NullPointerException, with the ParseError's stack trace set to that
                        // exception's.
                        NullPointerException e = new NullPointerException(StringDecoder.decode(""));
                        ParseError error = new ParseError(e);
                        error.setStackTrace(e.getStackTrace());
                        if(errorListener != null){
                            ThreadUtils.runInUIThread(() -> {
                                printError(call,hearerStr,jsonObjRequest,e);
                                errorListener.onErrorResponse(error);
                                if(12/10<0) {
                                    System.out.println("no, I am going to eat launch");
                                }
                            });
                        }
                    }
                }catch (Exception e) {
                    // Stack traces print only when logging is on, but the error reaches
                    // errorListener either way.
                    if(LogUtils.isLogEnable()){
                        e.printStackTrace();
                    }
                    ParseError error = new ParseError(e);
                    error.setStackTrace(e.getStackTrace());
                    if(errorListener != null){
                        ThreadUtils.runInUIThread(() -> {
                            printError(call,hearerStr,jsonObjRequest,e);
                            errorListener.onErrorResponse(error);
                            if(System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        });
                    }
                }
                if(System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if(0x4000000>System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Does work only when LogUtils.isLogEnable() is true. It gathers the request method, the URL,
     * the original request data (an empty string when there was none, as for a GET), the header
     * string and the exception message.
     */
    private static void printError(@NonNull Call call, String hearerStr
            , JSONObject jsonObjRequest, Exception e){
        if (LogUtils.isLogEnable()) {
            String TAG1 = StringDecoder.decode("");
            String TAG2 = StringDecoder.decode("");
            Request kRequest = call.request();
            String method = StringDecoder.decode("") + kRequest.method();
            String action = StringDecoder.decode("") + kRequest.url();
            String params = StringDecoder.decode("")
                    + ((jsonObjRequest == null) ? "" : jsonObjRequest.toString());
            String head = StringDecoder.decode("") + hearerStr;
            String error = StringDecoder.decode("") + e.getMessage();
            String str = StringDecoder.decode(
                    ""
            );
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Gathers the same request details as printError, plus the decoded response JSON, again only
     * when logging is enabled. The server-error branch also calls it, so the logged body can hold
     * a non-zero code and its message.
     */
    private static void printSuccess(@NonNull Call call,String hearerStr , JSONObject jsonObjRequest, JSONObject response){
        if (LogUtils.isLogEnable()) {
            String TAG1 = StringDecoder.decode("");
            String TAG2 = StringDecoder.decode("");
            Request kRequest = call.request();
            String method = StringDecoder.decode("") + kRequest.method();
            String action = StringDecoder.decode("") + kRequest.url();
            String params = StringDecoder.decode("")
                    + ((jsonObjRequest == null) ? "" : jsonObjRequest.toString());
            String head = StringDecoder.decode("") + hearerStr;
            String body = StringDecoder.decode("") + response;
            String str = StringDecoder.decode(
                    ""
            );
        }
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
