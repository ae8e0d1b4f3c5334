/*
 * Declares the operations that SDK web-page JavaScript interfaces call on whatever hosts the page:
 * reward views, loading dialog and page, pull-to-refresh, banner and native ad containers, and
 * closing. The enable* methods are switches that the page flips on its host. The host decides how
 * each call is carried out.
 */
package com.xm.ark.base.common;

import android.app.Activity;
import android.view.ViewGroup;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 承载 SDK 网页的容器（页面、Fragment 或 View），供 JS 接口调用
 */
public interface IBaseWebViewContainer {

    /**
     * Gives JavaScript interface code an Activity to start pages or show dialogs from.
     */
    Activity getActivity();

    void showExitRewardView(AdModuleExcitationBean adBean);

    void showRewardView(AdModuleExcitationBean adBean);

    void updateTipStatus(int status);

    void setActionButtons(String data);

    void reload();

    void onRefreshComplete();

    ViewGroup getBannerContainer();

    ViewGroup getNativeAdGroup();

    void showLoadingDialog();

    void hideLoadingDialog();

    void showLoadingPage();

    void hideLoadingPage();

    void pullToRefresh();

    void enablePullToRefresh(boolean enable);

    void enableOnBackPressed(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enableReloadWhenLogin(boolean enable);


    void close();
}
