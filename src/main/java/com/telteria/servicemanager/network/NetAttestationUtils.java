/*
 * Obtains a salt from the current server's /zuul/getSalt endpoint, passes it through
 * RSAUtils.publicKeyDecrypt and keeps the result in SpUtils preferences under one key. The
 * callback path, requestInterfaceToGetSalt, goes through NetWorkUtils, can show a loading
 * indicator while it runs, and reports to a SaltListener. The blocking path, getSaltExecute, sends
 * device info as query parameters through a fresh NetWorkManager client and returns the salt
 * directly. Both paths store through setSALT, so getSALT returns whichever salt was saved last.
 */
package com.telteria.servicemanager.network;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.telteria.servicemanager.bean.AttestationBean;
import com.telteria.servicemanager.interfaceapi.NetWorkCallBack;
import com.telteria.servicemanager.utils.DevicesUtils;
import com.telteria.servicemanager.utils.LoadingUtils;
import com.telteria.servicemanager.utils.LogUtils;
import com.telteria.servicemanager.utils.NetWorkUtils;
import com.telteria.servicemanager.utils.RSAUtils;
import com.telteria.servicemanager.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class NetAttestationUtils {

    /**
     * Preference key shared by getSALT and setSALT; changing it orphans any salt already stored.
     */
    private static final String SP_SALT = "sp_salt";

    /**
     * Created on the first getInstance call; the second null check inside the lock keeps two
     * racing threads from each building one.
     */
    private static NetAttestationUtils attestationUtils;
    /**
     * Used only to serialize a rejected AttestationBean into the failure message; each response is
     * parsed with a new Gson.
     */
    private static Gson gson = new Gson();

    private NetAttestationUtils() {
    }

    public static NetAttestationUtils getInstance() {
        if (attestationUtils == null) {
            synchronized (NetAttestationUtils.class) {
                if (attestationUtils == null) {
                    attestationUtils = new NetAttestationUtils();
                }
            }
        }
        return attestationUtils;
    }

    /**
     * Returns the last stored salt, or an empty string if none has been saved.
     */
    public String getSALT() {
        return SpUtils.getInstance().getUment_String(SP_SALT, "");
    }

    public void setSALT(String SALT) {
        SpUtils.getInstance().saveUment(SP_SALT, SALT);
    }

    //请求getSalt
    public synchronized void requestInterfaceToGetSalt(Context context, boolean needLoading, SaltListener listener) {
        // Errors from the loading UI are swallowed, so a failing indicator never stops the salt
        // request.
        if (needLoading) {
            try {
                LoadingUtils.getLoadingUtils(context).showLoading();
            } catch (Throwable throwable) {
            }
        }
        // Every callback below hides the indicator when needLoading is set and reports through the
        // listener, which may be null.
        NetWorkUtils.initNetWorkUtils(context).get(DevicesUtils.getCurrentUrl() + "/zuul/getSalt", new NetWorkCallBack() {
            @Override
            public void onSuccess(String result, int responseCode) {
                LogUtils.Log_e("oakkk", "get salt: " + result + " " + responseCode);
                // Needs HTTP 200 and a non-empty body; a 500, or a 200 with an empty body, goes to
                // the else branch, which echoes the body only when there is one.
                if (responseCode == 200 && !TextUtils.isEmpty(result)) {
                    AttestationBean attestationBean = new Gson().fromJson(result, AttestationBean.class);
                    // The envelope must also have result true, the string code "200" and a data
                    // object; for example, result true with code "401" is reported as a failure
                    // carrying the bean's JSON.
                    if (attestationBean != null && attestationBean.isResult() && "200".equals(attestationBean.getCode()) && attestationBean.getData() != null) {
                        String salt = attestationBean.getData().getSalt();
                        try {
                            // This try also covers setSALT and getSuccess, so an exception thrown
                            // by the listener's success handler leads to a getFailure call after
                            // getSuccess.
                            String decode = RSAUtils.publicKeyDecrypt(salt);
                            setSALT(decode);
                            if (null != listener) {
                                listener.getSuccess(decode);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (null != listener) {
                                listener.getFailure("Exception ==> " + e.getMessage());
                            }
                        }
                    } else {
                        if (null != listener) {
                            listener.getFailure("failue: " + gson.toJson(attestationBean));
                        }
                    }
                } else {
                    if (null != listener) {
                        if (!TextUtils.isEmpty(result))
                            listener.getFailure("failure code: " + responseCode + " result: " + result);
                        else
                            listener.getFailure("failure code: " + responseCode);
                    }
                }
                // Here the indicator is hidden after the listener runs, whereas onFailure and
                // onException hide it first.
                if (needLoading) {
                    try {
                        LoadingUtils.getLoadingUtils(context).dismissLoading();
                    } catch (Throwable throwable) {
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                LogUtils.Log_e("oakkk", "get salt failure: " + errorMessage);
                if (needLoading) {
                    try {
                        LoadingUtils.getLoadingUtils(context).dismissLoading();
                    } catch (Throwable throwable) {
                    }
                }
                if (null != listener) {
                    listener.getFailure(errorMessage);
                }
            }

            @Override
            public void onException(Exception e) {
                LogUtils.Log_e("oakkk", "get salt exception: " + e.getMessage());
                if (needLoading) {
                    try {
                        LoadingUtils.getLoadingUtils(context).dismissLoading();
                    } catch (Throwable throwable) {
                    }
                }
                if (null != listener) {
                    // Exception messages can be null, so getFailure may receive null here.
                    listener.getFailure(e.getMessage());
                }
            }
        });
    }

    /**
     * 同步执行
     */
    public synchronized String getSaltExecute(Context context) {
        // Query parameters: the device info entries, then whatever addDeviceInfo adds; a
        // JSONException leaves the map empty before that step.
        HashMap<String, Object> map = new HashMap<>();
        String salt = "";
        try {
            // Round-trips the device info through org.json and fastjson to get a Map whose keys
            // are then cast to String.
            String json = new JSONObject(DevicesUtils.getDevicesUtils().getDeviceInfo()).toString();
            Map parse = (Map) JSON.parse(json);
            for (Object o : parse.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                map.put((String) entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map = DevicesUtils.getDevicesUtils().addDeviceInfo(map);
        // A new NetWorkManager is built on each call, and the full endpoint URL both chooses the
        // client and fills the methodName path of getNetWorkJson.
        Call<ResponseBody> call = NetWorkManager.getInstance().retrofit(context, DevicesUtils.getCurrentUrl() + "/zuul/getSalt").create(NetWorkService.class).getNetWorkJson(DevicesUtils.getCurrentUrl() + "/zuul/getSalt", map);
        Response<ResponseBody> response;
        try {
            // execute() blocks the calling thread; on Android's main thread it throws, and the
            // Throwable catch below turns that into an empty result.
            response = call.execute();
            // Retrofit leaves body() null for non-2xx responses, so those return an empty salt and
            // leave the stored one unchanged.
            if (response != null && response.body() != null) {
                String result = response.body().string();
                LogUtils.Log_e("getRequestSign", "response: " + result);
                AttestationBean attestationBean = new Gson().fromJson(result, AttestationBean.class);
                // Unlike requestInterfaceToGetSalt, this path ignores the envelope's result flag
                // and code and needs only a non-empty salt field.
                if (attestationBean != null && attestationBean.getData() != null && !TextUtils.isEmpty(attestationBean.getData().getSalt())) {
                    salt = RSAUtils.publicKeyDecrypt(attestationBean.getData().getSalt());
                    setSALT(salt);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Empty on every failure path, so callers cannot tell the failure causes apart.
        return salt;
    }

    /**
     * Callback for requestInterfaceToGetSalt: getSuccess receives the decrypted salt, getFailure a
     * message built by whichever branch failed.
     */
    public interface SaltListener {
        void getSuccess(String data);

        void getFailure(String msg);

    }
}
