/*
 * Lazily builds one LaunchPageChecker from the class configured in AdCoreFacade's scene params,
 * caches it in a static field and hands every check to it. The method returns false for a null
 * runnable or when no checker can be created.
 */
package unnamed;

import com.xm.ark.adcore.core.AdCoreFacade;

public class LaunchPageGate {
    private static LaunchPageChecker<Runnable> checker;

    public static boolean checkLaunch(Runnable runnable) {
        if (runnable == null) {
            return false;
        }

        // 通过反射构建对象
        if (checker == null) {
            if (AdCoreFacade.getSceneParams() != null
                    && AdCoreFacade.getSceneParams().getLaunchPageChecker() != null) {
                try {
                    // If creation fails, checker stays null, so the next call tries again.
                    checker = (LaunchPageChecker<Runnable>) AdCoreFacade.getSceneParams()
                            .getLaunchPageChecker().newInstance();
                } catch (Exception ignore) {
                }
            }
        }
        // 检测
        if (checker != null) {
            return checker.check(runnable);
        } else {
            return false;
        }
    }
}
