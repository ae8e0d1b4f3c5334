/*
 * Runnable that, when run, first clears the host activity's shared active flag and then finishes
 * the activity it was built with.
 */
package unnamed;

import com.github.common.HostActivity;

public class FinishActivityTask implements Runnable {

    public final HostActivity activity;

    public FinishActivityTask(HostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HostActivity.setActive(false);
        activity.finish();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
