/*
 * Holds an ActionListener and has the subclass dispatch each time one is set.
 */
package unnamed;

public abstract class ListenerBinder {
    ActionListener listener;

    ListenerBinder() {
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
        dispatch();
    }

    abstract void dispatch();
}
