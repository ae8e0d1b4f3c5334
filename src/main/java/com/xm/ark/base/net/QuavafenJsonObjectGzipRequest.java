/*
 * Sends a JSON request whose body is gzip-compressed before sending. It reuses the parent class
 * for the JSON body, for unzipping the response and for checking the envelope code. getBody runs
 * the parent's body bytes through FileUtil.getGZIPBytes. getHeaders copies the parent's headers
 * and adds one more fixed entry whose key and value both come from StringDecoder.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.xm.ark.base.utils.FileUtil;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 封装了请求体进行gzip压缩的Json请求类
 */
public class QuavafenJsonObjectGzipRequest extends QuavafenJsonObjectRequest {

    /**
     * Passes everything through, so the expected envelope code is the parent's default
     * STATUS_SUCCESS (0).
     */
    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject requestBody, String headerStr,
                                         final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        super(method, url, requestBody, headerStr, listener, errorListener);
    }

    /**
     * 构造方法
     *
     * @param method       请求类型
     * @param url          请求链接
     * @param requestData  请求数据
     * @param headerStr    请求头数据
     * @param listener     成功监听器
     * @param errorListener 失败监听器
     * @param successCode   成功状态码
     */
    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject requestData, String headerStr,
                                         final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener, int successCode) {
        super(method, url, requestData, headerStr, listener, errorListener, successCode);
    }

    @Override
    public byte[] getBody() {
        // The parent's body is the serialized request JSON, or null when no request data was
        // given.
        byte[] body = super.getBody();
        byte[] gzipBody = FileUtil.getGZIPBytes(body);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return gzipBody;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Copies the headers into a new map first because the parent may return Volley's default
        // header map, which is empty and immutable, so adding to it directly could throw.
        Map<String, String> headMap = new HashMap<>(super.getHeaders());
        headMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return headMap;
    }
}
