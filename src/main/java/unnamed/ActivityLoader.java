package unnamed;

import android.app.Activity;

/**
 * 加载Activity基础接口
 **/
public interface ActivityLoader<T> {

    /**
     * 加载类
     *
     * @param activity 上下文
     * @param callback 回调通知
     */
    void load(Activity activity, ResponseCallback<T> callback);

}
