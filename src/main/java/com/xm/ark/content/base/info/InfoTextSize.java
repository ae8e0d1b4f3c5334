/*
 * Text size options for news pages; NORMAL is the only constant.
 */
package com.xm.ark.content.base.info;

/**
 * 资讯字号
 */
public enum InfoTextSize {
    NORMAL
}
