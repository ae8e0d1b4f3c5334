/*
 * Wraps a bridge completion handler as a no-argument Kotlin function that passes the handler to
 * DouYinWebInterface.completeCallback when invoked. Unlike AdCompleteCallback, it does not clear
 * WebCallbackHolder itself.
 */
package com.quavafen.stepaward.business.web;

import kotlin.jvm.functions.Function0;

import wendu.dsbridge.CompletionHandler;

public final class WebCompleteCallback implements Function0 {
    public final CompletionHandler handler;

    public WebCompleteCallback(CompletionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        DouYinWebInterface.completeCallback(handler);
        return null;
    }
}
