/*
 * Returns a NoahAdPlatform when the flag equals a decoded constant, else an
 * EmptyRewardDownloadListener; a null flag throws.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;

public class AdPlatformFactory {
    public static AdPlatform create(String platformFlag) {
        if (platformFlag.equals(StringDecoder.decode(""))) {
            return new NoahAdPlatform();
        }
        return new EmptyRewardDownloadListener();
    }
}
