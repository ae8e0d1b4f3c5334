/*
 * Describes one bottom tab as sent by the server: its id, sort index, type, style, title and url.
 * MainActivity reads the title for the bar text and passes the object to the presenter for opening
 * ad tabs, tab actions and building fragments.
 */
package com.quavafen.stepaward.module.main.bean;

/**
 * 首页底部 tab：服务端下发，按 index 排序；type 1 系统页面（按 id 选择），2 网页，4 广告样式页
 */
public class MainTabBean {
    /**
     * The presenter's handleTabAction receives this id when the tab is tapped.
     */
    private int id;
    private int index;
    private int type;
    private int style;
    /**
     * MainActivity uses this as the bar text and as the page title reported in onResume.
     */
    private String title;
    private String url;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getStyle() { return style; }
    public void setStyle(int style) { this.style = style; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
