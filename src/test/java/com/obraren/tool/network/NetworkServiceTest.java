/*
 * Sends one request through NetworkService to DeviceInfoBuilder's API URL while a LocalServer
 * answers with a fixed JSON body. call adds a page parameter and sends a POST through
 * getFallbackService or a GET through getService. It then waits until the Result has either field
 * set. lastMethod reads the verb from the newest recorded request. tearDown closes any open server
 * and clears app.server after each test, so no test inherits another's address.
 */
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
import com.xm.ark.base.net.LocalServer;

/**
 * A call to the app server as callers make it (NetworkService + DeviceInfoBuilder's URL), against a
 * local server named by the app.server setting: typed bean on success, the caller's onFailure on a
 * refusal and when nothing listens.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkServiceTest {

    /**
     * Target of the served data object; its public fields match the keys name and count in the
     * JSON bodies below.
     */
    public static class Plan {
        public String name;
        public int count;
    }

    /**
     * Holds whichever callback arrived; both fields null means no answer yet, which is the
     * condition call waits on.
     */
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

    private LocalServer server;

    private void serve(String json) throws Exception {
        server = new LocalServer(json);
    }

    private String lastMethod() {
        // A request head begins with its method, e.g. "POST /path HTTP/1.1" gives "POST"; with no
        // recorded request, get(-1) throws.
        return server.requests.get(server.requests.size() - 1).head.split(" ")[0];
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.close();
        }
        System.clearProperty("app.server");
    }

    private static Result call(boolean post) throws InterruptedException {
        Result result = new Result();
        String url = DeviceInfoBuilder.buildApiUrl("");
        (post ? NetworkService.getFallbackService(url) : NetworkService.getService(url))
                .addParam("page", 1).execute(result);
        LocalServer.await(() -> result.data != null || result.failureCode != null);
        return result;
    }

    @Test
    public void successGivesTheTypedBean() throws Exception {
        serve("{\"\":true,\"data\":{\"name\":\"day plan\",\"count\":2}}");
        Result result = call(true);
        assertNull(result.failureCode);
        assertEquals("day plan", result.data.name);
        assertEquals(2, result.data.count);
        assertEquals("POST", lastMethod());
    }

    @Test
    public void refusalReachesOnFailure() throws Exception {
        serve("{\"\":false,\"data\":{\"name\":\"day plan\"}}");
        Result result = call(false);
        assertNull(result.data);
        assertEquals("0", result.failureCode);
        assertEquals("GET", lastMethod());
    }

    @Test
    public void serverDownReachesOnFailure() throws Exception {
        serve("{}");
        // The address is read before close and set again after it, so the call still targets the
        // closed server's port, where nothing answers.
        String closedServer = System.getProperty("app.server");
        server.close();
        server = null;
        System.setProperty("app.server", closedServer);
        Result result = call(true);
        assertNull(result.data);
        assertNotNull(result.failureCode);
        // With no answer at all the failure code is empty, unlike the "0" the refusal test gets.
        assertTrue(result.failureCode.isEmpty());
    }
}
