/*
 * Stand-in for React Native 0.71 (com.facebook.react): makes the maps passed to and from JS.
 */
package com.facebook.react.bridge;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public class Arguments {
    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    /** As JS hands them over: nested maps and lists become native maps and arrays. */
    public static WritableNativeMap makeNativeMap(Map<String, Object> objects) {
        WritableNativeMap map = new WritableNativeMap();
        for (Map.Entry<String, Object> e : objects.entrySet()) {
            map.put(e.getKey(), toNative(e.getValue()));
        }
        return map;
    }

    public static WritableNativeMap fromBundle(Bundle bundle) {
        WritableNativeMap map = new WritableNativeMap();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Only nested bundles are converted here, while React Native's fromBundle also turns
            // arrays and lists into native arrays.
            map.put(key, value instanceof Bundle ? fromBundle((Bundle) value) : value);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private static Object toNative(Object value) {
        if (value instanceof Map) {
            return makeNativeMap((Map<String, Object>) value);
        }
        if (value instanceof List) {
            WritableNativeArray array = new WritableNativeArray();
            for (Object item : (List<Object>) value) {
                array.mList.add(toNative(item));
            }
            return array;
        }
        return value;
    }
}
