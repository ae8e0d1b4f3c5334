/*
 * Executes requests on a Volley queue: execute maps the request data to a RetryJsonRequest, and
 * Volley later calls back into parseResponse or handleVolleyError. Successful replies are parsed
 * with fastjson into a ResponseBean whose type comes from the callback. Failures of any kind reach
 * the callback as a code and message from ErrorMapper.
 */
package com.obraren.tool.network.volley;

import android.app.Application;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.core.BaseRequestExecutor;
import com.obraren.tool.network.core.ResponseBean;
import com.obraren.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.HttpResult;
import unnamed.RequestHandle;

/**
 * 适配Volley框架的网络请求执行器
 */

public class VolleyRequestExecutor extends BaseRequestExecutor {
    private final RequestQueue requestQueue;

    private final RequestQueue.RequestFilter requestFilter = request -> true;


    /**
     * Volley.newRequestQueue creates and starts the queue, so requests added later run without
     * further setup.
     */
    public VolleyRequestExecutor(Application application) {
        requestQueue = Volley.newRequestQueue(application);
    }

    @Override
    public <T> RequestHandle execute(HttpResult requestData, IResponse<T> iResponse) {
        requestQueue.add(new RetryJsonRequest(
                toVolleyMethod(requestData.getCode()),
                prepareUrl(requestData.getMessage()),
                buildJsonBody(requestData.getExtras()),
                prepareHeaders(requestData.getHeaders()),
                response -> {
                    parseResponse(iResponse, response);
                },
                error -> handleVolleyError(iResponse, error)
        ));
        return this;
    }

    private <T> void notifySuccess(IResponse<T> iResponse, ResponseBean<T> responseBean) {
        if(iResponse != null) {
            iResponse.onSuccess(responseBean.data);
        }
    }

    /**
     * The reply has already passed RetryJsonRequest's success check. When the field under the
     * decoded data key is a JSONArray, the list type is used; otherwise the single-object type is
     * used. Both fastjson and org.json parse errors become a ParseError for the callback.
     */
    private void parseResponse(IResponse iResponse, JSONObject response) {
        try {
            boolean isArray = false;
            if (response.has(StringDecoder.o0o00O0O(""))) {
                Object data = response.get(StringDecoder.o0o00O0O(""));
                if (data != null && data instanceof JSONArray) isArray = true;
            }
            ParameterizedType ptype = isArray ? buildListResponseType(iResponse) : buildResponseType(iResponse);
            ResponseBean responseBean = JSON.parseObject(response.toString(), ptype);
            notifySuccess(iResponse, responseBean);
        } catch (JSONException e) {
            e.printStackTrace();
            notifyFailure(iResponse, new ParseError());
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            notifyFailure(iResponse, new ParseError());
        }
    }

    private void handleVolleyError(IResponse iResponse, VolleyError error) {
        notifyFailure(iResponse, error);
    }

    /**
     * The caller's extras are copied into an inner object, skipping any entry that put rejects,
     * and that object is nested under one decoded key. Null extras still yield the outer object
     * wrapped around an empty inner one.
     */
    private JSONObject buildJsonBody(HashMap<String, Object> datas) {
        JSONObject params = new JSONObject();
        if(datas != null) {
            for(String key : datas.keySet()) {
                try {
                    params.put(key, datas.get(key));
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.o0o00O0O(""), params);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * A null callback drops the error silently.
     */
    private  <T> void notifyFailure(IResponse<T> iResponse, VolleyError error) {
        if(iResponse != null) {
            Pair<String, String> codeAndMsg = ErrorMapper.toPair(error);
            iResponse.onFailure(codeAndMsg.first, codeAndMsg.second);
        }
    }

    /**
     * Maps the request code to Volley's Request.Method values: 1 to GET, 2 to POST, 3 to PUT, 4 to
     * DELETE, and anything else to 6, which Volley defines as TRACE.
     */
    private int toVolleyMethod(int code) {
        switch (code) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            default:
                return 6;
        }
    }
}
