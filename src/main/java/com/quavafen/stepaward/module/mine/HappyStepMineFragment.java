package com.quavafen.stepaward.module.mine;

/**
 * 我的 tab（HappyStep 样式）
 */
public class HappyStepMineFragment extends MineFrag {
}
