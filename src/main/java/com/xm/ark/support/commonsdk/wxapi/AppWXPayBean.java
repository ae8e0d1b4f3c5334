/*
 * Plain public fields with no logic, filled and read directly by whatever builds the payment
 * request.
 */
package com.xm.ark.support.commonsdk.wxapi;

/**
 * 服务端下发的微信支付参数
 */
public class AppWXPayBean {
    public String appid;
    public String partnerId;
    public String prepayId;
    public String replacePackage;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
