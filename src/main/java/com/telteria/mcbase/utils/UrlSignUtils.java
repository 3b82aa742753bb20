package com.telteria.mcbase.utils;

import com.telteria.mcbase.network.RequestParams;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds a timestamp and an MD5 sign to request bodies for one endpoint.
 */
public class UrlSignUtils {

    private static final String SECRET_KEY = "YOUR_SECRET_KEY";
    private static final String[] FILTER = new String[]{"terminal"};

    /*
        1.参数按 ASC排序
        sort parameters by key in ascending order
        2.拼接字符串  key1=value1&key2=value2
        concatenate them as shown above
        3.后面拼接32位的密钥
        append the 32 character secret key
        4.md5得到的32位小写 sign
        md5 then 32 lower case letters sign
         */

    public static JSONObject sign(String url, JSONObject jsonObject) {
        // Only urls containing this path are signed; all others are returned unchanged.
        if (!url.contains("media-county/api/live/viewer-count")) {
            return jsonObject;
        }
        try {
            // The timestamp is in seconds and is part of the signed input.
            jsonObject.put("timestamp", System.currentTimeMillis()/1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<String> keys = new ArrayList<>();
        Iterator<String> keysIterator = jsonObject.keys();
        while (keysIterator.hasNext()) {
            String key = keysIterator.next();
            // Keys listed in FILTER are left out of the signature but stay in the body.
            if (key != null && !Arrays.asList(FILTER).contains(key)) {
                keys.add(key);
            }
        }
        LogUtils.i(keys);
        //jdk排序
        Collections.sort(keys, String::compareTo);
        RequestParams params = new RequestParams();
        for (String key : keys) {
            params.put(key, jsonObject.opt(key));
        }
        // The secret is appended after the joined parameters, for example
        // "a=1&timestamp=1700000000" followed by the key.
        String src = params.toString() + SECRET_KEY;
        String sign = EncryptUtils.encryptMD5ToString(src).toLowerCase(Locale.ROOT);
        try {
            // sign is added after hashing, so it is not part of its own input.
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.i(url);
        LogUtils.i(keys);
        LogUtils.i(params.toString());
        LogUtils.i(sign);
        return jsonObject;
    }
}
