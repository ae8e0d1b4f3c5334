package com.quavafen.stepaward.business.web;

import unnamed.VoidCallback;

import wendu.dsbridge.CompletionHandler;

public final class AdCompleteCallback implements VoidCallback {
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
