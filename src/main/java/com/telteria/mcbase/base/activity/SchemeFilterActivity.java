/*
 * Relay activity for scheme links. It reads the launching intent's URI and hands it to ARouter
 * when the path has more than one segment. It falls back to the main page route when no route
 * matches or when an exception is caught, then finishes itself.
 */
package com.telteria.mcbase.base.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

/**
 * 类名: SchemeFilterActivity
 * <p>
 * 注释：通过scheme打开该App中的指定页面，该类为转接页
 */

public class SchemeFilterActivity  extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //在该类进行转接，尝试打开指定页面
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        List<String> pathSegments = uri.getPathSegments();
        try {
            //根据路径段数判断是否执行之后代码
            if (pathSegments.size() > 1) {
                // Passing this activity as the context starts the target from it, and the callback
                // reports whether a route was found.
                ARouter.getInstance().build(uri).navigation(this, new NavCallback() {
                    @Override
                    public void onFound(Postcard postcard) {

                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        //没找到页面，打开首页
                        ARouter.getInstance().build("/MainActivity/MainActivity").navigation();
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                    }
                });
            }
            // finish runs as soon as navigation has been started and does not wait for onArrival
            // or onLost.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            //出错时打开首页
            ARouter.getInstance().build("/MainActivity/MainActivity").navigation();
            finish();
        }
    }

}
