package com.elravo.tool.launch

import android.os.Build
import com.obraren.step_obraren.StringDecoder
import unnamed.AppStateChecker
import unnamed.LaunchLogger
import unnamed.PrivacyPolicyListener

/**
 * Privacy-policy listener that clears the stored privacy consent, its info string and the ADX
 * download flag, then passes the event on to the wrapped listener, if any.
 */
class ChainedCallback(private val delegate: PrivacyPolicyListener?) : PrivacyPolicyListener {
    override fun onPrivacyPolicy() {
        LaunchLogger.log(StringDecoder.decode(""), StringDecoder.decode(""))
        // Resetting happens first, so the delegate already sees the cleared state.
        AppStateChecker.setPrivacyAgreed(false)
        AppStateChecker.setPrivacyInfo("")
        AppStateChecker.setAdxDownloadEnabled(false)
        // 转发
        delegate?.onPrivacyPolicy()
        // 恒不成立的检查
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("")
        }
    }
}
