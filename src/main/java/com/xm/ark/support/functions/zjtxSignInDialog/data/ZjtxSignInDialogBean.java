package com.xm.ark.support.functions.zjtxSignInDialog.data;

import java.io.Serializable;

import lombok.Data;

/**
 * 七天签到弹窗（新用户）的配置
 */
@Data
public class ZjtxSignInDialogBean implements Serializable {
    private int reward;
    private String rewardUnit;
    private String windowName;
    private int signDay;
    private String rmb;
    private String redPackUrl;
    private String coinFrom;
    private String fromTitle;
    private boolean showDouble;

    public boolean showDouble() {
        return showDouble;
    }
}
