/*
 * Part of the stand-in backend (see StubBackend): the doctor's meetings. Each doctor's meetings sit
 * under seed-meeting.json's "meetingDoctors", keyed by doctorId, with the ids the doctor has hidden;
 * "meetingPactions" holds the speaker protocols by paction_id, "meetingFiles" the documents and
 * images (base64) served under /oss/. Times are stored as "yyyy-MM-dd HH:mm"; the replies split
 * them, add the duration and the status text.
 */
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Map;

class MeetingApi {
    private static final String MEETING = "/media-county/api/live/meeting/meeting/";
    private static final String PACTION = "/media-county/api/live/live-paction";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final int PAGE_SIZE = 10;

    static void register(StubBackend backend) {
        Store store = backend.store();
        for (Map.Entry<String, JsonElement> file : store.data.getAsJsonObject("meetingFiles").entrySet()) {
            store.objects.put(file.getKey(), Base64.getDecoder().decode(file.getValue().getAsString()));
        }

        // The list (live_status 1: not yet ended, 2: ended or cancelled; hidden ones left out), or
        // one meeting by the id after the slash.
        backend.route("GET", MEETING + "*", request -> {
            JsonObject doctor = doctor(store, request);
            String id = request.path.substring(MEETING.length());
            if (!id.isEmpty()) {
                JsonObject meeting = find(doctor, Integer.parseInt(id));
                return HomeApi.json(backend, meeting == null ? BaseApi.fail("404", "会议不存在") : BaseApi.ok(view(meeting)));
            }
            boolean ended = request.intParam("live_status", 1) == 2;
            JsonArray hidden = doctor.getAsJsonArray("hidden");
            JsonArray matching = new JsonArray();
            for (JsonElement e : doctor.getAsJsonArray("meetings")) {
                JsonObject meeting = e.getAsJsonObject();
                if (ended == (meeting.get("live_status").getAsInt() >= 60) && !hidden.contains(meeting.get("id"))) {
                    matching.add(view(meeting));
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", matching.size());
            data.addProperty("pages", (matching.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            data.addProperty("model_title", "我的会议");
            data.add("list", BaseApi.page(matching, request.intParam("page", 1), PAGE_SIZE));
            return HomeApi.json(backend, BaseApi.ok(data));
        });

        backend.route("POST", "/media-county/api/live/meeting/meeting-doctor-hidden/*", request -> {
            JsonObject doctor = doctor(store, request);
            JsonObject meeting = find(doctor, Integer.parseInt(request.path.substring(request.path.lastIndexOf('/') + 1)));
            if (meeting == null) return StubBackend.Response.json(BaseApi.fail("404", "会议不存在"));
            synchronized (store) {
                JsonArray hidden = doctor.getAsJsonArray("hidden");
                if (!hidden.contains(meeting.get("id"))) hidden.add(meeting.get("id"));
            }
            return StubBackend.Response.json(message(BaseApi.ok(null), "删除成功"));
        });

        backend.route("GET", PACTION, request -> {
            JsonObject meeting = find(doctor(store, request), request.intParam("live_id", 0));
            if (meeting == null || !meeting.has("paction_id")) {
                return StubBackend.Response.json(BaseApi.fail("404", "暂无讲者协议"));
            }
            JsonObject data = new JsonObject();
            data.add("paction_id", meeting.get("paction_id"));
            data.add("content", store.data.getAsJsonObject("meetingPactions").get(meeting.get("paction_id").getAsString()));
            data.add("is_sign", meeting.get("is_sign"));
            data.add("is_need_sign", meeting.get("is_need_sign"));
            return StubBackend.Response.json(BaseApi.ok(data));
        });

        // Signing: the meeting's own protocol, only where one must be signed, once.
        backend.route("POST", PACTION, request -> {
            JsonObject meeting = find(doctor(store, request), request.intParam("live_id", 0));
            if (meeting == null) return StubBackend.Response.json(BaseApi.fail("404", "会议不存在"));
            synchronized (store) {
                if (!meeting.has("paction_id") || meeting.get("paction_id").getAsInt() != request.intParam("paction_id", 0)) {
                    return StubBackend.Response.json(BaseApi.fail("400", "协议不存在"));
                }
                if (meeting.get("is_need_sign").getAsInt() != 1 || meeting.get("is_sign").getAsInt() == 1) {
                    return StubBackend.Response.json(BaseApi.fail("400", "无需签署"));
                }
                meeting.addProperty("is_sign", 1);
            }
            return StubBackend.Response.json(message(BaseApi.ok(null), "签署成功"));
        });
    }

    /** The requesting doctor's meetings and hidden ids. */
    private static JsonObject doctor(Store store, StubBackend.Request request) {
        JsonObject doctor = store.data.getAsJsonObject("meetingDoctors").getAsJsonObject(request.session().doctorId());
        if (doctor == null) throw new StubBackend.HttpError(404, "医生不存在");
        return doctor;
    }

    private static JsonObject find(JsonObject doctor, int id) {
        for (JsonElement e : doctor.getAsJsonArray("meetings")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** A meeting as the app reads it: times split into clock time and date, the duration in minutes, the status text. */
    private static JsonObject view(JsonObject meeting) {
        JsonObject view = meeting.deepCopy();
        LocalDateTime started = LocalDateTime.parse(view.remove("started").getAsString(), TIME);
        LocalDateTime ended = LocalDateTime.parse(view.remove("ended").getAsString(), TIME);
        view.addProperty("started_date", started.toLocalTime().toString());
        view.addProperty("started_at", started.toLocalDate().toString());
        view.addProperty("ended_date", ended.toLocalTime().toString());
        view.addProperty("ended_at", ended.toLocalDate().toString());
        view.addProperty("diffTime", Duration.between(started, ended).toMinutes());
        view.add("live_status_text", new JsonPrimitive(statusText(view.get("live_status").getAsInt())));
        return view;
    }

    private static String statusText(int status) {
        switch (status) {
            case 50:
            case 53:
                return "待开始";
            case 51:
                return "进行中";
            case 99:
                return "已取消";
            default:
                return status >= 60 ? "已结束" : "审核中";
        }
    }

    private static JsonObject message(JsonObject body, String msg) {
        body.addProperty("msg", msg);
        body.addProperty("message", msg);
        return body;
    }
}
