package com.obraren.tool.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obraren.tool.network.response.IResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import unnamed.ChannelSource;

/**
 * A call to the app server as callers make it (NetworkService + DeviceInfoBuilder's URL), against a
 * local server named by the app.server setting: typed bean on success, the caller's onFailure on a
 * refusal and when nothing listens.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkServiceTest {

    public static class Plan {
        public String name;
        public int count;
    }

    static class Result implements IResponse<Plan> {
        Plan data;
        String failureCode;

        @Override
        public void onSuccess(Plan data) {
            this.data = data;
        }

        @Override
        public void onFailure(String code, String msg) {
            failureCode = code;
        }
    }

    private ServerSocket server;
    private volatile String lastMethod;

    /** A plain HTTP/1.1 responder: reads the request (its device-info header goes under the code's
     *  hidden name, which it takes as it comes) and answers every request with {@code json}. */
    private void serve(String json) throws Exception {
        server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    lastMethod = in.readLine().split(" ")[0];
                    int length = 0;
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        if (line.toLowerCase().startsWith("content-length:")) {
                            length = Integer.parseInt(line.substring(15).trim());
                        }
                    }
                    in.skip(length);
                    byte[] body = json.getBytes(StandardCharsets.UTF_8);
                    OutputStream out = socket.getOutputStream();
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length
                            + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    out.write(body);
                    out.flush();
                } catch (Exception e) {
                    // closed
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        System.setProperty(ChannelSource.SERVER_SETTING, "http://127.0.0.1:" + server.getLocalPort());
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.close();
        }
        System.clearProperty(ChannelSource.SERVER_SETTING);
    }

    private static Result call(boolean post) throws InterruptedException {
        Result result = new Result();
        String url = DeviceInfoBuilder.buildApiUrl("");
        (post ? NetworkService.getFallbackService(url) : NetworkService.getService(url))
                .addParam("page", 1).execute(result);
        for (int i = 0; i < 2000 && result.data == null && result.failureCode == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return result;
    }

    @Test
    public void successGivesTheTypedBean() throws Exception {
        serve("{\"\":true,\"data\":{\"name\":\"day plan\",\"count\":2}}");
        Result result = call(true);
        assertNull(result.failureCode);
        assertEquals("day plan", result.data.name);
        assertEquals(2, result.data.count);
        assertEquals("POST", lastMethod);
    }

    @Test
    public void refusalReachesOnFailure() throws Exception {
        serve("{\"\":false,\"data\":{\"name\":\"day plan\"}}");
        Result result = call(false);
        assertNull(result.data);
        assertEquals("0", result.failureCode);
        assertEquals("GET", lastMethod);
    }

    @Test
    public void serverDownReachesOnFailure() throws Exception {
        serve("{}");
        server.close();
        server = null;
        Result result = call(true);
        assertNull(result.data);
        assertNotNull(result.failureCode);
        assertTrue(result.failureCode.isEmpty());
    }
}
