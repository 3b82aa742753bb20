package com.ixletix.rn.common.plugin;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

/**
 * JS sees this module under the class's simple name, so renaming the class changes the name JS
 * must use.
 */
public class ReactSourceCode extends ReactContextBaseJavaModule {

    public ReactSourceCode(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return ReactSourceCode.class.getSimpleName();
    }

    /**
     * for javascript code
     *
     * input  : none
     * output : {string} sourceURL
     *
     * @return the source URL, or an empty string without a context
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    @Deprecated
    public String getSourceCode() {
        // Runs synchronously and blocks the JS thread until it returns. Returns "" when there is
        // no context.
        String url = "";
        if(getReactApplicationContext() != null) {
            url = getReactApplicationContext().getSourceURL();
        }
        return url;
    }

    /**
     * for javascript code
     *
     * input  : none
     * output : {map} with key sourceURL when available
     */
    @ReactMethod
    public void getSourceUrl(Promise promise) {
        // Always resolves and never rejects. The map has no sourceURL key when the URL is null or
        // empty.
        WritableMap result = Arguments.createMap();
        if(getReactApplicationContext() != null) {
            String url = getReactApplicationContext().getSourceURL();
            if (!TextUtils.isEmpty(url)) {
                result.putString("sourceURL",url);
            }
        }
        promise.resolve(result);
    }

}
