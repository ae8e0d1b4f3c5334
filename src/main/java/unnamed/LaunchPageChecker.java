/*
 * Single generic predicate, supplied by the host, over a value of type T.
 */
package unnamed;

/** A check that the host app gives (SceneAdParams.launchPageChecker) before a launch page is opened. */
public interface LaunchPageChecker<T> {
    boolean check(T t);
}
