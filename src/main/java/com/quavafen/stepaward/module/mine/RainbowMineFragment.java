package com.quavafen.stepaward.module.mine;

/**
 * 我的 tab（Rainbow 样式）
 */
public class RainbowMineFragment extends MineFrag {
}
