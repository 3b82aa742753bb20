/*
 * Part of the stand-in backend (see StubBackend): the media-county live endpoints.
 */
package stubbackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class LiveApi {
    /** The signing key the app's UrlSignUtils holds. */
    private static final String SIGN_SECRET = "YOUR_SECRET_KEY";

    static void register(StubBackend backend) {
        Store store = backend.store();
        // Viewer count: signed (sign = md5 of the sorted parameters but terminal and sign, as JSON,
        // followed by the secret).
        backend.route("POST", "/media-county/api/live/viewer-count", request -> {
            JsonObject body = request.json();
            if (!body.has("sign") || !sign(body).equals(body.get("sign").getAsString())) {
                return StubBackend.Response.json(BaseApi.fail("403", "签名错误"));
            }
            JsonObject live = live(store, Integer.parseInt(body.get("room_id").getAsString()));
            live.addProperty("viewer_count", Integer.parseInt(body.get("viewers").getAsString()));
            return StubBackend.Response.json(BaseApi.ok(null));
        });
    }

    static JsonObject live(Store store, int id) {
        for (JsonElement e : store.array("lives")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new StubBackend.HttpError(404, "直播不存在");
    }

    private static String sign(JsonObject body) throws Exception {
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getKey().equals("sign") && !e.getKey().equals("terminal")) keys.add(e.getKey());
        }
        Collections.sort(keys);
        StringBuilder json = new StringBuilder("{");
        for (String key : keys) {
            if (json.length() > 1) json.append(',');
            json.append(quote(key)).append(':');
            JsonElement value = body.get(key);
            json.append(value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() ? quote(value.getAsString()) : value.toString());
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest((json.append('}') + SIGN_SECRET).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : md5) hex.append(String.format(Locale.ROOT, "%02x", b));
        return hex.toString();
    }

    /** A string as Android's org.json writes it. */
    private static String quote(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': case '\\': case '/': out.append('\\').append(c); break;
                case '\t': out.append("\\t"); break;
                case '\b': out.append("\\b"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\f': out.append("\\f"); break;
                default:
                    if (c <= 0x1F) out.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
                    else out.append(c);
            }
        }
        return out.append('"').toString();
    }
}
