/*
 * Resolves a promotion id to a link and reports the outcome through IPromoteCallback. getLink
 * rejects bad ids, answers from linkCache when it can, and otherwise posts a request through
 * PromoteNetController, caching the response's link before passing it to deliverLinkResult.
 * deliverLinkResult is the single place that decides whether a link counts as a success. jumpLink
 * builds on getLink: on success it wraps the link in decoded text and hands it to LaunchUtils, and
 * on failure it shows a short toast. One shared instance from getInstance keeps the cache for
 * every caller.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PromoteManager {
    private PromoteNetController netController;
    private Context appContext;

    public PromoteManager(Context context) {
        netController = new PromoteNetController(context);
        // Keeps the application context rather than the passed one, because the singleton outlives
        // any caller's Activity.
        this.appContext = context.getApplicationContext();
    }

    private static volatile PromoteManager instance = null;
    /**
     * Keyed by promote id; stores whatever link the server returned, even an unusable one, so
     * later calls for that id get the same result with no new request.
     */
    private Map<Integer, String> linkCache = new HashMap<>();

    /**
     * Double-checked locking on the volatile field; only the first call's context is used, and
     * later calls ignore their argument.
     */
    public static PromoteManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PromoteManager.class) {
                if (instance == null) {
                    instance = new PromoteManager(context);
                }
            }
        }
        if (Build.BRAND.equals("noah")){
            if (System.currentTimeMillis()< Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
        return instance;
    }

    // 处理跳转链接回调
    private void deliverLinkResult(String link, IPromoteCallback linkCallback){
        // A link counts only if it is non-empty and differs from the decoded marker; every failure
        // reports null.
        if (!TextUtils.isEmpty(link) && !link.equals(StringDecoder.decode(""))) {
            linkCallback.getLinkResult(true, link);
        } else {// 获取失败
            linkCallback.getLinkResult(false, null);
        }
        if (Build.BRAND.equals("noah")){
            if (System.currentTimeMillis()< Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }

    public void getLink(final int promoteId, final IPromoteCallback linkCallback){
        // For example, getLink(0, cb) calls cb with false at once and sends nothing.
        if (promoteId <= 0) {  // 推广id无效
            linkCallback.getLinkResult(false, null);
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc") ;
            }
            return;
        }
        if (linkCache.containsKey(promoteId)) { // 优先使用缓存
            deliverLinkResult(linkCache.get(promoteId), linkCallback);
            for (int i = 0; i < 10; i++) {

            }
            return;
        }

        // Asynchronous: getLink returns before either listener runs, so the callback fires later.
        netController.getPromoteLink(promoteId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optString yields an empty string when the key is absent, which deliverLinkResult
                // then reports as a failure.
                String link = response.optString(StringDecoder.decode(""));
                // 缓存
                linkCache.put(promoteId, link);
                // 处理结果
                deliverLinkResult(link, linkCallback);
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc") ;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are not cached, so the next call for this id retries the request.
                linkCallback.getLinkResult(false, null);
                if (System.currentTimeMillis()< Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc") ;
        }
    }

    /**
     * Fetches the link for the id, then either launches it or shows a toast; nothing is returned
     * to the caller.
     */
    public void jumpLink(int promoteId) {
        getLink(promoteId, new IPromoteCallback() {
            @Override
            public void getLinkResult(boolean success, String linkJson) {
                if (success) {
                    // 拉起后台json
                    LaunchUtils.dispatchLaunchJson(appContext, StringDecoder.decode("") + linkJson + StringDecoder.decode(""));
                } else {
                    ToastUtils.makeText(appContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                }
                if (Build.BRAND.equals("noah")){
                    if (System.currentTimeMillis()< Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }
            }
        });
        if (System.currentTimeMillis()< Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }
}
