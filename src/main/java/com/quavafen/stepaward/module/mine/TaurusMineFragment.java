package com.quavafen.stepaward.module.mine;

/**
 * 我的 tab（Taurus 样式）
 */
public class TaurusMineFragment extends MineFrag {
}
