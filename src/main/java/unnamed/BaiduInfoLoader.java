/*
 * Serves a Baidu content channel in two forms. loadFragment returns a BaiduInfoFragment that gets
 * its channel and config through an argument Bundle and its params through a setter. loadData asks
 * NativeCPUManager for items and turns each one into an InfoData that holds a title and a first
 * image. Both paths use the params and config given to the constructor. loadData also runs the
 * channel through BaiduInfoOptions, so a missing or non-numeric channel falls back to the default
 * Baidu channel.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.content.baidu.BaiduInfoFragment;
import com.xm.ark.content.base.info.InfoData;
import com.xm.ark.content.base.info.InfoLoader;
import com.xm.ark.content.base.info.InfoNativeListener;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.model.constants.IntentExtra;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度资讯加载器：频道的资讯页（BaiduInfoFragment），或频道的资讯数据（标题与首图）
 */
public final class BaiduInfoLoader implements InfoLoader {
    private final Context context;
    private final InfoParams params;
    private final ContentConfig config;

    public BaiduInfoLoader(Context context, InfoParams params, ContentConfig config) {
        this.context = context;
        this.params = params;
        this.config = config;
    }

    @Override
    public Fragment loadFragment(String channel) {
        BaiduInfoFragment fragment = new BaiduInfoFragment();
        Bundle arguments = new Bundle();
        arguments.putString(IntentExtra.CHANNEL_ID, channel);
        // config goes into the Bundle as a Serializable, so it survives fragment recreation along
        // with the channel id.
        arguments.putSerializable(IntentExtra.CONFIG, config);
        fragment.setArguments(arguments);
        // params bypasses the Bundle, so a recreated fragment does not get it back from its
        // arguments.
        fragment.setParams(params);
        return fragment;
    }

    @Override
    public void loadData(String channel, InfoNativeListener listener) {
        SceneAdParams adParams = AdCoreFacade.getSceneParams();
        // Without scene params the app id passed on is null; loading still goes ahead.
        String appId = adParams == null ? null : adParams.getBaiduAppId();
        // Loading starts as soon as the manager is built. The channel string is parsed by
        // BaiduInfoOptions, e.g. "1022" gives 1022 and "abc" gives DEFAULT_CHANNEL_BAIDU.
        new NativeCPUManager(context, appId, new NativeCPUManager.CPUAdListener() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                List<InfoData> data = new ArrayList<>();
                for (IBasicCPUData item : list) {
                    InfoData info = new InfoData();
                    info.setHotTitle(item.getTitle());
                    List<String> images = item.getImageUrls();
                    // An item with a null or empty image list gets a null hot image instead of
                    // failing on get(0).
                    info.setHotImage(images == null || images.isEmpty() ? null : images.get(0));
                    data.add(info);
                }
                // The whole list is delivered at once in SDK order; an empty SDK list arrives as
                // an empty list, not as an error.
                listener.onLoadedContent(channel, data);
            }

            @Override
            public void onAdError(String msg, int errorCode) {
                // Only the message reaches the listener; the error code is dropped.
                listener.onLoadedContentError(msg);
            }
        }).loadAd(1, new BaiduInfoOptions(params, config, channel).getChannelId(), true);
    }
}
