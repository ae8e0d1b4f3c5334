package com.obraren.step_obraren;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The app's Application: sets up the shared libraries before the launcher activity starts.
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
