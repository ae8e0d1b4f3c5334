/*
 * Maps an ad source and a position's ad type to the concrete AdLoader for the 穿山甲 (TTAdSdk)
 * family. Only one source type is handled. For it, a switch on positionItem.getAdType() picks the
 * loader class, and every loader gets the same six constructor arguments. Any other source, a null
 * source or item, or an ad type with no case yields null, so callers must check the result.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

/***
 * 广告Loader工厂
 */
public class CSJAdLoaderFactory {

    /**
     * 创建广告加载器
     *
     * @param context      上下文
     * @param adSource     广告源
     * @param positionItem 配置项
     * @param listener     广告监听器
     * @param workerParams 广告扩展参数
     * @param channel      透传给加载器的参数
     * @return 对应广告的加载器，不支持的广告源或类型时为 null
     */
    public static AdLoader create(Context context,
                                  AdSource adSource,
                                  PositionConfigBean.PositionConfigItem positionItem,
                                  IAdListener listener,
                                  AdWorkerParams workerParams,
                                  String channel) {

        // Stays null unless both the source check and one of the cases below match.
        AdLoader adWorker = null;

        // A null source becomes a non-null string, so the equals call below cannot throw.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        // -1 for a null item matches no case, so the switch leaves adWorker null.
        int adType = positionItem != null ? positionItem.getAdType() : -1;
        // Every other source type skips the switch entirely and gets null.
        if (sourceType.equals(StringDecoder.decode(""))) {

            // Types 3, 9 to 11, 13, 14, 18, 19, 24, anything above 27 and anything below 1 have no
            // case and yield null.
            switch (adType) {

                case 1: {
                    // Type 1 uses BaseSplashAd, which renders a native ad as the splash. channel
                    // fills the last constructor slot, which BaseSplashAd calls requestId.
                    adWorker = new BaseSplashAd(context, adSource, positionItem, listener, workerParams, channel);
                    break;
                }

                case 2: {
                    adWorker = new RewardVideoWorker(context, adSource, positionItem, listener, workerParams, channel);
                    break;
                }

                case 4: {
                    adWorker = new InteractionAdWorker(context, adSource, positionItem, listener, workerParams, channel);
                    break;
                }

                case 5: {
                    adWorker = new TTNativeAdLoader(context, adSource, positionItem, listener, workerParams, channel);
                    break;
                }

                case 6: {
                    adWorker = new TtNativeAdWorker(context, adSource, positionItem, listener, workerParams, channel);
                    break;
                }

                case 7: {
                    adWorker = new NativeInteractionWorker(context, adSource, positionItem, listener, workerParams, channel);
                    break;
                }

                case 8: {
                    adWorker = new TtExpressAdLoader(context, adSource, positionItem, listener, workerParams, channel);
                    break;
                }

                case 12: {
                    // Types 12 and 17 use their own splash loaders, separate from the type 1
                    // native splash.
                    adWorker = new StyledSplashAd(context, adSource, positionItem, listener, workerParams, channel);
                    break;
                }

                case 15: {
                    adWorker = new DefaultTimeoutAdLoader(context, adSource, positionItem, listener, workerParams, channel);
                    break;
                }

                case 16: {
                    adWorker = new ExpressBannerAd(context, adSource, positionItem, listener, workerParams, channel);
                    break;
                }

                case 17: {
                    adWorker = new CsjSplashAdapter(context, adSource, positionItem, listener, workerParams, channel);
                    break;
                }

                case 20: {
                    // Types 20 to 27 each have a loader class named after the type; 24 is not
                    // mapped.
                    adWorker = new AdType20Loader(context, adSource, positionItem, listener, workerParams, channel);
                    break;
                }

                case 21: {
                    adWorker = new AdType21Loader(context, adSource, positionItem, listener, workerParams, channel);
                    break;
                }

                case 22: {
                    adWorker = new AdType22Loader(context, adSource, positionItem, listener, workerParams, channel);
                    break;
                }

                case 23: {
                    adWorker = new AdType23Loader(context, adSource, positionItem, listener, workerParams, channel);
                    break;
                }

                case 25: {
                    adWorker = new AdType25Loader(context, adSource, positionItem, listener, workerParams, channel);
                    break;
                }

                case 26: {
                    adWorker = new AdType26Loader(context, adSource, positionItem, listener, workerParams, channel);
                    break;
                }

                case 27: {
                    adWorker = new AdType27Loader(context, adSource, positionItem, listener, workerParams, channel);
                    break;
                }
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        // The result may be null; callers must handle that before using the loader.
        return adWorker;
    }

}
