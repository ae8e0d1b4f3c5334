package com.quavafen.stepaward.module.mine;

/**
 * 我的 tab（Aurora 样式）
 */
public class AuroraMineFragment extends MineFrag {
}
