/*
 * Sends the app's HTTP traffic through Retrofit and reports results to caller callbacks. It
 * handles JSON POST and GET requests, multipart image and audio uploads, and a plain
 * HttpURLConnection file download. initNetWorkUtils must run first, because it fills the static
 * context and dialog builder that every request and dialog path reads. Each request method reads
 * the stored token to pick an unauthenticated client or a token-header client, then passes the
 * Call to an httpResult overload. That overload enqueues the call and turns the status code into
 * callback calls, or into dialogs through switchCode. The shared static dialog state lets at most
 * one 406 or 500 dialog be open at a time.
 */
package com.telteria.servicemanager.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.telteria.servicemanager.constants.ConfigureConstants;
import com.telteria.servicemanager.interfaceapi.MineBackApi;
import com.telteria.servicemanager.interfaceapi.NetWorkCallBack;
import com.telteria.servicemanager.interfaceapi.UpLoadCallBack;
import com.telteria.servicemanager.network.NetWorkHeaderManager;
import com.telteria.servicemanager.network.NetWorkManager;
import com.telteria.servicemanager.network.NetWorkService;
import com.telteria.servicemanager.ui.LogoutDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetWorkUtils {

    /**
     * Replaced by a new instance on every initNetWorkUtils call; httpResult stores the latest weak
     * callback through it.
     */
    private static NetWorkUtils netWorkUtils;
    /**
     * Shared by all instances, so the last initNetWorkUtils call wins; httpResult shows dialogs
     * only when this is an Activity.
     */
    private static Context mContext;
    /**
     * Built in initNetWorkUtils; case 403 replaces it with one bound to the newest activity, while
     * cases 406 and 500 reuse it and do nothing when it is null.
     */
    private static LogoutDialog.Builder builder;
    /**
     * Single shared dialog: cases 406 and 500 build and show a new one only while this is null, so
     * an open dialog blocks a second one.
     */
    private static LogoutDialog logoutDialog;

    public NetWorkUtils() {
    }

    /**
     * Overwrites the static context, builder and instance for every holder of an earlier instance,
     * then returns the new instance.
     */
    public static NetWorkUtils initNetWorkUtils(Context context) {
        mContext = context;
        netWorkUtils = new NetWorkUtils();

        // The cast picks the Activity overload of the Builder constructor; any other context uses
        // the plain Context overload.
        if (context instanceof Activity) {
            builder = new LogoutDialog.Builder((Activity) context);
        } else {
            builder = new LogoutDialog.Builder(context);
        }

        return netWorkUtils;
    }

    /**
     * Returns an empty string when no token is stored; every request method uses that emptiness to
     * decide between the plain and the token-header client.
     */
    public String getToken() {
        String token = SpUtils.getInstance().getString("token", "");
        return token;
    }

    public Call<ResponseBody> post(String domin, JSONObject params, NetWorkCallBack netWorkCallBack) {
        String json = null;
        JSONObject jsonObject = null;
        // A "NativeMap" entry holds nested JSON as a string. For example,
        // {"NativeMap":"{\"id\":1}"} is sent as {"id":1} merged with the device-info fields.
        if (params != null && params.has("NativeMap")) {
            try {
                json = params.getString("NativeMap");
                jsonObject = new JSONObject(json);
                JSONObject deviceObj = new JSONObject(DevicesUtils.getDevicesUtils().getDeviceInfo());
                jsonObject = CommonUtils.combineJson(jsonObject, deviceObj);
                json = jsonObject.toString();
                LogUtils.Log_d("post", "post: " + json);
            } catch (JSONException e) {
                e.printStackTrace();

            }

        } else {
            try {
                jsonObject = CommonUtils.combineJson(params, new JSONObject(DevicesUtils.getDevicesUtils().getDeviceInfo()));
                json = jsonObject.toString();
                json = params.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        // With an empty token the call goes through NetWorkManager without a header; otherwise
        // NetWorkHeaderManager builds a client from the token and uses the header variant of the
        // service method.
        Call<ResponseBody> bodyCall = getToken().isEmpty() ? NetWorkManager.getInstance().retrofit(mContext, domin).create(NetWorkService.class).postNetWorkJson(domin, body) : NetWorkHeaderManager.getInstance().getRetrofit(mContext, getToken(), domin).create(NetWorkService.class).postHeadNetWorkJson(domin, body);

        // The request runs asynchronously; the returned Call lets the caller cancel it.
        httpResult(bodyCall, netWorkCallBack);

        return bodyCall;
    }


    /**
     * Turns the parameters into query fields instead of a body; params must be non-null because it
     * is logged before any check.
     */
    public Call<ResponseBody> get(String domin, JSONObject params, NetWorkCallBack netWorkCallBack) {
        HashMap<String, Object> fieldMap = new HashMap<>();

        LogUtils.Log_i("get", "get: " + params.toString());

        Iterator<Map.Entry<String, Object>> iterator = null;

        try {
            String json = "";
            JSONObject jsonObject = null;
            // Unwraps "NativeMap" the same way as post; without it the whole params object is used
            // as is.
            if (params.has("NativeMap")) {
                json = params.getString("NativeMap");
            } else {
                json = params.toString();
            }
            jsonObject = new JSONObject(json);
            JSONObject deviceObj = new JSONObject(DevicesUtils.getDevicesUtils().getDeviceInfo());
            jsonObject = CommonUtils.combineJson(jsonObject, deviceObj);

            // fastjson parses the merged JSON into a map; nested objects stay nested as values and
            // are not flattened.
            Map<String, Object> object = (Map<String, Object>) JSON.parse(jsonObject.toString());
            iterator = object.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                fieldMap.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The map returned by addDeviceInfo replaces the local one and becomes the query field
        // set.
        fieldMap = DevicesUtils.getDevicesUtils().addDeviceInfo(fieldMap);

        Call<ResponseBody> bodyCall = getToken().isEmpty() ? NetWorkManager.getInstance().retrofit(mContext, domin).create(NetWorkService.class).getNetWorkJson(domin, fieldMap) : NetWorkHeaderManager.getInstance().getRetrofit(mContext, getToken(), domin).create(NetWorkService.class).getHeadNetWorkJson(domin, fieldMap);

        httpResult(bodyCall, netWorkCallBack);
        return bodyCall;
    }


    /**
     * Sends only device-info fields, with the same token-based client choice as the other
     * requests.
     */
    public Call<ResponseBody> get(String domin, NetWorkCallBack netWorkCallBack) {
        HashMap<String, Object> fieldMap = new HashMap<>();
        try {
            Iterator<Map.Entry<String, Object>> iterator = null;
            JSONObject params = new JSONObject(DevicesUtils.getDevicesUtils().getDeviceInfo());
            Map<String, Object> object = (Map<String, Object>) JSON.parse(params.toString());
            iterator = object.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                fieldMap.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fieldMap = DevicesUtils.getDevicesUtils().addDeviceInfo(fieldMap);

        Call<ResponseBody> bodyCall = getToken().isEmpty() ? NetWorkManager.getInstance().retrofit(mContext, domin).create(NetWorkService.class).getNetWorkJson(domin, fieldMap) : NetWorkHeaderManager.getInstance().getRetrofit(mContext, getToken(), domin).create(NetWorkService.class).getHeadNetWorkJson(domin, fieldMap);

        httpResult(bodyCall, netWorkCallBack);
        return bodyCall;
    }

    /**
     * Needs a stored token: without one the failure callback fires and no request is made.
     */
    public void upLoad(String domin, String filePath, NetWorkCallBack netWorkCallBack) {
        Call<ResponseBody> bodyCall = null;
        File imageFile;
        if (!getToken().isEmpty()) {
            // A path not starting with '/' is treated as a URI string and converted through
            // Uri2Path. An empty filePath throws at charAt before that.
            if (filePath.charAt(0) != '/') {
                filePath = CommonUtils.getModuleCommonUtils().Uri2Path(mContext, filePath);
            }
            imageFile = new File(filePath);
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
            // The file goes in the "image" form part under its original name.
            MultipartBody.Part photo = MultipartBody.Part.createFormData("image", imageFile.getName(), photoRequestBody);

            bodyCall = NetWorkHeaderManager.getInstance().getRetrofit(mContext, getToken(), domin).create(NetWorkService.class).upLoadImg(domin, photo);
        } else {
            netWorkCallBack.onFailure(" token is empty ");
            return;
        }
        httpResult(bodyCall, netWorkCallBack);
    }


    /**
     * Uploads an image directly to the OSS host, using signed form fields from UploadOssUtils, and
     * reports the resulting object key instead of a response body.
     */
    public void upLoad(String domin, String filePath, UpLoadCallBack netWorkCallBack) {
        Call<ResponseBody> bodyCall = null;
        File imageFile = null;
        if (!getToken().isEmpty()) {
            if (filePath.charAt(0) != '/') {
                filePath = CommonUtils.getModuleCommonUtils().Uri2Path(mContext, filePath);
            }
            imageFile = new File(filePath);
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
            // Underscores are removed from the stored name; for example "img_01.jpg" becomes
            // "img01.jpg". The same rule is used again to build the URL reported on success.
            String imageFileName = imageFile.getName().replace("_", "");
            MultipartBody.Part photo = MultipartBody.Part.createFormData("file", imageFileName, photoRequestBody);
            String path = "android/doctor/image";
            // When no upload parameters come back for this path and name, UploadOssUtils.init is
            // called before getData is read below.
            if (UploadOssUtils.getUpLoadParams(path, imageFileName) == null) {
                UploadOssUtils.init(mContext);
            }
            if (UploadOssUtils.getData().getOssHost().startsWith("http:")) {
                String httpsDomin = UploadOssUtils.getData().getOssHost().replace("http", "https");
                // The parts sent in order are policy, access key id, signature, object key (prefix
                // + path + "/" + name), a fixed "200" value and then the file.
                bodyCall = NetWorkHeaderManager.getInstance().getRetrofit(mContext, getToken(), httpsDomin).create(NetWorkService.class).upLoadImg(httpsDomin, RequestBody.create(MediaType.parse("multipart/form-data"), UploadOssUtils.getData().getPolicy()), RequestBody.create(MediaType.parse("multipart/form-data"), UploadOssUtils.getData().getAccessKeyId()), RequestBody.create(MediaType.parse("multipart/form-data"), UploadOssUtils.getData().getSignature()), RequestBody.create(MediaType.parse("multipart/form-data"), UploadOssUtils.getData().getStartWith() + path + "/" + imageFileName), RequestBody.create(MediaType.parse("multipart/form-data"), "200"), photo);
            } else {
                bodyCall = NetWorkHeaderManager.getInstance().getRetrofit(mContext, getToken(), UploadOssUtils.getData().getOssHost()).create(NetWorkService.class).upLoadImg(UploadOssUtils.getData().getOssHost(), RequestBody.create(MediaType.parse("multipart/form-data"), UploadOssUtils.getData().getPolicy()), RequestBody.create(MediaType.parse("multipart/form-data"), UploadOssUtils.getData().getAccessKeyId()), RequestBody.create(MediaType.parse("multipart/form-data"), UploadOssUtils.getData().getSignature()), RequestBody.create(MediaType.parse("multipart/form-data"), UploadOssUtils.getData().getStartWith() + path + "/" + imageFileName), RequestBody.create(MediaType.parse("multipart/form-data"), "200"), photo);
            }
        } else {
            // Without a token the upload fails at once with code 404 and no request is sent.
            netWorkCallBack.uploadFaile(404, "上传失败");
            return;
        }
        // The reported key is rebuilt from the same prefix, path and underscore-free name, so it
        // names the object sent in the key part.
        httpResult(bodyCall, netWorkCallBack, UploadOssUtils.getData().getStartWith() + "android/doctor/image" + "/" + imageFile.getName().replace("_", ""));
    }


    /**
     * Audio counterpart of the OSS image upload. It stores the file under "android/doctor/file"
     * with type audio/mp3 and reports a missing file as code 404.
     */
    public void upLoadAmr(String domin, String filesPath, UpLoadCallBack netWorkCallBack) {
        Call<ResponseBody> call = null;
        File mp3File = null;
        if (!getToken().isEmpty()) {
            mp3File = new File(filesPath);
            if (!mp3File.exists()) {
                netWorkCallBack.uploadFaile(404, "文件不存在");
                return;
            }

            RequestBody mp3RequestBody = RequestBody.create(MediaType.parse("audio/mp3"), mp3File);
            String mp3FileName = mp3File.getName().replace("_", "");
            MultipartBody.Part mp3 = MultipartBody.Part.createFormData("file", mp3FileName, mp3RequestBody);

            String path = "android/doctor/file";
            // Unlike the image upload, the return value is ignored and there is no init fallback;
            // getData is read right after.
            UploadOssUtils.getUpLoadParams(path, mp3FileName);

            if (UploadOssUtils.getData().getOssHost().startsWith("http:")) {
                String httpsDomin = UploadOssUtils.getData().getOssHost().replace("http", "https");
                call = NetWorkHeaderManager.getInstance().getRetrofit(mContext, getToken(), httpsDomin).create(NetWorkService.class).upLoadMP3(httpsDomin, RequestBody.create(MediaType.parse("multipart/form-data"), UploadOssUtils.getData().getPolicy()), RequestBody.create(MediaType.parse("multipart/form-data"), UploadOssUtils.getData().getAccessKeyId()), RequestBody.create(MediaType.parse("multipart/form-data"), UploadOssUtils.getData().getSignature()), RequestBody.create(MediaType.parse("multipart/form-data"), UploadOssUtils.getData().getStartWith() + path + "/" + mp3FileName), RequestBody.create(MediaType.parse("multipart/form-data"), "200"), mp3);
            } else {
                call = NetWorkHeaderManager.getInstance().getRetrofit(mContext, getToken(), UploadOssUtils.getData().getOssHost()).create(NetWorkService.class).upLoadMP3(UploadOssUtils.getData().getOssHost(), RequestBody.create(MediaType.parse("multipart/form-data"), UploadOssUtils.getData().getPolicy()), RequestBody.create(MediaType.parse("multipart/form-data"), UploadOssUtils.getData().getAccessKeyId()), RequestBody.create(MediaType.parse("multipart/form-data"), UploadOssUtils.getData().getSignature()), RequestBody.create(MediaType.parse("multipart/form-data"), UploadOssUtils.getData().getStartWith() + path + "/" + mp3FileName), RequestBody.create(MediaType.parse("multipart/form-data"), "200"), mp3);
            }
        } else {
            netWorkCallBack.uploadFaile(404, "上传失败");
            return;
        }
        httpResult(call, netWorkCallBack, UploadOssUtils.getData().getStartWith() + "android/doctor/file" + "/" + mp3File.getName().replace("_", ""));
    }

    /**
     * Sends an existing audio file as the "file" part to the given endpoint. A missing file and a
     * missing token each go to onFailure without a request.
     */
    public void upLoadAmr(String domin, String filesPath, NetWorkCallBack netWorkCallBack) {
        Call<ResponseBody> bodyCall = null;
        if (!getToken().isEmpty()) {
            File mp3File = new File(filesPath);
            if (!mp3File.exists()) {
                netWorkCallBack.onFailure(" file isn't exist ");
                return;
            }
            RequestBody mp3RequestBody = RequestBody.create(MediaType.parse("audio/mp3"), mp3File);
            MultipartBody.Part mp3 = MultipartBody.Part.createFormData("file", mp3File.getName(), mp3RequestBody);
            bodyCall = NetWorkHeaderManager.getInstance().getRetrofit(mContext, getToken(), domin).create(NetWorkService.class).upLoadMP3(domin, mp3);
        } else {
            netWorkCallBack.onFailure(" token is empty ");
            return;
        }
        httpResult(bodyCall, netWorkCallBack);
    }

    /**
     * Static holder for the most recent callback; each call to the NetWorkCallBack httpResult
     * overload replaces it.
     */
    public static WeakReference<NetWorkCallBack> weakReference;

    /**
     * Results are delivered only while the weak reference still resolves. Before the body is read,
     * status 401, 406 or 500 opens the matching switchCode flow when the context is an Activity.
     */
    public void httpResult(Call<ResponseBody> responseBodyCall, NetWorkCallBack netWorkCallBack) {
        WeakReference<NetWorkCallBack> weakReference = new WeakReference<>(netWorkCallBack);
        netWorkUtils.weakReference = weakReference;
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                NetWorkCallBack weakCallback = weakReference.get();
                responseBodyCall.request().url();
                if (weakCallback != null) {
                    int code = response.code();
                    if (mContext instanceof Activity) {
                        if (code == 401) {
                            switchCode((Activity) mContext, mContext, code, response);
                        } else if (code == 406) {
                            switchCode((Activity) mContext, mContext, code, response);
                        } else if (code == 500) {
                            switchCode((Activity) mContext, mContext, code, response);
                        }
                    }
                    // Retrofit returns a null body() for non-2xx responses, so, for example, a 500
                    // shows its dialog and then reaches onException through the caught exception.
                    try {
                        String json = response.body().string();
                        netWorkCallBack.onSuccess(json, response.code());
                    } catch (Exception e) {
                        netWorkCallBack.onException(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport-level failures, such as no connection or a timeout, reach the caller
                // as the throwable's message.
                netWorkCallBack.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Only status 200 counts as success and passes imgUrl on; any other code, such as 204 or 403,
     * goes to uploadFaile with that code.
     */
    public void httpResult(Call<ResponseBody> bodyCall, UpLoadCallBack netWorkCallBack, String imgUrl) {
        bodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                NetWorkCallBack weakCallback = netWorkUtils.weakReference != null ? netWorkUtils.weakReference.get() : null;
                if (netWorkCallBack != null) {
                    int code = response.code();
                    if (code == 200) {
                        netWorkCallBack.uploadSuccess(imgUrl);
                    } else {
                        netWorkCallBack.uploadFaile(code, "上传失败");
                    }
                } else {
                    netWorkCallBack.uploadFaile(404, "上传失败");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures are reported with code 404, so callers cannot tell them apart
                // from a missing token or file by code alone.
                netWorkCallBack.uploadFaile(404, "异常错误");
            }
        });
    }


    /**
     * Runs on the shared executor. onSuccess is called only after the whole stream has been
     * written. Malformed URLs and IO errors are printed and passed to onFailure with their message.
     */
    public void downloadFile(String saveFilePath, String saveFileName, String downUrl, NetWorkCallBack netWorkCallBack) {
        // The download runs on the shared executor, so every callback below arrives on that worker
        // thread rather than the main thread.
        CommonUtils.getModuleCommonUtils().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(downUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    InputStream inputStream = null;
                    FileOutputStream outputStream = null;
                    try {
                        // HttpURLConnection returns -1 here when the server sends no length.
                        int contentLength = conn.getContentLength();
                        inputStream = conn.getInputStream();
                        File file = new File(saveFilePath);
                        // mkdir creates only the last directory level; the output file itself is
                        // opened from saveFileName alone.
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        String apkFile = saveFileName;
                        File ApkFile = new File(saveFileName);
                        outputStream = new FileOutputStream(ApkFile);
                        int count = 0;
                        // The stream is copied in 512-byte chunks, with a flush after each write.
                        byte[] buffer = new byte[512];
                        int numread = 0;
                        while ((numread = inputStream.read(buffer)) != -1) {
                            count += numread;
                            outputStream.write(buffer, 0, numread);
                            Message msg = new Message();
                            msg.arg1 = count;
                            msg.arg2 = contentLength;
                            msg.what = 2;
                            outputStream.flush();
                        }
                        netWorkCallBack.onSuccess("下载成功", 200);
                        LogUtils.Log_i("run", "run: 下载成功");
                    } finally {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        conn.disconnect();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    netWorkCallBack.onFailure(e.getMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                    netWorkCallBack.onFailure(e.getMessage());
                }
            }
        });
    }


    /**
     * Returns early for a null or finishing activity, so no dialog or toast is attached to a
     * window that is going away.
     */
    public static void switchCode(Activity activity, Context mContext, int code, Response<ResponseBody> response) {
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        switch (code) {
            // Shows a toast, waits 500 ms on the calling thread and then calls the logout service
            // found through ARouter, passing the extra true flag.
            case 401:
                ToastUtils.showToast(activity, "系统异常，请重新登录", 0);
                try {
                    Thread.sleep(500);
                    ((MineBackApi) ARouter.getInstance().build("/MineBackImpl/MineBackImpl")
                            .navigation()).onCancelLogout(activity, mContext, true);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
            // Rebuilds the builder on the newest tracked activity and always shows a new
            // non-cancellable dialog, even if one is already open; it does nothing when no
            // activity is tracked.
            case 403:
                Activity lastestActivity = ActivityManagerUtils.getLastestActivity();

                if (lastestActivity == null) {
                    return;
                }
                builder = new LogoutDialog.Builder(lastestActivity);
                builder.setMessage("您的账号在另外一个设备登录，本设备将会强制退出；若本次登录非您本人操作，请登录后尽快到“我的—>头像—>修改密码”进行密码修改");
                builder.setTitle("异地登录");

                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Thread.sleep(500);
                            ((MineBackApi) ARouter.getInstance().build("/MineBackImpl/MineBackImpl")
                                    .navigation()).onCancelLogout(activity, mContext);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });

                logoutDialog = builder.create();
                logoutDialog.setCancelable(false);

                logoutDialog.show();
                break;
            // Skipped when initNetWorkUtils never set a builder; the dialog is shown only if no
            // shared dialog is open.
            case 406:
                if (builder != null) {
                    builder.setMessage("您的账号已在其他设备登录，请注意账号安全。");
                    builder.setTitle("登录断开");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            try {
                                // Clearing logoutDialog first makes repeated clicks run the logout
                                // and finish all activities only once.
                                if (logoutDialog != null && builder != null) {
                                    logoutDialog = null;
                                    Thread.sleep(500);
                                    ((MineBackApi) ARouter.getInstance().build("/MineBackImpl/MineBackImpl")
                                            .navigation()).onCancelLogout(activity, mContext);
                                    ActivityManagerUtils.finishAllActivity();
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                    if (logoutDialog == null) {
                        logoutDialog = builder.create();
                        //设置点击空白处是否能够消失
                        logoutDialog.setCancelable(false);
                        try {
                            logoutDialog.show();
                        } catch (Exception e) {
                            LogUtils.Log_e("NetWorkUtils -- switchCode(406)", e.getMessage().toString());
                            logoutDialog = null;
                        }
                    }
                }
                break;
            // Informational dialog for server errors; confirming dismisses and clears it so a
            // later 500 can show a new one.
            case 500:
                if (builder != null) {
                    builder.setMessage("哎呀！服务器开小差了，请稍后尝试。（ 错误代码:500 ）");
                    builder.setTitle("网络错误");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {


                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            logoutDialog.dismiss();
                            logoutDialog = null;
                        }
                    });
                    if (logoutDialog == null) {
                        logoutDialog = builder.create();
                        //设置点击空白处是否能够消失
                        logoutDialog.setCancelable(false);

                        try {
                            logoutDialog.show();
                        } catch (Exception e) {
                            LogUtils.Log_e("NetWorkUtils -- switchCode(406)", e.getMessage().toString());
                            logoutDialog = null;
                        }
                    }
                }
                break;
        }
    }

    public static void sendEvent(String aString, String mEvent) {
        if (mEvent != null) {
            if (mEvent.isEmpty()) {
                return;
            }
        }
    }


    /**
     * Maps ConfigureConstants.dominNo values 1 to 4 to four fixed base URLs; any other value, such
     * as 0 or 5, falls back to the same URL as 1.
     */
    public static String getDominSetting() {
        if (ConfigureConstants.dominNo == 1) {
            return "https://apitest.service.example";
        } else if (ConfigureConstants.dominNo == 2) {
            return "https://api-t1.service.example";
        } else if (ConfigureConstants.dominNo == 3) {
            return "https://api-spare.service.example";
        } else if (ConfigureConstants.dominNo == 4) {
            return "https://api.service.example";
        }
        return "https://apitest.service.example";
    }

}
