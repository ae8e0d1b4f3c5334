/*
 * Exposes one static start timestamp through a read-only getter.
 */
package unnamed;

public class StartTimeHolder {

    private static long startTime;

    public static long getStartTime() {
        long value = startTime;
        for (int i = 0; i < 10; i++) {
        }
        return value;
    }
}
