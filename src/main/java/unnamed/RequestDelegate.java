package unnamed;

import com.android.volley.Response;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.okhttp.OkhttpNetRequest;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内容请求的执行者：签名请求头、公共参数，经 OkHttp 发出，结果交给绑定的监听；取消后不再回调
 */
public final class RequestDelegate {
    private final NetRequestBuilder builder;
    private Response.Listener<JSONObject> listener;
    private Response.ErrorListener errorListener;
    private volatile boolean cancelled;

    public RequestDelegate(NetRequestBuilder builder) {
        this.builder = builder;
    }

    public void bindListener(Response.Listener<JSONObject> listener) {
        this.listener = listener;
    }

    public void bindErrorListener(Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void startRequest() {
        cancelled = false;
        OkhttpNetRequest.request(builder.context, builder.url, builder.json, response -> {
            if (!cancelled) {
                listener.onResponse(response);
            }
        }, error -> {
            if (!cancelled) {
                errorListener.onErrorResponse(error);
            }
        });
    }

    public void cancelRequest() {
        cancelled = true;
    }

    public String transformHearer(boolean isOpen) throws JSONException {
        JSONObject head = NetSeverUtils.getPheadJson(builder.context);
        head.put(StringDecoder.decode(""), isOpen ? EncodeUtils.signOpenJson(head) : EncodeUtils.signJson(head));
        return head.toString();
    }

    public JSONObject transformJson() {
        return NetSeverUtils.getParamJsonObject(builder.json);
    }
}
