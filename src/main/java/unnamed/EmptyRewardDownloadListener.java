/*
 * Answers the download-complete callback while doing nothing with the info it receives.
 */
package unnamed;

import com.xm.ark.adcore.ad.reward_download.data.O00OO;

public class EmptyRewardDownloadListener implements AdPlatform {

    @Override
    public void onDownloadComplete(final O00OO downloadCompleteInfo) {
        for (int i = 0; i < 10; i++) {}
    }
}
