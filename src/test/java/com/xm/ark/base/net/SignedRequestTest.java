package com.xm.ark.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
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

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Job 1: the signed JSON call, against a local server that answers as the maker's would not (404). */
@RunWith(RobolectricTestRunner.class)
public class SignedRequestTest {

    private ServerSocket server;
    /** Each request the local server got: its head (request line and headers) and its body. */
    private final List<String[]> requests = new CopyOnWriteArrayList<>();

    /** A local server that answers every request 404, as the maker's server would a path it lacks. */
    @Before
    public void startServer() throws Exception {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket s = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                    StringBuilder head = new StringBuilder();
                    int length = 0;
                    for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) {
                        head.append(line).append('\n');
                        if (line.toLowerCase().startsWith("content-length:")) {
                            length = Integer.parseInt(line.substring(15).trim());
                        }
                    }
                    char[] body = new char[length];
                    for (int n = 0; n < length; ) {
                        n += in.read(body, n, length - n);
                    }
                    requests.add(new String[]{head.toString(), new String(body)});
                    s.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 9\r\nConnection: close\r\n\r\nnot found".getBytes());
                } catch (Exception ignored) {
                }
            }
        });
        t.setDaemon(true);
        t.start();
        System.setProperty("app.server", "http://127.0.0.1:" + server.getLocalPort());
    }

    @After
    public void stopServer() throws Exception {
        server.close();
        System.clearProperty("app.server");
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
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
        await(() -> failed.get() != null);
        assertTrue(String.valueOf(failed.get()), failed.get() instanceof ServerError);
        assertEquals(1, requests.size());
        assertTrue(requests.get(0)[0].startsWith("POST /api"));
        assertTrue(requests.get(0)[0].contains("\n: {"));
        assertTrue(requests.get(0)[1].contains("\"k\":\"v\""));
        assertEquals("服务器异常，请稍后重试", ShadowToast.getTextOfLatestToast());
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
        await(() -> failed.get() != null);
        assertNotNull(failed.get());
        assertEquals(1, requests.size());
        assertTrue(!requests.get(0)[1].isEmpty() && !requests.get(0)[1].contains("\"k\""));
    }

    @Test(expected = IllegalArgumentException.class)
    public void okhttpCallStopsAtTheHiddenHeaderName() {
        OkhttpNetRequest.request(RuntimeEnvironment.getApplication(), NetSeverUtils.server() + "/ok",
                new JSONObject(), r -> { }, e -> { });
    }

    @Test(expected = IllegalStateException.class)
    public void moduleServiceFindsNoServiceUnderHiddenNames() {
        ModuleService.init(RuntimeEnvironment.getApplication());
    }
}
