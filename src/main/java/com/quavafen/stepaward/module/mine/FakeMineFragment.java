package com.quavafen.stepaward.module.mine;

/**
 * 我的 tab（Fake 样式）
 */
public class FakeMineFragment extends MineFrag {
}
