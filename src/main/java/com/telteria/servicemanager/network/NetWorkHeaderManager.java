/*
 * Builds two Retrofit instances over OkHttp clients with a logging interceptor, one-minute
 * connect, read and write timeouts, Gson conversion and RxJava2 call adaptation, and returns one
 * of them based on the request URL's prefix. getInstance returns a new object on every call, so
 * the lazy null checks in getRetrofit skip work only when a caller keeps and reuses the same
 * instance.
 */
package com.telteria.servicemanager.network;

import android.content.Context;

import com.telteria.servicemanager.constants.ConfigureConstants;
import com.telteria.servicemanager.network.interceptor.HttpLogInterceptor;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 封装okhttp3；
 * <p>
 * 1.支持添加拦截器；
 * <p>
 * 2.支持自定义超时时间；
 */
public class NetWorkHeaderManager {
    private static NetWorkHeaderManager netWorkManager;
    private Retrofit retrofit;
    private Retrofit retrofitNoProxy;

    private NetWorkHeaderManager() {
    }

    // 每次调用都创建新实例
    public static NetWorkHeaderManager getInstance() {
        // Overwrites the static field each time, so it holds the most recently created instance.
        return netWorkManager = new NetWorkHeaderManager();
    }

    public Retrofit getRetrofit(Context context, String baseUrl, String url) {
        if (retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(new HttpLogInterceptor());
            // Outside the debug configuration, requests bypass any system proxy.
            if (!ConfigureConstants.debugFun) {
                builder.proxy(Proxy.NO_PROXY);
            }
            //超时时间(可使用默认参数 默认10秒)

            builder.readTimeout(1, TimeUnit.MINUTES);
            builder.writeTimeout(1, TimeUnit.MINUTES);
            builder.connectTimeout(1, TimeUnit.MINUTES);

            Retrofit.Builder networking = new Retrofit.Builder();
            networking.client(builder.build());
            networking.addConverterFactory(GsonConverterFactory.create());
            networking.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            // The base URL always comes from NetWorkService.url, which is fixed once that
            // interface is initialized.
            networking.baseUrl(NetWorkService.url);
            retrofit = networking.build();
        }
        // Built with exactly the same settings as retrofit above; only which field gets returned
        // differs.
        if (retrofitNoProxy == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(new HttpLogInterceptor());
            if (!ConfigureConstants.debugFun) {
                builder.proxy(Proxy.NO_PROXY);
            }
            //超时时间(可使用默认参数 默认10秒)

            builder.readTimeout(1, TimeUnit.MINUTES);
            builder.writeTimeout(1, TimeUnit.MINUTES);
            builder.connectTimeout(1, TimeUnit.MINUTES);

            Retrofit.Builder networking = new Retrofit.Builder();
            networking.client(builder.build());
            networking.addConverterFactory(GsonConverterFactory.create());
            networking.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            networking.baseUrl(NetWorkService.url);
            retrofitNoProxy = networking.build();
        }
        // A URL that starts with one of the four listed https prefixes, or that doesn't start with
        // "http" at all, gets retrofit. Any other http or https URL, including plain http to those
        // same hosts, gets retrofitNoProxy. A null url throws NullPointerException.
        if ((url.startsWith("https") || url.startsWith("http")) && !(url.startsWith("https") && (url.startsWith("https://apitest.example") || url.startsWith("https://api-t1.example") || url.startsWith("https://api-spare.example") || url.startsWith("https://api.example")))) {
            return retrofitNoProxy;
        } else {
            return retrofit;
        }
    }
}
