/*
 * Receives the outcome of a position-config request: the parsed config on success, or an error
 * code and message on failure.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置的请求结果
 */
public interface LoadResultListener {
    void onConfigLoaded(PositionConfigBean bean);

    void onConfigFailed(int errorCode, String errorMessage);
}
