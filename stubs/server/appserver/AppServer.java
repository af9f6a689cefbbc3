/*
 * Stand-in for the maker's app server, which is an ad service and is not rebuilt here (see
 * README). The JVM's http.proxyHost/http.proxyPort settings (surefire's argLine) send every plain
 * HTTP request here, so the app's own URLs stay as written and nothing leaves this machine.
 * It serves the app list from apps.json beside this folder, the same placeholder image for any
 * icon or banner path, and records the package named by each download ping.
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppServer implements HttpHandler {
    private static final String HERE = "stubs/server/";
    private static final Pattern A_ID = Pattern.compile("\"aId\"\\s*:\\s*\"([^\"]*)\"");
    private static final List<String> downloads = new ArrayList<>();
    private static HttpServer server;

    /** Starts the server on the proxy port, once. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            int port = Integer.parseInt(System.getProperty("http.proxyPort", "18080"));
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", new AppServer());
            server.start();
        }
    }

    /** The package of every download ping received so far, in order. */
    public static synchronized List<String> downloads() {
        return new ArrayList<>(downloads);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        if (path.endsWith("/api/getallapps")) {
            send(exchange, 200, "application/json", Files.readAllBytes(Paths.get(HERE + "apps.json")));
        } else if (path.endsWith("/api/setdownload") && "POST".equals(exchange.getRequestMethod())) {
            Matcher matcher = A_ID.matcher(new String(body, StandardCharsets.UTF_8));
            if (!matcher.find()) {
                send(exchange, 400, "application/json", "{\"status\":\"no aId\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            synchronized (AppServer.class) {
                downloads.add(matcher.group(1));
            }
            send(exchange, 200, "application/json", "{\"status\":\"ok\"}".getBytes(StandardCharsets.UTF_8));
        } else if (path.contains("/uploads/")) {
            send(exchange, 200, "image/png", Files.readAllBytes(Paths.get(HERE + "placeholder.png")));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
