/*
 * Wraps an OkHttp response body so that every read from its source reports progress to a listener.
 * Content type and length come straight from the wrapped body; only the byte stream is
 * intercepted, through a ForwardingSource that keeps a running count. All readers share one
 * buffered source and therefore one count.
 */
package com.xm.wifi.speedtest.speed.interf;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody responseBody;
    private final ProgressListener progressListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built lazily and cached, because a new wrapper on each call would start its count from
        // zero again.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ProgressSource(source);
    }

    private class ProgressSource extends ForwardingSource {
        long bytesRead = 0;

        ProgressSource(Source source) {
            super(source);
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long bytes = super.read(sink, byteCount);
            // read() returns the number of bytes read, or -1 if this source is exhausted.
            bytesRead += bytes != -1 ? bytes : 0;

            if (progressListener != null) {
                // Called on every read, including the final one that returns -1, which is the only
                // call with done true; the length is -1 when the body does not declare one.
                progressListener.onProgress(this.bytesRead, responseBody.contentLength(), bytes == -1);
            }

            return bytes;
        }
    }
}
