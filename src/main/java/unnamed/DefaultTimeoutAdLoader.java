/*
 * Declares a TypedAdLoader whose only change is setting loaderType to 45; every constructor
 * argument goes unchanged to the superclass.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class DefaultTimeoutAdLoader extends TypedAdLoader {
    {
        // An instance initializer runs after the superclass constructor returns, so the value is
        // set once construction finishes.
        loaderType = 45;
    }

    public DefaultTimeoutAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adType) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adType);
    }
}
