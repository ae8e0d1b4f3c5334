/*
 * Builds a debug page with an on/off switch for each listed LogConfigE and stores the enabled log
 * categories as a string set in SharedPreferences, through SPUtils. Each switch shows the enum
 * name and description and takes its starting state from LogManagement. When flipped, it rewrites
 * the stored set and reloads LogManagement from loadEnabledLogs. loadEnabledLogs is static and
 * needs no instance. When nothing has been stored yet, it seeds and saves USER_TAG, AD_LOAD and
 * AD_SOURCE.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.debugtools.DebugPageManager;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 广告日志页
 */
public class ADLogPageDebug {
    /**
     * The writer in onChangeValue and the reader in loadEnabledLogs both use this preference name
     * and key, so they must stay the same.
     */
    private static final String prefsName = StringDecoder.decode("");
    private static final String enabledLogsKey = StringDecoder.decode("");

    /**
     * The activity is not stored; the page is built with Utils.getApp() instead.
     */
    public ADLogPageDebug(Activity activity) {
    }

    private DebugModelItem createLogItem(final LogConfigE logConfigE) {
        DebugModelItem item = new DebugModelItemSwitchFac().createItem(
                new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public String showTitle() {
                        String title = logConfigE.name() + "\n" + logConfigE.getDesc();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return title;
                    }

                    @Override
                    public boolean defaultValue() {
                        // The starting state comes from LogManagement, not from the stored set, so
                        // the two can differ until a switch is flipped.
                        boolean enabled = !LogManagement.getInstance().isDisEnable(logConfigE.getValue());
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return enabled;
                    }

                    @Override
                    public boolean canClick() {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return true;
                    }

                    @Override
                    public void onChangeValue(Context context, boolean checked) {
                        Set<String> enabledLogs = SPUtils.getInstance(prefsName).getStringSet(enabledLogsKey, null);
                        // Defaults are added only in loadEnabledLogs. So if nothing is stored yet,
                        // turning on HIGH_ECPM here stores just {HIGH_ECPM}, without USER_TAG,
                        // AD_LOAD or AD_SOURCE.
                        if (enabledLogs == null) {
                            enabledLogs = new HashSet<>();
                        }
                        // Android forbids changing the set returned by getStringSet in place, so a
                        // copy is changed and written back.
                        Set<String> copyEnableLogs = new HashSet<>(enabledLogs);
                        if (checked) {
                            copyEnableLogs.add(logConfigE.name());
                        } else {
                            copyEnableLogs.remove(logConfigE.name());
                        }
                        // The true flag makes SPUtils write with commit, which is synchronous, so
                        // the reload on the next line reads the new set.
                        SPUtils.getInstance(prefsName).put(enabledLogsKey, copyEnableLogs, true);
                        // The whole stored set is reloaded instead of just the changed category,
                        // so LogManagement matches storage after every toggle.
                        LogManagement.getInstance().initEnableLog(loadEnabledLogs());
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return item;
    }

    public static LogConfigE[] loadEnabledLogs() {
        SPUtils sharedPreferences = SPUtils.getInstance(prefsName);
        Set<String> enabledLogs = sharedPreferences.getStringSet(enabledLogsKey, null);

        // The seeded defaults are saved at once, so later reads and toggles build on them instead
        // of on an empty set.
        if (enabledLogs == null) {
            enabledLogs = new HashSet<>();
            enabledLogs.add(LogConfigE.USER_TAG.name());
            enabledLogs.add(LogConfigE.AD_LOAD.name());
            enabledLogs.add(LogConfigE.AD_SOURCE.name());
            SPUtils.getInstance(prefsName).put(enabledLogsKey,enabledLogs, true);
        }

        List<LogConfigE> configs = new ArrayList<>();
        // Stored names that match no enum constant are skipped instead of failing. The result
        // follows the set's iteration order, not enum order.
        for (String enabledLog : enabledLogs) {
            LogConfigE config = null;
            try {
                config = LogConfigE.valueOf(enabledLog);
            } catch (IllegalArgumentException e) {
            }
            if (config != null) {
                configs.add(config);
            }
        }

        // An empty stored set gives an empty array, which turns all categories off.
        LogConfigE[] result = configs.toArray(new LogConfigE[0]);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Adds fifteen switches in a fixed order; a LogConfigE not listed here cannot be toggled from
     * this page.
     */
    void showDebugPage() {
        DebugPageManager.with(Utils.getApp())
                .appendPage(DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(""))
                .appendItem(createLogItem(LogConfigE.USER_TAG))
                .appendItem(createLogItem(LogConfigE.AD_LOAD))
                .appendItem(createLogItem(LogConfigE.HIGH_ECPM))
                .appendItem(createLogItem(LogConfigE.AD_SOURCE))
                .appendItem(createLogItem(LogConfigE.NET_REQUEST))
                .appendItem(createLogItem(LogConfigE.AD_STATIST_LOG))
                .appendItem(createLogItem(LogConfigE.AD_STAT_UPLOAD_TAG))
                .appendItem(createLogItem(LogConfigE.RECORD_AD_SHOW_COUNT))
                .appendItem(createLogItem(LogConfigE.INNER_SENSORS_DATA))
                .appendItem(createLogItem(LogConfigE.WIND_CONTROL))
                .appendItem(createLogItem(LogConfigE.PUSH))
                .appendItem(createLogItem(LogConfigE.BEHAVIOR))
                .appendItem(createLogItem(LogConfigE.PLUGIN))
                .appendItem(createLogItem(LogConfigE.AD_LOADER_INTERCEPT))
                .appendItem(createLogItem(LogConfigE.AD_CACHE_NOTIFY)))
                .show();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
