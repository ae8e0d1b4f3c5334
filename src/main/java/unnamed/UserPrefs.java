/*
 * Keeps three strings in a named preference file, with a static in-memory copy of each, plus a
 * UserInfo held only in memory. init must run first: the getters read through prefs whenever their
 * copy is empty, and prefs is only assigned in init. Until then the setters change neither storage
 * nor copy. saveAll, saveToken and clearAll write through the setters and also pass the first
 * value, or an empty one, to DeviceInfoBuilder.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.stepaward.business.event.UserEvent;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.DeviceInfoBuilder;

import org.greenrobot.eventbus.EventBus;

public class UserPrefs {
    public static final String prefsName = StringDecoder.decode("");
    public static final String keyOne = StringDecoder.decode("");
    public static final String keyTwo = StringDecoder.decode("");
    public static final String keyThree = StringDecoder.decode("");

    private static SharePrefenceUtils prefs;
    private static UserInfo currentUser;
    /**
     * An empty copy means not loaded yet, so the matching getter reads from prefs.
     */
    private static String cacheOne = "";
    private static String cacheTwo = "";
    private static String cacheThree = "";

    public static String getCacheOne() {
        // A stored value that is empty or missing makes every call read prefs again.
        if (TextUtils.isEmpty(cacheOne)) {
            cacheOne = prefs.getString(keyOne);
        }
        return cacheOne;
    }

    public static void setCacheOne(String cacheOne) {
        if (prefs != null) {
            prefs.putString(keyOne, cacheOne);
            UserPrefs.cacheOne = cacheOne;
        }
    }

    public static String getCacheTwo() {
        if (TextUtils.isEmpty(cacheTwo)) {
            cacheTwo = prefs.getString(keyTwo);
        }
        return cacheTwo;
    }

    public static void setCacheTwo(String cacheTwo) {
        if (prefs != null) {
            prefs.putString(keyTwo, cacheTwo);
            UserPrefs.cacheTwo = cacheTwo;
        }
    }

    public static String getCacheThree() {
        if (TextUtils.isEmpty(cacheThree)) {
            cacheThree = prefs.getString(keyThree);
        }
        return cacheThree;
    }

    public static void setCacheThree(String cacheThree) {
        if (prefs != null) {
            prefs.putString(keyThree, cacheThree);
            UserPrefs.cacheThree = cacheThree;
        }
    }

    public static void init(Context context) {
        prefs = new SharePrefenceUtils(context, prefsName);
        // Loads each copy through its getter. Because copies that are already non-empty are kept,
        // a second init does not re-read them from the new prefs.
        cacheOne = getCacheOne();
        cacheTwo = getCacheTwo();
        cacheThree = getCacheThree();
    }

    public static void saveAll(String cacheOne, String cacheTwo, String cacheThree) {
        setCacheOne(cacheOne);
        setCacheTwo(cacheTwo);
        setCacheThree(cacheThree);
        // Only the first value goes to DeviceInfoBuilder.
        DeviceInfoBuilder.setCachedValue(cacheOne);
    }

    public static void saveToken(String token) {
        setCacheOne(token);
        DeviceInfoBuilder.setCachedValue(token);
    }

    public static boolean hasCacheOne() {
        // True only when the first value, after a possible reload, is non-null and non-empty.
        return !TextUtils.isEmpty(getCacheOne());
    }

    public static void clearAll() {
        setCacheTwo("");
        setCacheThree("");
        setCacheOne("");
        DeviceInfoBuilder.setCachedValue("");
        // Posted after all values are cleared, so subscribers to UserEvent code 4 read the empty
        // state.
        EventBus.getDefault().post(new UserEvent(4));
    }

    public static UserInfo getUserInfo() {
        return currentUser;
    }

    public static void setUserInfo(UserInfo userInfo) {
        // Not persisted; null until set, and lost when the process ends.
        currentUser = userInfo;
    }
}
