package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's data server, which can't be had here: serves the JSON files of
 * stubs/data on 127.0.0.1. A file is named by the SHA-256 hex of the request's host, path and
 * query ("host/path?query"); a request with no file gets 404, and its hash is printed once.
 * start() also sends every https request of this JVM to it, as http://127.0.0.1:port/host/path.
 */
public class StubServer {
    public static final Path DATA = Paths.get("stubs", "data");
    /** While true, every request fails with 503, as when the server can't be reached. */
    public static volatile boolean offline;
    /** While set, every request gets this body with 200, as when the server sends other data. */
    public static volatile String reply;
    public static final AtomicInteger requests = new AtomicInteger();
    public static final AtomicInteger pending = new AtomicInteger();
    private static final Set<String> missing = ConcurrentHashMap.newKeySet();
    private static int port;

    public static synchronized int start() throws IOException {
        if (port != 0) {
            return port;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            pending.incrementAndGet();
            requests.incrementAndGet();
            try {
                String query = exchange.getRequestURI().getRawQuery();
                String key = exchange.getRequestURI().getRawPath().substring(1) + (query == null ? "" : "?" + query);
                Path file = DATA.resolve(sha256(key) + ".json");
                byte[] body;
                int status;
                if (offline) {
                    status = 503;
                    body = new byte[0];
                } else if (reply != null) {
                    status = 200;
                    body = reply.getBytes(StandardCharsets.UTF_8);
                } else if (Files.isRegularFile(file)) {
                    status = 200;
                    body = Files.readAllBytes(file);
                } else {
                    if (missing.add(key)) {
                        System.out.println("[stub server] 404, no data file " + file.getFileName());
                    }
                    status = 404;
                    body = "{}".getBytes(StandardCharsets.UTF_8);
                }
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } finally {
                pending.decrementAndGet();
            }
        });
        server.start();
        port = server.getAddress().getPort();
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                return new URL("http", "127.0.0.1", port, "/" + url.getHost() + url.getFile()).openConnection();
            }
        });
        return port;
    }

    public static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
