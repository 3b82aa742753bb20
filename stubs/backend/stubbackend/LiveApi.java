/*
 * Part of the stand-in backend (see StubBackend): the media-county live endpoints. seed-live.json
 * holds the lives ("lives": each with its anchor, status code, screen type, start, length and
 * category), the other anchors, the config values, the health-live page, and the questionnaires
 * with everyone's answers. A doctor's applications are the lives they anchor; the public lists
 * show the approved ones (status 50/51/53/60/61).
 */
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

class LiveApi {
    /** The signing key the app's UrlSignUtils holds. */
    private static final String SIGN_SECRET = "YOUR_SECRET_KEY";
    static final int PAGE_SIZE = 6;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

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
        registerApplications(backend);
        registerWatching(backend);
        registerQuestionnaires(backend);

        // The live module's own test screen signs in with mobile and password.
        backend.route("POST", "/passport/loginApi/loginByMobile", request -> {
            for (JsonElement e : store.array("doctors")) {
                JsonObject doctor = e.getAsJsonObject();
                if (doctor.get("mobile").getAsString().equals(request.param("mobile"))) {
                    if (!doctor.get("password").getAsString().equals(request.param("password"))) break;
                    String id = doctor.get("doctorId").getAsString();
                    JsonObject account = new JsonObject();
                    account.addProperty("openId", "open-" + id);
                    account.add("passportId", doctor.get("passportId"));
                    account.add("imgUrl", doctor.get("avatar"));
                    account.add("mobile", doctor.get("mobile"));
                    account.addProperty("id", id);
                    JsonObject data = new JsonObject();
                    data.addProperty("token", store.login(id));
                    data.add("account", account);
                    data.addProperty("hasPhone", "1");
                    data.addProperty("hasPassword", "1");
                    data.addProperty("passport", "{\"userNo\":" + doctor.get("passportId") + "}");
                    return StubBackend.Response.json(BaseApi.ok(data));
                }
            }
            return StubBackend.Response.json(BaseApi.fail("400", "手机号或密码错误"));
        });
    }

    /** The anchor's applications: list, create, edit, withdraw or cancel, status page, QR code. */
    private static void registerApplications(StubBackend backend) {
        Store store = backend.store();
        backend.route("GET", "/media-county/api/livevideo/anchor-room-apply", request -> {
            String anchor = request.session().doctorId();
            List<JsonObject> lives = lives(store, l -> l.get("anchor").getAsString().equals(anchor),
                    Comparator.comparing((JsonObject l) -> l.get("created_at").getAsString()).thenComparing(l -> l.get("id").getAsInt()).reversed());
            return paged(lives, request, l -> application(backend, l));
        });

        backend.route("GET", "/media-county/api/livevideo/anchor-room", request -> {
            String anchor = request.session().doctorId();
            List<JsonObject> lives = lives(store, l -> l.get("anchor").getAsString().equals(anchor) && approved(l),
                    Comparator.comparing((JsonObject l) -> l.get("started_at").getAsString()).reversed());
            return paged(lives, request, l -> application(backend, l));
        });

        backend.route("GET", "/media-county/api/livevideo/room-apply/*", request ->
                StubBackend.Response.json(BaseApi.ok(application(backend, own(store, request)))));

        backend.route("POST", "/media-county/api/livevideo/room", request -> {
            JsonObject body = request.json();
            String refused = refusal(body);
            if (refused != null) return StubBackend.Response.json(BaseApi.fail("422", refused));
            JsonObject live = new JsonObject();
            synchronized (store) {
                int id = 0;
                for (JsonElement e : store.array("lives")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
                live.addProperty("id", id + 1);
                live.addProperty("anchor", request.session().doctorId());
                live.addProperty("created_at", LocalDateTime.now().format(TIME));
                live.addProperty("viewer_count", 0);
                fill(live, body);
                store.array("lives").add(live);
            }
            JsonObject reply = BaseApi.ok(null);
            reply.addProperty("msg", "直播申请已提交，请等待审核");
            return StubBackend.Response.json(reply);
        });

        // An edit goes back to review; only applications still under review, not passed or timed
        // out can be edited.
        backend.route("PUT", "/media-county/api/livevideo/room/*", request -> {
            JsonObject live = own(store, request);
            JsonObject body = request.json();
            String refused = !editable(live.get("status").getAsInt()) ? "当前状态不能修改" : refusal(body);
            if (refused != null) return StubBackend.Response.json(BaseApi.fail("422", refused));
            synchronized (store) {
                fill(live, body);
            }
            JsonObject reply = BaseApi.ok(null);
            reply.addProperty("msg", "修改成功，请等待审核");
            return StubBackend.Response.json(reply);
        });

        // Withdrawing an application under review, or cancelling one with a reason: both end as
        // cancelled (99). A live that started or ended can't be cancelled.
        backend.route("PUT", "/media-county/api/livevideo/room-cancel/*", request -> {
            JsonObject live = own(store, request);
            int status = live.get("status").getAsInt();
            if (status == 51 || status == 60 || status == 61 || status == 99) {
                return StubBackend.Response.json(BaseApi.fail("422", "当前状态不能取消"));
            }
            synchronized (store) {
                live.addProperty("status", 99);
                live.addProperty("remarks", String.valueOf(request.param("remarks")));
            }
            JsonObject reply = BaseApi.ok(null);
            reply.addProperty("msg", status == 10 || status == 30 || status == 40 ? "已撤回申请" : "已取消直播");
            return StubBackend.Response.json(reply);
        });

        // A mini-program code for a page and its parameters, as a PNG data URI.
        backend.route("POST", "/media-county/api/wechat/qrcode", request -> {
            JsonObject body = request.json();
            JsonObject content = body.getAsJsonObject("content");
            live(store, content.get("liveId").getAsInt());
            String text = body.get("page_path").getAsString() + "?liveId=" + content.get("liveId").getAsString();
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            JsonObject data = new JsonObject();
            data.addProperty("image", "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()));
            return StubBackend.Response.json(BaseApi.ok(data));
        });

        backend.route("GET", "/media-county/api/system/config-value", request -> {
            String key = request.param("config_key");
            JsonElement value = store.data.getAsJsonObject("liveConfig").get(key);
            if (value == null) return StubBackend.Response.json(BaseApi.fail("404", "配置不存在"));
            JsonObject data = new JsonObject();
            data.addProperty("key", key);
            data.add("value", absolute(backend, value.deepCopy()));
            return StubBackend.Response.json(BaseApi.ok(data));
        });
    }

    /** The health-live home, its lists and a live's detail. */
    private static void registerWatching(StubBackend backend) {
        Store store = backend.store();
        Comparator<JsonObject> byStart = Comparator.comparing(l -> l.get("started_at").getAsString());
        backend.route("GET", "/media-county/api/cms/page", request -> {
            JsonObject page = store.data.getAsJsonObject("livePages").getAsJsonObject(String.valueOf(request.param("page_name")));
            if (page == null) return StubBackend.Response.json(BaseApi.fail("404", "页面不存在"));
            JsonObject play = new JsonObject();
            play.add("title", page.getAsJsonObject("play").get("title"));
            JsonArray upcoming = new JsonArray();
            for (JsonObject live : lives(store, LiveApi::upcoming, byStart)) {
                if (upcoming.size() < page.getAsJsonObject("play").get("size").getAsInt()) upcoming.add(item(request, live));
            }
            play.add("content", upcoming);
            JsonObject category = new JsonObject();
            category.add("content", page.get("live_category"));
            JsonObject components = new JsonObject();
            components.add("play", play);
            components.add("live_category", category);
            JsonObject data = new JsonObject();
            data.add("title", page.get("title"));
            data.add("page_components", components);
            return StubBackend.Response.json(BaseApi.ok(data));
        });

        // doctor_list_type 2: the upcoming lives, soonest first; 4: a category's approved lives,
        // latest first.
        backend.route("GET", "/media-county/api/live/live-list", request -> {
            int type = request.intParam("doctor_list_type", 4);
            int category = request.intParam("category_id", -1);
            List<JsonObject> lives = type == 2 ? lives(store, LiveApi::upcoming, byStart)
                    : lives(store, l -> approved(l) && (category < 0 || l.has("category_id") && l.get("category_id").getAsInt() == category), byStart.reversed());
            return paged(lives, request, l -> item(request, l));
        });

        backend.route("GET", "/media-county/api/live/live-detail/*", request -> {
            JsonObject live = live(store, Integer.parseInt(request.path.substring(request.path.lastIndexOf('/') + 1)));
            JsonObject data = base(live);
            data.addProperty("remaind_time", remaining(live));
            data.addProperty("introduction", live.get("content").getAsString());
            data.addProperty("anchor_introduction", live.has("anchor_introduction") ? live.get("anchor_introduction").getAsString() : "");
            data.addProperty("bulletin_content", "欢迎来到直播间");
            data.add("anchor", anchor(store, live.get("anchor").getAsString()));
            if (live.has("watch_limit")) data.add("watch_limit", live.get("watch_limit"));
            JsonObject style = new JsonObject();
            style.addProperty("page_skin", live.has("page_skin") ? live.get("page_skin").getAsString() : "white");
            data.add("style_config", style);
            return StubBackend.Response.json(BaseApi.ok(data));
        });
    }

    /** A room's questionnaires: list, detail with everyone's counts, and the doctor's answers. */
    private static void registerQuestionnaires(StubBackend backend) {
        Store store = backend.store();
        backend.route("GET", "/media-county/api/questionnaire/questionnaire", request -> {
            int room = request.intParam("source_id", 0);
            String doctor = request.session().doctorId();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : store.array("questionnaires")) {
                if (e.getAsJsonObject().get("room_id").getAsInt() == room) list.add(e.getAsJsonObject());
            }
            return paged(list, request, q -> {
                JsonObject item = new JsonObject();
                item.add("id", q.get("id"));
                item.add("questionnaire_id", q.get("id"));
                item.add("title", q.get("title"));
                item.add("created_at", q.get("created_at"));
                item.add("status", q.get("status"));
                item.addProperty("status_text", q.get("status").getAsInt() == 3 ? "已结束" : "进行中");
                item.addProperty("is_answer", answers(store, q, doctor) != null ? 1 : 0);
                if (q.has("config_data")) item.add("config_data", q.get("config_data"));
                return item;
            });
        });

        backend.route("GET", "/media-county/api/questionnaire/questionnaire/*", request -> {
            JsonObject q = questionnaire(store, Integer.parseInt(request.path.substring(request.path.lastIndexOf('/') + 1)));
            if (q == null) return StubBackend.Response.json(BaseApi.fail("212002", "问卷不存在"));
            JsonObject mine = answers(store, q, request.session().doctorId());
            JsonObject data = new JsonObject();
            data.add("id", q.get("id"));
            data.add("status", q.get("status"));
            data.addProperty("status_text", q.get("status").getAsInt() == 3 ? "已结束" : "进行中");
            data.add("created_at", q.get("created_at"));
            data.addProperty("is_answer", mine != null ? 1 : 0);
            JsonArray topics = new JsonArray();
            for (JsonElement t : q.getAsJsonArray("topics")) {
                JsonObject topic = t.getAsJsonObject();
                int topicId = topic.get("topic_id").getAsInt();
                JsonObject myAnswer = answer(mine, topicId);
                int respondents = 0;
                for (JsonElement a : store.array("questionnaireAnswers")) {
                    if (a.getAsJsonObject().get("questionnaire_id").equals(q.get("id")) && answer(a.getAsJsonObject(), topicId) != null) respondents++;
                }
                JsonArray options = new JsonArray();
                for (JsonElement o : topic.getAsJsonArray("options")) {
                    JsonObject option = o.getAsJsonObject().deepCopy();
                    int count = 0;
                    for (JsonElement a : store.array("questionnaireAnswers")) {
                        JsonObject other = answer(a.getAsJsonObject(), topicId);
                        if (a.getAsJsonObject().get("questionnaire_id").equals(q.get("id")) && other != null && other.getAsJsonArray("option_ids").contains(option.get("option_id"))) count++;
                    }
                    option.addProperty("is_choose", myAnswer != null && myAnswer.getAsJsonArray("option_ids").contains(option.get("option_id")) ? 1 : 0);
                    option.addProperty("choose_count", count);
                    option.addProperty("percent", respondents == 0 ? 0 : Math.round(count * 10000.0 / respondents) / 100.0);
                    options.add(option);
                }
                JsonObject out = new JsonObject();
                out.addProperty("topic_id", topicId);
                out.add("topic_type", topic.get("topic_type"));
                out.add("topic_title", topic.get("topic_title"));
                out.addProperty("is_answer", myAnswer != null ? 1 : 0);
                out.addProperty("remarks", myAnswer != null ? myAnswer.get("remarks").getAsString() : "");
                out.add("option_data", options);
                topics.add(out);
            }
            data.add("topic_data", topics);
            return StubBackend.Response.json(BaseApi.ok(data));
        });

        // Every topic needs a choice (one for a single choice); a second submission replaces the
        // doctor's earlier answers.
        backend.route("POST", "/media-county/api/questionnaire/questionnaire-submit", request -> {
            JsonObject body = request.json();
            JsonObject q = questionnaire(store, body.get("questionnaire_id").getAsInt());
            if (q == null) return StubBackend.Response.json(BaseApi.fail("212002", "问卷不存在"));
            if (q.get("status").getAsInt() == 3) return StubBackend.Response.json(BaseApi.fail("422", "投票已结束"));
            JsonArray given = body.getAsJsonArray("answer_data");
            JsonArray answers = new JsonArray();
            for (JsonElement t : q.getAsJsonArray("topics")) {
                JsonObject topic = t.getAsJsonObject();
                JsonObject answer = null;
                for (JsonElement a : given) {
                    if (a.getAsJsonObject().get("topic_id").getAsInt() == topic.get("topic_id").getAsInt()) answer = a.getAsJsonObject();
                }
                JsonArray chosen = answer == null ? new JsonArray() : answer.getAsJsonArray("option_ids");
                if (chosen.isEmpty() || topic.get("topic_type").getAsInt() == 1 && chosen.size() > 1) {
                    return StubBackend.Response.json(BaseApi.fail("422", "请完成：" + topic.get("topic_title").getAsString()));
                }
                JsonObject stored = new JsonObject();
                stored.add("topic_id", topic.get("topic_id"));
                JsonArray ids = new JsonArray();
                for (JsonElement id : chosen) ids.add(id.getAsInt());
                stored.add("option_ids", ids);
                stored.addProperty("remarks", answer.has("remarks") ? answer.get("remarks").getAsString() : "");
                answers.add(stored);
            }
            String doctor = request.session().doctorId();
            synchronized (store) {
                JsonObject mine = answers(store, q, doctor);
                if (mine == null) {
                    mine = new JsonObject();
                    mine.add("questionnaire_id", q.get("id"));
                    mine.addProperty("doctorId", doctor);
                    store.array("questionnaireAnswers").add(mine);
                }
                mine.add("answers", answers);
            }
            JsonObject reply = BaseApi.ok(null);
            reply.addProperty("msg", "投票成功");
            return StubBackend.Response.json(reply);
        });
    }

    private static String statusText(int status) {
        switch (status) {
            case 11: case 41: return "审核未通过";
            case 13: case 43: return "审核超时";
            case 50: case 53: return "待开始";
            case 51: return "直播中";
            case 60: return "已结束";
            case 61: return "可回放";
            case 99: return "已取消";
            default: return "审核中";
        }
    }

    private static boolean approved(JsonObject live) {
        int status = live.get("status").getAsInt();
        return status == 50 || status == 51 || status == 53 || status == 60 || status == 61;
    }

    private static boolean upcoming(JsonObject live) {
        int status = live.get("status").getAsInt();
        return status == 50 || status == 53;
    }

    private static boolean editable(int status) {
        return status == 10 || status == 30 || status == 40 || status == 11 || status == 41 || status == 13 || status == 43;
    }

    /** Why a new or edited application can't be taken, or null. */
    private static String refusal(JsonObject body) {
        String title = body.has("title") ? body.get("title").getAsString() : "";
        if (title.trim().isEmpty()) return "请输入直播主题";
        if (title.length() > 50) return "直播主题不能超过50字";
        if (body.has("content") && body.get("content").getAsString().length() > 500) return "直播内容不能超过500字";
        if (!body.has("duration") || Integer.parseInt(body.get("duration").getAsString()) <= 0) return "请选择直播时长";
        try {
            if (!LocalDateTime.parse(body.get("started_at").getAsString(), TIME).isAfter(LocalDateTime.now())) {
                return "直播开始时间需晚于当前时间";
            }
        } catch (DateTimeParseException | NullPointerException e) {
            return "请选择直播开始时间";
        }
        return null;
    }

    /** An application as sent: back under review (10), with the form's values. */
    private static void fill(JsonObject live, JsonObject body) {
        live.addProperty("title", body.get("title").getAsString());
        live.addProperty("content", body.has("content") ? body.get("content").getAsString() : "");
        live.addProperty("screen_type", Integer.parseInt(body.get("screen_type").getAsString()));
        live.addProperty("started_at", body.get("started_at").getAsString());
        live.addProperty("minutes", Integer.parseInt(body.get("duration").getAsString()));
        live.addProperty("status", 10);
        live.remove("audit_remarks");
    }

    private static List<JsonObject> lives(Store store, Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        List<JsonObject> lives = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.array("lives")) {
                if (filter.test(e.getAsJsonObject())) lives.add(e.getAsJsonObject());
            }
        }
        lives.sort(order);
        return lives;
    }

    /** The requested page (page, 1 on) of PAGE_SIZE rows, with the number of pages and rows. */
    private static StubBackend.Response paged(List<JsonObject> rows, StubBackend.Request request, Function<JsonObject, JsonObject> view) {
        JsonArray all = new JsonArray();
        for (JsonObject row : rows) all.add(view.apply(row));
        JsonObject data = new JsonObject();
        data.add("list", BaseApi.page(all, request.intParam("page", 1), PAGE_SIZE));
        data.addProperty("total", all.size());
        data.addProperty("pages", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return StubBackend.Response.json(BaseApi.ok(data));
    }

    /** The live whose id ends the request's path, if the doctor anchors it. */
    private static JsonObject own(Store store, StubBackend.Request request) {
        JsonObject live = live(store, Integer.parseInt(request.path.substring(request.path.lastIndexOf('/') + 1)));
        if (!live.get("anchor").getAsString().equals(request.session().doctorId())) {
            throw new StubBackend.HttpError(403, "不是您的直播");
        }
        return live;
    }

    /** Seconds until the start, 0 once it has passed. */
    private static long remaining(JsonObject live) {
        return Math.max(0, Duration.between(LocalDateTime.now(), LocalDateTime.parse(live.get("started_at").getAsString(), TIME)).getSeconds());
    }

    private static JsonObject base(JsonObject live) {
        JsonObject data = new JsonObject();
        data.add("id", live.get("id"));
        data.add("title", live.get("title"));
        data.addProperty("started_at", live.get("started_at").getAsString().substring(0, 16));
        data.add("live_status", live.get("status"));
        data.addProperty("live_status_text", statusText(live.get("status").getAsInt()));
        return data;
    }

    /** A live as the anchor's lists and status page read it (mcbase LiveDetailBean). */
    private static JsonObject application(StubBackend backend, JsonObject live) {
        int status = live.get("status").getAsInt();
        int minutes = live.get("minutes").getAsInt();
        JsonObject data = new JsonObject();
        data.add("id", live.get("id"));
        data.add("title", live.get("title"));
        data.add("content", live.get("content"));
        data.add("screen_type", live.get("screen_type"));
        data.add("status", live.get("status"));
        data.addProperty("status_text", statusText(status));
        data.add("created_at", live.get("created_at"));
        data.addProperty("started_at", live.get("started_at").getAsString().substring(0, 16));
        data.add("started_at_date_time", live.get("started_at"));
        data.addProperty("minutes", minutes);
        data.addProperty("diff_time", (minutes / 60 > 0 ? minutes / 60 + "小时" : "") + minutes % 60 + "分钟");
        data.addProperty("remaind_time", remaining(live));
        // remarks: why it was cancelled, else why it didn't pass review
        data.addProperty("remarks", live.has("remarks") ? live.get("remarks").getAsString()
                : live.has("audit_remarks") ? live.get("audit_remarks").getAsString() : "");
        if (live.has("audit_remarks")) data.add("audit_remarks", live.get("audit_remarks"));
        data.addProperty("viewer_count", live.get("viewer_count").getAsInt() + "人观看");
        if (live.has("livevideo")) {
            JsonObject livevideo = live.getAsJsonObject("livevideo").deepCopy();
            livevideo.addProperty("page_push_url", backend.url() + "/media-county/web/push/" + live.get("id").getAsInt());
            data.add("livevideo", livevideo);
        }
        return data;
    }

    /** A live as the health-live lists read it (LiveItemNewBean). */
    private static JsonObject item(StubBackend.Request request, JsonObject live) {
        JsonObject data = base(live);
        data.add("live_client", live.get("screen_type"));
        data.addProperty("live_client_text", live.get("screen_type").getAsInt() == 1 ? "横屏" : "竖屏");
        data.add("introduction", live.get("content"));
        data.addProperty("remaind_time", remaining(live));
        data.addProperty("viewer_count", live.get("viewer_count").getAsInt() + "人观看");
        JsonArray subscribers = live.has("subscribers") ? live.getAsJsonArray("subscribers") : new JsonArray();
        data.addProperty("is_subscribes", subscribers.contains(new JsonPrimitive(request.session().doctorId())) ? 1 : 0);
        return data;
    }

    private static JsonObject anchor(Store store, String doctorId) {
        for (JsonElement e : store.array("liveAnchors")) {
            if (e.getAsJsonObject().get("doctorId").getAsString().equals(doctorId)) return e.getAsJsonObject();
        }
        JsonObject doctor = store.doctor(doctorId);
        JsonObject anchor = new JsonObject();
        anchor.add("avatar", doctor.get("avatar"));
        anchor.add("name", doctor.get("name"));
        anchor.add("hospital_name", doctor.getAsJsonObject("hospital").get("name"));
        anchor.add("department_name", doctor.getAsJsonObject("department").get("name"));
        anchor.add("title_name", doctor.getAsJsonObject("jobTitle").get("desc"));
        return anchor;
    }

    /** Config paths on this backend's address. */
    private static JsonElement absolute(StubBackend backend, JsonElement value) {
        if (value.isJsonPrimitive()) return new JsonPrimitive(backend.url() + value.getAsString());
        for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) e.setValue(absolute(backend, e.getValue()));
        return value;
    }

    private static JsonObject questionnaire(Store store, int id) {
        for (JsonElement e : store.array("questionnaires")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The doctor's answers to a questionnaire, or null. */
    private static JsonObject answers(Store store, JsonObject questionnaire, String doctorId) {
        for (JsonElement e : store.array("questionnaireAnswers")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("questionnaire_id").equals(questionnaire.get("id")) && a.get("doctorId").getAsString().equals(doctorId)) return a;
        }
        return null;
    }

    /** One topic's answer in a set of answers, or null. */
    private static JsonObject answer(JsonObject answers, int topicId) {
        if (answers == null) return null;
        for (JsonElement e : answers.getAsJsonArray("answers")) {
            if (e.getAsJsonObject().get("topic_id").getAsInt() == topicId) return e.getAsJsonObject();
        }
        return null;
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
