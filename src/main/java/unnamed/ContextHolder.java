/*
 * Keeps only the application context, so the static field does not hold on to the context passed
 * in.
 */
package unnamed;

import android.content.Context;

/**
 * 内容源检查时记下的应用 Context
 */
public final class ContextHolder {
    private static Context context;

    public static void attach(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
