/* Stand-in for the Baidu ad SDK (com.baidu.mobads:mobads-sdk, not served): called members only. */
package com.baidu.mobads.sdk.api;

import java.util.List;

/** One native content item. */
public interface IBasicCPUData {
    String getTitle();

    List<String> getImageUrls();
}
