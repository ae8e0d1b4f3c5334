/*
 * Failure callback that receives the error code and message wrapped in a CommonResp.
 */
package com.xm.ark.base.services.function.common;

public interface CallBackErrorListener {

    void onError(CommonResp resp);
}
