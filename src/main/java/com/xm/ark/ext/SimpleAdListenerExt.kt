/*
 * Gives empty bodies to the IAdListenerExt callbacks, so a subclass overrides only the events it
 * needs. The two onAdShowFailed overloads are separate, so overriding one leaves the other empty.
 */
package com.xm.ark.ext

import com.xm.ark.adcore.core.bean.ErrorInfo

open class SimpleAdListenerExt : IAdListenerExt {


    override fun onAdLoaded() {

    }

    override fun onAdShowed() {

    }

    override fun onStimulateSuccess() {

    }

    override fun onAdShowFailed(errorInfo: ErrorInfo?) {

    }

    override fun onAdShowFailed() {
    }


    override fun onAdClicked() {

    }

    override fun onAdClosed() {

    }

    override fun onAdFailed(msg: String?) {


    }


    override fun onVideoFinish() {


    }

    override fun onRewardFinish() {


    }

    override fun onSkippedVideo() {

    }
}
