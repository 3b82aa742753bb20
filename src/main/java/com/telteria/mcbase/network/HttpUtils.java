/*
 * Sends API requests through Retrofit and keeps handles so they can be cancelled. POST and PUT go
 * through method, which merges the caller's params into device info, signs the result with
 * UrlSignUtils and sends it as a JSON body. GET and DELETE go through method2, which flattens the
 * same merge into a key/value map. Both resolve the path against the base URL from NetWorkManager,
 * enqueue the call with a NetworkCallback that wraps the caller's HttpCallback, and record a
 * CallEntity in the shared static list that cancel and cancelAll walk.
 */
package com.telteria.mcbase.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telteria.mcbase.network.core.CallEntity;
import com.telteria.mcbase.network.core.NetWorkManager;
import com.telteria.mcbase.network.core.NetWorkService;
import com.telteria.mcbase.network.core.NetworkCallback;
import com.telteria.mcbase.utils.MapRemoveNullUtil;
import com.telteria.mcbase.utils.UrlSignUtils;
import com.blankj.utilcode.util.LogUtils;
import com.telteria.mcbase.utils.yili.CommonUtils;
import com.telteria.mcbase.utils.yili.DevicesUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class HttpUtils {

    /**
     * Entries are weak references, so an entity can be collected once callers drop it. Entries are
     * never removed, only cleared by cancel or cancelAll, so the list gains one entry per request.
     */
    private static ArrayList<WeakReference<CallEntity<?>>> mCallEntity = new ArrayList<WeakReference<CallEntity<?>>>();

    public static <T> CallEntity<T> post(String url, RequestParams params, HttpCallback<T> callback) {
        return method("POST", url, params, callback);
    }

    public static <T> CallEntity<T> put(String url, RequestParams params, HttpCallback<T> callback) {
        return method("PUT", url, params, callback);
    }

    public static <T> CallEntity<T> get(String url, RequestParams params, HttpCallback<T> callback) {
        return method2("GET", url, params, callback);
    }

    /**
     * Convenience form with empty params; device info is still sent.
     */
    public static <T> CallEntity<T> get(String url, HttpCallback<T> callback) {
        RequestParams params = new RequestParams();
        return get(url, params, callback);
    }

    public static <T> CallEntity<T> delete(String url, RequestParams params, HttpCallback<T> callback) {
        return method2("DELETE", url, params, callback);
    }

    /**
     * Callers in this class pass only POST or PUT, the two types this method builds a call for.
     */
    private static <T> CallEntity<T> method(String httpType, String url, RequestParams params, HttpCallback<T> callback) {
        String data = "";
        try {
            // Device info is the base object. With null params only device info is signed;
            // otherwise the caller's params are merged into it before signing.
            JSONObject requestData = new JSONObject(DevicesUtils.getDevicesUtils().getDeviceInfo());

            if (params == null) {
                data = UrlSignUtils.sign(url, requestData).toString();
            } else {
                data = UrlSignUtils.sign(url, CommonUtils.combineJson(params, requestData)).toString();

            }
        } catch (JSONException e) {
            // After a JSON error, data stays empty and the request is still sent with an empty
            // body.
            e.printStackTrace();
        }

        // The URL is resolved after signing, so the signature is computed from the path exactly as
        // the caller passed it.
        url = getUrl(url);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);

        Call<ResponseBody> call = null;

        NetWorkService interfaceServices = NetWorkManager.getInstance().retrofit().create(NetWorkService.class);

        if (httpType.equalsIgnoreCase("POST")) {
            call = interfaceServices.postNetWorkJson(url, requestBody);
        } else if (httpType.equalsIgnoreCase("PUT")) {
            call = interfaceServices.putNetWorkJson(url, requestBody);
        }

        setHttpResult(url, call, callback);

        return addCallEntity(call, callback);
    }

    /**
     * A NativeMap entry in params supplies its own JSON string, which is used in place of the
     * params themselves; otherwise the params are serialized as they are. Null or empty params
     * yield an empty object, so only device info is sent.
     */
    public static <T> CallEntity<T> method2(String httpType, String url, RequestParams params, HttpCallback<T> callback) {
        HashMap<String, Object> params2 = new HashMap<>();

        try {
            String json = "";

            if (params != null) {
                if (params.has("NativeMap")) {
                    json = params.getString("NativeMap");
                } else {
                    json = params.toString();
                }
            }

            JSONObject jsonObject;
            if (!TextUtils.isEmpty(json)){
                jsonObject = new JSONObject(json);
            } else {
                jsonObject = new JSONObject();
            }

            JSONObject combined = new JSONObject(
                    CommonUtils.combineJson(jsonObject, new JSONObject(DevicesUtils.getDevicesUtils().getDeviceInfo())).toString());
            // Gson reads every JSON number as a Double, so the loop below puts back the original
            // value held in combined; for example, a field of 3 stays 3 instead of becoming 3.0.
            Map<String, Object> data = new Gson().fromJson(combined.toString(), Map.class);

            for (Map.Entry<String, Object> entry : data.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Double) {
                    value = combined.opt(entry.getKey());
                }
                params2.put(entry.getKey(), value);
            }
        } catch (JSONException e) {
            // After a JSON error, params2 keeps whatever entries were copied before the failure,
            // and the request is still sent.
            e.printStackTrace();
        }

        url = getUrl(url);

        // The map returned by addDeviceInfo is what gets sent, after entries with null keys or
        // null values are stripped from it.
        HashMap<String, Object> deviceInfo = DevicesUtils.getDevicesUtils().addDeviceInfo(params2);
        MapRemoveNullUtil.removeNullKey(deviceInfo);
        MapRemoveNullUtil.removeNullValue(deviceInfo);

        NetWorkService interfaceServices = NetWorkManager.getInstance().retrofit().create(NetWorkService.class);
        Call<ResponseBody> call = null;

        if (httpType.equalsIgnoreCase("DELETE")) {
            call = interfaceServices.deleteNetWorkJson(url, deviceInfo);
        } else if (httpType.equalsIgnoreCase("GET")) {
            call = interfaceServices.getNetWorkJson(url, deviceInfo);
        }

        setHttpResult(url, call, callback);

        return addCallEntity(call, callback);
    }

    /**
     * The request starts right away and runs asynchronously; the entity returned to the caller is
     * created only after the call is enqueued.
     */
    private static <T> void setHttpResult(String url, Call<ResponseBody> call, HttpCallback<T> callback) {
        NetworkCallback<T> myCallback = new NetworkCallback<T>(url, callback);
        call.enqueue(myCallback);
    }

    private static <T> CallEntity<T> addCallEntity(Call<ResponseBody> call, HttpCallback<T> callback) {
        CallEntity<T> entity = new CallEntity<T>(call, callback);

        if (mCallEntity == null) {
            mCallEntity = new ArrayList<WeakReference<CallEntity<?>>>();
        }

        mCallEntity.add(new WeakReference<>(entity));

        return entity;
    }

    /**
     * Cancels every live request whose cancel tag equals requestTag; a null or empty tag matches
     * nothing. A matched entry has its listener cleared and its reference cleared, so later passes
     * skip it. Entries whose call has already been collected are left as they are.
     */
    public static void cancel(String requestTag) {
        if (mCallEntity != null) {
            for (WeakReference weakReference : mCallEntity) {

                CallEntity<?> entity = (CallEntity) weakReference.get();

                if (entity != null) {
                    if (requestTag != null && !requestTag.isEmpty() && requestTag.equals(entity.getCancelTag())) {
                        WeakReference weakRe = entity.getCallWeakReference();

                        Call call = (Call) weakRe.get();

                        if (call != null) {
                            LogUtils.i(requestTag+":cancel");
                            call.cancel();
                            entity.setNetWorkListener(null);
                            weakReference.clear();
                        }
                    }
                }
            }
        }
    }

    /**
     * Works like cancel without tag matching: each live call is cancelled and logged with its tag.
     */
    public static void cancelAll() {
        if (mCallEntity != null) {
            for (WeakReference weakReference : mCallEntity) {
                CallEntity<?> entity = (CallEntity) weakReference.get();
                if (entity != null) {
                    WeakReference weakRe = entity.getCallWeakReference();
                    Call call = (Call) weakRe.get();
                    if (call != null) {
                        LogUtils.i("cancel:"+entity.getCancelTag());
                        call.cancel();
                        entity.setNetWorkListener(null);
                        weakReference.clear();
                    }
                }
            }
        }
    }

    /**
     * Joins a relative path to the current base URL and adds a slash only when the base does not
     * end with one and the path does not start with one. A base of .../api with the path user
     * gives .../api/user, and the path /user gives the same result.
     */
    private static String getUrl(String url) {

        String weburl = getCurrentUrl();

        // Absolute URLs are used as is; relative paths are joined to the base URL.
        if (url.startsWith("http") || url.startsWith("https")) {
            weburl = url;
        } else {
            if (weburl.endsWith("/")) {
                weburl += url;
            } else {
                if (!url.startsWith("/")) {
                    weburl += "/";
                }
                weburl += url;
            }
        }

        return weburl;
    }

    /**
     * The base URL is read on every request, so a change in NetWorkManager affects all later
     * calls.
     */
    public static String getCurrentUrl() {
        return NetWorkManager.getInstance().getUrl();
    }
}
