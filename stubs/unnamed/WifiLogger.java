/* Stand-in for part of the WifiUtils library (thanosfisherman), which WifiConnector copies: not served. */
package unnamed;

public interface WifiLogger {
    void log(int priority, String tag, String message);
}
