/*
 * Receives cumulative bytes read, the expected length and an end-of-stream flag.
 */
package com.xm.wifi.speedtest.speed.interf;

public interface ProgressListener {

    /**
     * 更新进度
     */
    public void onProgress(long currentBytes, long contentLength, boolean done);

}
