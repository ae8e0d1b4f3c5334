package com.xm.ark.adcore.core.bean;

/**
 * 空数据
 */
public class EmptyBean {
}
