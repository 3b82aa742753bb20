/*
 * Part of the stand-in backend (see StubBackend): the app's own screens and bridge. Each doctor's
 * data sits under seed-app.json's "appDoctors", keyed by doctorId: the personal-tax agreement
 * state and the charges lists (orders) sent in chat. Also the customer-service page address and a
 * plain file upload.
 */
package stubbackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class AppApi {

    static void register(StubBackend backend) {
        Store store = backend.store();

        // The customer-service page of the requesting doctor; the app fills in the "null" client name.
        backend.route("GET", "/apivbp/api/doctor/moor/common", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("url", store.data.get("appMoorUrl").getAsString() + "&customerId=" + request.session().doctorId());
            return StubBackend.Response.json(BaseApi.ok(data));
        });

        // The personal-tax agreement: 1 agreed, 2 disagreed, 3 left without answering.
        backend.route("POST", "/vbp-doctor/doctor/home/updateState", request -> {
            int state = request.intParam("state", 0);
            if (state < 1 || state > 3) return StubBackend.Response.json(BaseApi.fail("400", "状态错误"));
            synchronized (store) {
                doctor(store, request).addProperty("personalTaxState", state);
            }
            return StubBackend.Response.json(BaseApi.ok(new JsonPrimitive(state)));
        });

        // A recalled chat message: the charges list it carried (if any) is cancelled.
        backend.route("POST", "/ihospital-doctor/ihospital/im/cancel", request -> {
            String msgId = request.param("msgId");
            int chargesListId = request.intParam("chargesListId", -1);
            if (msgId == null || msgId.isEmpty()) return StubBackend.Response.json(BaseApi.fail("400", "缺少消息"));
            if (chargesListId == -1) return StubBackend.Response.json(BaseApi.ok(null));
            synchronized (store) {
                for (JsonElement e : doctor(store, request).getAsJsonArray("chargesLists")) {
                    JsonObject charges = e.getAsJsonObject();
                    if (charges.get("chargesListId").getAsInt() == chargesListId) {
                        charges.addProperty("status", "cancelled");
                        charges.addProperty("cancelMsgId", msgId);
                        return StubBackend.Response.json(BaseApi.ok(null));
                    }
                }
            }
            return StubBackend.Response.json(BaseApi.fail("404", "订单不存在"));
        });

        // A file sent as the form part "image" or "file"; the reply is its address.
        backend.route("POST", "/ihospital-doctor/ihospital/file/upload", request -> {
            Multipart.Part part = request.parts().containsKey("image") ? request.parts().get("image") : request.parts().get("file");
            if (part == null || part.fileName == null) throw new StubBackend.HttpError(400, "no file");
            String key = "upload/android/doctor/" + request.session().doctorId() + "/" + part.fileName;
            store.objects.put(key, part.data);
            return StubBackend.Response.json(BaseApi.ok(new JsonPrimitive(backend.url() + "/oss/" + key)));
        });
    }

    private static JsonObject doctor(Store store, StubBackend.Request request) {
        JsonObject doctor = store.data.getAsJsonObject("appDoctors").getAsJsonObject(request.session().doctorId());
        if (doctor == null) throw new StubBackend.HttpError(404, "医生不存在");
        return doctor;
    }
}
