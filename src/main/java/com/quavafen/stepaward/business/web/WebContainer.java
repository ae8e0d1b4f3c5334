/*
 * Operations that a host screen for web pages implements: action buttons from a config string,
 * reload, several behaviour toggles, close, and access to its Activity.
 */
package com.quavafen.stepaward.business.web;

import android.app.Activity;

public interface WebContainer {

    void setActionButtons(String config);

    void reload();

    void enableReloadWhenLogin(boolean prefEnable);

    void enablePullToRefresh(boolean enable);

    void enableOnBackPressed(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void close();

    Activity getActivity();

}
