/*
 * Event callback with untyped varargs; sender and receiver must agree on their meaning.
 */
package unnamed;

public interface EventCallback {
    void onEvent(Object... args);
}
