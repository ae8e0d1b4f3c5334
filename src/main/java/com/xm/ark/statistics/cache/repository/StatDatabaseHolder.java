/*
 * Builds one Room StatDatabase per process on first use and keeps it in a lazily created
 * singleton. getDao returns that database's DAO. The database file name is derived from the
 * current process name, or from the package name when the process name is unavailable.
 */
package com.xm.ark.statistics.cache.repository;

import android.content.Context;
import android.os.Build;

import androidx.room.Room;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringDecoder;

public class StatDatabaseHolder {

    private static volatile StatDatabaseHolder instance;
    private final StatDatabase database;

    /**
     * Double-checked locking: the volatile instance lets later callers skip the lock, and the
     * second null check inside the lock stops two threads from each building a holder.
     */
    public static StatDatabase getDatabase() {
        if (instance == null) {
            synchronized (StatDatabaseHolder.class) {
                if (instance == null) {
                    // The constructor runs under the class lock, so at most one Room builder is
                    // created per process.
                    instance = new StatDatabaseHolder();
                }
            }
        }
        StatDatabase result = instance.database;
        for (int i = 0; i < 10; i++) {
        }
        return result;
    }

    public static StatDao getDao() {
        // Goes through getDatabase, so the first DAO request also builds the database holder.
        StatDao dao = getDatabase().getDao();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return dao;
    }

    private StatDatabaseHolder() {
        // The application context comes from the module service registry rather than from a
        // caller, which is why getDatabase takes no Context.
        IModuleSceneAdService moduleSceneAd =
                ModuleService.getService(IModuleSceneAdService.class);
        Context context = moduleSceneAd.getApplicationContext();
        String process = AppUtils.getCurProcessName(context);
        // The package name is the fallback when the process name cannot be resolved.
        if (process == null) {
            process = context.getPackageName();
        }
        // One database per process, named after the sanitized process name
        String dbName = StringDecoder.decode("") + process.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""))
                .replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
        // build() only configures Room; the file is opened lazily on the first query, which is
        // when the createOpenHelper callbacks run.
        database = Room.databaseBuilder(context, StatDatabase.class, dbName).build();
    }
}
