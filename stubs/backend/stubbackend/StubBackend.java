/*
 * Stand-in for the app's HTTP backend: a small HTTP/1.1 server on 127.0.0.1 over an
 * in-memory store seeded from stubs/backend/seed.json. Each Api class registers the endpoints that
 * the app's jobs call. Tests start it in-process on a free port; main() starts it for the start
 * command.
 */
package stubbackend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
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

        /** A file's bytes, or the part a "Range: bytes=from-[to]" header asks for (206). */
        public static Response file(Request request, String contentType, byte[] data) {
            String range = request.header("Range");
            if (range == null || !range.startsWith("bytes=")) {
                Response whole = new Response(200, contentType, data);
                whole.headers.put("Accept-Ranges", "bytes");
                return whole;
            }
            // Only one "from-to" or "from-" range is read. HTTP also allows a suffix range such as
            // "bytes=-500" or a list of ranges, which a full file server answers with the tail or
            // a multipart/byteranges reply; here either one fails to parse and ends as a 500
            // reply. A start at or past the end gives 416 under HTTP, but here it also gives 500.
            String[] bounds = range.substring(6).split("-", -1);
            int from = Integer.parseInt(bounds[0]);
            int to = bounds[1].isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(bounds[1]), data.length - 1);
            Response part = new Response(206, contentType, java.util.Arrays.copyOfRange(data, from, to + 1));
            part.headers.put("Accept-Ranges", "bytes");
            part.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            return part;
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

        Request(String method, String target, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            int q = target.indexOf('?');
            path = q < 0 ? target : target.substring(0, q);
            query = parseQuery(q < 0 ? null : target.substring(q + 1));
            this.headers = headers;
            this.body = body;
            contentType = header("Content-Type");
        }

        public String header(String name) {
            List<String> values = headers.get(name);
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

    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Store store;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile String breakNext;

    private StubBackend(int port) throws IOException {
        store = Store.seeded();
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        BaseApi.register(this);
        McApi.register(this);
        LiveApi.register(this);
        HomeApi.register(this);
        RnApi.register(this);
        MeetingApi.register(this);
        AppApi.register(this);
    }

    public static StubBackend start(int port) throws IOException {
        StubBackend backend = new StubBackend(port);
        backend.pool.execute(backend::acceptLoop);
        return backend;
    }

    public static void main(String[] args) throws IOException {
        StubBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub backend on " + backend.url());
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    public String url() {
        return "http://127.0.0.1:" + socket.getLocalPort();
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

    /** The next request on this path fails as a server fault would: HTTP 500. */
    public void breakNext(String path) {
        breakNext = path;
    }

    /** Registers a handler; a path ending in "/*" takes every path under it. */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    private Handler find(String method, String path) {
        if (method.equals("HEAD")) method = "GET";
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

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket connection = socket.accept();
                pool.execute(() -> serve(connection));
            } catch (IOException closed) {
                return;
            }
        }
    }

    /** One HTTP/1.1 exchange a connection: the request, then the response and close. */
    private void serve(Socket connection) {
        try (Socket s = connection) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) return;
            String[] parts = requestLine.split(" ");
            Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String line; (line = readLine(in)) != null && !line.isEmpty(); ) {
                int colon = line.indexOf(':');
                headers.computeIfAbsent(line.substring(0, colon).trim(), k -> new ArrayList<>()).add(line.substring(colon + 1).trim());
            }
            byte[] body;
            List<String> length = headers.get("Content-Length");
            List<String> encoding = headers.get("Transfer-Encoding");
            if (encoding != null && encoding.get(0).equalsIgnoreCase("chunked")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                    out.write(in.readNBytes(size));
                }
                // After the last chunk, only one line is read. Any trailer fields, which HTTP
                // allows at that point, are not parsed.
                readLine(in);
                body = out.toByteArray();
            } else {
                body = length == null ? new byte[0] : in.readNBytes(Integer.parseInt(length.get(0)));
            }
            Response response = dispatch(new Request(parts[0], parts[1], headers, body));
            StringBuilder head = new StringBuilder("HTTP/1.1 ").append(response.status).append(' ').append(reason(response.status)).append("\r\n");
            head.append("Content-Type: ").append(response.contentType).append("\r\n");
            head.append("Content-Length: ").append(response.body.length).append("\r\n");
            response.headers.forEach((k, v) -> head.append(k).append(": ").append(v).append("\r\n"));
            // Every reply closes the connection, unlike an HTTP/1.1 server that keeps it alive, so
            // each request a client sends needs a fresh connection.
            head.append("Connection: close\r\n\r\n");
            OutputStream out = s.getOutputStream();
            out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            if (!parts[0].equals("HEAD")) out.write(response.body);
            out.flush();
        } catch (IOException ignored) {
        }
    }

    private Response dispatch(Request request) {
        try {
            requests.add(request);
            Handler handler = find(request.method, request.path);
            if (request.path.equals(breakNext)) {
                breakNext = null;
                throw new IllegalStateException("服务器内部错误");
            }
            if (handler == null) {
                return error(404, "not found: " + request.method + " " + request.path);
            }
            request.session = store.session(request);
            return handler.handle(request);
        } catch (HttpError e) {
            return error(e.status, e.getMessage());
        } catch (Exception e) {
            return error(500, String.valueOf(e));
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != -1; ) {
            if (c == '\n') return line.toString(StandardCharsets.UTF_8).replaceAll("\r$", "");
            line.write(c);
        }
        return line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8);
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 204: return "No Content";
            case 206: return "Partial Content";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 406: return "Not Acceptable";
            default: return status >= 500 ? "Internal Server Error" : "Status";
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

}
