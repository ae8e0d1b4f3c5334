package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.FallbackAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 隐藏名字的广告源的开屏加载器；本应用没有这个广告源的SDK，按兜底加载器处理（加载失败，交给下一个）
 */
public class SourceAdLoader extends FallbackAdLoader {
    public SourceAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem,
                          IAdListener adListener, AdWorkerParams params, String adCode) {
        super(context, adSource, positionItem, adListener, params, adCode);
    }
}
