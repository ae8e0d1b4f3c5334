/*
 * Adds an error-carrying show-failure overload and an extra-reward event to the basic ad
 * callbacks.
 */
package com.xm.ark.adcore.core;

import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;

/**
 * 带错误信息的广告回调
 */
public interface IAdListener2 extends IAdListener {
    void onAdShowFailed(ErrorInfo errorInfo);

    void onAdExtraReward(EmptyBean emptyBean);
}
