/*
 * Wraps a bridge completion handler as a no-argument Kotlin function. When invoked, it completes
 * the handler with no data and then clears the callback stored in WebCallbackHolder.
 */
package com.quavafen.stepaward.business.web;

import kotlin.jvm.functions.Function0;

import wendu.dsbridge.CompletionHandler;

public final class AdCompleteCallback implements Function0 {
    public final CompletionHandler handler;

    public AdCompleteCallback(CompletionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        this.handler.complete();
        WebCallbackHolder.INSTANCE.clearCallback();
        return null;
    }
}
