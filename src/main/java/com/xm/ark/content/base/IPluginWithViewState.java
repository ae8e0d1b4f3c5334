/*
 * Content page that accepts an IPluginViewState and reports its loading and error states to it.
 */
package com.xm.ark.content.base;

/**
 * 可向外报告加载状态的内容页
 */
public interface IPluginWithViewState {

    void setLoading(IPluginViewState loading);
}
