/*
 * In onCreate, initialises storage (MMKV and Hawk), utilities, routing and networking first. It
 * then sets the NetworkChecker flag, installs activity lifecycle tracking, sets up user prefs and
 * finally starts the provider-cache services. The flag is set before those services' init calls,
 * so whatever they build can already read it. The application service is also reached earlier, in
 * attachBaseContext, before any of this setup has run.
 */
package com.obraren.step_obraren;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.obraren.tool.network.NetworkService;
import com.obraren.tool.router.ProviderCache;
import com.orhanobut.hawk.Hawk;
import com.obraren.tool.utils.NetworkChecker;
import com.tencent.mmkv.MMKV;

import com.quavafen.stepaward.module.lauch.ActivityLifecycleTracker;

import unnamed.ActivityTracker;
import unnamed.UserPrefs;
import unnamed.ChannelSource;

/**
 * The app's Application: sets up the shared libraries before the launcher activity starts.
 */
public class MainApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs before onCreate, so none of the libraries below are initialised yet. The
        // predicate passed in accepts every activity.
        ProviderCache.getInstance().getApplicationService().attachBaseContext(base, activity -> true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        Hawk.init(this).build();
        Utils.init(this);
        ARouter.init(this);
        NetworkService.initNetwork(this);
        // test mode: the app server is the one the setting names (this machine by default)
        NetworkChecker.setEnabled(!ChannelSource.getChannelPrefix().isEmpty());
        // The tracker's lifecycle hooks are installed before ActivityLifecycleTracker is
        // registered on them.
        ActivityTracker.initLifecycle(this);
        ActivityTracker.registerCallback(ActivityLifecycleTracker.getInstance());
        UserPrefs.init(this);
        ProviderCache.getInstance().getApplicationService().init(this);
        ProviderCache.getInstance().getServiceInitializer().init(this);
        // init and initService are called on the same initializer, in that order.
        ProviderCache.getInstance().getServiceInitializer().initService(this);
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, so on real devices this is not a
        // dependable shutdown hook.
        ProviderCache.getInstance().getApplicationService().onTerminate();
        super.onTerminate();
    }
}
