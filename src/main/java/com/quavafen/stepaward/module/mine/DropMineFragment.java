package com.quavafen.stepaward.module.mine;

/**
 * 我的 tab（Drop 样式）
 */
public class DropMineFragment extends MineFrag {
}
