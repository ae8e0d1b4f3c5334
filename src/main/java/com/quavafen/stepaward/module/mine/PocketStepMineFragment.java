package com.quavafen.stepaward.module.mine;

/**
 * 我的 tab（PocketStep 样式）
 */
public class PocketStepMineFragment extends MineFrag {
}
