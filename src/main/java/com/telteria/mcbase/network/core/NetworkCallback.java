/*
 * Turns a Retrofit response into calls on an HttpCallback. On HTTP 200 it reads the body, takes a
 * business code from a top-level JSON "code" field, converts the body to the callback's type
 * parameter and reports success or failure. Any other HTTP code is reported as a failure and then
 * mapped to a logout or a blocking dialog. Every exception from the callback is caught and
 * printed, and onComplete follows the outcome on response paths.
 */
package com.telteria.mcbase.network.core;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.telteria.mcbase.bean.BaseBean;
import com.telteria.mcbase.dialog.BaseDialog;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.provider.LiveService;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkCallback<T> implements Callback<ResponseBody> {
    private final HttpCallback<T> httpCallback;
    /**
     * Static, so the guard covers every NetworkCallback. A non-null value means a dialog is
     * showing; it is cleared by the confirm button or by a failed show.
     */
    public static BaseDialog mTipsDialog;
    private final String url;

    public NetworkCallback(String url, HttpCallback<T> httpCallback) {
        this.url = url;
        this.httpCallback = httpCallback;
    }

    /**
     * 异常弹窗
     */
    private static void showAbnormalDialog(boolean isHandleCode400, String title, String message) {

        final Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null || topActivity.isFinishing()) {
            return;
        }

        // A second error that arrives while a dialog is up is dropped rather than stacked.
        if (mTipsDialog != null) {
            return;
        }

        BaseDialog.Builder builder = new BaseDialog.Builder(topActivity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("确定", (dialog, which) -> {
            try {
                mTipsDialog = null;
                dialog.dismiss();

                // Only the 406 path passes true. On confirm it calls HttpUtils.cancelAll, pauses
                // 500 ms, logs out through the "/config/LiveService" route if that resolves, and
                // closes every activity.
                if (isHandleCode400) {
                    HttpUtils.cancelAll();
                    Thread.sleep(500);

                    //退出登录
                    LiveService liveService = (LiveService) ARouter.getInstance().build("/config/LiveService").navigation();
                    if (liveService != null) {
                        liveService.onCancelLogout(topActivity);
                    }
                    ActivityUtils.finishAllActivities();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        mTipsDialog = builder.create();
        // With cancel disabled, the confirm handler is the only place that resets mTipsDialog once
        // the dialog has shown.
        mTipsDialog.setCancelable(false);
        try {
            mTipsDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            mTipsDialog = null;
        }

    }

    /**
     * 错误处理
     */
    private void switchCode(int code) {
        // Called after the failure callback for non-200 responses; it does nothing when there is
        // no live top activity.
        Activity currentActivity = ActivityUtils.getTopActivity();
        if (currentActivity == null || currentActivity.isFinishing()) {
            return;
        }

        switch (code) {
            // A 401 shows a toast and logs out at once, without waiting for the user to confirm as
            // the 406 path does.
            case 401://token失效
                ToastUtils.showLong("系统异常，请重新登录");
                HttpUtils.cancelAll();
                //退出登录
                final Activity topActivity = ActivityUtils.getTopActivity();
                if (topActivity == null || topActivity.isFinishing()) {
                    return;
                }

                LiveService liveService = (LiveService) ARouter.getInstance().build("/config/LiveService").navigation();
                if (liveService != null) {
                    liveService.onCancelLogout(topActivity);
                }
                break;
            case 406://用户在异地登录
                showAbnormalDialog(true, "登录断开", "您的账号已在其他设备登录，请注意账号安全。");
                break;

            case 500:
                showAbnormalDialog(false, "网络错误", "哎呀！服务器开小差了，请稍后尝试。\n（ 错误代码:500 ）");
                break;

            default:
                break;
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        // setHttpCallback throws only from code outside its inner try blocks, such as reading the
        // body or creating an empty instance. This catch then reports failure with the HTTP code
        // and calls onComplete itself, because the final onComplete in setHttpCallback was
        // skipped.
        try {
            setHttpCallback(response);
        } catch (Exception e) {
            e.printStackTrace();
            if (httpCallback != null) {
                onFailure(e.getMessage(), response.code());
                try {
                    httpCallback.onComplete();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        // Here onComplete fires before onFailure with code -1, the reverse of the order used for
        // HTTP error responses.
        try {
            httpCallback.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            httpCallback.onFailure(t.getMessage(), -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理响应，包括 code=200 OK 但 response.body 为 null 的状况
     */
    @SuppressWarnings("unchecked")
    private void setHttpCallback(Response<ResponseBody> response) throws Exception {

        if (httpCallback == null) {
            return;
        }

        int code = response.code();
        //http=200
        if (code == 200) {
            T t = null;
            // String.class receives the raw body text; any other type goes through Gson.
            Type type = httpCallback.getSuperclassTypeParameter();
            if (response.body() != null) {
                // string() consumes the body, so it can be read only once.
                String result = response.body().string();
                // Stays 200 when the body is not a JSON object or has no "code" field. For
                // example, a plain-text body with a String callback goes to onSuccess.
                int status_code = 200;
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.has("code")) {
                        status_code = jsonObject.optInt("code");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (type == String.class) {
                        t = (T) result;
                    } else {
                        t = new Gson().fromJson(result, type);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    t = null;
                }

                // 解析失败时创建空实例，并尽量填入 code 和 msg
                if (t == null) {
                    // This needs type to be a plain Class with a public no-arg constructor. A
                    // parameterized type throws here, and because this line is outside any try,
                    // onResponse catches it and reports onFailure, then onComplete.
                    t = (T) ((Class) type).newInstance();
                    // When the body is valid JSON but did not convert to the type, code and msg
                    // are copied in, so the failure branch below can still report the server's
                    // message.
                    if (t instanceof BaseBean && jsonObject != null) {
                        try {
                            int code0 = jsonObject.optInt("code");
                            String msg = jsonObject.optString("msg");
                            BaseBean baseBean = (BaseBean) t;
                            baseBean.setCode(code0);
                            baseBean.setMsg(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Example: HTTP 200 with body {"code":406,...} and a BaseBean type gives
                // onFailure(getMsg(), 406). switchCode only sees HTTP codes, so no logout dialog
                // follows.
                if (status_code == 200) {
                    try {
                        httpCallback.onSuccess(t, status_code);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(e.getMessage(), code);
                    }
                } else {
                    try {
                        String msg = "";
                        if (t instanceof BaseBean) {
                            msg = ((BaseBean) t).getMsg();
                        }
                        httpCallback.onFailure(msg, status_code);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(e.getMessage(), code);
                    }
                }
            } else {
                try {
                    // An HTTP 200 with no body still counts as success and delivers an empty
                    // instance with code 200. A type that cannot be created this way ends in
                    // onFailure instead.
                    t = (T) ((Class) type).newInstance();
                    httpCallback.onSuccess(t, code);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(e.getMessage(), code);
                }
            }
        } else {
            String msg = response.message();
            msg = StringUtils.isTrimEmpty(msg) ? "网络错误" : msg;
            // Example: a 404 with message "Not Found" is reported as "Not Found（ 错误代码: 404 ）" with
            // code 404; a blank message is replaced by the default network-error text.
            onFailure(msg + "（ 错误代码: " + code + " ）", code);//提示错误

            switchCode(code);//错误代码处理
        }

        // Reached by every path through setHttpCallback that does not throw, so each such response
        // gets exactly one onComplete, after its outcome.
        try {
            httpCallback.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回调失败，并捕获回调中的异常
     */
    private void onFailure(String msg, int code) {
        // Used by the response path's fallbacks so that an exception from the callback's own
        // onFailure is only printed.
        try {
            httpCallback.onFailure(msg, code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
