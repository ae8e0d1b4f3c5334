/*
 * Hands out one cached PrefsStore per name from a lazily created singleton. Each store's file name
 * is the package name, a decoded separator, then the requested name.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class PrefsManager {

    private static PrefsManager instance;
    private Context appContext;
    private static final String separator = com.obraren.step_obraren.StringDecoder.decode("");

    private HashMap<String, PrefsStore> prefsCache = new HashMap<>();

    /**
     * Prefers the application context so the singleton does not hold a shorter-lived context,
     * falling back to the given one when that is null.
     */
    private PrefsManager(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        this.appContext = appContext;
    }

    /**
     * The first call's context is kept; contexts passed on later calls are ignored.
     */
    public static PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager(context);
        }
        return instance;
    }

    /**
     * An empty or null name returns null. Locking the cache means every caller gets the same store
     * instance for a given name.
     */
    public PrefsStore getPrefs(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        synchronized (prefsCache) {
            PrefsStore prefsStore = prefsCache.get(name);
            if (prefsStore == null) {
                prefsStore = new PrefsStore(appContext, appContext.getPackageName() + separator + name);
                prefsCache.put(name, prefsStore);
            }
            return prefsStore;
        }
    }
}
