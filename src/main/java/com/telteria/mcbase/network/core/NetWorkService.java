/*
 * Declares the Retrofit endpoints the app calls. Each one returns a raw ResponseBody call, so the
 * caller decides how to parse the result. Every method except download puts its methodName after
 * the base URL with encoding turned off, so a value like "user/info" keeps its slashes unescaped.
 */
package com.telteria.mcbase.network.core;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface NetWorkService {


    /**
     * 下载Stream流
     */
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);

    /**
     * 上传图片
     */
    @Multipart
    @POST("{methodName}")
    Call<ResponseBody> upLoadImg(@Path(value = "methodName", encoded = true) String methodName, @Part MultipartBody.Part file);

    /**
     * 上传音频
     */
    @Multipart
    @POST("{methodName}")
    Call<ResponseBody> upLoadMP3(@Path(value = "methodName", encoded = true) String methodName, @Part MultipartBody.Part file);

    /**
     * 除上传以外的POST请求
     *
     * @param methodName URL地址
     * @param file       参数
     */
    @POST("{methodName}")
    Call<ResponseBody> postNetWorkJson(@Path(value = "methodName", encoded = true) String methodName, @Body RequestBody file);

    /**
     * PUT请求
     *
     * @param methodName URL地址
     * @param file       参数
     */
    @PUT("{methodName}")
    Call<ResponseBody> putNetWorkJson(@Path(value = "methodName", encoded = true) String methodName, @Body RequestBody file);

    /**
     * DELETE请求
     *
     * @param methodName URL地址
     * @param params     参数
     */
    @DELETE("{methodName}")
    Call<ResponseBody> deleteNetWorkJson(@Path(value = "methodName", encoded = true) String methodName, @QueryMap HashMap<String, Object> params);

    /**
     * GET请求
     *
     * @param methodName URL地址
     * @param params     参数
     */
    @GET("{methodName}")
    Call<ResponseBody> getNetWorkJson(@Path(value = "methodName", encoded = true) String methodName, @QueryMap HashMap<String, Object> params);
}
