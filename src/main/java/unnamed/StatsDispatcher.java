/*
 * Only logs each event's operate value and position id under the UROIStatsSdk tag.
 */
package unnamed;

/**
 * 把广告操作交给 UROI 统计 SDK（未接入：只记日志）
 */
final class StatsDispatcher {

    static void dispatch(StatsEvent event) {
        Logger.logMessage("UROIStatsSdk", "dispatch", event.getOperate() + " " + event.getPosId());
    }
}
