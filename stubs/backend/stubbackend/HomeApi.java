/*
 * Part of the stand-in backend (see StubBackend): the home, message and mine tabs. Each doctor's
 * data sits under seed-home.json's "homeDoctors", keyed by doctorId: the home card, agreements
 * signed, push messages with read flags, prescriptions to review, conversations, account and
 * sign info. Image paths under /oss/ are served from this backend's address.
 */
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

class HomeApi {

    static void register(StubBackend backend) {
        Store store = backend.store();
        store.array("documents").addAll(store.array("homeDocuments"));

        backend.route("POST", "/vbp-doctor/doctor/home/detail", request ->
                json(backend, ok(home(store, request).get("detail"))));

        backend.route("GET", "/apivbp/api/doctor/im/getLoginAccount", request -> {
            JsonObject home = home(store, request);
            JsonObject data = new JsonObject();
            data.add("imAccount", home.get("imAccount"));
            data.add("password", home.get("imPassword"));
            return json(backend, ok(data));
        });

        backend.route("GET", "/media-county/api/live/live-home-list-examined", request -> {
            JsonObject data = new JsonObject();
            data.add("list", store.array("homeLives"));
            return json(backend, ok(data));
        });

        // The home tab asks whether any of the listed agreements is still unsigned; signing
        // records them for the doctor.
        backend.route("GET", "/apivbp/api/document/checkPreserveAgreement", request -> {
            JsonArray agreed = home(store, request).getAsJsonArray("agreed");
            boolean unsigned = false;
            for (JsonElement documentNo : documentNoList(request)) {
                if (!agreed.contains(documentNo)) unsigned = true;
            }
            return json(backend, ok(new JsonPrimitive(unsigned)));
        });

        backend.route("GET", "/apivbp/api/document/preserveAgreement", request -> {
            JsonArray agreed = home(store, request).getAsJsonArray("agreed");
            synchronized (store) {
                for (JsonElement documentNo : documentNoList(request)) {
                    if (!agreed.contains(documentNo)) agreed.add(documentNo);
                }
            }
            return json(backend, ok(new JsonPrimitive(true)));
        });

        // Newest first; a page starts after the row whose rowKey the request carries.
        backend.route("POST", "/vbp-message/messagePushApi/queryPushMessage", request -> {
            JsonArray all = home(store, request).getAsJsonArray("pushMessages");
            String rowKey = request.param("rowKey");
            int pageSize = request.intParam("pageSize", 10);
            int start = 0;
            if (rowKey != null && !rowKey.isEmpty()) {
                start = all.size();
                for (int i = 0; i < all.size(); i++) {
                    if (rowKey.equals(all.get(i).getAsJsonObject().get("rowKey").getAsString())) start = i + 1;
                }
            }
            JsonArray page = new JsonArray();
            for (int i = start; i < Math.min(all.size(), start + pageSize); i++) page.add(all.get(i));
            return json(backend, ok(page));
        });

        backend.route("POST", "/vbp-message/messagePushApi/isRead", request -> {
            String rowKey = request.param("rowKey");
            for (JsonElement e : home(store, request).getAsJsonArray("pushMessages")) {
                if (e.getAsJsonObject().get("rowKey").getAsString().equals(rowKey)) {
                    e.getAsJsonObject().addProperty("isRead", "1");
                    return json(backend, ok(null));
                }
            }
            throw new StubBackend.HttpError(404, "消息不存在");
        });

        // showStatus 1 lists those awaiting review (statuses "1" and "7"), 2 the reviewed ones.
        backend.route("GET", "/ihospital-doctor/ihospital/pharmacist/prescriptionList", request -> {
            boolean pending = request.intParam("showStatus", 1) == 1;
            JsonArray matching = new JsonArray();
            for (JsonElement e : home(store, request).getAsJsonArray("prescriptions")) {
                String status = e.getAsJsonObject().get("prescriptionStatus").getAsString();
                if (pending == (status.equals("1") || status.equals("7"))) matching.add(e);
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalCount", matching.size());
            data.add("dataList", BaseApi.page(matching, request.intParam("pageIndex", 1), request.intParam("pageSize", 10)));
            return json(backend, ok(data));
        });

        backend.route("POST", "/ihospital-doctor/ihospital/im/queryDoctorMsgList", request -> {
            JsonArray all = home(store, request).getAsJsonArray("conversations");
            int pageIndex = request.intParam("pageIndex", 1);
            int pageSize = request.intParam("pageSize", 20);
            JsonObject data = new JsonObject();
            data.addProperty("totalCount", all.size());
            data.addProperty("totalPageCount", (all.size() + pageSize - 1) / pageSize);
            data.addProperty("hasNextPage", pageIndex * pageSize < all.size());
            data.add("doctorImMsgList", BaseApi.page(all, pageIndex, pageSize));
            return json(backend, ok(data));
        });

        // the new-message pop-up: while a patient's messages are unread
        backend.route("GET", "/ihospital-doctor/ihospital/chargesList/popUp", request -> {
            boolean unread = false;
            for (JsonElement e : home(store, request).getAsJsonArray("conversations")) {
                unread |= e.getAsJsonObject().get("UnReadCount").getAsInt() > 0;
            }
            JsonObject data = new JsonObject();
            data.addProperty("needPopUp", unread);
            return json(backend, ok(data));
        });

        backend.route("POST", "/ihospital-doctor/ihospital/setting/checkHasChargesSetting", request -> {
            JsonObject body = ok(null);
            body.addProperty("result", home(store, request).get("hasChargesSetting").getAsBoolean());
            return json(backend, body);
        });

        backend.route("POST", "/apivbp/api/doctor/sign/get", request -> {
            JsonElement sign = home(store, request).get("sign");
            return json(backend, sign == null ? BaseApi.fail("404", "未找到签约信息") : ok(sign));
        });

        backend.route("GET", "/ihospital-doctor/ihospital/doctor/canShowCommonPrescription", request ->
                json(backend, ok(home(store, request).get("canShowCommonPrescription"))));

        backend.route("GET", "/ihospital-doctor/ihospital/prescription/querySignInfoNew", request -> {
            JsonObject data = new JsonObject();
            data.add("signPlatform", home(store, request).get("signPlatform"));
            return json(backend, ok(data));
        });

        backend.route("GET", "/ihospital-doctor/ihospital/doctor/queryTumorPrescribeAuditInfo", request -> {
            JsonObject data = new JsonObject();
            data.add("auditStatus", home(store, request).get("tumorAuditStatus"));
            return json(backend, ok(data));
        });

        backend.route("POST", "/vbp-patient/doctor/ecgtask/count", request ->
                json(backend, ok(home(store, request).get("ecgTask"))));
    }

    private static JsonObject ok(JsonElement data) {
        return BaseApi.ok(data);
    }

    /** The requesting doctor's data. */
    private static JsonObject home(Store store, StubBackend.Request request) {
        JsonObject home = store.data.getAsJsonObject("homeDoctors").getAsJsonObject(request.session().doctorId());
        if (home == null) throw new StubBackend.HttpError(404, "医生不存在");
        return home;
    }

    /** The list is sent as the text of a JSON array. */
    private static JsonArray documentNoList(StubBackend.Request request) {
        String list = request.param("documentNoList");
        return list == null ? new JsonArray() : JsonParser.parseString(list).getAsJsonArray();
    }

    /** The reply, with every /oss/ path made an address on this backend. */
    static StubBackend.Response json(StubBackend backend, JsonObject body) {
        return StubBackend.Response.json(onBackend(body.deepCopy(), backend.url()));
    }

    private static JsonElement onBackend(JsonElement element, String url) {
        if (element.isJsonObject()) {
            for (String key : element.getAsJsonObject().keySet()) {
                element.getAsJsonObject().add(key, onBackend(element.getAsJsonObject().get(key), url));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) array.set(i, onBackend(array.get(i), url));
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && element.getAsString().startsWith("/oss/")) {
            return new JsonPrimitive(url + element.getAsString());
        }
        return element;
    }
}
