/*
 * Keeps, in one shared instance, the set of log categories that were switched on. Tags that are
 * not LogConfigE names are never blocked.
 */
package com.xm.ark.base.log;

import java.util.HashSet;
import java.util.Set;

/**
 * 日志类别开关：打开过的类别才打印
 */
public class LogManagement {

    private static final LogManagement INSTANCE = new LogManagement();
    private final Set<String> enabled = new HashSet<>();

    public static LogManagement getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the whole enabled set; null or an empty array switches every category off.
     */
    public synchronized void initEnableLog(LogConfigE[] configs) {
        enabled.clear();
        if (configs != null) {
            for (LogConfigE config : configs) {
                enabled.add(config.getValue());
            }
        }
    }

    /**
     * Returns true only for a known category that is not enabled. After initEnableLog([AD_LOAD]),
     * "AD_LOAD" gives false, "PUSH" gives true and "other" gives false.
     */
    public synchronized boolean isDisEnable(String tag) {
        for (LogConfigE config : LogConfigE.values()) {
            if (config.getValue().equals(tag)) {
                return !enabled.contains(tag);
            }
        }
        // A tag that is not a LogConfigE name is never suppressed.
        return false;
    }
}
