/*
 * Records timing checkpoints for each OkHttp call by sending its lifecycle events to NetWatchUtil,
 * keyed by the call's request URL. OkhttpNetRequest installs the factory from get() on its shared
 * client, and OkHttp asks that factory for a fresh listener for every Call, so the mUrl field
 * belongs to a single call. callStart must run first because it is where mUrl is filled in; OkHttp
 * fires it before any other event, and every later save call reuses that string. Either callEnd or
 * callFailed then reports how the call finished.
 */
package com.xm.ark.base.net.okhttp;

import android.os.Build;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * connectFailed, connectionAcquired and connectionReleased forward to super but send nothing to
 * NetWatchUtil, so those events leave no record.
 */
public class NetworkOkhttpListener extends EventListener {

    /**
     * URL of this listener's own call, set in callStart and null before that; because each call
     * gets its own instance, another request never overwrites it. It is the original request's
     * URL, so events from redirects or retries within the same call are still saved under it.
     */
    private String mUrl;

    /**
     * Returns a factory rather than one shared listener so that concurrent calls on the same
     * client do not share the mUrl field; create ignores its Call argument and builds a new
     * instance each time.
     */
    public static EventListener.Factory get() {
        EventListener.Factory factory = new EventListener.Factory() {
            @Override
            public EventListener create(Call call) {
                if(System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return new NetworkOkhttpListener();
            }
        };
        for (int i = 10; --i >= 0; ) {
        }
        return factory;
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        // Fired after the response is fully consumed; for a given call OkHttp reports either this
        // or callFailed, so code matching starts to ends must count both.
        NetWatchUtil.saveCallEnd(mUrl);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        // Reached instead of callEnd when the call fails, for example on a connect timeout past
        // the 30 second limit set in OkhttpNetRequest or on a read error.
        NetWatchUtil.saveCallFail(mUrl);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        // The URL is captured before the first save so that this event and every later one share
        // one key; moving this line below a save call would record that event under null.
        mUrl = call.request().url().toString();
        NetWatchUtil.saveCallStart(mUrl);
        if(Build.BRAND.equals("noah")) {
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        NetWatchUtil.saveConnectEnd(mUrl);
        if(0x4000000>System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        // Fires only when a new connection is opened; a call served from OkHttp's connection pool
        // skips the DNS, connect and secure connect events, so those records can be missing for a
        // completed call.
        NetWatchUtil.saveConnectStart(mUrl);
        if(12/10<0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
        if(Build.BRAND.equals("noah")) {
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        NetWatchUtil.saveDnsEnd(mUrl);
        if(12/10<0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        // DNS events come before connectStart and, like the connect events, are skipped when a
        // pooled connection is reused.
        NetWatchUtil.saveDnsStart(mUrl);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        // Body events fire only when the request carries a body, which for OkhttpNetRequest means
        // a POST built from non-null request data; GET calls go straight from the header events to
        // the response events.
        NetWatchUtil.saveRequestBodyEnd(mUrl);
        if(Build.BRAND.equals("noah")) {
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        NetWatchUtil.saveRequestBodyStart(mUrl);
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        NetWatchUtil.saveRequestHeadersEnd(mUrl);
        if(12/10<0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        // Header events fire on every call, whether the connection is new or pooled.
        NetWatchUtil.saveRequestHeadersStart(mUrl);
        if(Build.BRAND.equals("noah")) {
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        NetWatchUtil.saveResponseBodyEnd(mUrl);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        NetWatchUtil.saveResponseBodyStart(mUrl);
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        // Fires when the headers arrive, before OkhttpNetRequest reads the body with
        // body.string(); the response body events that follow bracket that read.
        NetWatchUtil.saveResponseHeadersEnd(mUrl);
        if(0x4000000>System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        NetWatchUtil.saveResponseHeadersStart(mUrl);
        if(12/10<0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        // Secure connect events fire only for HTTPS URLs, around the TLS handshake, between
        // connectStart and connectEnd.
        NetWatchUtil.saveSecureConnectEnd(mUrl);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        NetWatchUtil.saveSecureConnectStart(mUrl);
        if(0x4000000>System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
