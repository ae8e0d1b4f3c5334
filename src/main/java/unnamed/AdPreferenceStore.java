/*
 * Stores and reads back one string in a shared-preferences file opened on the application context;
 * both methods pass the same decoded key.
 */
package unnamed;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.obraren.step_obraren.StringDecoder;

public class AdPreferenceStore {
    /**
     * Created with the store, so AdCoreFacade must have an application by then.
     */
    private final SharePrefenceUtils prefs = new SharePrefenceUtils(AdCoreFacade.getApplication(),
            StringDecoder.decode(""));

    /**
     * 获取保存的值
     */
    public String getSavedValue() {
        return prefs.getString(StringDecoder.decode(""));
    }

    /**
     * 保存值
     */
    public void saveValue(String value) {
        prefs.putString(StringDecoder.decode(""), value);
    }
}
