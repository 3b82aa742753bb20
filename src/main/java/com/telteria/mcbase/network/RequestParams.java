/*
 * JSONObject whose put methods never throw: a JSONException is printed, and the object itself is
 * returned so chained puts keep working. Values of type int, long and double are stored as
 * strings, so put("age", 30) holds "30" and serializes in quotes; booleans and objects keep their
 * own type.
 */
package com.telteria.mcbase.network;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParams extends JSONObject {

    @Override
    public JSONObject put(String name, boolean value) {
        try {
            return super.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    @Override
    public JSONObject put(String name, double value) {
        try {
            // A double such as 2.5 is stored as "2.5", and NaN or infinity also become plain
            // strings, so they no longer fail JSONObject's check on non-finite numbers.
            return super.put(name, String.valueOf(value));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    @Override
    public JSONObject put(String name, int value) {
        try {
            return super.put(name, String.valueOf(value));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    @Override
    public JSONObject put(String name, long value) {
        try {
            return super.put(name, String.valueOf(value));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    @Override
    public JSONObject put(String name, Object value) {
        try {
            return super.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    @Override
    public JSONObject putOpt(String name, Object value) {
        try {
            return super.putOpt(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }
}
