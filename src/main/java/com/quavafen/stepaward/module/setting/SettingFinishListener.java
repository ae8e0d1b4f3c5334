/*
 * Callback that SettingPresenter fires once its reset action completes.
 */
package com.quavafen.stepaward.module.setting;

public interface SettingFinishListener {
    void onFinish();
}
