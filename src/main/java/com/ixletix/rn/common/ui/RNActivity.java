/*
 * Hosts one React Native component from a plugin. getIntent packs the plugin, module, component
 * and params into extras, and onCreate rebuilds a PluginInfo from them. A plugin flagged for
 * debugging gets a debug host and loads the app at once; otherwise the release host is attached
 * and the bundle loads asynchronously, with onLoadScriptListener loading the app on success.
 * Lifecycle steps and media actions are forwarded to CommonService, and destruction broadcasts a
 * refresh for the page and removes the component from the host.
 */
package com.ixletix.rn.common.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixletix.rn.common.cmbroadcast.RNKITTools;
import com.ixletix.rn.common.enumtype.ActivityType;
import com.ixletix.rn.common.enumtype.MediaType;
import com.ixletix.rn.common.manager.ALHReactDebugHostManager;
import com.ixletix.rn.common.manager.ALHReactEnvManager;
import com.ixletix.rn.common.manager.ALHReactNativeHost;
import com.ixletix.rn.common.model.PluginInfo;
import com.ixletix.rn.common.plugin.PluginHelper;
import com.ixletix.rn.common.plugin.PluginInformation;
import com.ixletix.rn.common.plugin.ReactLoadUtils;
import com.ixletix.rn.common.serviceapi.CommonService;
import com.ixletix.rn.common.util.RNDebugUtils;
import com.ixletix.rn.common.util.RNPageUtil;
import com.ixletix.rn.common.util.ReactUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RNActivity extends ReactBaseActivity {

    /**
     * Equals the plugin id only when ReactUtils reports that plugin as in debug, null otherwise;
     * isDebugEnv tests exactly this.
     */
    private String debugPluginId;

    private PluginInfo pluginInfo;
    private String componentNameString;
    private CommonService commonService;

    /**
     * The page tag goes into params and also into a top-level 'pageTag' extra, which
     * ReactBaseActivity reads. A caller-supplied params bundle is modified in place.
     */
    public static <T extends RNActivity> Intent getIntent(Context context, Class<T> t, String pluginId, String moduleId, String componentName, Bundle params) {
        Intent intent = new Intent(context, t);
        intent.putExtra("intent_key_plugin_id", pluginId);
        intent.putExtra("intent_key_module_id", moduleId);
        intent.putExtra("intent_key_component_name", componentName);
        if (params == null) {
            params = new Bundle();
        }
        params.putString("pageTag", RNPageUtil.createPageTag(pluginId, componentName));
        intent.putExtra("intent_key_params", params);
        intent.putExtra("pageTag", params.getString("pageTag"));
        return intent;
    }

    /**
     * Also sets debugPluginId as a side effect, so it must run before isDebugEnv is consulted.
     * Version and bundle path come from PluginHelper for the plugin id.
     */
    private PluginInfo initPluginInfo(Intent intent) {
        if (intent == null) {
            return null;
        }
        String pluginId = intent.getStringExtra("intent_key_plugin_id");
        String moduleId = intent.getStringExtra("intent_key_module_id");
        String componentName = intent.getStringExtra("intent_key_component_name");
        Bundle params = intent.getBundleExtra("intent_key_params");

        debugPluginId = ReactUtils.getDebugPluginId(this, pluginId) ? pluginId : null;

        boolean eventFlag = ReactUtils.getEventFlag(this);
        boolean isPartial = PluginHelper.INSTANCE.pluginIsPartial(pluginId);
        PluginInfo pluginInfo = new PluginInfo(pluginId, moduleId, componentName, params, isPartial, eventFlag);
        Long pluginVersion = PluginHelper.INSTANCE.getPluginVersion(pluginId);
        String pluginPath = PluginInformation.getPluginPath(pluginId, pluginVersion);
        pluginInfo.setBundlePathAndVersion(pluginPath, pluginVersion);
        ReactUtils.log(pluginInfo.toString());
        return pluginInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // The provider is found by path; the lifecycle and media hooks below check it for null.
        commonService = (CommonService) ARouter.getInstance().build("/common/CommonService").navigation();
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        pluginInfo = initPluginInfo(intent);
        componentNameString = pluginInfo.getComponentName();
        // Components in the host's page group get ADJUST_RESIZE, so the layout shrinks above the
        // keyboard; all others get ADJUST_PAN.
        String[] pageGrounp = commonService.onPageGroup();
        boolean isDefult = false;
        for (int index = 0; index < pageGrounp.length; index++) {
            if (pageGrounp[index].equals(componentNameString)) {
                isDefult = true;
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
        if (!isDefult) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        // The debug host address is stored first, then the host cached for debugPluginId is
        // attached and the app loads immediately without the bundle loader. The early return keeps
        // the create notification below from firing twice.
        if (isDebugEnv()) {
            ReactUtils.log("loadBundle debug");

            setDebugIpToSp();
            ALHReactNativeHost debugReactNativeHost = ALHReactDebugHostManager.getInstance().get(debugPluginId);
            super.onDelegateCreate(debugReactNativeHost, pluginInfo);
            loadApp();
            if (commonService != null) {
                commonService.onActivityLifecycle(ActivityType.ACTIVITY_CREATE, this, componentNameString);
            }
            return;
        } else {
            ALHReactNativeHost disReactNativeHost = ALHReactEnvManager.getInstance().getReactNativeHost(pluginInfo);

            // No host means no bundle was found for this plugin version, so the page closes.
            if (disReactNativeHost == null) {
                ReactUtils.logError("host == null, bundle文件找不到");
                finish();
                return;
            }
            // The listener is registered with the host before the delegate is created, and
            // loadBundle reports back through the same listener.
            disReactNativeHost.readyForReactNativeHostListener(pluginInfo, onLoadScriptListener);
            super.onDelegateCreate(disReactNativeHost, pluginInfo);
            ReactLoadUtils.loadBundle(getReactHost(), onLoadScriptListener, pluginInfo);
        }
        if (commonService != null) {
            commonService.onActivityLifecycle(ActivityType.ACTIVITY_CREATE, this, componentNameString);
        }
    }

    private boolean isDebugEnv() {
        return !TextUtils.isEmpty(debugPluginId);
    }

    /**
     * Status 0 loads the app and -2 closes the page. Any other status is reported through
     * eventBizBundle with its message, except in debug mode. As a field initializer, it is set
     * before onCreate runs.
     */
    private ReactLoadUtils.OnLoadScriptListener onLoadScriptListener = (status, msg) -> {
        if (status == 0) {
            loadApp();
        } else if (status == -2) {
            finish();
        } else if (!isDebugEnv()) {
            ReactUtils.eventBizBundle(RNActivity.this, pluginInfo, msg);
        }
    };

    /**
     * Start, resume, pause and destroy notify the service before the superclass call; stop and
     * restart notify after it.
     */
    @Override
    protected void onStart() {
        if (commonService != null) {
            commonService.onActivityLifecycle(ActivityType.ACTIVITY_START, this, componentNameString);
        }
        super.onStart();
    }

    @Override
    protected void onResume() {
        if (commonService != null) {
            commonService.onActivityLifecycle(ActivityType.ACTIVITY_RESUME, this, componentNameString);
        }
        super.onResume();
        // debug_http_host is a single default preference, so each resume rewrites it to point back
        // at this plugin's debug server.
        if (isDebugEnv()) {
            setDebugIpToSp();
        }
    }

    @Override
    protected void onPause() {
        if (commonService != null) {
            commonService.onActivityLifecycle(ActivityType.ACTIVITY_PAUSE, this, componentNameString);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (commonService != null) {
            commonService.onActivityLifecycle(ActivityType.ACTIVITY_STOP, this, componentNameString);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (commonService != null) {
            commonService.onActivityLifecycle(ActivityType.ACTIVITY_RESTART, this, componentNameString);
        }
    }

    @Override
    protected void onDestroy() {
        if (commonService != null) {
            commonService.onActivityLifecycle(ActivityType.ACTIVITY_DESTORY, this, componentNameString);
        }
        super.onDestroy();
        // Broadcasts a JSON payload with tag 'refresh' and this component's name under the key
        // ReceiveRefreshKey.
        JSONObject serializeObj = new JSONObject();
        try {
            serializeObj.put("tag", "refresh");
            serializeObj.put("pageName", componentNameString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RNKITTools.INSTANCE.sendBroadcast(this, "ReceiveRefreshKey", serializeObj.toString());

        // The component is removed from the host by plugin id and component name.
        if (getReactHost() != null) {
            getReactHost().removeComponent(pluginInfo.getPluginId(), pluginInfo.getComponentName());
        }
        if (commonService != null) {
            commonService.onMedia(MediaType.MEDIA_REMOVE, this, "");
        }
    }

    //设置rn debug ip
    private void setDebugIpToSp() {
        // Stores the address that RNDebugUtils holds for debugPluginId under debug_http_host;
        // apply writes asynchronously.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        defaultSharedPreferences.edit().putString("debug_http_host", RNDebugUtils.getDebugIp(this, debugPluginId)).apply();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 禁止返回键的页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes back for components in the host's forbidden list; a null
            // list lets back through.
            String pageName[] = commonService.onForbiddenBack();
            if (pageName != null) {
                for (int pageIndex = 0; pageIndex < pageName.length; pageIndex++) {
                    if (componentNameString.equals(pageName[pageIndex])) {
                        return true;
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Media controls are forwarded to CommonService with this activity; stop and start send an
     * empty url.
     */
    public void mediaPlay(String url) {
        if (commonService != null) {
            commonService.onMedia(MediaType.MEDIA_PLAY, this, url);
        }
    }

    public void mediaStop() {
        if (commonService != null) {
            commonService.onMedia(MediaType.MEDIA_STOP, this, "");
        }

    }

    public void mediaStart() {
        if (commonService != null) {
            commonService.onMedia(MediaType.MEDIA_START, this, "");
        }

    }

}
