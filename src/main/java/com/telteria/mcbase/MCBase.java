/*
 * Starts the app's shared libraries and keeps the Application in a static field for later use. The
 * libraries are Aria, ARouter and AndroidUtilCode, plus the LogUtils settings. It also asks the
 * LiveService provider for a base URL and hands it to NetWorkManager. The X5 web kernel is started
 * separately through initTbsSdk, which reads mApplication, so init must run first.
 * tryAgainInitTbsSdk repeats the X5 start-up until the kernel reports success. getEnv maps the
 * current request URL to an Environment.
 */
package com.telteria.mcbase;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.arialyy.aria.core.Aria;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.utils.TbsLogClient;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.network.core.NetWorkManager;
import com.telteria.mcbase.network.core.NetworkCallback;
import com.telteria.mcbase.provider.LiveService;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.telteria.mcconfig.constants.Environment;

import java.util.HashMap;

public class MCBase {
    private static Application mApplication;
    private static boolean isTbsInited;

    public static void init(Application application) {
        mApplication = application;
        // In debug builds, ARouter's log and debug switches are turned on before ARouter.init runs
        // further down.
        if (AppUtils.isAppDebug()) {
            ARouter.openLog();
            ARouter.openDebug();
        }

        // Each library start-up has its own try block, so an exception from one is printed and the
        // remaining steps still run.
        try {
            //初始化Aria
            Aria.init(mApplication);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //初始化ARouter
        try {
            ARouter.init(mApplication);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //初始化AndroidUtilCode
        try {
            Utils.init(mApplication);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtils.getConfig().setGlobalTag("LogUtils");
        LogUtils.getConfig().setLogSwitch(false);

        // The provider is looked up by its ARouter path after ARouter.init. A null provider or a
        // blank or whitespace-only URL leaves the network URL unchanged.
        LiveService mLiveService = ((LiveService) ARouter.getInstance().build("/config/LiveService").navigation());
        if (mLiveService != null) {
            String baseUrl = mLiveService.getBaseUrl();
            //设置当前地址
            if (!StringUtils.isTrimEmpty(baseUrl)) {
                NetWorkManager.getInstance().setUrl(baseUrl);
            }
        }
    }

    public static Application getApplication() {
        return mApplication;
    }

    /**
     * 初始化X5内核
     */
    public static void initTbsSdk() {
        //x5内核加载日志拦截
        QbSdk.setTbsLogClient(new TbsLogClient(mApplication) {
            // Each hook keeps TbsLogClient's own handling through super and also copies the
            // message into LogUtils, at info level for all four levels.
            @Override
            public void i(String tag, String msg) {
                super.i(tag, msg);
                LogUtils.i(tag, msg);
            }

            @Override
            public void d(String tag, String msg) {
                super.d(tag, msg);
                LogUtils.i(tag, msg);
            }

            @Override
            public void e(String tag, String msg) {
                super.e(tag, msg);
                LogUtils.i(tag, msg);
            }

            @Override
            public void v(String tag, String msg) {
                super.v(tag, msg);
                LogUtils.i(tag, msg);
            }
        });
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5) {
                // isX5 is true when the X5 kernel loaded. While it stays false, tryAgainInitTbsSdk
                // is allowed to retry.
                isTbsInited = isX5;
                LogUtils.d("QbSdk app onViewInitFinished is " + isX5);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };


        QbSdk.initX5Environment(mApplication, callback);
    }


    /**
     * 手动重新初始化X5
     */
    public static void tryAgainInitTbsSdk() {
        // Runs only while the last X5 start-up has not reported success. It requests the storage
        // permission group and re-runs initTbsSdk if granted. Both outcomes reset the shared
        // NetworkCallback.mTipsDialog to null.
        if (!isTbsInited) {
            PermissionUtils.permissionGroup("STORAGE").callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    NetworkCallback.mTipsDialog = null;
                    initTbsSdk();
                }

                @Override
                public void onDenied() {
                    NetworkCallback.mTipsDialog = null;
                }
            }).request();
        }
    }

    public static Environment getEnv() {
        // The environment is worked out on every call from whatever URL HttpUtils currently
        // reports.
        return Environment.getEnv(HttpUtils.getCurrentUrl());
    }
}
