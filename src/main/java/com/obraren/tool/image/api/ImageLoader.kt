/*
 * Declares a fluent image request in which each setter returns an ImageLoader so calls chain, and
 * into ends the chain.
 */
package com.obraren.tool.image.api

import android.widget.ImageView

import com.obraren.tool.image.transformation.ImageTransformation

interface ImageLoader {
    // 设置加载源
    fun load(source: Any?): ImageLoader

    // 设置变换效果
    fun transform(transformation: ImageTransformation): ImageLoader

    // 设置占位图
    fun placeholder(placeholder: Any?): ImageLoader

    // 设置加载尺寸
    fun size(width: Int, height: Int): ImageLoader

    // 设置错误图
    fun errorRes(resId: Int): ImageLoader
    /**
     * Accepts any error image, alongside errorRes for resource ids.
     */
    fun error(error: Any?): ImageLoader

    // 执行加载到目标
    fun into(view: ImageView)
}
