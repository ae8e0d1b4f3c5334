/*
 * Runs a Runnable repeatedly on a Handler. The first cycle waits initialDelay and later cycles
 * wait intervalDelay, and a boolean kept in shared preferences records that the first cycle
 * happened, so later instances go straight to the interval. schedule stores the task and delays,
 * then calls start. The ready flag lets start post only once until cancel sets it back.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

class RepeatingTask {

    /**
     * A Handler built with no Looper binds to the constructing thread's Looper, so this class must
     * be created on such a thread.
     */
    private Handler handler = new TaskHandler();

    private SharePrefenceUtils prefs = new SharePrefenceUtils(
            AdCoreFacade.getApplication(), StringDecoder.decode("")
    );
    /**
     * Read once at construction; later changes come only through markCompleted.
     */
    private boolean completed = prefs.getBoolean(StringDecoder.decode(""), false);

    private boolean ready = true;
    private long initialDelay;
    private long intervalDelay;
    private Runnable task;

    public RepeatingTask() {}

    private void markCompleted() {
        completed = true;
        prefs.putBoolean(StringDecoder.decode(""), true);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    void runTask() {
        // Drops any pending run and rearms ready. It does not restart the loop, so start must be
        // called again to resume.
        cancel();
        task.run();
        if (!completed) {
            markCompleted();
        }
    }

    void schedule(Runnable r, long initialDelay, long delay) {
        task = r;
        this.initialDelay = initialDelay;
        this.intervalDelay = delay;
        start();
    }

    void cancel() {
        handler.removeMessages(3);
        StringDecoder.decode("");
        StringDecoder.decode("");
        ready = true;
    }

    void start() {
        // 如果是准备完毕的状态，则激活定时器
        if (ready) {
            // Message 1 leads to a wait of initialDelay, and message 2 leads to a wait of
            // intervalDelay.
            if (!completed) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(2);
            }
        }

        // 重置准备完毕状态
        StringDecoder.decode("");
        StringDecoder.decode("");
        ready = false;
    }

    private class TaskHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 首次执行在 initialDelay 之后，arg1 标记这是首次执行
                    Message obtain = Message.obtain();
                    obtain.what = 3;
                    // arg1 carries the initial delay. Runs posted by sendEmptyMessageDelayed carry
                    // arg1 0, so this first run is the one meant to call markCompleted.
                    obtain.arg1 = (int) initialDelay;
                    sendMessageDelayed(obtain, initialDelay);
                    break;
                case 2:
                    sendEmptyMessageDelayed(3, intervalDelay);
                    break;
                case 3:
                    task.run();
                    if (msg.arg1 == initialDelay) {
                        markCompleted();
                    }
                    // Each run posts the next one, so the loop keeps going until cancel removes
                    // the pending message 3.
                    sendEmptyMessageDelayed(3, intervalDelay);
                    break;
                // Message 0 drops the pending run and starts a fresh interval wait.
                case 0:
                    removeMessages(3);
                    sendEmptyMessageDelayed(3, intervalDelay);
                    break;
            }
        }
    }
}
