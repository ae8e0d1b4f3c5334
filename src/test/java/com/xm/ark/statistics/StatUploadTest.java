/*
 * Builds one statistics upload request by hand against a local server and waits for its error
 * callback. It then unzips the recorded request body to check that the event JSON went out
 * gzipped.
 */
package com.xm.ark.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.LocalServer;
import com.xm.ark.statistics.cache.net.StatCacheRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;

/** Statistics upload: a cached batch goes out gzipped; a failed upload reports no batch as sent. */
@RunWith(RobolectricTestRunner.class)
public class StatUploadTest {

    @Test
    public void batchIsPostedGzippedAndAFailureMarksNothingSent() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // Atomic references carry the callbacks' results from Volley's delivery back to the
            // test thread.
            AtomicReference<VolleyError> failed = new AtomicReference<>();
            AtomicReference<JSONObject> sent = new AtomicReference<>();
            new StatCacheRequest.StatCacheRequestBuilder(RuntimeEnvironment.getApplication())
                    .setUrl(server.url("/stat"))
                    .setJson(new JSONObject().put("event", "app_start"))
                    .setMethod(Request.Method.POST)
                    .setSuccessListener(sent::set)
                    .setErrorListener(failed::set)
                    .build().request();
            // Blocks until the error listener has fired; the success reference is then checked to
            // be still empty, so exactly one of the two callbacks ran.
            LocalServer.await(() -> failed.get() != null);
            assertNotNull(failed.get());
            assertNull(sent.get());
            assertEquals(1, server.requests.size());
            // The body is decompressed with GZIPInputStream, so a body that is not gzip would
            // throw here rather than fail the contains check.
            String body = new String(new GZIPInputStream(new ByteArrayInputStream(server.requests.get(0).body))
                    .readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(body.contains("\"event\":\"app_start\""));
        }
    }
}
