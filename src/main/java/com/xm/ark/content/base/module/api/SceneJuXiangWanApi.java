/*
 * JuXiangWan scene API, with DefaultImpl as an empty fallback implementation.
 */
package com.xm.ark.content.base.module.api;

/**
 * 聚享玩场景
 */
public interface SceneJuXiangWanApi {

    final class DefaultImpl implements SceneJuXiangWanApi {
    }
}
