/* Stand-in for the AID risk-control SDK (com.sdk.engine, not served): called members only. */
package com.sdk.engine;

public interface AIDCallBack {
    void onFinish(String aid, @UUIDType int code);
}
