/*
 * Implements the in-app purchase function on top of InnerBuyModel and turns its raw JSON responses
 * into typed callbacks. It stores the current user id given through setUserId and reads it at call
 * time for ordering and order history, so the id must be set before those calls for it to be sent.
 * An order runs in two stages: the server's order response yields an order id and an encrypted pay
 * code, and the decrypted code is handed to the WeChat service for payment. The caller's success
 * listener fires only after that payment succeeds. Failures that carry no server code are reported
 * as CommonResp with code -1.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Application;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.encode.AESUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class InnerBuyPresenter implements FunctionInnerBuy {

    /**
     * Created once in the constructor with the Application as its context, and shared by all
     * calls.
     */
    private InnerBuyModel model;
    /**
     * Null until setUserId is called; it is read each time a request needs it, so a change affects
     * later requests only.
     */
    private String userId;
    /**
     * Kept for the WeChat pay call, which is made only after the order response arrives.
     */
    private Application application;

    public InnerBuyPresenter(Application application) {
        this.application = application;
        model = new InnerBuyModel(application);
    }

    /**
     * Returns the id last given to setUserId, or null if none was set.
     */
    @Override
    public String getUserId() {
        String userId = this.userId;

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return userId;
    }

    /**
     * Places the order with the stored userId and the config's commodity id and count. The result
     * listener is called only from paySuccess, never directly from the order response.
     */
    @Override
    public void orderWithCommodity(OrderConfig orderConfig, final CallBackListener<OrderResult> result, final CallBackErrorListener errorListener) {
        model.orderWithCommodity(userId, orderConfig.getCommodityID(), orderConfig.getCommodityNum(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null order response is reported with code -1, and no payment is started.
                if (response == null) {
                    errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }

                    return;
                }

                // optString gives an empty string for a missing key, so a response without these
                // fields still goes on to decryption.
                final String orderId = response.optString(StringDecoder.decode(""));
                String payCode = response.optString(StringDecoder.decode(""));
                try {
                    // The pay code is decrypted before it is passed to the WeChat service. Any
                    // exception from decryption or from the pay call lands in the catch below and
                    // is reported with code -1.
                    payCode = AESUtils.decrypt(payCode);
                    ModuleService.getService(IWeChatService.class)
                            .pay(application, payCode, new IWXPayCallBack() {
                                @Override
                                public void payFail(int code, String msg) {
                                    // Payment failures keep the code and message from the pay
                                    // callback instead of the -1 used for the local failure cases.
                                    errorListener.onError(new CommonResp(code, msg));
                                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                        System.out.println("code to eat roast chicken");
                                    }
                                }

                                @Override
                                public void paySuccess() {
                                    // orderId is captured from the order response, so the result
                                    // reports the server's id once payment completes.
                                    OrderResult orderResult = new OrderResult();
                                    orderResult.setOrderId(orderId);
                                    result.onSuccess(orderResult);

                                    if (Math.floorDiv(12, 10) < 0) {
                                        System.out.println("no, I am going to eat launch");
                                    }
                                }
                            });
                } catch (Exception e) {
                    errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors are converted by CommonResp.dealByVolleyError, and no
                // payment is attempted.
                errorListener.onError(CommonResp.dealByVolleyError(error));
                for (int i = 0; i < 10; i++) {
                }
            }
        });

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void setUserId(String userId) {
        // Only stores the id; nothing is sent until a later order or history query reads it.
        this.userId = userId;

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Unfiltered listing: it passes a null type, which the model turns into a request with no
     * body.
     */
    @Override
    public void queryCommodityList(CallBackListener<JSONArray> result, CallBackErrorListener errorListener) {
        queryCommodityList(null, result, errorListener);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void queryCommodityList(String commodityType, CallBackListener<JSONArray> result, CallBackErrorListener errorListener) {
        // Success needs a JSON array under the decoded key; if that key is missing or not an
        // array, optJSONArray returns null and the caller gets code -1.
        model.queryCommodityList(commodityType, response -> {
            JSONArray jsonArray = response.optJSONArray(StringDecoder.decode(""));
            if (jsonArray != null) {
                result.onSuccess(jsonArray);
            } else {
                errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
            }
            for (int i = 0; i < 10; i++) {
            }
        }, error -> {
            errorListener.onError(CommonResp.dealByVolleyError(error));
            for (int i = 0; i < 10; i++) {
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Uses the stored userId; when it is null or empty, the model sends an empty body.
     */
    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> result, CallBackErrorListener errorListener) {
        model.queryOrderHistoryList(userId, response -> {
            // Same array check as the commodity list: a missing or non-array field becomes a -1
            // error.
            JSONArray jsonArray = response.optJSONArray(StringDecoder.decode(""));
            if (jsonArray != null) {
                result.onSuccess(jsonArray);
            } else {
                errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }, error -> {
            errorListener.onError(CommonResp.dealByVolleyError(error));
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Maps the whole response object onto OrderStatus with fastjson, so only response fields that
     * match OrderStatus's properties get filled.
     */
    @Override
    public void queryOrderStatus(String orderId, final CallBackListener<OrderStatus> result, final CallBackErrorListener errorListener) {
        model.queryOrderStatus(orderId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                OrderStatus orderStatus = JSON.parseObject(response.toString(), OrderStatus.class);
                // Any non-null result is passed on even if no field was filled; for example, an
                // empty {} response yields an OrderStatus holding default values.
                if (orderStatus != null) {
                    result.onSuccess(orderStatus);
                } else {
                    errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.onError(CommonResp.dealByVolleyError(error));

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
