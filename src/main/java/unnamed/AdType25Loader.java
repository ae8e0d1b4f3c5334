package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 穿山甲 25 号类型的广告
 */
public class AdType25Loader extends TypedAdLoader {
    {
        loaderType = 25;
    }

    public AdType25Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem,
                          IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionItem, adListener, params, requestId);
    }
}
