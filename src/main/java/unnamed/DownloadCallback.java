package unnamed;

import com.xm.ark.adcore.ad.reward_download.data.DownloadData;

/**
 * Callback that receives reward download data.
 */
public interface DownloadCallback {
    void onDownload(DownloadData result);
}
