/*
 * Lets shared code show or hide a page's loading dialog.
 */
package com.xm.ark.base;

/**
 * 能显示加载中对话框的页面
 */
public interface IDialogLoading {

    void showDialog();

    void hideDialog();
}
