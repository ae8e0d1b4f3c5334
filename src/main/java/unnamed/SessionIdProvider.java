package unnamed;

import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.content.base.network.stat.ContentStatistics;
import com.obraren.step_obraren.StringDecoder;

import java.util.UUID;

/**
 * 内容请求与统计的会话 id：新的统计请求带一个新会话，配了内容或场景配置时带上它们的会话与来源
 */
public final class SessionIdProvider {

    public static String createSessionId() {
        return UUID.randomUUID().toString();
    }

    public static void onRequestCreated(ContentStatistics.ContentStatisticsRequest request) {
        request.put(StringDecoder.decode(""), createSessionId());
    }

    public static void applyContentConfig(ContentStatistics.ContentStatisticsRequest request, ContentConfig config) {
        request.put(StringDecoder.decode(""), config.getSessionId())
                .put(StringDecoder.decode(""), config.contentPosId)
                .put(StringDecoder.decode(""), config.platform);
    }

    public static void applySceneConfig(ContentStatistics.ContentStatisticsRequest request, SceneConfig config) {
        request.put(StringDecoder.decode(""), config.getSceneId())
                .put(StringDecoder.decode(""), config.getPlatformName());
    }
}
