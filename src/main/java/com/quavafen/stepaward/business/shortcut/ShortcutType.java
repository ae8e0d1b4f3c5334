/*
 * Names the entry points through which the app can be opened: home screen widgets, launcher
 * shortcuts and a notification image.
 */
package com.quavafen.stepaward.business.shortcut;

/**
 * 快捷方式、桌面小组件与通知的入口类型
 */
public enum ShortcutType {
    WIDGET_WIFI,
    WIDGET_WIFI_LINK,
    WIDGET_SCANNER,
    WIDGET_SCANNER_RED_PACKET,
    WIDGET_TRAFFIC_RED_PACKET,
    SHORTCUT_RED_PACKET,
    SHORTCUT_WIFI,
    SHORTCUT_SCANNER,
    NOTIFY_IMAGE
}
