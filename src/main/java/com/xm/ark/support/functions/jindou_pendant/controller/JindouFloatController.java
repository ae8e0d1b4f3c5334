/*
 * Requests the pendant reward and converts the reply for a listener. Callers reach a single
 * instance through getInstance, and that instance owns the one network controller. The server's
 * JSON is parsed into JindouFloatConfig before NetRequestNotify hands it on.
 */
package com.xm.ark.support.functions.jindou_pendant.controller;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetRequestNotify;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;

/**
 * 金豆挂件：看完视频后领取奖励
 */
public class JindouFloatController {
    /**
     * volatile is needed for the double-checked locking below; without it, a thread could see the
     * reference before construction finishes.
     */
    private static volatile JindouFloatController instance;
    private final JindouFloatNetController netController;

    private JindouFloatController() {
        // The application context is used so that the singleton holds no activity.
        netController = new JindouFloatNetController(AdCoreFacade.getApplication());
    }

    public static JindouFloatController getInstance() {
        if (instance == null) {
            synchronized (JindouFloatController.class) {
                if (instance == null) {
                    instance = new JindouFloatController();
                }
            }
        }
        return instance;
    }

    /**
     * On success the response is parsed into JindouFloatConfig with fastjson; on failure only the
     * error's message is passed on, and it may be null.
     */
    public void requestReward(ICommonRequestListener<JindouFloatConfig> listener) {
        netController.requestReward(
                response -> NetRequestNotify.success(listener, JSON.parseObject(response.toString(), JindouFloatConfig.class)),
                error -> NetRequestNotify.error(listener, error.getMessage()));
    }
}
