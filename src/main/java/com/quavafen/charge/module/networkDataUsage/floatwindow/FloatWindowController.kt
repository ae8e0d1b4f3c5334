/*
 * Lets Java callers write FloatWindowController.hide(), which delegates directly to
 * FloatWindowManager.removeFloatWindow.
 */
package com.quavafen.charge.module.networkDataUsage.floatwindow

/** Controls the network-usage float window for the pages that offer to close it. */
object FloatWindowController {
    @JvmStatic
    fun hide() {
        FloatWindowManager.removeFloatWindow()
    }
}
