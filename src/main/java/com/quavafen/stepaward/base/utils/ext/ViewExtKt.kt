/*
 * Makes the receiving view visible by setting its visibility.
 */
package com.quavafen.stepaward.base.utils.ext

import android.view.View

/**
 * 显示视图
 */
fun View.showView() {
    visibility = View.VISIBLE
}
