/*
 * Runs a minimal HTTP/1.1 server on a free loopback port for tests, one connection at a time on a
 * daemon thread. Each request's head and body are recorded in requests, and every request gets the
 * same status line and JSON body, which a test may change between calls. The constructor publishes
 * the server's base url in the app.server system property, and close stops the loop and clears
 * that property. await lets a test wait for an asynchronous callback while it drives the
 * Robolectric main looper.
 */
package com.xm.ark.base.net;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * A local stand-in for the maker's server in tests: it answers every request 404 (the paths are
 * hidden, so none is known) unless a test sets another answer, and records each request's head and body. It is the app server setting
 * (app.server) while it runs.
 */
public class LocalServer implements AutoCloseable {

    /**
     * One recorded request: the head with every \r removed and lines joined by \n, and the body
     * bytes exactly as sent.
     */
    public static final class Got {
        public final String head;
        public final byte[] body;

        Got(String head, byte[] body) {
            this.head = head;
            this.body = body;
        }
    }

    /**
     * Appended by the server thread while the test thread reads it; the copy-on-write list lets
     * both run without locking.
     */
    public final List<Got> requests = new CopyOnWriteArrayList<>();
    /** The answer to every request: status line and body. */
    public volatile String status = "404 Not Found", answerBody = "not found";
    private final ServerSocket socket;

    public LocalServer() throws IOException {
        // Port 0 lets the system pick a free port; the socket accepts only loopback connections,
        // with a backlog of 50.
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::serve);
        // A daemon thread cannot keep the JVM alive if a test never closes the server.
        t.setDaemon(true);
        t.start();
        // Set only after the socket is bound, so the property always names a port that is
        // listening.
        System.setProperty("app.server", "http://127.0.0.1:" + socket.getLocalPort());
    }

    /** A server that answers every request 200 with {@code json}. */
    public LocalServer(String json) throws IOException {
        this();
        status = "200 OK";
        answerBody = json;
    }

    private void serve() {
        // close makes accept throw; the exception is swallowed below, and this check then ends the
        // loop.
        while (!socket.isClosed()) {
            try (Socket s = socket.accept()) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                String head = readHead(in);
                int length = 0;
                // readHead has already dropped every \r, so the lines split cleanly on \n.
                for (String line : head.split("\n")) {
                    if (line.toLowerCase().startsWith("content-length:")) {
                        // 15 is the length of "content-length:"; for "Content-Length: 12" the
                        // trimmed rest is 12. With no such header the length stays 0 and the body
                        // is empty.
                        length = Integer.parseInt(line.substring(15).trim());
                    }
                }
                byte[] body = new byte[length];
                // Blocks until exactly length bytes arrive; a connection that closes early throws
                // EOFException, and the request is then not recorded.
                in.readFully(body);
                requests.add(new Got(head, body));
                byte[] answer = answerBody.getBytes(StandardCharsets.UTF_8);
                // An exact Content-Length and Connection: close tell the client where the body
                // ends; the socket is closed when the try block exits.
                s.getOutputStream().write(("HTTP/1.1 " + status + "\r\nContent-Type: application/json\r\nContent-Length: "
                        + answer.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                s.getOutputStream().write(answer);
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Reads one byte at a time so that no body bytes are consumed, leaving them for readFully.
     * Every \r is dropped, and reading stops at the first empty line or at end of stream; for "GET
     * / HTTP/1.1\r\nHost: x\r\n\r\n" the result is "GET / HTTP/1.1\nHost: x".
     */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int last = -1;
        for (int c; (c = in.read()) != -1; ) {
            if (c == '\r') {
                continue;
            }
            if (c == '\n' && last == '\n') {
                break;
            }
            head.write(c);
            last = c;
        }
        return head.toString("UTF-8");
    }

    /** Waits for a callback, running the main looper as the app's main thread would. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 2000 rounds of 10 ms, about 20 s; on timeout it returns quietly, and the caller's
        // assertions then report the failure.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public String url(String path) {
        return "http://127.0.0.1:" + socket.getLocalPort() + path;
    }

    @Override
    public void close() throws IOException {
        // Closing the socket is what ends the serve loop; the property is cleared so later code
        // cannot reach a closed port.
        socket.close();
        System.clearProperty("app.server");
    }
}
