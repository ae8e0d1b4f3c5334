/*
 * Asks MdidSdkHelper for the OAID and reports either the OAID or a nonzero init code to the
 * AppIdsUpdater given at construction.
 */
package com.xm.ark.base.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;

/**
 * 通过移动安全联盟 SDK 取 OAID
 */
public class MiitHelper {
    private final AppIdsUpdater updater;

    public MiitHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void getDeviceIds(Context context) {
        // The supplier arrives in this callback. Only a supported device with a non-empty OAID
        // reaches OnOAIDAvalid; otherwise this callback reports nothing.
        int code = MdidSdkHelper.InitSdk(context, true, (isSupport, supplier) -> {
            String oaid = supplier != null ? supplier.getOAID() : null;
            if (isSupport && !TextUtils.isEmpty(oaid)) {
                updater.OnOAIDAvalid(oaid);
            }
        });
        // A nonzero synchronous return code from InitSdk goes to OnError.
        if (code != 0) {
            updater.OnError(code);
        }
    }

    public interface AppIdsUpdater {

        void OnOAIDAvalid(@NonNull String oaid);

        void OnError(int errorCode);
    }
}
