package unnamed;

import android.app.Activity;

/**
 * 页面检查：MainActivityGuard 为主界面取得的处理者
 */
public interface ActivityHandler {

    void checkActivity(Activity activity);
}
