/*
 * Turns a Base64 string holding gzip data back into UTF-8 text, returning null when either layer
 * fails to decode.
 */
package com.xm.ark.support.commonsdk.aliapi.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * 服务端下发的压缩串：Base64 包着的 gzip
 */
public class CompressorUtils {

    public static String decompress(String compressed) {
        // Bad Base64 raises IllegalArgumentException and data that is not gzip raises IOException;
        // both are caught below, and try-with-resources closes the stream.
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(compressed, Base64.DEFAULT)))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // read returns -1 at the end of the stream, which ends the loop; each chunk of up to
            // 1024 bytes is appended whole.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
