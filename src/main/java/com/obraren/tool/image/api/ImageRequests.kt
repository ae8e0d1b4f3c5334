/*
 * Collects options from block into a fresh ImageApiBuilder, then loads the built request into
 * view.
 */
package com.obraren.tool.image.api

import android.widget.ImageView

import unnamed.BooleanCallback2

// 全局入口
fun loadImage(view: ImageView, block: BooleanCallback2<in ImageApiBuilder, Unit>) {
    val builder = ImageApiBuilder()
    // Every option must be set inside block, because build runs only after it returns.
    block.invoke(builder)
    builder.build().into(view)
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
}
