/*
 * Stand-in for React Native 0.71 (com.facebook.react): the map JS and native code exchange, over a
 * plain HashMap. Like React Native's native maps it prints as "{ NativeMap: <json> }".
 */
package com.facebook.react.bridge;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WritableNativeMap implements WritableMap {
    private final HashMap<String, Object> mMap = new HashMap<>();

    private Object value(String name) {
        if (!mMap.containsKey(name)) {
            // A missing key throws a plain RuntimeException here, where React Native throws its
            // NoSuchKeyException.
            throw new RuntimeException("No such key: " + name);
        }
        return mMap.get(name);
    }

    void put(String key, Object value) {
        mMap.put(key, value);
    }

    @Override
    public boolean hasKey(String name) {
        return mMap.containsKey(name);
    }

    @Override
    public String getString(String name) {
        return (String) value(name);
    }

    @Override
    public int getInt(String name) {
        return ((Number) value(name)).intValue();
    }

    @Override
    public boolean getBoolean(String name) {
        return (Boolean) value(name);
    }

    @Override
    public ReadableArray getArray(String name) {
        return (ReadableArray) value(name);
    }

    @Override
    public void putString(String key, String value) {
        mMap.put(key, value);
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> e : mMap.entrySet()) {
            map.put(e.getKey(), plain(e.getValue()));
        }
        return map;
    }

    static Object plain(Object value) {
        if (value instanceof WritableNativeMap) {
            return ((WritableNativeMap) value).toHashMap();
        }
        if (value instanceof WritableNativeArray) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : ((WritableNativeArray) value).mList) {
                list.add(plain(item));
            }
            return list;
        }
        return value;
    }

    @Override
    public String toString() {
        return "{ NativeMap: " + new JSONObject(toHashMap()) + " }";
    }
}
