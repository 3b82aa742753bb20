/*
 * Merges extend into common in place and returns common; keys present in both take extend's value.
 */
package com.telteria.mcbase.utils.yili;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

    public static JSONObject combineJson(JSONObject common, JSONObject extend) throws JSONException {
        Iterator<String> it = extend.keys();
        while (it.hasNext()) {
            String key = it.next();
            // optString stores each value as text, so numbers and nested objects become strings.
            common.put(key, extend.optString(key));
        }
        return common;
    }
}
