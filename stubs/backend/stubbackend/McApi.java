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
        backend.route("GET", "/apivbp/api/doctor/account/get", request -> {
            JsonObject account = request.session().doctor.deepCopy();
            account.remove("password");
            return StubBackend.Response.json(BaseApi.ok(account));
        });
    }
}
