/*
 * Single hook through which the launch flow tells its screen to load the ad.
 */
package unnamed;

/** What the launch flow asks of its screen. */
public interface LaunchContract {
    void loadAd();
}
