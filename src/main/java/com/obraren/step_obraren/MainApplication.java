package com.obraren.step_obraren;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

/**
 * The app's Application: sets up the shared libraries before the launcher activity starts.
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        Utils.init(this);
        ARouter.init(this);
    }
}
