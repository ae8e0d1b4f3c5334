/*
 * Lazily created singleton that fetches ad data over Volley and reports back to an AdEventListener
 * through ThreadUtils.runInUIThread. requestHdAd hands the request to HdAdRequester, parses one
 * field of the JSON reply into an HdAdBean with fastjson, and then either wraps it in HdAdData for
 * onAdLoaded or calls notifyFailure. notifyFailure is called when the bean is null, has no jump
 * protocol, or the network call fails. requestJson queues a GET to the given address on
 * NetWorker's shared request queue.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdBean;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class HdAdManager {

    private static final String TAG = StringDecoder.decode("");
    private final HdAdRequester requester;
    private Context context;


    /**
     * Marked volatile so that the double-checked locking in getInstance hands other threads a
     * fully built instance.
     */
    private volatile static HdAdManager instance;

    /**
     * Only the first caller's context creates the instance, and context arguments from later calls
     * are ignored.
     */
    public static HdAdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (HdAdManager.class) {
                if (instance == null) instance = new HdAdManager(context);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return instance;
    }

    private HdAdManager(Context ctx) {
        // Keeps the application context rather than the caller's, so the long-lived singleton does
        // not hold on to an Activity.
        this.context = ctx.getApplicationContext();
        requester = new HdAdRequester(context);
    }

    /**
     * A null listener makes this a no-op; otherwise the onFail call is passed to
     * ThreadUtils.runInUIThread.
     */
    private void notifyFailure(final AdEventListener listener, final String msg) {

        if (listener == null) {
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                listener.onFail(msg);
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 请求某个页面
     */
    public void requestJson(String adPositionId) {
        // TextUtils.isEmpty is true for both null and "", so either value skips the request.
        if (TextUtils.isEmpty(adPositionId)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // The position id is passed to Volley as the request URL, so it must be a full fetchable
        // address.
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, adPositionId, new JSONObject(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                CharSequence title = StringDecoder.decode("");
                CharSequence errMsg = StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CharSequence title = StringDecoder.decode("");
                CharSequence errMsg = StringDecoder.decode("") + error.getMessage();
                for (int i = 0; i < 10; i++){}
            }
        });
        // Adding the request to the queue starts it asynchronously, and the listeners above run
        // once it completes.
        NetWorker.getRequestQueue(context).add(request);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The listener may be null; failures then go nowhere and a successfully parsed bean is
     * dropped.
     */
    public void requestHdAd(String placementId, final AdEventListener listener) {

        requester.requestAd(placementId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                String dataJson = StringDecoder.decode("");
                // optString yields an empty string when the key is absent, and a null parse result
                // goes to notifyFailure below.
                final HdAdBean bean = JSON.parseObject(response.optString(dataJson), HdAdBean.class);

                if (bean == null) {
                    notifyFailure(listener, StringDecoder.decode(""));
                    if (67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                // A bean without a jump protocol counts as a failure, so onAdLoaded is reached
                // only with a non-empty protocol.
                if (TextUtils.isEmpty(bean.getJumpProtocol())) {
                    notifyFailure(listener, StringDecoder.decode(""));
                    if (67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                if (listener != null) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // HdAdData is built inside the runnable, so creating it and calling
                            // onAdLoaded happen together on the thread ThreadUtils targets.
                            HdAdData data = new HdAdData(bean, listener);
                            listener.onAdLoaded(data);
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("i am a java");
                            }
                        }
                    });
                }
                for (int i = 0; i < 10; i++){}
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley failures pass the error message straight to onFail, and a Throwable's
                // message may be null.
                notifyFailure(listener, error.getMessage());
                for (int i = 0; i < 10; i++){}
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }
}
