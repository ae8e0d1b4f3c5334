/*
 * A handler in the launch chain that never launches anything, because tryLaunch returns false.
 */
package unnamed;

import android.content.Context;

public class FallbackChecker extends ChainedLaunchHandler {
    @Override
    public boolean tryLaunch(Context context, String fromScene) {
        for (int i = 0; i < 10; i++) {
        }
        return false;
    }
}
