/*
 * Reports events only after initialization: before that each event is logged and dropped, and
 * afterwards it goes to StatsDispatcher, with any Throwable logged instead of thrown.
 */
package unnamed;

public class UroiStats {

    private static volatile boolean initialized;

    /**
     * Synchronized, so events are dispatched one at a time.
     */
    public static synchronized void reportEvent(StatsEvent event) {
        if (!initialized) {
            // 未初始化SDK  请检查初始化代码是否调用
            Logger.logMessage("UROIStatsSdk", "onAdEvent", "need init first");
            return;
        }
        try {
            StatsDispatcher.dispatch(event);
        } catch (Throwable t) {
            Logger.logException("UROIStatsSdk", "onAdEvent", "exception", t);
        }
    }
}
