/*
 * Caches a text line picked from a bundled JSON asset by company name. The asset is read and
 * parsed on a background executor. The first entry whose categoryIn equals the given name is
 * formatted from its categoryOut and content, and the result is written to MMKV. The method
 * returns before that work finishes.
 */
package com.xm.ark.privacyAgreement;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.xm.ark.adcore.utils.common.MmkvHelper;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.deviceActivate.DeviceActivator;
import com.xm.ark.privacyAgreement.bean.PrivacyConfigBean;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class PrivacyConfigLoader {

    public static void cacheCategoryText(final String companyName) {
        // Nothing is scheduled when DeviceActivator already reports the privacy text as cached, or
        // when the name is null or empty.
        if (DeviceActivator.getInstance().isPrivacyCached() || TextUtils.isEmpty(companyName)) {
            return;
        }
        CommonCachedExecutors.runInThread(() -> {
            String jsonStr = ResourceUtils.readAssets2String(StringDecoder.decode(""));
            // A null asset read skips parsing, so nothing is cached on that run.
            if (jsonStr != null) {
                try {
                    List<PrivacyConfigBean> dataList = JSON.parseArray(jsonStr, PrivacyConfigBean.class);
                    // Null entries are skipped and the loop stops at the first match, so later
                    // entries with the same categoryIn are ignored.
                    for (PrivacyConfigBean data : dataList) {
                        if (data != null
                                && companyName.equals(data.categoryIn)) {
                            String textCache = String.format(StringDecoder.decode(""), data.categoryOut, data.content);
                            MmkvHelper.getMmkv(StringDecoder.decode("")).encode(StringDecoder.decode(""), textCache);
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Parse and write exceptions are printed and swallowed; nothing further is
                    // written once one is thrown.
                    e.printStackTrace();
                }
            }
        });
    }
}
