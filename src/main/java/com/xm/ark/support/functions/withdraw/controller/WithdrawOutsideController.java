/*
 * Wraps a withdraw network call in a builder-style flow: newRequest creates a fresh request
 * builder and an empty JSON parameter object, success, fail and param attach callbacks and fields,
 * and one of withdraw, withdrawTasks or customizeWithdrawApply posts the parameters to a URL built
 * from the commerce host. After each send, the builder and parameters are cleared, so newRequest
 * must run again before the next chain. Calling the other steps without a live builder throws a
 * NullPointerException from checkNotNull. Server replies reach the caller through the stored
 * ResultListener fields.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawOutsideController extends BaseNetController implements IWithdraw {

    private ResultListener<JSONObject> successListener;

    private ResultListener<WithdrawError> failListener;

    private NetRequest.NetRequestBuilder builder;

    private JSONObject params;


    public WithdrawOutsideController(Context context) {
        super(context);
    }

    /**
     * Guards the call order: a null builder or params means newRequest was not called, or the last
     * request was already sent.
     */
    private void checkNotNull(@Nullable Object o) {
        if (o == null) {
            NullPointerException e = new NullPointerException(StringDecoder.decode(""));
            for (int i = 0; i < 10; i++) {}
            throw e;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    // Sends the pending request and resets the builder and parameters
    private void sendRequest(String url) {
        builder.Method(Request.Method.POST)
                .Url(url)
                .Json(params).build().request();
        builder = null;
        params = null;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void customizeWithdrawApply(int pageType, double value, int taskType) {
        // Passes a null pointType, so the four-argument overload adds no point-type field to the
        // encrypted body.
        customizeWithdrawApply(null, pageType, value, taskType);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public IWithdraw fail(ResultListener listener) {
        WithdrawOutsideController controller = fail_2(listener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return controller;
    }


    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return funName;
    }

    @Override
    protected String getNewUrl(String funName) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), funName);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return url;
    }

    @Override
    public IWithdraw newRequest() {
        WithdrawOutsideController controller = newRequest_2();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return controller;
    }

    /**
     * Needs newRequest first, or checkNotNull throws. JSONObject rejects some values, such as a
     * non-finite double, and those are dropped silently while the chain still returns this.
     */
    public WithdrawOutsideController param(String key, Object value) {
        checkNotNull(params);
        try {
            params.put(key, value);
        } catch (JSONException e) {
            StringDecoder.decode("");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this;
    }

    @Override
    public IWithdraw success(ResultListener listener) {
        WithdrawOutsideController controller = success_2(listener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return controller;
    }

    @Override
    public void withdraw() {
        checkNotNull(builder);
        sendRequest(getNewUrl(StringDecoder.decode("")));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void withdrawTasks() {
        checkNotNull(builder);
        sendRequest(getNewUrl(StringDecoder.decode("")));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void customizeWithdrawApply(String pointType, int taskType, double value, int taskId) {
        checkNotNull(builder);
        String url = getNewUrl(StringDecoder.decode(""));
        try {
            // The fields go into an inner object whose JSON text is AES-encrypted and then stored
            // as a single string entry of params.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), taskType);
            jsonObject.put(StringDecoder.decode(""), value);
            jsonObject.put(StringDecoder.decode(""), taskId);
            if (!TextUtils.isEmpty(pointType)) {
                jsonObject.put(StringDecoder.decode(""), pointType);
            }
            String string = AESUtils.encrypt(jsonObject.toString());
            params.put(StringDecoder.decode(""), string);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(url);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A null listener returns this with no change, so the previous fail listener, if any, stays in
     * place.
     */
    public WithdrawOutsideController fail_2(ResultListener<WithdrawError> listener) {
        if (listener == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }
        checkNotNull(builder);
        this.failListener = listener;
        builder.Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Reads the field when the error arrives, so a later fail_2 call with a new
                // listener replaces the target for this request too.
                if (failListener != null) {
                    // Network errors are always reported with code 11 and the Volley error's
                    // message, which may be null.
                    failListener.onResult(new WithdrawError(11, error.getMessage()));
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this;
    }

    /**
     * Must be the first call of every chain, because it supplies the builder and the params that
     * all other steps require.
     */
    public WithdrawOutsideController newRequest_2() {
        builder = requestBuilder();
        params = new JSONObject();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this;
    }

    /**
     * Like fail_2, a null listener leaves the builder and the previous listener untouched.
     */
    public WithdrawOutsideController success_2(ResultListener<JSONObject> listener) {
        if (listener == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }
        checkNotNull(builder);
        this.successListener = listener;
        builder.Success(new Response.Listener() {
            @Override
            public void onResponse(Object objectResponse) {
                // The builder is expected to deliver a JSONObject. Any other response type causes
                // a ClassCastException here.
                JSONObject response = (JSONObject) objectResponse;
                if (successListener != null) {
                    successListener.onResult(response);
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this;
    }
}
