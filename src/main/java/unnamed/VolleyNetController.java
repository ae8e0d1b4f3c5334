/*
 * Sends HTTP requests through one shared Volley queue and turns JSON replies into ResponseBean
 * objects for an IResponse callback. execute maps the request's numeric code to a Volley method,
 * builds a JSON body from the extras and enqueues a RetryJsonRequest. On success, parseResponse
 * picks a list or single-object target type and parses the reply with fastjson. Parse exceptions
 * and Volley errors both end in deliverFailure, which converts the error into two strings with
 * ErrorMapper.
 */
package unnamed;

import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.core.BaseRequestExecutor;
import com.obraren.tool.network.core.RequestExecutor;
import com.obraren.tool.network.core.ResponseBean;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.network.volley.ErrorMapper;
import com.obraren.tool.network.volley.RetryJsonRequest;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolleyNetController extends BaseRequestExecutor {

    /**
     * Static, so it is created once when the class loads and every instance shares it; CommonApp
     * must already hold its application at that moment.
     */
    public static RequestQueue requestQueue = Volley.newRequestQueue(CommonApp.getInstance().getApplication());

    private final RequestQueue.RequestFilter requestFilter = request -> true;

    private <T> void deliverSuccess(IResponse<T> response, ResponseBean<T> data) {
        if (response != null) {
            // Only the bean's data field reaches the caller; with a null response the result is
            // dropped without notice.
            response.onSuccess(data.data);
        }
    }

    private void parseResponse(IResponse response, final JSONObject object) {
        try {
            boolean hasList = false;
            // The list type is chosen only when the key exists and its value is a JSONArray; a
            // missing key or any other value type selects the single-object response type.
            if (object.has(StringDecoder.decode(""))) {
                hasList = object.get(StringDecoder.decode("")) instanceof JSONArray;
            }
            ParameterizedType parse = hasList ? buildListResponseType(response) : buildResponseType(response);
            ResponseBean<?> responseBean = JSON.parseObject(object.toString(), parse);
            deliverSuccess(response, responseBean);
        } catch (Exception e) {
            e.printStackTrace();
            deliverFailure(response, new ParseError());
        }
    }

    private void deliverError(IResponse response, VolleyError error) {
        deliverFailure(response, error);
    }

    /**
     * Translates the caller's 1-based codes to Volley constants, e.g. 2 becomes
     * Request.Method.POST; any other code yields the raw value 6.
     */
    private int mapMethod(int method) {
        switch (method) {
            case 1:
                return Request.Method.GET;
            case 2:
                return Request.Method.POST;
            case 3:
                return Request.Method.PUT;
            case 4:
                return Request.Method.DELETE;
            default:
                return 6;
        }
    }

    /**
     * A null map gives an empty object; an entry that JSONObject.put rejects is skipped with a
     * stack trace while the remaining keys are still added.
     */
    private JSONObject toJsonObject(HashMap<String, Object> extras) {
        JSONObject extraJson = new JSONObject();
        if (extras != null) {
            Set<String> keys = extras.keySet();
            for (String key : keys) {
                try {
                    extraJson.put(key, extras.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return extraJson;
    }

    @Override
    public <T> RequestExecutor execute(HttpResult result, IResponse<T> response) {
        // The request runs asynchronously on the queue, and this returns at once for chaining;
        // getCode selects the method, getMessage becomes the URL after prepareUrl, and the extras
        // become the body.
        requestQueue.add(new RetryJsonRequest(mapMethod(result.getCode()), prepareUrl(result.getMessage()), toJsonObject(result.getExtras()), prepareHeaders(result.getHeaders()), jsonObject -> parseResponse(response, jsonObject), volleyError -> deliverError(response, volleyError)));
        return this;
    }


    private <T> void deliverFailure(IResponse<T> response, VolleyError error) {
        if (response != null) {
            // The mapped pair's first and second values become the two onFailure arguments.
            Pair<String, String> error1 = ErrorMapper.toPair(error);
            response.onFailure(error1.first, error1.second);
        }
    }
}
