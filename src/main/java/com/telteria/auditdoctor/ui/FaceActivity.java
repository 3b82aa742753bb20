package com.telteria.auditdoctor.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.aliyunface.api.ZIMFacadeBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸识别：extra certifyId，结果交给 setZimFaceCallBack 设置的回调
 */
@Route(path = "/FaceActivity/FaceActivity")
public class FaceActivity extends AppCompatActivity {
    private static ZimFaceCallBack zimFaceCallBack;

    public interface ZimFaceCallBack {
        void response(String metaMsg);

        void error(JSONException e);
    }

    public static void setZimFaceCallBack(ZimFaceCallBack callBack) {
        zimFaceCallBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String certifyId = getIntent().getStringExtra("certifyId");
        ZIMFacadeBuilder.create(this).verify(certifyId, true, response -> {
            // The callback is set after the screen is asked for, so it is read when the result comes.
            if (zimFaceCallBack != null) {
                try {
                    JSONObject result = new JSONObject()
                            .put("code", response.code)
                            .put("reason", response.reason)
                            .put("msg", response.msg)
                            .put("certifyId", certifyId);
                    zimFaceCallBack.response(result.toString());
                } catch (JSONException e) {
                    zimFaceCallBack.error(e);
                }
            }
            finish();
            return true;
        });
    }
}
