/*
 * Singleton controller for the wheel feature that turns WheelNetController responses into results
 * for the UI. Most methods report through the default EventBus: they post a start WheelEvent
 * before the request, then the start code plus one on failure or plus two on success, with the
 * fastjson-parsed bean on success. For example, a draw posts 4, then 6 with a WheelLotteyDarwBean,
 * or 5. The other methods hand results to an ICommonRequestListener through NetRequestNotify
 * instead. The controller also counts successful draws and keeps a snapshot of that count, which
 * callers can compare against the configured pop interval.
 */
package com.xm.ark.support.functions.wheel.controller;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.config.ConfigManager;
import com.xm.ark.adcore.config.data.ConfigBean;
import com.xm.ark.adcore.utils.common.RewardUnitHelper;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetErrorHandler;
import com.xm.ark.base.net.NetRequestNotify;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.wheel.data.WheelDataBean;
import com.xm.ark.support.functions.wheel.data.WheelGetRedPacketReward;
import com.xm.ark.support.functions.wheel.data.WheelGetReward;
import com.xm.ark.support.functions.wheel.data.WheelLotteyDarwBean;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * <p>Description  : 游戏的主要逻辑，包括接口调用</p>
 */
public class WheelController {
    private static String tag = StringDecoder.decode("");

    /**
     * Volatile so that the double-checked locking in getIns never hands out a partly built
     * instance.
     */
    private static volatile WheelController instance;
    private Context appContext;
    private WheelNetController netController;

    // 连续抽取次数
    private int continueCount;

    // 上一次自动弹出时连续点击的次数
    private volatile int lastAutoPopIntervalTime;

    /**
     * Successful draws since this singleton was created; the shown code only increments it and
     * never resets it.
     */
    public int getContinueCount() {
        return continueCount;
    }

    /**
     * Holds the value of continueCount at the last markLastAutoPopIntervalTime call, and is 0
     * until that call.
     */
    public int getLastAutoPopIntervalTime() {
        return lastAutoPopIntervalTime;
    }

    // 触发广告弹出的抽取间隔
    public int getShowAdInterval() {
        // Falls back to 0 when the config manager has no config loaded.
        int count = 0;
        ConfigBean bean = ConfigManager.getInstance(appContext).getConfig();
        if (bean != null) {
            count = bean.getTurnTablePopInterval();
        }
        return count;
    }

    /**
     * Only the first caller's context is used; context arguments on later calls are ignored once
     * the instance exists.
     */
    public static WheelController getIns(Context appContext) {
        if (instance == null) {
            synchronized (WheelController.class) {
                if (instance == null) {
                    instance = new WheelController(appContext);
                }
            }
        }
        return instance;
    }

    private WheelController(Context context) {
        // Only the application context is kept, so a long-lived singleton does not hold on to an
        // activity.
        appContext = context.getApplicationContext();
        netController = new WheelNetController(context.getApplicationContext());
    }

    // 请求抽奖活动的配置
    public void requestCountdownTimeConfig(final ICommonRequestListener<JSONObject> commonRequestListener) {
        // A null response is reported as an error with a null message rather than as a success.
        netController.requestCountdownTime((object) -> {
            if (object == null) {
                NetRequestNotify.error(commonRequestListener, null);
                return;
            }
            NetRequestNotify.success(commonRequestListener, object);
        }, error -> {
            NetRequestNotify.error(commonRequestListener, error.getMessage());
        });
    }

