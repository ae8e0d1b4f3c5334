package speedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

/**
 * Stand-in for the speed-test server that the speed test (SpeedTester) measures against: a small
 * HTTP server on this machine (loopback, a free port). GET /download sends 8 MB of bytes, POST
 * /upload reads the body and answers how many bytes came. start() points the setting
 * speedtest.server at it.
 */
public final class SpeedTestServer {
    private static final int DOWNLOAD_BYTES = 8 * 1024 * 1024;
    private static HttpServer server;

    private SpeedTestServer() {
    }

    /** Starts the server once and returns its base URL. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/download", SpeedTestServer::download);
            server.createContext("/upload", SpeedTestServer::upload);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "speed-server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
        }
        String host = server.getAddress().getAddress().getHostAddress();
        String url = "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + server.getAddress().getPort();
        System.setProperty("speedtest.server", url);
        return url;
    }

    private static void download(HttpExchange exchange) throws IOException {
        exchange.sendResponseHeaders(200, DOWNLOAD_BYTES);
        byte[] chunk = new byte[64 * 1024];
        try (OutputStream out = exchange.getResponseBody()) {
            for (int sent = 0; sent < DOWNLOAD_BYTES; sent += chunk.length) {
                out.write(chunk);
            }
        } catch (IOException e) {
            // the client stopped reading
        }
        exchange.close();
    }

    private static void upload(HttpExchange exchange) throws IOException {
        long count = 0;
        byte[] chunk = new byte[64 * 1024];
        try (InputStream in = exchange.getRequestBody()) {
            int n;
            while ((n = in.read(chunk)) > 0) {
                count += n;
            }
        }
        byte[] answer = String.valueOf(count).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
