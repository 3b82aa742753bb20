/*
 * Shared keys, result codes and paths for the React Native plugin layer, mostly intent extras,
 * JSON keys and SharedPreferences names used by the utilities here.
 */
package com.ixletix.rn.common.util;

public interface ReactConst {
    /**
     * Bundle load result code for success; the failure codes further down are all negative.
     */
    int LOAD_BUNDLE_SUCCESS = 0;
    /**
     * Also the SharedPreferences file name under which ReactUtils.setDebugInfo keeps each plugin's
     * boolean debug flag.
     */
    String RN_TYPE = "reactnative";
    /**
     * Log tag used by ReactUtils.logError and ReactUtils.log.
     */
    String TAG = "react_native";
    /**
     * INTENT KEY
     */
    String INTENT_KEY_PLUGIN_ID = "intent_key_plugin_id";
    String INTENT_KEY_PARAMS = "intent_key_params";
    String INTENT_KEY_MODULE_ID = "intent_key_module_id";

    /**
     * Same value as RNPageTag.RN_KEY_PAGE_TAG, so either constant reads the same extra.
     */
    String INTENT_KEY_PAGE_TAG = "pageTag";

    String INTENT_KEY_EVENT_FLAG = "intent_key_eventflag";

    String INTENT_KEY_COMPONENT_NAME = "intent_key_component_name";
    String LOCAL_KEY_CHANG_PLUGIN_OPEN = "rn_chang_plugin_version_open";
    String LOCAL_KEY_CHANG_PLUGIN_PREFS = "rn_chang_plugin_version_prefs";
    String LOCAL_KEY_CHANG_PLUGIN_INFO = "_INFO";

    String RN_PLUGIN_DOWNLOAD = "rn_plugin_download";

    /**
     * LAUNCH MODE
     */
    String LAUNCH_MODE_SINGLE_INSTANCE = "singleInstance";
    /**
     * getRnIntent compares the literal "singleTask" ignoring case and maps it to clear-top plus
     * single-top flags; other modes add no flags.
     */
    String LAUNCH_MODE_SINGLE_TASK = "singleTask";
    String LAUNCH_MODE_SINGLE_TOP = "singleTop";

    /**
     * REQUEST CODE
     */
    int REQUEST_OVERLAY_PERMISSION_CODE = 1111;

    /**
     * OTHERS
     */
    String RN_ASSETS_PREFIX = "assets://";
    /**
     * Equals RN_ASSETS_PREFIX followed by COMMON_BUNDLE_PATH; checkAssetsFileExist strips the
     * prefix before opening.
     */
    String COMMON_BUNDLE_ASSETS_PATH = "assets://common-rn/index.jsbundle";
    String REDBOX_PERMISSION_MESSAGE = "Overlay permissions needs to be granted in order for react native apps to run in dev mode";

    /**
     * 通用的plugin的id
     */
    String COMMON_BUNDLE_PLUGIN_ID = "common-rn";
    String COMMON_BUNDLE_PATH = "common-rn/index.jsbundle";

    /*
        rn 调试调试入口
     */
    String DEBUG_IP = "debug_http_host";
    /**
     * JSON keys read by RNDebugUtils.deserialize together with PLUGINID; only a status of 0
     * enables debugging.
     */
    String DEBUG_HOST = "host";
    String DEBUG_STATUS = "status";

    /** params: {
            "moduleId": "module",
            "componentName": "react-module-one",
            "params": "xxxxxxxxxx",
            "pluginId": "jsbundle-one",
            "launchMode": "singleTop",
            "animationType": ""
        }*/
    String PLUGINID = "pluginId";
    String MODULEID = "moduleId";
    String COMPONENTNAME = "componentName";
    String PARAMS = "params";
    String LAUNCHMODE = "launchMode";
    String ANIMATION_TYPE = "animationType";
    String ENABLE = "enable";
    String TYPE = "type";

    // 加载bundle 结果
    int LOAD_BUNDLE_FAILED = -1;
    int LOAD_ASSETS_BIZ_BUNDLE_FAILED = -2;
    int LOAD_BUNDLE_FAILED_BY_CONTEXT_NOT_READY = -3;


}
