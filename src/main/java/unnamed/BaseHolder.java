/*
 * Base presenter that holds a context and a view of type V; destroy, pause and resume are empty
 * hooks for subclasses.
 */
package unnamed;

import android.content.Context;

/**
 * Presenter 基类：持有 context 与视图，随页面暂停、恢复、销毁
 */
public abstract class BaseHolder<V> {
    protected Context mContext;
    protected V mView;

    public BaseHolder(Context context, V view) {
        this.mContext = context;
        this.mView = view;
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
