/*
 * Sets up the app process when the base module app calls onCreateModuleApp: it stores a static
 * context, copies build constants into ConfigureConstants, starts the preference, device and
 * common helpers, and then brings up the React Native kit, analytics, other SDKs, ARouter, screen
 * sizing and the WeChat API. The React Native kit gets a callback object whose requestPluginInfo
 * fetches this app's plugin list over HTTP and turns each entry into a PluginInformation.
 * Analytics and the other SDKs start only when both a token and a mobile value are already stored
 * in preferences. Callers share the static fields mContext, iwxapi, homeType and imType.
 */
package com.telteria.auditdoctor;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.BV.LinearGradient.LinearGradientManager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixletix.rn.common.basic.RNReactModulesPackage;
import com.ixletix.rn.common.init.RNInitInterface;
import com.ixletix.rn.common.network.request.RequestListener;
import com.ixletix.rn.common.plugin.PluginInformation;
import com.ixletix.rn.kit.RNKitManager;
import com.reactnativecommunity.webview.RNCWebViewManager;
import com.reactnativecommunity.webview.RNCWebViewModule;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.ixletix.rn.common.model.PluginInfoArrayResp;
import com.ixletix.rn.common.model.PluginInfoResp;
import com.telteria.auditdoctor.rnmodule.RNKitImModule;
import com.telteria.auditdoctor.rnmodule.RNKitSignModule;
import com.telteria.auditdoctor.rnmodule.RNNetworkModule;
import com.telteria.auditdoctor.rnmodule.RNRouterModule;
import com.telteria.auditdoctor.utils.SearchSpUtils;
import com.telteria.auditdoctor.utils.ThreeSDKInitUtils;
import com.telteria.auditdoctor.utils.UmengUtils;
import com.telteria.servicemanager.base.ModulesBaseApp;
import com.telteria.servicemanager.constants.ConfigureConstants;
import com.telteria.servicemanager.ui.AppUtils;
import com.telteria.servicemanager.utils.CommonUtils;
import com.telteria.servicemanager.utils.DevicesUtils;
import com.telteria.servicemanager.interfaceapi.NetWorkCallBack;
import com.telteria.servicemanager.utils.LogUtils;
import com.telteria.servicemanager.utils.NetWorkUtils;
import com.telteria.servicemanager.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends ModulesBaseApp {

    public String domain;

    // IWXAPI 是第三方app和微信通信的openapi接口
    public static IWXAPI iwxapi;

    /**
     * Static application context; getContext returns null until onCreateModuleApp has run.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    public static boolean homeType = true;
    public static boolean imType = false;


    @Override
    public void onCreateModuleApp(Application modulesBaseApp) {
        // Set first so code run by the later init steps can already reach getContext.
        mContext = this;
        registerActivityLifecycleCallbacks(MyActivityManager.getInstance());
        // These two values must be copied before ARouterInit, because that method reads
        // ConfigureConstants.debugFun.
        ConfigureConstants.dominNo = BuildConfig.DOMIN_NO;
        ConfigureConstants.debugFun = BuildConfig.LOG_DEBUG;
        AppUtils.initAppUtils(this);
        // SpUtils must be started here, before getInstance is used below and in initUmeng and
        // initThreeSDK.
        SpUtils.initSpUtils(this);
        DevicesUtils.getDevicesUtils().init(this);
        // Appending "" turns the version values into strings; for example, version code 20200 is
        // stored as "20200".
        SpUtils.getInstance().saveUment("versionCode", DevicesUtils.getDevicesUtils().getVersionCode() +"");
        SpUtils.getInstance().saveUment("versionName", DevicesUtils.getDevicesUtils().getVersionName() +"");
        RNKitInit();
        initUmeng();
        initThreeSDK();
        ARouterInit(this);
        AutoSizeInit();
        WechatInit();
        SearchSpUtils.initSpUtils(this);
        CommonUtils.getModuleCommonUtils().initCommonUtils(this);//通用工具初始化
    }

    /**
     * 微信初始化
     */
    private void WechatInit() {

        // 通过WXAPIFactory工厂，获取IWXApI的示例
        iwxapi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
        // 将应用的appId注册到微信
        iwxapi.registerApp("WECHAT_APP_ID");
    }

    private void AutoSizeInit() {
        // Layouts are scaled against a design canvas 375 dp wide and 863 dp high.
        AutoSizeConfig.getInstance().setDesignWidthInDp(375).setDesignHeightInDp(863);
    }

    private void RNKitInit() {
        // View managers and native modules are added to the package before kitInit, so the kit can
        // see them when it starts.
        RNReactModulesPackage.registerViewManager(RNCWebViewManager.class);
        RNReactModulesPackage.registerNativeModule(RNCWebViewModule.class);
        RNReactModulesPackage.registerViewManager(LinearGradientManager.class);
        RNKitManager.INSTANCE.kitInit(new RNInitInterface() {
            @Override
            public Application getContext() {
                return MyApplication.this;
            }

            @Override
            public boolean isTestEnv() {
                // Returns whatever DevicesUtils.isEnvironment reports.
                if (DevicesUtils.isEnvironment()) {
                    return true;
                }
                return false;
            }

            @Override
            public String getAppId() {
                // Fixed app id, which requestPlugins also sends as the appId query value.
                return "2";
            }

            @Override
            public String getDownloadUrl() {
                return DevicesUtils.getCurrentUrl();
            }

            @Override
            public void requestPluginInfo(Context context, RequestListener<List<PluginInformation>> requestListener) {
                // Delegates to requestPlugins with the same fixed app id.
                requestPlugins(context, getAppId(), requestListener);
            }
        });

        // The four app-specific React Native modules are registered after kitInit.
        RNKitManager.INSTANCE.register(new RNRouterModule(), new RNNetworkModule(), new RNKitImModule(), new RNKitSignModule());
    }

    /**
     * 获取本APP可用的RN插件列表
     */
    private void requestPlugins(Context context, String appId, RequestListener<List<PluginInformation>> requestListener) {
        JSONObject params = new JSONObject();
        // The catch only prints the stack trace, and the request is still sent.
        try {
            params.put("appId", appId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // GET request to the current base URL plus "/rn/plugin/list"; each of the three outcomes
        // ends in exactly one listener call.
        NetWorkUtils.initNetWorkUtils(context).get(DevicesUtils.getCurrentUrl() + "/rn/plugin/list", params, new NetWorkCallBack() {
            @Override
            public void onSuccess(String result, int responseCode) {
                // Any response other than 200 is reported as text, for example "code: 500", and
                // nothing is parsed.
                if (responseCode != 200) {
                    requestListener.onError("code: " + responseCode);
                    return;
                }
                // The body is parsed as JSON, and only its "data" member is mapped by Gson to
                // PluginInfoArrayResp.
                PluginInfoArrayResp resp = new Gson().fromJson(JsonParser.parseString(result).getAsJsonObject().get("data"), PluginInfoArrayResp.class);
                List<PluginInformation> list = new ArrayList<>();
                // Each plugin entry is copied field by field, and pluginId becomes the plugin
                // name; an empty pluginList yields an empty list.
                for (PluginInfoResp item : resp.pluginList) {
                    PluginInformation info = new PluginInformation();
                    info.setPluginName(item.pluginId);
                    info.setPluginVersion(item.pluginVersion);
                    info.setMiniAppVersion(item.miniAppVersion);
                    info.setMaxAppVersion(item.maxAppVersion);
                    info.setUrl(item.url);
                    info.setMd5(item.md5);
                    list.add(info);
                }
                requestListener.onSuccess(list);
            }

            @Override
            public void onFailure(String errorMessage) {
                // Failures and exceptions are both reported through onError, with the exception
                // turned into text by String.valueOf.
                requestListener.onError(errorMessage);
            }

            @Override
            public void onException(Exception e) {
                requestListener.onError(String.valueOf(e));
            }
        });
    }

    /**
     * ARouter初始化
     *
     * @param mApplication
     */
    private void ARouterInit(Application mApplication) {
        // With the shown BuildConfig, LOG_DEBUG is false, so logging and debug mode stay off and
        // only init runs.
        if (ConfigureConstants.debugFun) {           // These two lines must be written before init, otherwise these configurations will be invalid in the init process
            ARouter.openLog();     // Print log
            ARouter.openDebug();   // Turn on debugging mode (If you are running in InstantRun mode, you must turn on debug mode! Online version needs to be closed, otherwise there is a security risk)
        }
        ARouter.init(mApplication); // As early as possible, it is recommended to initialize in the Application
    }

    private void initUmeng() {
        // The flag is reset on every start, and it is left to initUmeng in UmengUtils whether it
        // is set again; without a stored token and mobile, analytics is not started here.
        UmengUtils.setInitialized(false);
        String token = SpUtils.getInstance().getString("token", null);
        String mobile = SpUtils.getInstance().getString("mobile", null);
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(mobile)) {
            UmengUtils.initUmeng(this, null);
        }
    }

    /**
     * 三方初始化
     */
    private void initThreeSDK() {
        // Same rule as initUmeng: the flag is cleared, and init runs only when neither the stored
        // token nor the mobile value is null or empty.
        ThreeSDKInitUtils.getInstance().setInitialized(false);
        String token = SpUtils.getInstance().getString("token", null);
        String mobile = SpUtils.getInstance().getString("mobile", null);
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(mobile)) {
            LogUtils.Log_e("oakkk", "init three SDK Application!");
            ThreeSDKInitUtils.getInstance().init(this);
        }
    }
}
