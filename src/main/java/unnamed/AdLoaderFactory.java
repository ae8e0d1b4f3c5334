/*
 * Builds a SourceAdLoader only when the source type equals one decoded constant and the position's
 * ad type is 1. Any other pairing returns null, so callers must handle null.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

/**
 * description ：AdLoader工厂类
 */
@SuppressWarnings("unchecked")
public class AdLoaderFactory {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static AdLoader createLoader(Context context,
                                        AdSource adSource,
                                        PositionConfigBean.PositionConfigItem positionConfigItem,
                                        IAdListener adListener,
                                        AdWorkerParams adWorkerParams,
                                        String adCode) {
        // The fallbacks "" and -1 make a null source or config fail the test below and return null
        // instead of throwing.
        String adSourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        if (adSourceType.equals(StringDecoder.decode("ZU10XV1W")) && adType == 1) {
            return new SourceAdLoader(context, adSource, positionConfigItem,
                    adListener, adWorkerParams, adCode);
        }
        return null;
    }
}
