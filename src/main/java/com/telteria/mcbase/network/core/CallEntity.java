/*
 * Bundles one Retrofit call with the HttpCallback meant to receive its result and an optional
 * string tag.
 */
package com.telteria.mcbase.network.core;

import com.telteria.mcbase.network.HttpCallback;

import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class CallEntity<T> {

    /**
     * Stays null until setCancelTag is called, because the constructor never sets it.
     */
    private String cancelTag;
    /**
     * Held weakly, so once nothing else references the call it can be collected and get() returns
     * null; callers must check before using it.
     */
    private WeakReference<Call<ResponseBody>> callWeakReference;
    private HttpCallback<T> netWorkListener;

    public CallEntity(Call<ResponseBody> call, HttpCallback netWorkListener) {
        callWeakReference = new WeakReference<>(call);
        this.netWorkListener = netWorkListener;
    }

    public String getCancelTag() {
        return cancelTag;
    }

    public void setCancelTag(String cancelTag) {
        this.cancelTag = cancelTag;
    }

    public WeakReference<Call<ResponseBody>> getCallWeakReference() {
        return callWeakReference;
    }

    public void setCallWeakReference(WeakReference<Call<ResponseBody>> callWeakReference) {
        this.callWeakReference = callWeakReference;
    }

    public HttpCallback<T> getNetWorkListener() {
        return netWorkListener;
    }

    public void setNetWorkListener(HttpCallback netWorkListener) {
        this.netWorkListener = netWorkListener;
    }
}
