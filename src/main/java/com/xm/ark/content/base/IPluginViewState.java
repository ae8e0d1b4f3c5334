/*
 * Receives a content page's loading and error state changes as int codes.
 */
package com.xm.ark.content.base;

/**
 * 内容页加载中、加载失败状态的回调
 */
public interface IPluginViewState {

    void changeLoading(int state);

    void changeError(int state);
}
