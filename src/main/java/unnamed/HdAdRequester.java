/*
 * Fetches the interactive ad for one placement with a Volley GET. The JSON response goes straight
 * to the caller's listener, and a failure goes to its error listener; the request joins the queue
 * NetWorker gives for the context.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.NetWorker;

import org.json.JSONObject;

/**
 * 向服务器请求某个位置的互动广告
 */
public class HdAdRequester {
    private final Context context;

    public HdAdRequester(Context context) {
        this.context = context;
    }

    public void requestAd(String placementId, Response.Listener<JSONObject> listener,
                          Response.ErrorListener errorListener) {
        // The placement id is appended to the base host directly, with no separator or encoding
        // added here.
        String url = NetSeverUtils.getBaseHost() + placementId;
        NetWorker.getRequestQueue(context).add(new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener));
    }
}
