/*
 * Plain holder for one agreement category config, with categoryIn, categoryOut and content strings
 * filled from JSON.
 */
package com.xm.ark.privacyAgreement.bean;

/**
 * 协议类目配置（assets 中的 json）
 */
public class PrivacyConfigBean {
    public String categoryIn;
    public String categoryOut;
    public String content;
}
