/* Stand-in for part of the WifiUtils library (thanosfisherman), which WifiConnector copies: not served. */
package unnamed;

public interface WpsResultListener {
    void onValue(boolean isSuccess);
}
