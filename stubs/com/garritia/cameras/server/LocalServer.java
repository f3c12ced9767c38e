// Stand-in for the servers the app names and can't reach here: the maker's camera-list server (www.webcams-app.example), the camera image hosts and ip-api.com; answers from the files under stubs/server/.
package com.garritia.cameras.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * A local HTTP proxy target. The app reaches it through the standard {@code http.proxyHost} /
 * {@code http.proxyPort} properties, so each request names the whole URL; the file
 * {@code stubs/server/<host><path>} (query left out, read relative to the project root) is the answer,
 * anything else is 404.
 */
public final class LocalServer {

    private static final Path ROOT = Paths.get("stubs", "server");

    private final HttpServer server;

    private LocalServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on a free port. */
    public static LocalServer start() throws IOException {
        return start(0);
    }

    public static LocalServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", LocalServer::handle);
        server.start();
        return new LocalServer(server);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Points the http proxy properties (OkHttp and HttpURLConnection read them) at this server. */
    public void useAsHttpProxy() {
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
    }

    /** Stops the server; the proxy properties stay, so the app then finds the servers down. */
    public void stop() {
        server.stop(0);
    }

    public static void clearHttpProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            Path file = fileFor(exchange);
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            if (file == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", contentType(file));
            if (head) {
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
                exchange.sendResponseHeaders(200, -1);
                return;
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    private static Path fileFor(HttpExchange exchange) {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost();
        if (host == null) {
            host = exchange.getRequestHeaders().getFirst("Host");
        }
        String path = uri.getPath();
        if (host == null || path == null) {
            return null;
        }
        host = host.replaceFirst(":\\d+$", "");
        if (host.contains("..") || host.contains("/") || path.contains("..")) {
            return null;
        }
        Path file = ROOT.resolve(host + path);
        return Files.isRegularFile(file) ? file : null;
    }

    private static String contentType(Path file) {
        String name = file.getFileName().toString();
        if (name.endsWith(".jpg")) {
            return "image/jpeg";
        }
        if (name.endsWith(".png")) {
            return "image/png";
        }
        return "application/json; charset=utf-8";
    }

    /** Runs the server until the process ends: {@code LocalServer [port]}. */
    public static void main(String[] args) throws IOException {
        LocalServer localServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("LocalServer on port " + localServer.getPort());
    }
}
