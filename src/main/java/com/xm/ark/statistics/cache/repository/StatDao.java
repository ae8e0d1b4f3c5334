/*
 * Room DAO for queued stat events, which tracks each row with two flags: is_upload marks a row
 * claimed for an upload and uploaded marks it confirmed. Batches move through getPendingStats,
 * markUploading, markUploaded and deleteUploaded. resetUploadFlags returns claimed rows that were
 * never confirmed to the pending pool.
 */
package com.xm.ark.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface StatDao {


    /**
     * Returns at most 200 unclaimed rows per call; the rest wait for a later call. With no ORDER
     * BY, SQLite decides which 200 rows come back.
     */
    @Query("SELECT * FROM table_stat_event WHERE is_upload = 0 LIMIT 200")
    List<Stat> getPendingStats();

    @Query("SELECT count(*) From  table_stat_event WHERE is_upload = 0")
    int countPending();

    /**
     * A row that clashes on its primary key or a unique index replaces the stored row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Stat event);

    /**
     * Matches on session_id, so every row sharing a listed session_id is flagged, including rows
     * outside the fetched batch.
     */
    @Query("UPDATE table_stat_event SET is_upload = 1 WHERE session_id IN (:stats)")
    void markUploading(List<String> stats);

    @Query("UPDATE table_stat_event SET uploaded = 1 WHERE session_id IN (:stats)")
    void markUploaded(List<String> stats);


    /**
     * Rows left claimed but unconfirmed become pending again, so getPendingStats can return them
     * once more.
     */
    @Query("UPDATE table_stat_event SET is_upload = 0 WHERE is_upload = 1 AND uploaded = 0")
    void resetUploadFlags();

    @Query("DELETE FROM table_stat_event WHERE uploaded = 1")
    void deleteUploaded();


}
