/*
 * Holds a minimum Log priority chosen once, in the constructor, from a decoded configuration
 * value, and answers whether a given priority reaches it. Until a value matches, the level stays
 * at 100, far above ASSERT (7), so isLoggable returns false for every priority.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.util.Log;

import com.obraren.step_obraren.StringDecoder;

class LogLevelFilter {

    private final int DEFAULT_LEVEL = 100;

    private int level = DEFAULT_LEVEL;

    private final boolean VERBOSE = false;
    private final boolean enabled = true;

    LogLevelFilter() {
        loadLevel();
    }

    /**
     * Maps the decoded configuration value to a {@link Log} priority.
     * If nothing matches, DEFAULT_LEVEL stays, which is above every priority,
     * so nothing is loggable.
     */
    private synchronized void loadLevel() {
        String configuredLevel = StringDecoder.decode("");
        // A null value skips all matching and leaves the default level in place.
        if (configuredLevel != null) {
            if (configuredLevel.equals(StringDecoder.decode(""))) {
                level = Log.ASSERT;
            } else if (configuredLevel.equals(StringDecoder.decode(""))) {
                level = Log.ERROR;
            } else if (configuredLevel.equals(StringDecoder.decode(""))) {
                level = Log.WARN;
            } else if (configuredLevel.equals(StringDecoder.decode(""))) {
                level = Log.INFO;
            } else if (configuredLevel.equals(StringDecoder.decode(""))) {
                level = Log.DEBUG;
            } else if (configuredLevel.equals(StringDecoder.decode(""))) {
                level = Log.VERBOSE;
            }
        }
    }


    final boolean isLoggable(int logType) {
        // Inclusive comparison, so with level ERROR (6) an ERROR call passes while INFO (4) and
        // DEBUG (3) do not.
        return  logType >= level;
    }
}
