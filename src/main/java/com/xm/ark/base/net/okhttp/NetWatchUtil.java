/*
 * Records, for each URL, when each stage of an OkHttp call happened: one save method per stage,
 * all stored through save into a per-URL map of stage name to milliseconds.
 */
package com.xm.ark.base.net.okhttp;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 记录 OkHttp 请求每个阶段的时间点（按 url）
 */
public class NetWatchUtil {

    /**
     * URL to stage record. Each record is a LinkedHashMap, so stages keep the order they were
     * first stored in.
     */
    private static final Map<String, Map<String, Long>> RECORDS = new ConcurrentHashMap<>();

    private static void save(String url, String phase) {
        if (url == null) {
            return;
        }
        Map<String, Long> record = RECORDS.get(url);
        // callStart begins a fresh record and drops the previous call's times for that URL. For
        // example, callStart, dnsStart and callStart again leave a map holding only callStart.
        if (record == null || "callStart".equals(phase)) {
            record = new LinkedHashMap<>();
            RECORDS.put(url, record);
        }
        // Writes lock the record itself, since a LinkedHashMap is not thread-safe.
        synchronized (record) {
            record.put(phase, System.currentTimeMillis());
        }
    }

    /**
     * Returns the live record, which later saves keep changing under its own lock; null if the URL
     * was never recorded.
     */
    public static Map<String, Long> getRecord(String url) {
        return RECORDS.get(url);
    }

    public static void saveCallStart(String url) { save(url, "callStart"); }

    public static void saveCallEnd(String url) { save(url, "callEnd"); }

    public static void saveCallFail(String url) { save(url, "callFail"); }

    public static void saveDnsStart(String url) { save(url, "dnsStart"); }

    public static void saveDnsEnd(String url) { save(url, "dnsEnd"); }

    public static void saveConnectStart(String url) { save(url, "connectStart"); }

    public static void saveConnectEnd(String url) { save(url, "connectEnd"); }

    public static void saveSecureConnectStart(String url) { save(url, "secureConnectStart"); }

    public static void saveSecureConnectEnd(String url) { save(url, "secureConnectEnd"); }

    public static void saveRequestHeadersStart(String url) { save(url, "requestHeadersStart"); }

    public static void saveRequestHeadersEnd(String url) { save(url, "requestHeadersEnd"); }

    public static void saveRequestBodyStart(String url) { save(url, "requestBodyStart"); }

    public static void saveRequestBodyEnd(String url) { save(url, "requestBodyEnd"); }

    public static void saveResponseHeadersStart(String url) { save(url, "responseHeadersStart"); }

    public static void saveResponseHeadersEnd(String url) { save(url, "responseHeadersEnd"); }

    public static void saveResponseBodyStart(String url) { save(url, "responseBodyStart"); }

    public static void saveResponseBodyEnd(String url) { save(url, "responseBodyEnd"); }
}
