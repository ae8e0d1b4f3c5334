/*
 * Serializable config bean whose accessors Lombok generates; it holds the wheel ad interval.
 */
package com.xm.ark.adcore.config.data;

import java.io.Serializable;

import lombok.Data;

/**
 * SDK 的功能配置：转盘连抽多少次弹一次广告
 */
@Data
public class ConfigBean implements Serializable {
    private int turnTablePopInterval;
}
