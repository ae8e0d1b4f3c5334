/*
 * Stores one boolean flag in a named preference file on the ad core's application; isEnabled reads
 * true until setEnabled writes a value.
 */
package unnamed;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

public class BooleanSettings {

    private final SharePrefenceUtils preferences;

    public BooleanSettings() {
        preferences = new SharePrefenceUtils(AdCoreFacade.getApplication(), StringDecoder.decode(""));
    }

    public boolean isEnabled() {
        return preferences.getBoolean(StringDecoder.decode(""), true);
    }

    public void setEnabled(boolean enabled) {
        preferences.putBoolean(StringDecoder.decode(""), enabled);
    }
}
