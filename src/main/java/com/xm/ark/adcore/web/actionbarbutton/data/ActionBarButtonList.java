/*
 * Bean for buttons a web page asks to show in the title bar, each with label text and a script
 * string. When buttons is null, ActionBarButtonController adds nothing.
 */
package com.xm.ark.adcore.web.actionbarbutton.data;

import java.util.List;

/**
 * 网页设置的标题栏按钮：文字和点击时执行的 js
 */
public class ActionBarButtonList {
    private List<Button> buttons;

    public List<Button> getButtons() {
        return buttons;
    }

    public void setButtons(List<Button> buttons) {
        this.buttons = buttons;
    }

    public static class Button {
        private String text;
        private String js;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getJs() {
            return js;
        }

        public void setJs(String js) {
            this.js = js;
        }
    }
}
