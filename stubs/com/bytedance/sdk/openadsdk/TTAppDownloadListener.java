/* Stand-in for the Pangle/CSJ ad SDK (com.pangle.cn:ads-sdk-pro, not served): called members only. */
package com.bytedance.sdk.openadsdk;

/** Download progress of an app ad; the stand-in's ads download nothing, so it is never called. */
public interface TTAppDownloadListener {
    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
