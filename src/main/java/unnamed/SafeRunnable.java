/*
 * Runs the wrapped task at most once and swallows any throwable it raises; delayMillis is only
 * stored here for callers to read.
 */
package unnamed;

public class SafeRunnable implements Runnable {
    private Runnable task;
    public long delayMillis;

    public SafeRunnable(Runnable task, long delayMillis) {
        this.task = task;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        try {
            if (task != null) {
                task.run();
                // Clearing the task only after success makes later run calls do nothing. If the
                // task throws, it stays set and can run again.
                task = null;
            }
        } catch (Throwable e) {
            // NoClassDefFoundError is swallowed silently, while other throwables have their stack
            // trace printed.
            if (!(e instanceof NoClassDefFoundError)) {
                e.printStackTrace();
            }
        }
    }
}
