/*
 * Plain data holder for an activation response. On top of the prejudge fields it adds a status, a
 * notice title and text with a show flag, account-cancellation flags and time, a secondary
 * attribution recall time and a code list.
 */
package com.xm.ark.deviceActivate;

import java.util.List;

/**
 * 激活结果：归因之外还有停服公告、注销状态与二次归因
 */
public class DeviceActivateBean extends PrejudgeNatureBean {
    public int status;
    public String winningIdea;
    public String noticeTitle;
    public String noticeContent;
    public boolean isShowNotice;
    public boolean isCancelAccount;
    public boolean isCanCancel;
    public Long applyCancelTime;
    public SecondaryAttribution secondaryAttribution;
    public List<String> customizeCodeList;

    public static class SecondaryAttribution {
        public long reCallTime;
    }
}
