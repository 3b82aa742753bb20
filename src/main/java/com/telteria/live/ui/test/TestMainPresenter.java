/*
 * Runs the test screen's network calls and turns a successful mobile login into saved preference
 * values. login posts the credentials and saveLoginData copies fields from the JSON reply. A parse
 * failure leads to onLoginFailure instead of onLoginSuccess. Each request carries the presenter's
 * cancel tag, which onDestroy cancels, and each hides the view's loading dialog in onComplete.
 */
package com.telteria.live.ui.test;

import com.telteria.mcbase.bean.BaseBean;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.network.RequestParams;
import com.blankj.utilcode.util.LogUtils;
import com.telteria.mcbase.utils.yili.SpUtils2;

import org.json.JSONObject;

public class TestMainPresenter extends TestMainContract.Presenter {

    public TestMainPresenter(TestMainContract.View view) {
        super(view);
    }

    @Override
    public void request(String s) {
        mView.onShowLoading("");
        RequestParams requestParams = new RequestParams();
        // The reply is only logged; apart from hiding the loading dialog, the view gets nothing
        // from this call.
        HttpUtils.post("", requestParams, new HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, int statusCode) {
                LogUtils.i(response);
            }

            @Override
            public void onFailure(String message, int statusCode) {
                LogUtils.i(message);
            }

            @Override
            public void onComplete() {
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }


    @Override
    void login(String username, String password) {
        mView.onShowLoading("");
        RequestParams params = new RequestParams();
        params.put("mobile", username);
        params.put("password", password);
        // type is sent as the integer 1 alongside mobile and password.
        params.put("type", 1);

        String url = "/passport/loginApi/loginByMobile";
        // The reply is typed as a raw string, so saveLoginData parses the JSON itself.
        HttpUtils.post(url, params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String response, int statusCode) {
                // A 200 reply is saved before success is reported. If saving throws, the exception
                // message goes to onLoginFailure, and the return keeps onLoginSuccess from also
                // running.
                if (statusCode == 200) {
                    try {
                        saveLoginData(response);
                    } catch (IllegalStateException e) {
                        mView.onLoginFailure(e.getMessage(), statusCode);
                        return;
                    }
                    mView.onLoginSuccess();
                } else {
                    // For other codes the raw body goes into the message, e.g. 401 with body B
                    // gives "code:401 B".
                    mView.onLoginFailure("code:" + statusCode + " " + response, statusCode);
                }
            }

            @Override
            public void onFailure(String message, int statusCode) {
                mView.onLoginFailure(message, statusCode);
            }

            @Override
            public void onComplete() {
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests from both request and login, since each carries this tag.
        HttpUtils.cancel(getCancelTag());
    }

    /**
     * Copies fields from the login response into preferences. A missing "data" object or a
     * non-numeric id throws. The catch then stops all later saves but keeps the earlier ones, and
     * the error is passed on so login is reported as failed.
     */
    private void saveLoginData(String json) {
        try {
            JSONObject object = new JSONObject(json);
            JSONObject data = object.getJSONObject("data");
            if (data.has("token")) {
                SpUtils2.getInstance().save("token", data.getString("token"));
            }

            if (data.has("openId")) {
                SpUtils2.getInstance().save("openId", data.getString("openId"));
            }
            if (data.has("account")) {
                JSONObject jsonObject = data.getJSONObject("account");
                if (jsonObject.has("openId")) {
                    // This runs after the top-level openId is written. When both exist, the
                    // account value is the one kept under the same key.
                    SpUtils2.getInstance().save("openId", jsonObject.getString("openId"));
                }

                if (jsonObject.has("passportId")) {
                    // passportId here and userNo below are stored as longs. A non-numeric value
                    // makes getLong throw and ends the saves at that point.
                    SpUtils2.getInstance().save("passportId", jsonObject.getLong("passportId"));
                }

                if (jsonObject.has("imgUrl")) {
                    SpUtils2.getInstance().save("imgUrl", jsonObject.getString("imgUrl"));
                }
                if (jsonObject.has("mobile")) {
                    SpUtils2.getInstance().save("mobile", jsonObject.getString("mobile"));
                }
                if (jsonObject.has("id")) {
                    SpUtils2.getInstance().save("id", jsonObject.getString("id"));
                }
            }
            if (data.has("hasPhone")) {
                SpUtils2.getInstance().save("hasPhone", data.getString("hasPhone"));
            }
            if (data.has("hasPassword")) {
                SpUtils2.getInstance().save("hasPassword", data.getString("hasPassword"));
            }

            if (data.has("passport")) {
                // the passport field holds a nested JSON document as a string
                String passport = data.getString("passport");
                // The string is parsed a second time; if it is not valid JSON, this throws and is
                // rethrown below.
                JSONObject passportJSONObject = new JSONObject(passport);
                if (passportJSONObject.has("userNo")) {
                    SpUtils2.getInstance().save("userNo", passportJSONObject.getLong("userNo"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Wrapping every parse or type error in IllegalStateException lets login's single
            // catch handle them all the same way.
            throw new IllegalStateException(e);
        }
    }
}
