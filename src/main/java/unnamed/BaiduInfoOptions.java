/*
 * Bundles the info params, the content config and the channel string for the Baidu content views,
 * and turns the channel into the int the Baidu SDK calls take.
 */
package unnamed;

import android.text.TextUtils;

import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.model.IContentConstants;

/**
 * 百度资讯页的选项：资讯参数、内容配置与频道
 */
public final class BaiduInfoOptions {
    final InfoParams params;
    final ContentConfig config;
    private final String channelId;

    public BaiduInfoOptions(InfoParams params, ContentConfig config, String channelId) {
        this.params = params;
        this.config = config;
        this.channelId = channelId;
    }

    /**
     * Null, empty or non-numeric input such as "news" maps to DEFAULT_CHANNEL_BAIDU; "1001" gives
     * 1001.
     */
    public int getChannelId() {
        if (TextUtils.isEmpty(channelId)) {
            return IContentConstants.DEFAULT_CHANNEL_BAIDU;
        }
        try {
            return Integer.parseInt(channelId);
        } catch (NumberFormatException e) {
            return IContentConstants.DEFAULT_CHANNEL_BAIDU;
        }
    }
}
