package com.xm.ark.content.base;

/**
 * 内容中的广告类型
 */
public enum ContentAdType {
}
