/*
 * Loads one feed ad through the ad SDK's load manager and later adds its view to the banner
 * container from the worker params. requestBid builds the scene, and loadFeedAd stores the first
 * ad and its interaction listener. doShow needs that stored ad, so it does nothing before a
 * successful load. SDK callbacks reach adListener as loaded, shown, clicked and closed events.
 * Failures go to loadNext and then a failure stat.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.List;

public class KsFeedAdWorker extends KsBiddingLoader {

    /**
     * Set only in onFeedAdLoad, so it stays null after an error or an empty result.
     */
    private KsFeedAd mKsFeedAd;

    /**
     * Kept so doShow can set the same listener again before adding the view.
     */
    private KsFeedAd.AdInteractionListener mAdInteractionListener;

    public KsFeedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sourceTag) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sourceTag);
    }

    @Override
    protected void requestBid() {

        KsScene.Builder builder = buildSceneBuilder();

        //一次拉取广告的数量
        builder.adNum(1);

        if (params != null && params.getBannerContainer() != null) {
            ViewGroup viewGroup = params.getBannerContainer();
            int width = viewGroup.getWidth();
            // A container that is not laid out yet reports width 0, and in that case the builder's
            // width is left unset.
            if (width != 0) {
                //使用容器的宽度
                builder.width(width);
            }
        }

        // runIfSdkReady decides when loadFeedAd runs. The builder is only built inside loadFeedAd.
        runIfSdkReady(() -> {
            loadFeedAd(builder);
        });
    }

    /**
     * 加载信息流广告
     *
     * @param builder 场景配置
     */
    private void loadFeedAd(KsScene.Builder builder) {
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Every failure path calls loadNext first, then records a failure stat.
                loadNext();

                loadFailStat(code + StringDecoder.decode("") + msg);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> ksFeedAdList) {
                // A null list, an empty list and a null first element are all treated as a
                // failure. Only the first ad is used, since adNum is 1.
                if (ksFeedAdList == null || ksFeedAdList.size() <= 0 || ksFeedAdList.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    return;
                }
                mKsFeedAd = ksFeedAdList.get(0);

                //视频播放时不播放声音
                mKsFeedAd.setVideoSoundEnable(false);

                // The dislike button is reported as a close. Download tip dialog events are
                // ignored.
                mAdInteractionListener = new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        // 广告点击
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                    }

                    @Override
                    public void onAdShow() {
                        // 广告展示
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                    }

                    @Override
                    public void onDislikeClicked() {
                        // 不喜欢按钮点击
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }

                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                        // App下载弹窗显示
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                        // App下载弹窗关闭
                    }
                };

                mKsFeedAd.setAdInteractionListener(mAdInteractionListener);

                if (adListener != null) {
                    adListener.onAdLoaded();

                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        if (mKsFeedAd != null && activity != null) {
            // The view is added only when it has no parent, so calling doShow again after the ad
            // is shown does not add it a second time.
            if (mKsFeedAd.getFeedView(activity).getParent() == null && params != null && params.getBannerContainer() != null) {
                mKsFeedAd.setAdInteractionListener(mAdInteractionListener);
                params.getBannerContainer().addView(mKsFeedAd.getFeedView(activity));

            }
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        // Reads a private field of the ad object by reflection. A missing field throws
        // NoSuchFieldException, which reaches the caller through the throws clause.
        Field mAdInfoField = mKsFeedAd.getClass().getDeclaredField(StringDecoder.decode(""));
        mAdInfoField.setAccessible(true);

        return (AdInfo) mAdInfoField.get(mKsFeedAd);
    }

}
