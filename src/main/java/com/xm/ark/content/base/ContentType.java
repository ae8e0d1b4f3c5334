/*
 * Content type enum whose only constant is UNKNOWN.
 */
package com.xm.ark.content.base;

/**
 * 内容类型
 */
public enum ContentType {
    UNKNOWN
}
