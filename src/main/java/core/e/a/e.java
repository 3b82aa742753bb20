package core.e.a;

import org.json.JSONObject;

/**
 * The kind of core.e.f that ProxyHandler acts on; only its call shape is known.
 */
public interface e extends core.e.f {
    JSONObject a(JSONObject commandData, JSONObject result);

    JSONObject b(c command);
}
