/*
 * Serves the React Native bridge's network call. requestNet logs its inputs and resolves a base
 * address for relative paths. It then picks a request by the type string (POST, GET, UPLOAD or
 * UPLOADFILE) and hands the joined address to NetWorkUtils, built from the current activity. Each
 * callback settles the one Promise it was given and then calls dialog_cancel. Server failures
 * resolve the promise with a message or a JSON string, and exceptions reject it, so the script
 * side must inspect resolved values. The isOss flag in params decides which callback type, and
 * therefore which result shape, the upload branches use.
 */
package com.telteria.auditdoctor.rnmodule;

import com.ixletix.rn.kit.bridge.impl.net.KitNetworkModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.telteria.auditdoctor.utils.ReactUtils;
import com.telteria.servicemanager.interfaceapi.NetWorkCallBack;
import com.telteria.servicemanager.interfaceapi.UpLoadCallBack;
import com.telteria.servicemanager.utils.CommonUtils;
import com.telteria.servicemanager.utils.DevicesUtils;
import com.telteria.servicemanager.utils.NetWorkUtils;
import com.telteria.servicemanager.utils.UploadOssUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of the kit's network module; requestNet is the only member overridden here.
 */
public class RNNetworkModule extends KitNetworkModule {
    /**
     * domim is joined in front of url, and isMain is only logged. params is read as a map for
     * isOss and filePath, and for POST and GET also as its string form converted to JSON.
     */
    @Override
    public void requestNet(ReactContext reactContext, String domim, String url, String type, boolean isMain, ReadableMap params, final Promise promise) {
        CommonUtils.loginfo("Android accept domim:"+domim);
        CommonUtils.loginfo("Android accept domim:"+url);
        CommonUtils.loginfo("Android accept type:" + type);
        CommonUtils.loginfo("Android accept params:" + params);
        CommonUtils.loginfo("Android accept params:" + isMain);
        // A url not starting with http is treated as relative, and domim is replaced by the
        // current base from DevicesUtils. With base B, url "/list" gives B/list, and url "list"
        // gets a slash added, which also gives B/list. An absolute url keeps the caller's domim in
        // front of it.
        if (!url.startsWith("http") && !url.startsWith("https")) {
            if (url.startsWith("/")) {
                domim = DevicesUtils.getCurrentUrl();
            } else {
                domim = DevicesUtils.getCurrentUrl() + "/";
            }
        }
        // isOss defaults to false when the key is absent, so plain uploads are the default; only
        // the two upload branches read it.
        boolean isOss = false;
        if(params.hasKey("isOss")){
            isOss = params.getBoolean("isOss");
        }
        if ("POST".equals(type)) {
            // ReactUtils turns the map's string form into JSON. GET uses the same conversion, so
            // both helpers receive an object rather than a query string built here.
            JSONObject pramasJSONObject = ReactUtils.INSTANCE.getPramasJSONObject(params.toString());
            NetWorkUtils.initNetWorkUtils(reactContext.getCurrentActivity()).post(domim + url, pramasJSONObject, new NetWorkCallBack() {
                @Override
                public void onSuccess(String data, int code) {
                    promise.resolve(data);
                    dialog_cancel();
                }

                // A failure resolves the promise with the raw message rather than rejecting it, so
                // callers receive failures as an ordinary string result.
                @Override
                public void onFailure(String Msg) {
                    promise.resolve(Msg);
                    dialog_cancel();
                }

                // Exceptions are what reject the promise; every branch below keeps this split
                // between resolve and reject.
                @Override
                public void onException(Exception e) {
                    promise.reject(e);
                    dialog_cancel();
                }
            });
        } else if ("GET".equals(type)) {
            JSONObject pramasJSONObject = ReactUtils.INSTANCE.getPramasJSONObject(params.toString());
            NetWorkUtils.initNetWorkUtils(reactContext.getCurrentActivity()).get(domim + url, pramasJSONObject, new NetWorkCallBack() {
                @Override
                public void onSuccess(String data, int code) {
                    promise.resolve(data);
                    dialog_cancel();
                }

                @Override
                public void onFailure(String Msg) {
                    promise.resolve(Msg);
                    dialog_cancel();
                }

                @Override
                public void onException(Exception e) {
                    promise.reject(e);
                    dialog_cancel();
                }
            });
        } else if ("UPLOAD".equals(type)) {
            // filePath is read only for the two upload types; GET and POST ignore it.
            String path = params.getString("filePath");
            // With isOss the UpLoadCallBack overload is used, and its results are rebuilt here as
            // JSON strings instead of being passed through.
            if(isOss){
                NetWorkUtils.initNetWorkUtils(reactContext.getCurrentActivity()).upLoad(domim + url, path, new UpLoadCallBack() {
                    @Override
                    public void uploadSuccess(String data) {
                        // Success becomes {result:true, status:200, data}, where data is the
                        // callback value appended to the fixed image-server prefix. For example,
                        // "a/b.jpg" becomes that prefix followed by a/b.jpg. The catch only prints
                        // the stack trace.
                        JSONObject object = new JSONObject();
                        try {
                            object.put("result",true);
                            object.put("status",200);
                            object.put("data","https://imageserver.example/" + data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        promise.resolve(object.toString());
                        dialog_cancel();
                    }

                    @Override
                    public void uploadFaile(int errorCode, String errorMsg) {
                        // UploadOssUtils is re-initialised with the React context before the
                        // failure is reported. The failure JSON repeats errorMsg under both msg
                        // and message and puts errorCode in status.
                        UploadOssUtils.init(reactContext);
                        JSONObject object = new JSONObject();
                        try {
                            object.put("result",false);
                            object.put("status",errorCode);
                            object.put("msg",errorMsg);
                            object.put("message",errorMsg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        promise.resolve(object.toString());
                        dialog_cancel();
                    }

                    @Override
                    public void uploadException(Exception e) {
                        // Re-initialises UploadOssUtils before rejecting, as the failure path
                        // above does.
                        UploadOssUtils.init(reactContext);
                        promise.reject(e);
                        dialog_cancel();
                    }
                });
            }else {
                // Without isOss the NetWorkCallBack overload passes the server body through
                // unchanged, like GET and POST.
                NetWorkUtils.initNetWorkUtils(reactContext.getCurrentActivity()).upLoad(domim + url, path, new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String data, int code) {
                        promise.resolve(data);
                        dialog_cancel();
                    }

                    @Override
                    public void onFailure(String Msg) {
                        promise.resolve(Msg);
                        dialog_cancel();
                    }

                    @Override
                    public void onException(Exception e) {
                        promise.reject(e);
                        dialog_cancel();
                    }
                });
            }
        } else if ("UPLOADFILE".equals(type)) {
            // UPLOADFILE repeats the UPLOAD flow through upLoadAmr, with the same OSS and plain
            // result shapes.
            String path = params.getString("filePath");
            if (isOss) {
                NetWorkUtils.initNetWorkUtils(reactContext.getCurrentActivity()).upLoadAmr(domim + url, path, new UpLoadCallBack() {
                    @Override
                    public void uploadSuccess(String data) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("result", true);
                            object.put("status", 200);
                            object.put("data", "https://imageserver.example/" + data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        promise.resolve(object.toString());
                        dialog_cancel();
                    }

                    @Override
                    public void uploadFaile(int errorCode, String errorMsg) {
                        UploadOssUtils.init(reactContext);
                        JSONObject object = new JSONObject();
                        try {
                            object.put("result", false);
                            object.put("status", errorCode);
                            object.put("msg", errorMsg);
                            object.put("message", errorMsg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        promise.resolve(object.toString());
                        dialog_cancel();
                    }

                    @Override
                    public void uploadException(Exception e) {
                        promise.reject(e);
                        dialog_cancel();
                    }
                });
            } else {
                NetWorkUtils.initNetWorkUtils(reactContext.getCurrentActivity()).upLoadAmr(domim + url, path, new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String data, int code) {
                        promise.resolve(data);
                        dialog_cancel();
                    }

                    @Override
                    public void onFailure(String Msg) {
                        promise.resolve(Msg);
                        dialog_cancel();
                    }

                    @Override
                    public void onException(Exception e) {
                        promise.reject(e);
                        dialog_cancel();
                    }
                });
            }
        }
    }

    /**
     * Called after every settle; its body is empty, so it does not affect any result.
     */
    private void dialog_cancel(){
    }
}
