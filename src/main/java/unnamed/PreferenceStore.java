/*
 * Eager singleton that opens a named MMKV instance on every call.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * 按名字取键值存储（网页存取的键值）
 */
public class PreferenceStore {
    private static final PreferenceStore INSTANCE = new PreferenceStore();

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    public MMKV getPreferences(String name) {
        // Multi-process mode lets other processes of the app read and write the same store.
        return MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE);
    }
}
