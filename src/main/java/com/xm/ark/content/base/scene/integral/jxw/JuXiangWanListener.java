/*
 * Reports whether launching JuXiangWan succeeded, or failed with a message.
 */
package com.xm.ark.content.base.scene.integral.jxw;

/**
 * 聚享玩启动结果
 */
public interface JuXiangWanListener {

    void onError(String message);

    void onSuccess();
}
