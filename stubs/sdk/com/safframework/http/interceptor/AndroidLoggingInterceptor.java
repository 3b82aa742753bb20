/*
 * Stand-in for saf-logging-interceptor (com.safframework.http.interceptor), which no registry
 * serves: an OkHttp interceptor that logs requests and responses to logcat when on.
 */
package com.safframework.http.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class AndroidLoggingInterceptor implements Interceptor {
    private final boolean isDebug;
    private final String requestTag;
    private final String responseTag;

    private AndroidLoggingInterceptor(boolean isDebug, String requestTag, String responseTag) {
        this.isDebug = isDebug;
        this.requestTag = requestTag;
        this.responseTag = responseTag;
    }

    /**
     * hideVerticalLine is ignored, and each log is written plainly, without the box of lines the
     * library draws around it.
     */
    public static AndroidLoggingInterceptor build(boolean isDebug, boolean hideVerticalLine, String requestTag, String responseTag) {
        return new AndroidLoggingInterceptor(isDebug, requestTag, responseTag);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!isDebug) {
            return chain.proceed(request);
        }
        String body = "";
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            body = buffer.readUtf8();
        }
        Log.d(requestTag, request.method() + " " + request.url() + "\n" + request.headers() + body);
        Response response = chain.proceed(request);
        Log.d(responseTag, response.code() + " " + request.url() + "\n" + response.peekBody(1024 * 1024).string());
        return response;
    }
}
