/*
 * Part of the stand-in backend (see StubBackend): the salt, the OSS upload policy and target,
 * documents and logout.
 */
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class BaseApi {
    /** The private half of the key whose public half RSAUtils holds. */
    private static final String SALT_PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgMYBoXMFTFj/w+D4PVPDD6fo+8N1ikIp+Y3NsGfVAt42URajD2dY5E/7S49FrlPPamCgPyxD1KePrIOwqrSvXAOEUwbyUlKc64uY9sDPwi97jlK3dlvj2ZVHiZD7FlWwPf3oHMmZ1M8F64RLDWX5Qxf05Po+rBraE0disJM+9PXTE1BgBzOPzIZZLHQsGSRzLsaNzC2OBxIN19VzagtGzZSLXd7zUfYfS/hJwKE6QBn+ysEbT7SR3FZZhfOFuBAr1Hjj0hysjli9LrA1tee7A6o0ddygsYTwCAOj8hkcOTSllBQ0IIvGsK7yi3n1ZsUEBLA7idXKlU3CUOdlCDjTgOvGf61+Nw7kJUzqr5dvJRMPDGLqtrjM+FcgmRVv26ODFBUrP+KanO/CNdFFym5KjoM8GHkcdgGlGfshsCnrveBbIl6BdD1yNj6aE+vd5ViUdxjVkEPksgBtj8QDmyKLmb2fuOXQON1fWj/FTPUx0nmgOSKaeFAX8oOc4SGRvzrpebNjrxgas/507J1nqEHqMkLUl64ySCAZInPnpsPjm2cRTrNe8KoEWxvANRMlpUbQPP8sw/S0CoUa6Dh4VKi7Jb15NDDozQ5f5tgavegVlxIO0fCCN/CYWHJGt/g3Ma0DDP9LdXBb6owQaSTaC95fyj8QY0Kbsusbey+9bwHgDZXIh4bTiwkXSW3OAMOx2EUMHFtCrhZlM1bFIMKJNvGh+px5lwzJno4z8K9XPlc4qiGuJf3wskURbozey1NE0Y3FjAWSBexhU0V6QAvfGYNuN3l5u7RkwDmUNbVhd==";

    static void register(StubBackend backend) {
        Store store = backend.store();
        backend.route("GET", "/zuul/getSalt", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("salt", encryptWithPrivateKey(store.data.get("salt").getAsString()));
            JsonObject body = ok(data);
            body.addProperty("code", "200");
            return StubBackend.Response.json(body);
        });

        backend.route("GET", "/ihospital-doctor/ihospital/oss/policy", request -> {
            JsonObject oss = store.data.getAsJsonObject("oss");
            String policy = Base64.getEncoder().encodeToString(("{\"expiration\":\"2099-12-31T00:00:00Z\",\"conditions\":[[\"starts-with\",\"$key\",\""
                    + oss.get("startWith").getAsString() + "\"]]}").getBytes(StandardCharsets.UTF_8));
            JsonObject data = new JsonObject();
            data.addProperty("policy", policy);
            data.addProperty("accessKeyId", oss.get("accessKeyId").getAsString());
            data.addProperty("signature", sign(policy, oss.get("accessKeySecret").getAsString()));
            data.addProperty("startWith", oss.get("startWith").getAsString());
            // The app rewrites an OSS host that begins with "http:" to https, which this plain-HTTP
            // stand-in doesn't serve; the scheme is case-insensitive, so it is given in capitals.
            data.addProperty("ossHost", "HTTP" + backend.url().substring(4) + "/oss");
            JsonObject body = new JsonObject();
            body.addProperty("code", 200);
            body.addProperty("message", "成功");
            body.add("data", data);
            return StubBackend.Response.json(body);
        });

        // The OSS upload target: a form with policy, OSSAccessKeyId, signature, key and the file.
        backend.route("POST", "/oss", request -> {
            JsonObject oss = store.data.getAsJsonObject("oss");
            String policy = request.param("policy");
            // Real OSS also decodes the posted policy and rejects the upload once its expiration
            // has passed or one of its conditions fails. This stub checks only three things: the
            // access key id, the signature over the policy text, and the key's prefix from its
            // stored settings.
            if (!oss.get("accessKeyId").getAsString().equals(request.param("OSSAccessKeyId"))
                    || policy == null || !sign(policy, oss.get("accessKeySecret").getAsString()).equals(request.param("signature"))) {
                throw new StubBackend.HttpError(403, "SignatureDoesNotMatch");
            }
            String key = request.param("key");
            if (key == null || !key.startsWith(oss.get("startWith").getAsString())) {
                throw new StubBackend.HttpError(403, "AccessDenied: key");
            }
            Multipart.Part file = request.parts().get("file");
            if (file == null) throw new StubBackend.HttpError(400, "no file");
            store.objects.put(key, file.data);
            String status = request.param("success_action_status");
            // OSS accepts only 200, 201 or 204 here and answers 204 for any other value. This stub
            // answers with whatever number is sent, and a value that isn't a number throws.
            return new StubBackend.Response(status == null ? 204 : Integer.parseInt(status), "text/plain", new byte[0]);
        });

        backend.route("GET", "/oss/*", request -> {
            byte[] object = store.objects.get(request.path.substring("/oss/".length()));
            if (object == null) throw new StubBackend.HttpError(404, "NoSuchKey");
            return StubBackend.Response.file(request, "application/octet-stream", object);
        });

        backend.route("GET", "/apivbp/api/document/getByDocumentNo", request -> {
            String documentNo = request.param("documentNo");
            for (JsonElement e : store.array("documents")) {
                if (e.getAsJsonObject().get("documentNo").getAsString().equals(documentNo)) {
                    return StubBackend.Response.json(ok(e.getAsJsonObject()));
                }
            }
            return StubBackend.Response.json(fail("404", "文档不存在"));
        });

        backend.route("POST", "/passport/nsLoginApi/logout", request -> {
            if (request.session().token != null) store.logout(request.session().token);
            return StubBackend.Response.json(ok(null));
        });
    }

    /** The usual reply: status "200", result true, with data. */
    static JsonObject ok(JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "200");
        body.addProperty("result", true);
        body.addProperty("code", 200);
        body.addProperty("msg", "成功");
        body.addProperty("message", "成功");
        if (data != null) body.add("data", data);
        return body;
    }

    static JsonObject fail(String status, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.addProperty("result", false);
        body.addProperty("code", Integer.parseInt(status));
        body.addProperty("msg", msg);
        body.addProperty("message", msg);
        return body;
    }

    static JsonArray page(JsonArray all, int pageNo, int pageSize) {
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) page.add(all.get(i));
        return page;
    }

    private static String encryptWithPrivateKey(String text) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(SALT_PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String sign(String policy, String secret) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
    }
}
