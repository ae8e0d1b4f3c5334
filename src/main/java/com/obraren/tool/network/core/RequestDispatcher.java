/*
 * Process-wide entry point that routes each request to an executor, creating a Volley-based one on
 * first use and reusing it afterwards. init must store the Application before the first send or
 * dispatch without an explicit executor, because the default executor is built from it.
 */
package com.obraren.tool.network.core;

import android.app.Application;

import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.network.volley.VolleyRequestExecutor;

import unnamed.HttpResult;
import unnamed.RequestHandle;

/**
 * Decide to execute a network request using what RequestExecutor
 */

public class RequestDispatcher {
    private Application application;
    private RequestExecutor executor;

    private RequestDispatcher() {
    }

    public static RequestDispatcher getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public <T> RequestHandle send(HttpResult requestData, IResponse<T> iResponse) {
        return dispatch(null, requestData, iResponse);
    }

    public void init(Application application) {
        this.application = application;
    }

    /**
     * A null executor falls back to the shared default; the returned handle is whatever that
     * executor's execute returns.
     */
    public <T> RequestHandle dispatch(RequestExecutor akExecutor,
                         HttpResult requestData,
                         IResponse<T> iResponse) {
        if(akExecutor == null) {
           akExecutor = getExecutor();
        }

        return akExecutor.execute(requestData, iResponse);
    }

    private RequestExecutor getExecutor() {
        if(executor == null) {
            executor = new VolleyRequestExecutor(application);
        }

        return executor;
    }

    /**
     * Holder class, so the single instance is created only when getInstance is first called.
     */
    private static class InstanceHolder {
        private static final RequestDispatcher INSTANCE = new RequestDispatcher();
    }
}
