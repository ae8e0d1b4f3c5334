/*
 * Lets an item report an integer type through getItemType.
 */
package com.obraren.tool.ui.recylerview;

public interface MultiItem {

    /**
     * item 类型
     */
    int getItemType();
}
