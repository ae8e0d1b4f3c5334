/*
 * A lazily created, process-wide clock that returns either wall-clock milliseconds or
 * boot-relative elapsed time plus an offset, depending on a flag.
 */
package com.quavafen.stepaward.base.utils;

import android.os.SystemClock;

public class ElapsedClock {

  private static volatile ElapsedClock instance;
  private boolean useElapsedTime;
  private long bootOffset;

  private ElapsedClock() {}

  public static ElapsedClock getInstance() {
    if (instance == null) {
      synchronized(ElapsedClock.class) {
        if (instance == null) {
            instance = new ElapsedClock();
        }
      }
    }
    return instance;
  }

    public synchronized long getTime() {
        // Both fields start as false and 0, so until the flag is set this is just
        // System.currentTimeMillis().
        return useElapsedTime ? bootOffset + SystemClock.elapsedRealtime() : System.currentTimeMillis();
    }
}
