/*
 * Sets up two Retrofit clients the same way NetWorkHeaderManager does, but the base URL comes from
 * a per-instance url field that setUrl can replace. Only the connect and read timeouts are raised
 * to one minute. NetAttestationUtils.getSaltExecute uses this class for its blocking salt request.
 * Since getInstance creates a fresh object, the lazily built clients last only as long as the
 * caller keeps that instance.
 */
package com.telteria.servicemanager.network;

import android.content.Context;

import com.telteria.servicemanager.constants.ConfigureConstants;
import com.telteria.servicemanager.network.interceptor.HttpLogInterceptor;
import com.telteria.servicemanager.utils.LogUtils;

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
public class NetWorkManager {
    /**
     * Starts as NetWorkService.url; setUrl changes the clients only if called before this
     * instance's first retrofit() call, since both are built once.
     */
    String url = NetWorkService.url;
    private static NetWorkManager netWorkManager;
    private Retrofit retrofit;
    private Retrofit retrofitNoProxy;

    private NetWorkManager() {
    }

    public void setUrl(String url) {
        this.url = url;
        LogUtils.Log_i("setUrl" ,"setUrl: " + url);
    }

    // 每次调用都创建新实例
    public static NetWorkManager getInstance() {
        // Each call replaces the static field with a new instance, so no clients are shared
        // between callers.
        return netWorkManager = new NetWorkManager();
    }

    public Retrofit retrofit(Context context, String url) {
        if (retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(new HttpLogInterceptor());
            if (!ConfigureConstants.debugFun) {
                builder.proxy(Proxy.NO_PROXY);
            }
            //超时时间
            builder.connectTimeout(1, TimeUnit.MINUTES);
            // The write timeout stays at OkHttp's default of 10 seconds, unlike
            // NetWorkHeaderManager, which sets it to one minute.
            builder.readTimeout(1, TimeUnit.MINUTES);

            Retrofit.Builder networking = new Retrofit.Builder();
            networking.client(builder.build());
            networking.addConverterFactory(GsonConverterFactory.create());
            networking.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            // Retrofit rejects a base URL whose path does not end in "/", so a value passed to
            // setUrl must end with one or this line throws.
            networking.baseUrl(this.url);
            retrofit = networking.build();
        }
        // Configured identically to retrofit; the URL test below decides which one is returned.
        if (retrofitNoProxy == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(new HttpLogInterceptor());
            if (!ConfigureConstants.debugFun) {
                builder.proxy(Proxy.NO_PROXY);
            }
            builder.connectTimeout(1, TimeUnit.MINUTES);
            builder.readTimeout(1, TimeUnit.MINUTES);
            Retrofit.Builder networking = new Retrofit.Builder();
            networking.client(builder.build());
            networking.addConverterFactory(GsonConverterFactory.create());
            networking.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            networking.baseUrl(this.url);
            retrofitNoProxy = networking.build();
        }
        // Same rule as NetWorkHeaderManager.getRetrofit: an https URL on an unlisted host returns
        // retrofitNoProxy, while a URL with a listed https prefix, or a relative path such as
        // "user/info", returns retrofit.
        if ((url.startsWith("https") || url.startsWith("http")) && !(url.startsWith("https") && (url.startsWith("https://apitest.example") || url.startsWith("https://api-t1.example") || url.startsWith("https://api-spare.example") || url.startsWith("https://api.example")))) {
            return retrofitNoProxy;
        } else {
            return retrofit;
        }
    }
}
