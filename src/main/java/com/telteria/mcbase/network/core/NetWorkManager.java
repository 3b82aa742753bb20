/*
 * Builds the Retrofit instance used for the app's HTTP calls. Its OkHttp client logs traffic
 * outside production, adds the stored token and device headers to every request, bypasses any
 * system proxy and waits up to a minute to connect or read. The token and passport id are read
 * from SpUtils2 preferences and default to an empty string and 0. Because getInstance hands out a
 * new manager each time, the Retrofit built lazily in retrofit() is reused only by a caller that
 * keeps the same manager object.
 */
package com.telteria.mcbase.network.core;

import com.safframework.http.interceptor.AndroidLoggingInterceptor;
import com.telteria.mcbase.MCBase;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.telteria.mcbase.utils.yili.DevicesUtils;
import com.telteria.mcbase.utils.yili.SpUtils2;
import com.telteria.mcconfig.constants.Environment;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetWorkManager {

    /**
     * 网络请求地址
     */
    private static String url = "https://api.service.example/";

    private Retrofit retrofit;
    /**
     * Only records the manager made by the latest getInstance call; nothing in this class reads it
     * back.
     */
    private static NetWorkManager NetWorkManager;

    private NetWorkManager() {

    }

    public static NetWorkManager getInstance() {
        // 每次调用都返回新实例
        return NetWorkManager = new NetWorkManager();
    }

    public static String getToken() {
        return SpUtils2.getInstance().getString("token", "");
    }

    public static long getPassportId() {
        return SpUtils2.getInstance().getLong("passportId", 0);
    }

    /**
     * The url setting (SpUtils' url file, as for servicemanager's requests) when one is stored,
     * else the built-in or set address.
     */
    public String getUrl() {
        String setting = SpUtils2.getInstance().geturl_String("url", "");
        return StringUtils.isTrimEmpty(setting) ? url : setting;
    }

    public void setUrl(String newUrl) {
        url = newUrl;
        LogUtils.i(newUrl);
    }

    /**
     * Builds on the first call and caches the result in the instance field. The base address comes
     * from the static url field, not from getUrl, and a later setUrl does not change a Retrofit
     * that is already built.
     */
    public Retrofit retrofit() {
        if (retrofit == null) {
            // client
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            //log
            AndroidLoggingInterceptor androidLoggingInterceptor =
                AndroidLoggingInterceptor.build(MCBase.getEnv() != Environment.prod, true, "okhttp-request", "okhttp-response");
            builder.addInterceptor(androidLoggingInterceptor);

            LogUtils.i("token", getToken());
            LogUtils.i("passportId", getPassportId());
            // The lambda runs for each request, so token and device values are read at send time,
            // and a token stored after this client was built is still sent.
            builder.addInterceptor(chain -> {
                Request.Builder addHeader = chain.request()
                    .newBuilder()
                    // 用户标识
                    .addHeader("token", getToken())
                    // 设备号码
                    .addHeader("YLS", DevicesUtils.getDevicesUtils().getTerminal())
                    // 版本号
                    .addHeader("IV", DevicesUtils.getDevicesUtils().getVersion())
                    // 设备信息
                    .addHeader("deviceInfo", DevicesUtils.getDevicesUtils().getDeviceInfo());
                return chain.proceed(addHeader.build());
            });

            builder.proxy(Proxy.NO_PROXY);
            builder.connectTimeout(1, TimeUnit.MINUTES);
            builder.readTimeout(1, TimeUnit.MINUTES);
            Retrofit.Builder builder6 = new Retrofit.Builder();
            builder6.client(builder.build());
            builder6.addConverterFactory(GsonConverterFactory.create());
            builder6.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            // Retrofit rejects a base URL whose path does not end in '/', so any value given to
            // setUrl needs that trailing slash.
            builder6.baseUrl(url);
            retrofit = builder6.build();
        }
        return retrofit;
    }
}
