/*
 * Keeps the state of one floating window in a process-wide singleton. dismiss hides the window
 * through FloatWindowController, sets ready back to true and showing back to false, and then
 * notifies the registered listener.
 */
package com.zensaza.traffic.networkDataUsage.floatwindow

import android.view.View

import com.quavafen.charge.module.networkDataUsage.floatwindow.FloatWindowController
import com.zensaza.traffic.bean.FloatViewBean
import com.obraren.step_obraren.StringDecoder

import unnamed.DismissCallback

object FloatWindowManager {
    @JvmField
    val TAG = StringDecoder.decode("")
    private val keyTwo = StringDecoder.decode("")
    private val keyOne = StringDecoder.decode("")
    private val keyThree = StringDecoder.decode("")

    //   弹窗是否可以显示
    private var ready: Boolean = true
    private var floatView: View? = null
    private val floatBean = FloatViewBean()
    private var enabled: Boolean = true

    //  是否正在显示
    private var showing = false
    private var dismissListener: DismissCallback? = null

    fun dismiss() {
        FloatWindowController.hide()
        ready = true
        showing = false
        // The flags are reset before this call, so the listener already sees the window as hidden
        // and ready.
        dismissListener?.onDismiss()
    }

    fun getFloatView(): View? {
        return floatView
    }

    /**
     * Only one listener is kept, and a new one replaces any earlier listener.
     */
    fun setDismissListener(dismissListener: DismissCallback) {
        this.dismissListener = dismissListener
    }


}
