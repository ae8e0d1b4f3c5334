package unnamed;

import java.util.List;

/**
 * 广告请求的限流闸门：滑动窗口限流与当日奖励限流，任一拦截（非 0）即不请求
 */
public class ServiceCore {
    private static final ServiceCore INSTANCE = new ServiceCore();

    private final SlidingWindowLimiter windowLimiter = new SlidingWindowLimiter();
    private final DailyRewardLimiter rewardLimiter = new DailyRewardLimiter();
    private final AdRequestLimiter[] limiters = {windowLimiter, rewardLimiter};

    public static ServiceCore getInstance() {
        return INSTANCE;
    }

    public synchronized int queryStatus(String positionId, String source, String crowdId, boolean bidding,
                                        boolean noEcpm) {
        for (AdRequestLimiter limiter : limiters) {
            int code = limiter.sendEvent(positionId, source, crowdId, bidding, noEcpm);
            if (code != 0) {
                return code;
            }
        }
        return 0;
    }

    public synchronized void storeIds(int windowSeconds, int maxCount, int chance, List<String> ids) {
        windowLimiter.configure(windowSeconds, maxCount);
        rewardLimiter.configure(chance, ids);
    }

    public synchronized void report(String sessionId, String positionId, String source, int code, String message) {
        for (AdRequestLimiter limiter : limiters) {
            limiter.reportEvent(sessionId, positionId, source, code, message);
        }
    }

    public synchronized void update(String sessionId, String positionId, String source) {
        for (AdRequestLimiter limiter : limiters) {
            limiter.reportError(sessionId, positionId, source);
        }
    }
}
