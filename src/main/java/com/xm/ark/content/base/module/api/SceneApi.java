/*
 * Starts a scene by name and returns the API object for that scene.
 */
package com.xm.ark.content.base.module.api;

/**
 * 场景：聚享玩、小满
 */
public interface SceneApi {

    SceneJuXiangWanApi launchJuXiangWan(String scene);

    SceneXiaomanApi launchXiaoman(String scene);
}
