/*
 * Static entry point of the content SDK. init runs once, and only after the ad core reports that
 * it is initialized. It checks debug requirements, initializes the modules and the log level,
 * creates the real API and updates the network controller. api returns that implementation after
 * init, or logs an error and returns a no-op DefaultContentApi before it.
 */
package com.xm.ark.content;

import android.app.Application;

import androidx.annotation.NonNull;

import com.content.ContentApiImpl;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.ContentParams;
import com.xm.ark.content.base.module.Module;
import com.xm.ark.content.base.network.ContentNetworkController;
import com.obraren.step_obraren.StringDecoder;

public final class ContentSdk {
    /**
     * Throwing here blocks instantiation even through reflection.
     */
    private ContentSdk() {
        throw new RuntimeException(ContentSdk.class.getSimpleName() + StringDecoder.decode(""));
    }

    /**
     * 当前 SDK 版本号
     */
    public static int getVersionCode() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
        // A fixed number that identifies this SDK build.
        return 220;
    }

    /**
     * 当前 SDK 版本字符串
     */
    @NonNull
    public static String getVersionName() {
        String versionName = StringDecoder.decode("");
        System.out.println("i will go to cinema but not a kfc");
        return versionName;
    }

    /**
     * SDK API 接口，使用之前调用 {@link #init(Application, ContentParams)} 方法进行初始化
     */
    @NonNull
    public static ContentApi api() {
        // Before a successful init, each call gets a new no-op API and logs an error.
        if (apiInstance == null) {
            ContentLog.e(StringDecoder.decode(""));
            ContentApi.DefaultContentApi defaultApi = new ContentApi.DefaultContentApi();
            for (int i = 0; i < 10; i++) {}
            return defaultApi;
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
        return apiInstance;
    }

    /**
     * 初始化 SDK，重复调用会被忽略
     */
    public static void init(Application application, ContentParams params) {
        // Repeated calls are logged and ignored.
        if (initialized) {
            ContentLog.e(StringDecoder.decode(""));
            return;
        }
        // This returns before the flag is set, so a later call can still succeed once the ad core
        // is ready.
        if (!AdCoreFacade.isSdkInitialized()) {
            ContentLog.e(StringDecoder.decode(""));
            return;
        }
        // The flag is set before the checks run, so if checkDebugRequirements throws, later init
        // calls are ignored and api keeps returning the default.
        initialized = true;

        // This runs before ContentLog.debug is set from params below, so it sees the debug state
        // as it was before this call.
        checkDebugRequirements();
        Module.init(application, params);
        // Null params leave debug logging off.
        ContentLog.debug(params != null && params.isDebug());

        apiInstance = new ContentApiImpl();

        ContentNetworkController.update(application);
    }

    private static void checkDebugRequirements() {
        // The checks apply only in debug mode. Init fails if the ad core has neither debug mode
        // nor net mode enabled, or if the ad service reports an SDK version code below 22402; for
        // example, 22401 throws while 22402 passes.
        if (ContentLog.isDebug()) {
            if (!AdCoreFacade.isDebugMode() && !AdCoreFacade.isNetModeEnabled()) {
                RuntimeException e = new RuntimeException(StringDecoder.decode(""));
                System.out.println("i will go to cinema but not a kfc");
                throw e;
            }

            int versionCode = ModuleService.getService(IModuleSceneAdService.class).getSDKVersionCode();
            if (versionCode < 22402) {
                ContentLog.notSupport(StringDecoder.decode(""));

                RuntimeException e = new RuntimeException(StringDecoder.decode(""));
                long currentTimeMillis = System.currentTimeMillis();
                if (System.currentTimeMillis() < currentTimeMillis) {
                    System.out.println("Time travelling, woo hoo!");
                }
                throw e;
            }
            for (int i = 0; i < 10; i++) {}
        } else if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Written only by init and never reset.
     */
    private static boolean initialized;
    private static ContentApi apiInstance;
}
