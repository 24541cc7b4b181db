// Stand-in for the app's backend, which cannot be had: a small local HTTP server (JDK HttpServer + Moshi)
// that answers the URLs the app calls, from in-memory state seeded from stubs/server/seed.json.
package server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ReplacementServer {
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class).serializeNulls();

    private final HttpServer http;
    private final Backend backend;
    private final List<String> log = new CopyOnWriteArrayList<>();

    private ReplacementServer(Backend backend) throws IOException {
        this.backend = backend;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Binds the loopback address on a free port and loads the seed (system property successpartner.seed overrides the path). */
    public static ReplacementServer start() {
        Path seed = Path.of(System.getProperty("successpartner.seed", "stubs/server/seed.json"));
        try {
            return new ReplacementServer(new Backend(Files.readString(seed)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); }

    /** Received requests, oldest first, each "METHOD /normalised/path?query body" (body part only when there is one). */
    public List<String> requests() { return new ArrayList<>(log); }

    /** The newest valid session token of a user (by username), or null when none is valid. */
    public String tokenOf(String username) { return backend.tokenOf(username); }

    public static void main(String[] args) {
        System.out.println(start().baseUrl());
    }

    /** One request as the endpoints see it. */
    static final class Req {
        final String method, path, host;
        final Map<String, String> query, form;
        final Headers headers;

        Req(String method, String path, String host, Map<String, String> query, Map<String, String> form, Headers headers) {
            this.method = method; this.path = path; this.host = host; this.query = query; this.form = form; this.headers = headers;
        }

        /** Form value, else query value, else "". */
        String p(String key) {
            String v = form.get(key);
            if (v == null) v = query.get(key);
            return v == null ? "" : v.trim();
        }

        String header(String name) {
            String v = headers.getFirst(name);
            return v == null ? "" : v.trim();
        }
    }

    /** A finished answer: status, content type, body and an optional redirect target. */
    record Reply(int status, String type, byte[] body, String location) {
        static Reply json(int status, Object value, String base) {
            return new Reply(status, "application/json; charset=utf-8", JSON.toJson(absolute(value, base)).getBytes(StandardCharsets.UTF_8), null);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            // The request line is kept as sent: "//Cart/x" would otherwise parse as an authority.
            String target = ex.getRequestURI().toString();
            int q = target.indexOf('?');
            String rawPath = q < 0 ? target : target.substring(0, q), rawQuery = q < 0 ? "" : target.substring(q + 1);
            String path = ("/" + decode(rawPath)).replaceAll("/+", "/");
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            log.add(ex.getRequestMethod() + " " + path + (rawQuery.isEmpty() ? "" : "?" + rawQuery) + (body.isEmpty() ? "" : " " + body));
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null || host.isBlank()) host = "127.0.0.1:" + port();
            Req req = new Req(ex.getRequestMethod().toUpperCase(), path, host, params(rawQuery), params(body), ex.getRequestHeaders());
            Reply reply;
            try {
                reply = backend.dispatch(req);
            } catch (RuntimeException e) {
                reply = Reply.json(500, Map.of("success", false, "message", "server error: " + e), "");
            }
            if (reply.location() != null) ex.getResponseHeaders().set("Location", reply.location());
            ex.getResponseHeaders().set("Content-Type", reply.type());
            ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
            ex.getResponseBody().write(reply.body());
        }
    }

    private static Map<String, String> params(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            m.putIfAbsent(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** Image paths from the seed ("/img/...") become absolute URLs on the host the request came to. */
    private static Object absolute(Object v, String base) {
        if (v instanceof String s && s.startsWith("/img/")) return base + s;
        if (v instanceof Map<?, ?> m) {
            Map<String, Object> out = new LinkedHashMap<>();
            m.forEach((k, x) -> out.put(String.valueOf(k), absolute(x, base)));
            return out;
        }
        if (v instanceof List<?> l) {
            List<Object> out = new ArrayList<>();
            for (Object x : l) out.add(absolute(x, base));
            return out;
        }
        return v;
    }
}
