/*
 * Fluent builder that records each setting twice: in its own fields, which ContentRequest reads
 * when build passes it the builder itself, and in the wrapped NetRequest builder. Setters return
 * this so calls can chain, and build can be called more than once on the same builder.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.content.base.network.ContentRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内容请求的构建器：地址、方法、参数、失败回调，构建出 ContentRequest
 */
public final class NetRequestBuilder {
    public final NetRequest.NetRequestBuilder requestBuilder;
    final Context context;
    String url;
    /**
     * This default lives only in the field; requestBuilder receives a method only when method() is
     * called.
     */
    int method = 1;
    JSONObject json;
    Response.ErrorListener errorListener;

    private NetRequestBuilder(Context context) {
        this.context = context;
        this.requestBuilder = NetRequest.requestBuilder(context);
    }

    public static NetRequestBuilder create(Context context) {
        return new NetRequestBuilder(context);
    }

    public NetRequestBuilder url(String url) {
        this.url = url;
        requestBuilder.Url(url);
        return this;
    }

    public NetRequestBuilder method(int method) {
        this.method = method;
        requestBuilder.Method(method);
        return this;
    }

    public NetRequestBuilder jsonParams(JSONObject json) {
        this.json = json;
        requestBuilder.Json(json);
        return this;
    }

    public NetRequestBuilder param(String key, Object value) {
        // The first param creates an empty object through jsonParams, so both copies share one
        // JSONObject. Later params add to that shared object, and a later jsonParams call replaces
        // it, dropping the earlier params.
        if (json == null) {
            jsonParams(new JSONObject());
        }
        try {
            // put throws for a null key or a non-finite number; that entry is then skipped and the
            // chain goes on.
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public NetRequestBuilder errorListener(Response.ErrorListener listener) {
        this.errorListener = listener;
        requestBuilder.Fail(listener);
        return this;
    }

    public <T> ContentRequest<T> build() {
        return new ContentRequest<>(this);
    }
}
