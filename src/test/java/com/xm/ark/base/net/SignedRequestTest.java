/*
 * Checks the app's request paths against a LocalServer that answers 404 unless a test sets another
 * reply, with a fresh server started and closed around every test. The Volley-based NetRequest
 * must sign its JSON POST, fail with ServerError on 404 and show the error handler's toast. A 200
 * answer carrying a non-success code must fail with that code. SecurityNetRequest must not send
 * its JSON in plain text. The OkHttp client records each phase of a call. A direct OkHttp request
 * and ModuleService.init are each expected to throw.
 */
package com.xm.ark.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.okhttp.NetWatchUtil;
import com.xm.ark.base.net.okhttp.OkhttpNetRequest;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** Job 1: the signed JSON call, against a local server that knows none of the hidden paths (404). */
@RunWith(RobolectricTestRunner.class)
public class SignedRequestTest {

    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for each test, so requests holds only that test's traffic and each test may
        // set its own answer.
        server = new LocalServer();
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void volleyCallIsSignedAndTakesTheFailurePath() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<VolleyError> failed = new AtomicReference<>();
        NetRequest.requestBuilder(app)
                .Url(NetSeverUtils.server() + "/api")
                .Json(new JSONObject().put("k", "v"))
                .Success(r -> { throw new AssertionError("no success from a missing server path"); })
                .Fail(e -> { failed.set(e); NetErrorHandler.handleNetError(app, e); })
                .build().request();
        // Volley hands results back on the main looper, so the wait must idle that looper for the
        // Fail callback to run.
        LocalServer.await(() -> failed.get() != null);
        assertTrue(String.valueOf(failed.get()), failed.get() instanceof ServerError);
        // Exactly one request reached the server, so no retry was sent after the 404.
        assertEquals(1, server.requests.size());
        assertTrue(server.requests.get(0).head.startsWith("POST /api"));
        // The head must carry a header line whose value begins with a JSON object.
        assertTrue(server.requests.get(0).head.contains("\n: {"));
        // The body is the JSON given to Json, sent as plain text with "k":"v" in it.
        assertTrue(new String(server.requests.get(0).body, StandardCharsets.UTF_8).contains("\"k\":\"v\""));
        // The toast is the error handler's server-error text, so handleNetError did run for the
        // 404.
        assertEquals("服务器异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverCodeOtherThanSuccessGivesServerError() throws Exception {
        server.status = "200 OK";
        // A 200 answer whose JSON carries the number 7 must still fail, with 7 reported as the
        // error code.
        server.answerBody = "{\"\":7}";
        AtomicReference<VolleyError> failed = new AtomicReference<>();
        NetRequest.requestBuilder(RuntimeEnvironment.getApplication())
                .Url(NetSeverUtils.server() + "/api")
                .Success(r -> { throw new AssertionError("code 7 is no success"); })
                .Fail(failed::set)
                .build().request();
        LocalServer.await(() -> failed.get() != null);
        // The cast throws ClassCastException, failing the test, if the failure is some other
        // VolleyError.
        assertEquals(7, ((QuavafenServerError) failed.get()).getErrorCode());
    }

    @Test
    public void securityRequestSendsAnEncodedBody() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<VolleyError> failed = new AtomicReference<>();
        SecurityNetRequest.requestBuilder(app)
                .Url(NetSeverUtils.server() + "/secure")
                .Json(new JSONObject().put("k", "v"))
                .Fail(failed::set)
                .build().request();
        LocalServer.await(() -> failed.get() != null);
        assertNotNull(failed.get());
        assertEquals(1, server.requests.size());
        // The body must be non-empty yet must not contain the JSON key in plain text, so the Json
        // object was sent in encoded form.
        assertTrue(!new String(server.requests.get(0).body, StandardCharsets.UTF_8).isEmpty() && !new String(server.requests.get(0).body, StandardCharsets.UTF_8).contains("\"k\""));
    }

    @Test(expected = IllegalArgumentException.class)
    public void okhttpCallStopsAtTheHiddenHeaderName() {
        OkhttpNetRequest.request(RuntimeEnvironment.getApplication(), NetSeverUtils.server() + "/ok",
                new JSONObject(), r -> { }, e -> { });
    }

    @Test
    public void okhttpClientRecordsEachPhaseOfACall() throws Exception {
        String url = NetSeverUtils.server() + "/phases";
        // The response is closed by try-with-resources, which releases the connection.
        try (okhttp3.Response response = OkhttpNetRequest.newOkHttpClient()
                .newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            assertEquals(404, response.code());
            // Reading the whole body is what lets the response body end, and the call end after
            // it, be recorded.
            response.body().string();
        }
        // Phases are recorded per url, so this reads only this call's timings.
        java.util.Map<String, Long> record = NetWatchUtil.getRecord(url);
        assertTrue(record.keySet().containsAll(java.util.Arrays.asList("callStart", "connectStart",
                "connectEnd", "requestHeadersEnd", "responseHeadersEnd", "responseBodyEnd", "callEnd")));
        // The phases are timestamps, so the call's start can never come after its end.
        assertTrue(record.get("callStart") <= record.get("callEnd"));
    }

    @Test(expected = IllegalStateException.class)
    public void moduleServiceFindsNoServiceUnderHiddenNames() {
        ModuleService.init(RuntimeEnvironment.getApplication());
    }
}
