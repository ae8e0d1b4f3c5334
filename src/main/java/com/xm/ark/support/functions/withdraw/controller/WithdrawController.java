/*
 * A process-wide singleton that submits a withdrawal for the current user and broadcasts its
 * progress on the default EventBus. A WithdrawEvent with code 1 is posted before sending, code 2
 * with the parsed WithdrawBean on success, and code 3 on failure. A non-empty server message is
 * also shown as a short toast.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.base.net.NetErrorHandler;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * description：提现申请
 */
public class WithdrawController {

    /**
     * volatile, so the double-checked creation in getIns publishes a fully built instance to other
     * threads.
     */
    private static volatile WithdrawController instance;
    private WithdrawNetController netController;

    private Context appContext;

    private WithdrawController(Context mContext) {
        // Keeps only the application context, so the long-lived singleton holds no activity.
        this.appContext = mContext.getApplicationContext();
        netController = new WithdrawNetController(mContext.getApplicationContext());
    }

    /**
     * The context from the first call builds the instance; contexts passed on later calls are
     * ignored.
     */
    public static WithdrawController getIns(Context mContext) {
        if (instance == null) {
            synchronized (WithdrawNetController.class) {
                if (instance == null) {
                    instance = new WithdrawController(mContext);
                }
            }
        }
        return instance;
    }

    /**
     * 申请提现
     */
    public void withdraw() {
        String userID = AdCoreFacade.getUserIdentify();
        //开始
        EventBus.getDefault().post(new WithdrawEvent(1));
        netController.withDraw(userID, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The whole response is mapped onto WithdrawBean with fastjson before the success
                // event is posted.
                WithdrawBean bean = JSON.parseObject(response.toString(), WithdrawBean.class);
                //成功
                EventBus.getDefault().post(new WithdrawEvent(2, bean));
                // A toast is shown only when the server sent a non-empty message.
                if(!TextUtils.isEmpty(bean.getMsg())) {
                    ToastUtils.makeText(appContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The shared handler deals with the network error first, then the failure event is
                // posted.
                NetErrorHandler.handleNetError(appContext, error);
                //失败
                EventBus.getDefault().post(new WithdrawEvent(3));
            }
        });
    }
}
