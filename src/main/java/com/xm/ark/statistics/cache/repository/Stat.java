package com.xm.ark.statistics.cache.repository;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * 待上报的一条统计事件
 */
@Entity(tableName = "table_stat_event", indices = {@Index(value = "session_id", unique = true)})
public class Stat {
    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "session_id")
    public String sessionId;
    public String eventName;
    public String content;
    public long statCacheTime;
    @ColumnInfo(name = "is_upload")
    public boolean uploadEnable;
    @ColumnInfo(name = "uploaded")
    public boolean uploadSuccess;
}
