/*
 * Stand-in for the app's HTTP backend: a small server on 127.0.0.1 (the JDK's HttpServer) over an
 * in-memory store seeded from stubs/backend/seed.json. Each Api class registers the endpoints that
 * the app's jobs call. Tests start it in-process on a free port; main() starts it for the start
 * command.
 */
package stubbackend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubBackend {
    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    public static class HttpError extends RuntimeException {
        final int status;

        public HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static class Response {
        final int status;
        final String contentType;
        final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(Object body) {
            String text = body instanceof JsonElement ? body.toString() : GSON.toJson(body);
            return new Response(200, "application/json;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One request as the server received it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final byte[] body;
        public final String contentType;
        private Map<String, Multipart.Part> parts;
        Session session;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getRawPath();
            query = parseQuery(exchange.getRequestURI().getRawQuery());
            headers = exchange.getRequestHeaders();
            body = readAll(exchange.getRequestBody());
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            if (values == null) {
                for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                    if (e.getKey().equalsIgnoreCase(name)) values = e.getValue();
                }
            }
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The JSON body; a body that is not a JSON object is a client fault the handlers don't expect (500). */
        public JsonObject json() {
            if (body.length == 0) return new JsonObject();
            return JsonParser.parseString(bodyText()).getAsJsonObject();
        }

        /** A parameter from the query, else from a JSON body, else from a form part. */
        public String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            if (contentType != null && contentType.startsWith("application/json") && body.length > 0) {
                JsonObject json = json();
                if (json.has(name) && !json.get(name).isJsonNull()) {
                    JsonElement e = json.get(name);
                    return e.isJsonPrimitive() ? e.getAsString() : e.toString();
                }
            }
            if (contentType != null && contentType.startsWith("multipart/")) {
                Multipart.Part part = parts().get(name);
                if (part != null && part.fileName == null) return part.text();
            }
            return null;
        }

        public int intParam(String name, int defaultValue) {
            String v = param(name);
            return v == null || v.isEmpty() ? defaultValue : Integer.parseInt(v);
        }

        public Map<String, Multipart.Part> parts() {
            if (parts == null) parts = Multipart.parse(contentType, body);
            return parts;
        }

        /** The doctor this request acts for (see Store.session). */
        public Session session() {
            return session;
        }
    }

    static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Store store;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean breakNext;

    private StubBackend(int port) throws IOException {
        store = Store.seeded();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::dispatch);
        BaseApi.register(this);
        RnApi.register(this);
    }

    public static StubBackend start(int port) throws IOException {
        StubBackend backend = new StubBackend(port);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        StubBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub backend on " + backend.url());
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** Every request received, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request whose path is the given one, or null. */
    public Request lastRequest(String path) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.equals(path)) return all.get(i);
        }
        return null;
    }

    /** The next request fails as a server fault would: HTTP 500. */
    public void breakNext() {
        breakNext = true;
    }

    /** Registers a handler; a path ending in "/*" takes every path under it. */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    private Handler find(String method, String path) {
        Handler exact = routes.get(method + " " + path);
        if (exact != null) return exact;
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String key = e.getKey();
            if (key.endsWith("/*") && (method + " " + path).startsWith(key.substring(0, key.length() - 1))) {
                return e.getValue();
            }
        }
        return null;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = new Request(exchange);
            requests.add(request);
            Handler handler = find(request.method, request.path);
            if (breakNext) {
                breakNext = false;
                throw new IllegalStateException("服务器内部错误");
            }
            if (handler == null) {
                response = error(404, "not found: " + request.method + " " + request.path);
            } else {
                request.session = store.session(request);
                response = handler.handle(request);
            }
        } catch (HttpError e) {
            response = error(e.status, e.getMessage());
        } catch (Exception e) {
            response = error(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        response.headers.forEach(exchange.getResponseHeaders()::set);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    private static Response error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", status);
        body.addProperty("status", String.valueOf(status));
        body.addProperty("result", false);
        body.addProperty("msg", message);
        body.addProperty("message", message);
        return new Response(status, "application/json;charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
