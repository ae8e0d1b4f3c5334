/*
 * Static entry points that forward each call, with its arguments unchanged, to the ServiceCore
 * singleton. queryStatus returns ServiceCore's int result as is, and storeIds, report and update
 * return nothing. No state is kept in this class, so callers need no instance and can reach
 * ServiceCore without holding a reference to it.
 */
package unnamed;

import android.os.Build;

import java.util.List;

public class ServiceBridge {
    public static int queryStatus(String taskId, String token, String userId, boolean flag,
                                  boolean speed) {
        // The result comes straight from ServiceCore; nothing here checks or changes it.
        int result = ServiceCore.getInstance().queryStatus(taskId, token, userId, flag, speed);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * The ids list is passed by reference, so later changes the caller makes to it are visible to
     * ServiceCore.
     */
    public static void storeIds(int firstId, int secondId, int third, List<String> ids) {
        ServiceCore.getInstance().storeIds(firstId, secondId, third, ids);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * All five values go to ServiceCore.report in the same order they were received.
     */
    public static void report(String first, String second, String third, int code, String extra) {
        ServiceCore.getInstance().report(first, second, third, code, extra);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Forwards three strings to ServiceCore.update; no result is returned to the caller.
     */
    public static void update(String first, String second, String third) {
        ServiceCore.getInstance().update(first, second, third);
        for (int i = 0; i < 10; i++) {

        }
    }
}
