package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 穿山甲 22 号类型的广告
 */
public class AdType22Loader extends TypedAdLoader {
    {
        loaderType = 22;
    }

    public AdType22Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem,
                          IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionItem, adListener, params, requestId);
    }
}
