/*
 * Logs each OkHttp request and its response, with the elapsed time and the body, but only while
 * ConfigureConstants.debugFun is on; otherwise each request passes straight through.
 */
package com.telteria.servicemanager.network.interceptor;

import com.telteria.servicemanager.constants.ConfigureConstants;
import com.telteria.servicemanager.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求日志：ConfigureConstants.debugFun 打开时打印请求和响应
 */
public class HttpLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The flag is read on every request, so changing it at runtime takes effect on the next
        // call.
        if (!ConfigureConstants.debugFun) {
            return chain.proceed(request);
        }
        long start = System.currentTimeMillis();
        LogUtils.Log_d("HttpLogInterceptor", "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        LogUtils.Log_d("HttpLogInterceptor", "<-- " + response.code() + " " + request.url()
                + " (" + (System.currentTimeMillis() - start) + "ms)\n" + response.peekBody(1024 * 1024).string());
        return response;
    }
}
