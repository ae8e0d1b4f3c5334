/*
 * Hides the soft keyboard by asking the InputMethodManager to drop input tied to the window's
 * decor view token.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.obraren.step_obraren.StringDecoder;

/**
 * 键盘事件相关工具类
 */
public class KeyboardUtils {

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Context context, Window window) {
        InputMethodManager im = null;
        // The manager is fetched only on API 23 and above; on older versions im stays null and
        // nothing is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            im = (InputMethodManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
        }
        // peekDecorView returns null until the decor view exists, and then the method does
        // nothing.
        View view = window.peekDecorView();
        if (view != null && im != null) {
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
