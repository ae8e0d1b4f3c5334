/*
 * Room database at schema version 1 holding only Stat rows, reached through the StatDao returned
 * by getDao.
 */
package com.xm.ark.statistics.cache.repository;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * 统计缓存库（实现为 StatDatabase_Impl）
 */
@Database(entities = {Stat.class}, version = 1, exportSchema = false)
public abstract class StatDatabase extends RoomDatabase {

    public abstract StatDao getDao();
}
