/*
 * Styles available for the account-logout notice page.
 */
package com.xm.ark.base.logout;

/**
 * 注销提示页样式
 */
public enum LogoutUiStyle {
    Default, InfoClear
}
