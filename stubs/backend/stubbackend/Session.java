/*
 * Part of the stand-in backend (see StubBackend): the doctor a request acts for.
 */
package stubbackend;

import com.google.gson.JsonObject;

public class Session {
    public final String token;
    public final JsonObject doctor;

    Session(String token, JsonObject doctor) {
        this.token = token;
        this.doctor = doctor;
    }

    public String doctorId() {
        return doctor.get("doctorId").getAsString();
    }
}