    public void requestWheelData() {
        // The loading event is posted before the request is sent, so subscribers see 1 before any
        // 2 or 3.
        EventBus.getDefault().post(new WheelEvent(1));
        netController.requestWheelData(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The whole response body is mapped onto WheelDataBean and sent with code 3.
                WheelDataBean wheelDataBean = JSON.parseObject(response.toString(), WheelDataBean.class);
                EventBus.getDefault().post(new WheelEvent(3, wheelDataBean));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new WheelEvent(2));
            }
        });
    }

    /**
     * 双倍奖励领取
     *
     * @param rewardType 奖励类型
     * @param rewardId   奖励id
     * @param amount     当前将要领取的奖励数量
     */
    public void requestWheelCoinDouble(long rewardType, int rewardId, int amount) {
        // Double-reward flow: 10 at start, then 12 on success with no payload, or 11 on failure.
        EventBus.getDefault().post(new WheelEvent(10));
        netController.requestCoinDouble(rewardType, rewardId, amount, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                EventBus.getDefault().post(new WheelEvent(12));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The shared network error handling runs before the failure event is posted.
                NetErrorHandler.handleNetError(appContext, error);
                EventBus.getDefault().post(new WheelEvent(11));
            }
        });
    }

    public void requestWheelGetReward(int money) {
        EventBus.getDefault().post(new WheelEvent(7));
        netController.requestGetReward(money, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                WheelGetReward bean = JSON.parseObject(response.toString(), WheelGetReward.class);
                EventBus.getDefault().post(new WheelEvent(9, bean));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new WheelEvent(8));
            }
        });
    }

    /**
     * Callback form of the reward request, which posts no events. A null parsed bean counts as an
     * error, and the error path always passes a null message.
     */
    public void requestWheelGetReward(int money, ICommonRequestListener<WheelGetReward> commonRequestListener) {
        netController.requestGetReward(money, (object -> {
            WheelGetReward bean = JSON.parseObject(object.toString(), WheelGetReward.class);
            if (bean == null) {
                NetRequestNotify.error(commonRequestListener, null);
                return;
            }
            NetRequestNotify.success(commonRequestListener, bean);
        }), error -> {
            NetRequestNotify.error(commonRequestListener, null);
        });
    }

    /**
     * A null parsed bean is reported as an error; on a network error the Volley message is passed
     * on.
     */
    public void requestWheelRedPacketReward(ICommonRequestListener<WheelGetRedPacketReward> requestListener) {
        netController.requestRedPacketReward(object -> {
            WheelGetRedPacketReward bean = JSON.parseObject(object.toString(), WheelGetRedPacketReward.class);
            if (bean == null) {
                NetRequestNotify.error(requestListener, null);
                return;
            }
            NetRequestNotify.success(requestListener, bean);
        }, error -> {
            NetRequestNotify.error(requestListener, error.getMessage());
        });
    }

    public void requestLotteryDarw() {
        EventBus.getDefault().post(new WheelEvent(4));
        netController.requestLotteryDraw(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Counted before the body is parsed, so a draw is counted as soon as a success
                // response arrives.
                continueCount += 1;
                WheelLotteyDarwBean bean = JSON.parseObject(response.toString(), WheelLotteyDarwBean.class);
                EventBus.getDefault().post(new WheelEvent(6, bean));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new WheelEvent(5));
                // The order here is the opposite of requestWheelCoinDouble: the failure event 5 is
                // posted before the shared error handling runs.
                NetErrorHandler.handleNetError(appContext, error);
            }
        });
    }

    // 点击广告奖励领取
    public void requestWheelClickAdReward() {
        // Posts no events; its only visible effect is a long toast when the response carries a
        // positive reward.
        netController.requestClickAdReward(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONObject data = response.optJSONObject(StringDecoder.decode(""));
                if (data != null) {
                    // optInt yields 0 when the field is missing, so the greater-than-zero check
                    // then shows no toast.
                    final int rewardAmount = data.optInt(StringDecoder.decode(""));
                    if (rewardAmount > 0) {
                        // Posted through runInUIThread so the toast is created on the main thread,
                        // whichever thread the callback runs on.
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.makeText(appContext, String.format(StringDecoder.decode(""), rewardAmount, RewardUnitHelper.getRewardUnit2()), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String message = StringDecoder.decode("") + error.getMessage();
            }
        });
    }

    // 标记最后一次自动弹出时的连抽次数
    public void markLastAutoPopIntervalTime() {
        // Snapshots the draw count. For example, marking after 5 draws stores 5, and after 7 draws
        // continueCount minus this value is 2.
        lastAutoPopIntervalTime = continueCount;
    }
}
