package com.quavafen.stepaward.module.fuli.fragment;

/**
 * 福利 tab（动态配置样式）
 */
public class DynamicFuLiFragment extends FuLiFragment {
}
