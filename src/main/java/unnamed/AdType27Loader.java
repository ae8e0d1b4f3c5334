package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 穿山甲 27 号类型的广告
 */
public class AdType27Loader extends TypedAdLoader {
    {
        loaderType = 27;
    }

    public AdType27Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem,
                          IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionItem, adListener, params, requestId);
    }
}
