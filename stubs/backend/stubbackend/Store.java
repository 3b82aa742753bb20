/*
 * Part of the stand-in backend (see StubBackend): the in-memory data, seeded from
 * stubs/backend/seed.json, with the login sessions and the stored upload objects.
 */
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
    public final JsonObject data;
    /** Objects uploaded to the OSS target, by key. */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Set<String> superseded = new HashSet<>();

    private Store(JsonObject data) {
        this.data = data;
    }

    /** seed.json, with the top-level entries of each seed-*.json beside it added. */
    static Store seeded() throws IOException {
        Path seed = Paths.get(System.getProperty("stub.seed", "stubs/backend/seed.json"));
        JsonObject data = read(seed);
        try (DirectoryStream<Path> more = Files.newDirectoryStream(seed.getParent(), "seed-*.json")) {
            for (Path file : more) {
                for (Map.Entry<String, JsonElement> e : read(file).entrySet()) data.add(e.getKey(), e.getValue());
            }
        }
        return new Store(data);
    }

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public synchronized JsonArray array(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    public JsonObject doctor(String doctorId) {
        for (JsonElement e : array("doctors")) {
            if (e.getAsJsonObject().get("doctorId").getAsString().equals(doctorId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Logs the doctor in: a new token, and every earlier token of that doctor is logged in elsewhere. */
    public synchronized String login(String doctorId) {
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            if (e.getValue().equals(doctorId)) superseded.add(e.getKey());
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, doctorId);
        return token;
    }

    public synchronized void logout(String token) {
        tokens.remove(token);
        superseded.remove(token);
    }

    /**
     * The doctor a request acts for. A request that carries a token acts for that token's doctor:
     * an unknown token is 401, one replaced by a later login 406. The app's servicemanager client
     * sends no token, so a request without one acts for the doctor signed in on this device
     * (the seed's "deviceDoctor").
     */
    synchronized Session session(StubBackend.Request request) {
        String token = request.header("token");
        if (token == null || token.isEmpty()) token = request.param("token");
        if (token == null || token.isEmpty()) {
            return new Session(null, doctor(data.get("deviceDoctor").getAsString()));
        }
        if (superseded.contains(token)) throw new StubBackend.HttpError(406, "账号已在其他设备登录");
        String doctorId = tokens.get(token);
        if (doctorId == null) throw new StubBackend.HttpError(401, "登录已失效");
        return new Session(token, doctor(doctorId));
    }
}
