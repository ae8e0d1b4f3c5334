package com.quavafen.stepaward.business.web;

import unnamed.VoidCallback;

import wendu.dsbridge.CompletionHandler;

public final class WebCompleteCallback implements VoidCallback {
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
