/*
 * Delays Runnables on an Android Handler while holding each task strongly only through a doubly
 * linked list of nodes headed by taskList, so the Handler's queue keeps nothing but weak
 * references. postTask makes a node, links it right after the head and posts that node's WeakTask.
 * When a WeakTask runs, it unlinks its node first and then runs the task if the task is still
 * reachable. removeTask searches the list by identity, unlinks the match and removes its wrapper
 * from the Handler. The head and every node share one lock for all list changes.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.obraren.step_obraren.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 定时任务执行类
 */
public class DelayedTaskScheduler {

    /**
     * Every node gets this same lock. It must be reentrant because findWrapper still holds it when
     * it calls detachWrapper on the matched node.
     */
    private Lock lock = new ReentrantLock();
    @VisibleForTesting
    final TaskNode taskList = new TaskNode(lock, null);
    private final Handler.Callback callbackRef = null;
    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so this class must
     * be created on a thread that has one.
     */
    private final CallbackHandler handler = new CallbackHandler();

    /**
     * Rejects a null task, links a new node at the front and returns the wrapper that will
     * actually be posted.
     */
    private WeakTask wrapTask(@NonNull Runnable task) {
        if (task == null) throw new NullPointerException(StringDecoder.decode(""));
        TaskNode node = new TaskNode(lock, task);
        taskList.insertAfter(node);
        return node.wrapper;
    }

    /**
     * Only the first node found is removed, which is the newest post of this runnable. If the same
     * runnable was posted twice, the older post stays queued. An unknown or already-run task finds
     * nothing and is ignored.
     */
    public final void removeTask(Runnable task) {
        WeakTask wrapper = taskList.findWrapper(task);
        if (wrapper != null) {
            handler.removeCallbacks(wrapper);
        }
    }

    public final boolean postTask(Runnable task, long delayMillis) {
        return handler.postDelayed(wrapTask(task), delayMillis);
    }


    /**
     * Holds the runnable and its node only weakly, so a queued post does not keep either one alive
     * by itself.
     */
    static class WeakTask implements Runnable {

        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<TaskNode> nodeRef;

        WeakTask(WeakReference<Runnable> runnableRef, WeakReference<TaskNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            Runnable runnable = runnableRef.get();
            TaskNode node = nodeRef.get();
            if (node != null) {
                // Unlinking before running means a removeTask call made during or after the run no
                // longer finds this node.
                node.detachWrapper();
            }
            if (runnable != null) {
                // A runnable that has been collected is skipped without an error.
                runnable.run();
            }
        }
    }


    static class TaskNode {

        @NonNull
        final Runnable runnable;
        @NonNull
        final WeakTask wrapper;
        @Nullable
        TaskNode next;
        @Nullable
        TaskNode previous;
        @NonNull
        Lock nodeLock;

        /**
         * The wrapper is built once per node and points back at this node weakly.
         */
        public TaskNode(@NonNull Lock nodeLock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.nodeLock = nodeLock;
            this.wrapper = new WeakTask(new WeakReference<>(runnable), new WeakReference<>(this));
        }

        /**
         * Splices the neighbours together and clears this node's own links. On a node that is
         * already unlinked, both links are null, so nothing changes and the wrapper is still
         * returned.
         */
        public WeakTask detachWrapper() {
            nodeLock.lock();
            try {
                if (previous != null) previous.next = next;
                if (next != null) next.previous = previous;
                previous = null;
                next = null;
                return wrapper;
            } finally {
                nodeLock.unlock();
            }
        }

        @Nullable
        public WeakTask findWrapper(Runnable task) {
            nodeLock.lock();
            try {
                TaskNode curr = next;
                while (curr != null) {
                    // Matches by reference (==), not equals, so two equal but distinct runnables
                    // are told apart.
                    if (curr.runnable == task) return curr.detachWrapper();
                    curr = curr.next;
                }
                return null;
            } finally {
                nodeLock.unlock();
            }
        }


        /**
         * Example: with head→A, inserting B gives head→B→A, with B.previous = head and A.previous
         * = B.
         */
        public void insertAfter(@NonNull TaskNode node) {
            nodeLock.lock();
            try {
                if (next != null) next.previous = node;
                node.next = next;
                next = node;
                node.previous = this;
            } finally {
                nodeLock.unlock();
            }
        }

    }


    /**
     * Posted Runnables run through the Handler's own dispatch, not through handleMessage.
     */
    private static class CallbackHandler extends Handler {

        private final WeakReference<Handler.Callback> callbackRef = null;

        CallbackHandler( ) {

        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (callbackRef == null) return;

            Handler.Callback callback = callbackRef.get();
            if (callback == null) return;
            callback.handleMessage(msg);
        }
    }

}
