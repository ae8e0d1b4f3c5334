package com.xm.ark.adcore.web;

/**
 * 启动配置里样式 1 的网页界面
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
