/* Stand-in for the Xiaoman novel SDK (iwangzha.com.novel, not served): called members only. */
package iwangzha.com.novel.manager;

import android.app.Application;

/** Keeps the application and the app key and secret that the SDK is started with. */
public final class NovelSdk {
    private static Application application;
    private static String appKey;
    private static String appSecret;
    private static boolean debug;

    public static void init(Application app, String key, String secret) {
        application = app;
        appKey = key;
        appSecret = secret;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }
}
