/*
 * Posts runnables to one lazily created background HandlerThread or to a main-thread Handler, and
 * can delay or cancel main-thread work. All state is static and shared by the whole process. The
 * worker thread and both handlers are made on first use under the class lock, then kept. Every
 * entry point ignores a null task. The two-argument variants run a task inline only when the
 * caller is already on the target looper and the flag is false; otherwise the task is queued.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.obraren.step_obraren.StringDecoder;

public class HandlerPoster {
    /**
     * Created on first use and never released, so the worker thread keeps running for the rest of
     * the process.
     */
    private static HandlerThread workerThread;
    private static Handler workerHandler;
    private static Handler mainHandler;

    // ===================== 工作线程 =====================

    private static synchronized void ensureWorkerThread() {
        // Checked under the class lock, so concurrent first calls create one thread only. The
        // handler is built after start because getLooper waits until the started thread has
        // prepared its looper.
        if (workerHandler == null) {
            workerThread = new HandlerThread(StringDecoder.decode(""));
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper());
        }
    }

    /**
     * 在工作线程执行任务（总是投递到工作线程，不阻塞）
     */
    public static void runOnWorker(Runnable task) {
        // Passes true, so even a call made on the worker thread is queued behind tasks already
        // posted, not run at once.
        runOnWorker(task, true);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void runOnWorker(Runnable task, boolean hasDelay) {
        if (task == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        ensureWorkerThread();

        // Inline only when already on the worker looper and hasDelay is false. For example,
        // runOnWorker(t, false) called from a worker task runs t before returning; called from any
        // other thread, it posts t.
        if (Looper.myLooper() == workerThread.getLooper() && !hasDelay) {
            task.run();
        } else {
            // Tasks posted from one thread run in the order they were posted, one at a time, on
            // the worker thread.
            workerHandler.post(task);
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // ===================== 主线程 =====================

    private static synchronized void ensureMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * 在主线程执行任务（总是投递到主线程，不阻塞）
     */
    public static void runOnMain(Runnable task) {
        // Passes true here too, so the one-argument form always posts, even when called on the
        // main thread.
        runOnMain(task, true);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void runOnMain(Runnable task, boolean blockMain) {
        if (task == null) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        ensureMainHandler();

        // Runs inline only on the main looper with blockMain false; otherwise the task waits its
        // turn in the main queue.
        if (Looper.myLooper() == Looper.getMainLooper() && !blockMain) {
            task.run();
        } else {
            mainHandler.post(task);
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    // ===================== 主线程延迟 =====================

    /**
     * 在主线程延迟执行任务（不阻塞）
     */
    public static void postMainDelayed(Runnable task, long delayMillis) {
        if (task == null) {
            for (int i = 0; i < 10; i++) {

            }
            return;
        }

        ensureMainHandler();

    // Handler treats a negative delay as zero, so such a task is posted for the next turn of the
    // main loop.
    mainHandler.postDelayed(task, delayMillis);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 取消主线程任务
     */
    public static void cancelMain(Runnable task) {
        if (task == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        // Creates the handler if needed, so a cancel issued before anything was posted just finds
        // nothing to remove.
        ensureMainHandler();

        // Removes every pending post of this same Runnable instance, whether it came from
        // runOnMain or postMainDelayed. It does not reach the worker handler and does not stop a
        // task that is already running.
        mainHandler.removeCallbacks(task);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
}
}
