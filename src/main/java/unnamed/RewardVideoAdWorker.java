/*
 * Specialises RewardVideoAdapter for rewarded video: the constructor forwards all six arguments
 * unchanged, and the only override reports AdSourceType.REWARD_VIDEO, so all loading and showing
 * comes from the adapter.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * @Description 激励视频
 */
public class RewardVideoAdWorker extends RewardVideoAdapter {

    public RewardVideoAdWorker(Context context, AdSource adSource,
                                       PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                                       AdWorkerParams adWorkerParams, String uuid) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, uuid);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

}
