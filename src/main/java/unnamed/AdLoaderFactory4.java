/*
 * Picks an AdLoader for one ad source and position. It reads the source type from sourceConfig and
 * the numeric ad type from the position item. Only when the source type equals one decoded
 * constant does it map ad types 3, 6 through 13, 22 and 23 to their loader classes, passing every
 * argument through unchanged. Any other source type or ad type gives null, so callers must handle
 * a null loader.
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
 * 广告Loader产生工厂类，工厂方法，返回不同的AdLoader impl实现类
 */
public class AdLoaderFactory4 {

    /**
     * Null inputs do not throw here. A null sourceConfig leaves the type as an empty string, and a
     * null positionPriority leaves adType at -1, which matches no case. Example: with the matching
     * source and ad type 22 this returns an AdType22Loader, while ad type 5 returns null.
     */
    public static AdLoader createLoader(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionPriority, IAdListener adListener, AdWorkerParams adWorkerParams, String positionSign) {
        String adSourceType = "";
        if (sourceConfig != null) {
            adSourceType = sourceConfig.getSourceType();
        }
        // 广告类型，是一个 int
        int adType = -1;
        if (positionPriority != null) {
            adType = positionPriority.getAdType();
        }
        // Stays null unless both the source check and one switch case match.
        AdLoader adapter = null;
        // 仅处理这一种广告来源，按广告类型创建对应的加载器
        if (adSourceType.equals(StringDecoder.decode("anxk"))) {
            // Each case builds a different loader class from the same six arguments, so adding an
            // ad type only needs a new case here.
            switch (adType) {
                case 3:
                    adapter = new AdType3Loader(context, sourceConfig, positionPriority, adListener, adWorkerParams, positionSign);
                    break;
                case 22:
                    adapter = new AdType22Loader(context, sourceConfig, positionPriority, adListener, adWorkerParams, positionSign);
                    break;
                case 23:
                    adapter = new AdType23Loader(context, sourceConfig, positionPriority, adListener, adWorkerParams, positionSign);
                    break;
                case 6:
                    adapter = new AdType6Loader(context, sourceConfig, positionPriority, adListener, adWorkerParams, positionSign);
                    break;
                case 7:
                    adapter = new AdType7Loader(context, sourceConfig, positionPriority, adListener, adWorkerParams, positionSign);
                    break;
                case 8:
                    adapter = new AdType8Loader(context, sourceConfig, positionPriority, adListener, adWorkerParams, positionSign);
                    break;
                case 9:
                    adapter = new AdType9Loader(context, sourceConfig, positionPriority, adListener, adWorkerParams, positionSign);
                    break;
                case 10:
                    adapter = new AdType10Loader(context, sourceConfig, positionPriority, adListener, adWorkerParams, positionSign);
                    break;
                case 11:
                    adapter = new AdType11Loader(context, sourceConfig, positionPriority, adListener, adWorkerParams, positionSign);
                    break;
                case 12:
                    adapter = new AdType12Loader(context, sourceConfig, positionPriority, adListener, adWorkerParams, positionSign);
                    break;
                case 13:
                    adapter = new AdType13Loader(context, sourceConfig, positionPriority, adListener, adWorkerParams, positionSign);
                    break;
                default:
                    break;
            }
        }
        if ((1 << 26) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adapter;
    }

}
