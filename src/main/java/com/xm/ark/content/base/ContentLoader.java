/*
 * Content loader that reports its ContentType and is told to clean up through onDestroy.
 */
package com.xm.ark.content.base;

/**
 * 内容加载器
 */
public interface ContentLoader {

    ContentType getType();

    void onDestroy();
}
