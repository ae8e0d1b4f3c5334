/*
 * Keeps one Handler per serial queue id and controls the queues only by sending messages.
 * freezeSerialHandler sends message 2 and unFreezeSerialHandler sends message 3, leaving the
 * handler's own message handling to act on them. The map is only read here, and contain and
 * serialQueueSize report on its current contents.
 */
package com.liulishuo.filedownloader;

import android.os.Handler;
import android.util.SparseArray;

import java.util.List;

class QueuesHandler implements IQueuesHandler {
    private final SparseArray<Handler> mRunningSerialMap = new SparseArray<>();

    private void freezeSerialHandler(final Handler handler) {
        handler.sendEmptyMessage(2);
    }

    private void unFreezeSerialHandler(final Handler handler) {
        handler.sendEmptyMessage(3);
    }

    @Override
    public boolean contain(int id) {
        return mRunningSerialMap.get(id) != null;
    }

    @Override
    public void unFreezeSerialQueues(final List<Integer> ids) {
        for (Integer id : ids) {
            // Each id must already be in the map, because get returns null for an unknown id.
            final Handler handler = mRunningSerialMap.get(id);
            unFreezeSerialHandler(handler);
        }
    }

    @Override
    public int serialQueueSize() {
        return mRunningSerialMap.size();
    }

    @Override
    public void freezeAllSerialQueues() {
        // Walks the map by index and reads each key back, so every tracked handler gets the freeze
        // message exactly once.
        for (int i = 0; i < mRunningSerialMap.size(); i++) {
            final int key = mRunningSerialMap.keyAt(i);
            freezeSerialHandler(mRunningSerialMap.get(key));
        }
    }
}
