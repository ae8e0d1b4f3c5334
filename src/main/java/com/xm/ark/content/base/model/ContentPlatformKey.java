/*
 * Plain holder of one platform's type, id, keys and partner value; every public field stays null
 * when it is not filled.
 */
package com.xm.ark.content.base.model;

/**
 * 一个内容平台的 key 配置（服务端下发，fastjson 解析、缓存）
 */
public class ContentPlatformKey {
    public String platform;
    public String platformType;
    public String appId;
    public String appKey;
    public String appPartner;
    public String appWebKey;
    public String appSecureKey;
}
