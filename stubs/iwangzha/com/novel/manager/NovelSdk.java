/* Stand-in for the Xiaoman novel SDK (iwangzha.com.novel, not served): called members only. */
package iwangzha.com.novel.manager;

import android.app.Application;

/** Takes the application, app key and secret that the SDK is started with. */
public final class NovelSdk {

    public static void init(Application app, String key, String secret) {
    }

    public static void setDebug(boolean isDebug) {
    }
}
