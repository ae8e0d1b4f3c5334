/*
 * Two selectable labels that decide which JuXiangWan modules appear.
 */
package com.xm.ark.content.base.scene.integral.jxw;

/**
 * 聚享玩展示的模块：all 表示全部模块
 */
public enum JuXiangWanLabel {
    all,
    isfast_ispuzzle_isfish_ismobile
}
