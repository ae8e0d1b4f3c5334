/*
 * Launch handler that never handles a URL: tryLaunch always returns false and ignores its context
 * and URL.
 */
package unnamed;

import android.content.Context;

/**
 * 不需要跳转
 */
public class NoOpActionValidator extends ChainedLaunchHandler {

    @Override
    public boolean tryLaunch(Context context, String url) {

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}
