package com.elravo.tool.launch

import android.os.Build
import android.text.TextUtils
import com.xm.ark.adcore.core.AdCoreFacade
import com.obraren.step_obraren.StringDecoder
import unnamed.AppStateChecker
import unnamed.LaunchLogger

/**
 * Request-handler wrapper that counts its own handle calls and logs the running count together
 * with whether AppStateChecker holds a non-empty ad result, then forwards to the wrapped handler
 * if one exists.
 */
class CountingAdListener(private val delegate: AdCoreFacade.ActionCallback?) : AdCoreFacade.ActionCallback {
    /**
     * Per-instance and unsynchronized; it starts at 0, so the first logged call shows 1.
     */
    private var count = 0
    override fun handle() {
        count++
        LaunchLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + count + StringDecoder.decode("") + !TextUtils.isEmpty(AppStateChecker.getAdResult()))

        //转发
        delegate?.handle()
        TextUtils.isEmpty(AppStateChecker.getAdResult())
        // 恒不成立的检查
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("")
        }
    }
}
