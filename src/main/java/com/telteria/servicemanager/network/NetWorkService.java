/*
 * Declares the Retrofit endpoints used by the network managers: a streamed download by absolute
 * URL, GET calls with query maps, POST calls with a raw body, and multipart uploads of one file,
 * optionally with named form fields. Every method except download puts its whole path into the
 * {methodName} placeholder with encoded set. The value goes in without further percent-encoding,
 * so slashes stay path separators and callers can pass a full URL, as getSaltExecute does.
 */
package com.telteria.servicemanager.network;

import com.telteria.servicemanager.utils.NetWorkUtils;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface NetWorkService {
    /**
     * Interface fields are static and final, so the domain setting is read once, when this
     * interface is first initialized; later changes to that setting don't reach this constant.
     */
    String url = NetWorkUtils.getDominSetting();

    @GET
    @Streaming
        // 大文件需要加上这个注解，避免还没写入磁盘就被输入到内存，避免OOM
    Call<ResponseBody> download(@Url String urlStr);

    /**
     * Each map entry becomes a query parameter; Retrofit throws if any value is null.
     */
    @GET("{methodName}")
    Call<ResponseBody> getNetWorkJson(@Path(value = "methodName", encoded = true) String methodName,
                                      @QueryMap HashMap<String, Object> params);

    /**
     * Declared identically to getNetWorkJson.
     */
    @GET("{methodName}")
    Call<ResponseBody> getHeadNetWorkJson(@Path(value = "methodName", encoded = true) String methodName,
                                          @QueryMap HashMap<String, Object> params);

    /**
     * The RequestBody goes out as given, with its own content type; no converter touches it.
     */
    @POST("{methodName}")//用来传递json数据
    Call<ResponseBody> postNetWorkJson(@Path(value = "methodName", encoded = true) String methodName,
                                       @Body RequestBody body);

    @POST("{methodName}")
    Call<ResponseBody> postHeadNetWorkJson(@Path(value = "methodName", encoded = true) String methodName,
                                           @Body RequestBody body);

    /**
     * Sends one multipart/form-data part, the MultipartBody.Part the caller built with its own
     * name and filename.
     */
    @Multipart
    @POST("{methodName}")
    Call<ResponseBody> upLoadMP3(@Path(value = "methodName", encoded = true) String methodName, @Part MultipartBody.Part file);


    @Multipart
    @POST("{methodName}")
    Call<ResponseBody> upLoadImg(@Path(value = "methodName", encoded = true) String methodName, @Part MultipartBody.Part file);


    /**
     * Each named RequestBody becomes a form field under that name, added ahead of the file part in
     * parameter order.
     */
    @Multipart
    @POST("{methodName}")
    Call<ResponseBody> upLoadMP3(@Path(value = "methodName", encoded = true) String methodName, @Part("policy") RequestBody policy,
                                 @Part("OSSAccessKeyId") RequestBody OSSAccessKeyId, @Part("signature") RequestBody signature,
                                 @Part("key") RequestBody key, @Part("success_action_status") RequestBody success_action_status, @Part MultipartBody.Part file);


    /**
     * Same five named fields and file part as the upLoadMP3 overload above.
     */
    @Multipart
    @POST("{methodName}")
    Call<ResponseBody> upLoadImg(@Path(value = "methodName", encoded = true) String methodName, @Part("policy") RequestBody policy,
                                 @Part("OSSAccessKeyId") RequestBody OSSAccessKeyId, @Part("signature") RequestBody signature,
                                 @Part("key") RequestBody key, @Part("success_action_status") RequestBody success_action_status, @Part MultipartBody.Part file);


}
