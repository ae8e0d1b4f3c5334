/*
 * Plain data holder for the prejudge response; isNature just returns isNatureChannel, and code 200
 * marks success for DeviceActivator.checkPrejudgeNature.
 */
package com.xm.ark.deviceActivate;

import java.util.List;

/**
 * 预判（归因）结果：渠道、是否自然量、归因类型与是否成功
 */
public class PrejudgeNatureBean {
    public int code;
    public String activityChannel;
    public boolean isNatureChannel;
    public int attributionType;
    public boolean isAttributionSuccess;
    public List<String> packageNameList;

    public boolean isNature() {
        return isNatureChannel;
    }
}
