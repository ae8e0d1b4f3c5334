package com.quavafen.stepaward.module.mine;

/**
 * 我的 tab（SumMoreStep 样式）
 */
public class SumMoreStepMineFragment extends MineFrag {
}
