/*
 * Two global mutable flags, both false until some code sets them.
 */
package unnamed;

public class StatusFlags {
    public static boolean sdkReady;
    public static boolean adShowing;
}
