/*
 * Static helpers for gzip compression and decompression, appending text to a file on a worker
 * thread, and whole-file reads, size checks and deletes. None of them throw checked exceptions: a
 * failure becomes the original input, null, 0 or false.
 */
package com.xm.ark.base.utils;

import com.xm.ark.base.utils.thread.ThreadUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 文件与 gzip 工具
 */
public class FileUtil {

    public static byte[] getGZIPBytes(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            // On an IOException the uncompressed input comes back, so the caller cannot tell from
            // the result whether compression happened.
            return data;
        }
        // This read happens only after the try block has closed the gzip stream, because closing
        // writes the gzip trailer; reading earlier would give a truncated stream.
        return out.toByteArray();
    }

    /**
     * gzip 数据解压为字符串；不是 gzip 数据时按原文返回
     */
    public static String getUnZipString(byte[] data) {
        if (data == null) {
            return null;
        }
        // The first two bytes, read little-endian, must equal GZIP_MAGIC: bytes 0x1f then 0x8b
        // give 0x1f | 0x8b << 8 = 0x8b1f. Input shorter than two bytes is treated as plain UTF-8
        // text.
        if (data.length < 2 || (data[0] & 0xff | (data[1] & 0xff) << 8) != GZIPInputStream.GZIP_MAGIC) {
            return new String(data, StandardCharsets.UTF_8);
        }
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A corrupt gzip body falls back to decoding the raw bytes as UTF-8.
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    public static void writeStringToSDInBackground(final String path, final String content) {
        ThreadUtils.runInGlobalWorkThread(() -> {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            // The file is opened in append mode, so repeated calls add to its end and an existing
            // file is never truncated.
            try (FileOutputStream out = new FileOutputStream(file, true)) {
                out.write(content.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    public static String readTextFromFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static long getFileSize(File file) {
        // Returns 0 for a null, missing or empty file alike.
        return file != null && file.exists() ? file.length() : 0;
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
