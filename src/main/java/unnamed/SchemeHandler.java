/*
 * Handles launch messages given as JSON text. When the scheme field matches the expected value, it
 * parses an ad plan and either opens the already installed app, sends the user to an app market,
 * or starts or confirms a download. tryLaunch reports through its boolean whether it took the
 * message, and downloadOrConfirm is the shared fallback for the market path and the plain download
 * path.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.ad.adsources.mustang.ConfirmDownloadActivity;
import com.xm.ark.adcore.ad.adsources.mustang.MustangDownloadManager;
import com.xm.ark.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.xm.ark.adcore.ad.adsources.zhike_ad.download.DownloadUtils;
import com.xm.ark.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringDecoder;

public class SchemeHandler extends ChainedLaunchHandler {

    /**
     * Shows the confirmation screen only when the URL is invalid, notification is needed and the
     * URL is not already downloading; an invalid URL without the notify flag still goes to
     * downloadAd.
     */
    private void downloadOrConfirm(Context context, AdPlanDto adPlanDto) {
        CommonAdDownloadInfo commonAdDownloadInfo = adPlanDto.getCommonAdDownloadInfo();
        // 非有效下载链接时，跳转到下载确认界面
        if (!DownloadUtils.isValidUrl(commonAdDownloadInfo.getDownloadUrl()) &&
                commonAdDownloadInfo.isNeedNotify()) {
            if (!DownloadUtils.isDownloading(commonAdDownloadInfo.getDownloadUrl())) {
                Intent intent = new Intent();
                intent.setClass(context, ConfirmDownloadActivity.class);
                intent.putExtra(StringDecoder.decode(""), adPlanDto);
                // NEW_TASK is required because the context passed in may not be an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivitySafely(context, intent);
            }
        } else {
            MustangDownloadManager.getInstance(context).downloadAd(adPlanDto);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
    }

    @Override
    public boolean tryLaunch(Context mContext, String message) {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(message);
            String scheme = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(scheme) && scheme.equals(StringDecoder.decode(""))) {
                AdPlanDto adPlanDto = JSON.parseObject(jsonObject.optString(StringDecoder.decode("")), AdPlanDto.class);
                CommonAdDownloadInfo commonAdDownloadInfo = adPlanDto.getCommonAdDownloadInfo();
                if (commonAdDownloadInfo != null) {
                    // An installed app is opened and an install event reported, and no download
                    // happens.
                    if (AppUtils.isAppInstall(mContext, commonAdDownloadInfo.getPackageName())) {   //应用已安装 打开app
                        AppUtils.launchApp(mContext, commonAdDownloadInfo.getPackageName());
                        MustangDownloadManager.getInstance(mContext).reportInstallEvent(StringDecoder.decode(""), commonAdDownloadInfo.getPackageName());
                    } else {
                        if (commonAdDownloadInfo.isJumpMarket()) { //优先跳转市场
                            try {
                                Uri uri = Uri.parse(StringDecoder.decode("") + commonAdDownloadInfo.getPackageName());
                                Intent intent = new Intent(StringDecoder.decode(""), uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                downloadOrConfirm(mContext, adPlanDto);
                            }
                        } else {
                            downloadOrConfirm(mContext, adPlanDto);
                        }
                    }
                }
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("");
            }
        }
    }
}
