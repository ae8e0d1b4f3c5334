/*
 * Callback that reports one event by code, type and name, with an immediate flag.
 */
package unnamed;

public interface DataUsageCallback {
    void report(String eventCode, String eventType, String eventName, boolean immediate);
}
