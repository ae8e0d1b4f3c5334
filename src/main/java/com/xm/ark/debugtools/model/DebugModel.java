/*
 * A page holds a title, an optional Runnable action and an ordered, growable list of items
 * appended through chained appendItem calls.
 */
package com.xm.ark.debugtools.model;

import android.content.Context;

import com.xm.ark.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试菜单的一页：标题与各项；或点击时执行的操作
 */
public class DebugModel {
    private final String title;
    private final Runnable action;
    private final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(String title, Runnable action) {
        this.title = title;
        this.action = action;
    }

    /**
     * The context argument is not stored, and the page gets a null action.
     */
    public static DebugModel newDebugModel(Context context, String title) {
        return new DebugModel(title, null);
    }

    public static DebugModel newDebugModel(Context context, String title, Runnable action) {
        return new DebugModel(title, action);
    }

    public DebugModel appendItem(DebugModelItem item) {
        items.add(item);
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Runnable getAction() {
        return action;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller show up in the page.
     */
    public List<DebugModelItem> getItems() {
        return items;
    }
}
