/*
 * Stream helpers. copyStream copies in buffer-sized chunks and reports progress to a listener that
 * may stop it, drain reads a stream to its end and closes it, and closeQuietly closes while
 * ignoring errors.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {

    public static boolean copyStream(InputStream inputStream, OutputStream outputStream, ProgressListener progressListener, int bufferSize) throws IOException {
        // available() is only an estimate; when it gives zero or less, 500 KB is used as the
        // total, so progress can pass 100%.
        int totalSize = inputStream.available();
        if (totalSize <= 0) {
            totalSize = 500 * 1024;
        }

        byte[] data = new byte[bufferSize];
        int totalBytesRead = 0;
        int bytesRead;

        // Checked once before reading, so the listener can cancel before any byte is copied; a
        // cancelled copy returns false without flushing.
        if (shouldContinueCopy(progressListener, totalBytesRead, totalSize)) {
            return false;
        }
        while ((bytesRead = inputStream.read(data, 0, data.length)) != -1) {
            outputStream.write(data, 0, bytesRead);
            totalBytesRead += bytesRead;
            if (shouldContinueCopy(progressListener, totalBytesRead, totalSize)) {
                return false;
            }
        }

        outputStream.flush();
        return true;
    }

    private static boolean shouldContinueCopy(ProgressListener progressListener, int totalBytesRead, int totalSize) {
        if (progressListener == null) {
            return false;
        }

        // Returns true to stop: the listener returned false and less than 75% is copied. Example
        // with total 1000: at 500 bytes, 50% stops the copy; at 800 bytes, 80% ignores the request
        // and copying goes on. A null listener never stops it.
        return !progressListener.onBytesCopied(totalBytesRead, totalSize) && ((long) totalBytesRead * 100 / totalSize < 75);
    }

    /**
     * 抽干stream
     * @param inputStream
     */
    public static void drain(InputStream inputStream) {
        // Reads in 32 KB chunks and discards them. The stream is closed on normal end or after an
        // IOException, which is swallowed; any other Throwable is rethrown after closing.
        try {
            byte[] buffer = new byte[32768];
            while (inputStream.read(buffer, 0, 32768) != -1) {
            }
            StreamUtils.closeQuietly(inputStream);
        } catch (IOException e) {
            StreamUtils.closeQuietly(inputStream);
        } catch (Throwable e) {
            StreamUtils.closeQuietly(inputStream);
            throw e;
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public interface ProgressListener {

        /**
         * Return true to keep copying; false asks to stop, which is honoured only below 75%
         * progress.
         */
        boolean onBytesCopied(int i, int total);
    }
}
