/*
 * Static holders for an application context, which stays null until assigned, two resource ids and
 * a helper class name.
 */
package unnamed;

import android.content.Context;

import com.application.page.R;
import com.github.common.S0;

public class ResourceConfig {

    public static Context appContext;
    public static int starterDrawableId = R.drawable.activity_starter_fix;
    public static int popupLayoutId = R.layout.popup_headsup;
    public static String helperClassName = S0.class.getName();
}
