package unnamed;

import android.app.Activity;

public interface ActivityFilter {
    /**
     * 是否是符合条件的Activity
     * @return true：是  false：否
     */
    boolean accept(Activity activity);
}
