/*
 * Part of the stand-in backend (see StubBackend): the React Native plug-ins published for each
 * app. A plug-in's zip is built at start from its plain-text bundle (stubs/backend/rn), and the
 * list gives the zip's real MD5.
 */
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class RnApi {
    static void register(StubBackend backend) throws IOException {
        Store store = backend.store();
        Path dir = Paths.get(System.getProperty("stub.seed", "stubs/backend/seed.json")).getParent();
        Map<String, byte[]> zips = new ConcurrentHashMap<>();
        for (JsonElement e : store.array("rnPlugins")) {
            JsonObject plugin = e.getAsJsonObject();
            String name = plugin.get("pluginId").getAsString() + "-" + plugin.get("pluginVersion").getAsLong() + ".zip";
            byte[] zip = zip(Files.readAllBytes(dir.resolve(plugin.remove("bundle").getAsString())));
            zips.put(name, zip);
            plugin.addProperty("url", "/rn/plugin/file/" + name);
            plugin.addProperty("md5", md5(zip));
        }

        // The plug-ins published for the app named by appId, in the shape of PluginInfoArrayResp.
        backend.route("GET", "/rn/plugin/list", request -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.array("rnPlugins")) {
                if (e.getAsJsonObject().get("appId").getAsString().equals(request.param("appId"))) list.add(e);
            }
            JsonObject data = new JsonObject();
            data.add("pluginList", list);
            return StubBackend.Response.json(BaseApi.ok(data));
        });

        backend.route("GET", "/rn/plugin/file/*", request -> {
            byte[] zip = zips.get(request.path.substring("/rn/plugin/file/".length()));
            if (zip == null) throw new StubBackend.HttpError(404, "no such plug-in file");
            String range = request.header("Range");
            if (range == null || !range.startsWith("bytes=")) return new StubBackend.Response(200, "application/zip", zip);
            // A part of the file, as a file server answers "Range: bytes=from-[to]".
            String[] bounds = range.substring("bytes=".length()).split("-", -1);
            int from = Integer.parseInt(bounds[0]);
            int to = bounds[1].isEmpty() ? zip.length - 1 : Math.min(Integer.parseInt(bounds[1]), zip.length - 1);
            StubBackend.Response part = new StubBackend.Response(206, "application/zip", Arrays.copyOfRange(zip, from, to + 1));
            part.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + zip.length);
            return part;
        });
    }

    /** A zip with the bundle as index.jsbundle at its root. */
    private static byte[] zip(byte[] bundle) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("index.jsbundle"));
            zip.write(bundle);
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
