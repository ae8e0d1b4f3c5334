package unnamed;

import java.util.UUID;

/**
 * 内容请求与统计的会话 id
 */
public final class SessionIdProvider {

    public static String createSessionId() {
        return UUID.randomUUID().toString();
    }
}
