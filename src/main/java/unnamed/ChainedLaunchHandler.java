package unnamed;

import android.content.Context;

/**
 * A wrapper for AppLauncher, to link it with a sibling launcher, so that the next launcher will
 * do the work while the main one failed.
 */
public abstract class ChainedLaunchHandler implements AppLauncher {

    protected AppLauncher next;

    public void setNext(AppLauncher next) {
        this.next = next;
    }

    @Override
    public boolean doLaunch(Context context, String packageName) {
        if (tryLaunch(context, packageName)) {
            return true;
        } else {
            if (next != null) {
                return next.doLaunch(context, packageName);
            }
        }
        return false;
    }

    public abstract boolean tryLaunch(Context context, String packageName);
}
