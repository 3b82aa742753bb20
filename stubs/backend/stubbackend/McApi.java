/*
 * Part of the stand-in backend (see StubBackend): the doctor's account, as mcbase and the mine tab
 * read it.
 */
package stubbackend;

import com.google.gson.JsonObject;

class McApi {

    static void register(StubBackend backend) {
        // The account of the doctor the request acts for: mcbase's OnlineUserInfoResponse reads
        // code/msg, the mine tab's AccountBean reads status.
        StubBackend.Handler account = request -> {
            JsonObject data = request.session().doctor.deepCopy();
            data.remove("password");
            return StubBackend.Response.json(BaseApi.ok(data));
        };
        backend.route("GET", "/apivbp/api/doctor/account/get", account);
        backend.route("POST", "/apivbp/api/doctor/account/get", account);
    }
}
