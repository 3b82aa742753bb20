/*
 * Helpers for locating a plugin's JS bundle in assets, in external storage or behind a debug host,
 * turning JSON parameters into Bundles, building and launching RNActivity intents, and logging.
 * checkJsBundleFileExistFromAll ties the lookup together by consulting getDebugIp first, then the
 * assets and external-storage checks. Debug flags and hosts are stored and read through
 * SharePreferenceUtils, in step with RNDebugUtils.
 */
package com.ixletix.rn.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ixletix.rn.common.init.ALHReactNativeInit;
import com.ixletix.rn.common.model.PluginInfo;
import com.ixletix.rn.common.model.SchemeModule;
import com.ixletix.rn.common.network.utils.SharePreferenceUtils;
import com.ixletix.rn.common.plugin.PluginHelper;
import com.ixletix.rn.common.plugin.PluginInformation;
import com.ixletix.rn.common.ui.RNActivity;
import com.facebook.react.bridge.ReactContext;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReactUtils {

    public static boolean checkAssetsFileExist(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return false;
        }

        try {
            if (path.startsWith(ReactConst.RN_ASSETS_PREFIX)) {
                path = path.substring(ReactConst.RN_ASSETS_PREFIX.length());
            }

            context.getAssets().open(path).close();
            return true;
        } catch (IOException ex) {
            logError(ex.toString());
            return false;
        }
    }

    /**
     * 置灰执行条件
     */
    public static Boolean isGrey(Context context) {
        return false;
    }

    /**
     * 检测是否sd卡里面存在文件
     */
    public static boolean checkSDCardFileExist(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        // Only existence is checked, so a directory at this path also counts.
        File file = new File(filePath);
        return file.exists();
    }

    public static void logError(String ex) {
        Log.e(ReactConst.TAG, ex);
    }

    /**
     * Formats the stack frames at indexes 4 and 5 as "File.method(L:line)", separated by a comma.
     * Returns "" when the stack has 4 or fewer frames or reading it throws.
     */
    private static String getCallerInformation() {

        StringBuilder sb = new StringBuilder();

        try {
            final StackTraceElement[] ste = Thread.currentThread().getStackTrace();

            if (ste.length > 4) {
                final StackTraceElement caller = ste[4];
                sb.append(String.format(Locale.ENGLISH, "%s.%s(L:%d)",
                        caller.getFileName(), caller.getMethodName(),
                        caller.getLineNumber()));
                // With exactly 5 frames only index 4 is reported.
                if (ste.length > 5) {
                    final StackTraceElement caller2 = ste[5];
                    sb.append(", ");
                    sb.append(String.format(Locale.ENGLISH, "%s.%s(L:%d)",
                            caller2.getFileName(), caller2.getMethodName(),
                            caller2.getLineNumber()));
                }

                return sb.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return "";
    }

    public static void log(String logString) {
        // Null or empty messages are not logged at all.
        if (!TextUtils.isEmpty(logString)) {

            // The time suffix is always present, so callerInfo is never empty. With no caller
            // frames the message ends in ", , time=<millis>".
            String callerInfo = getCallerInformation() + ", time=" + System.currentTimeMillis();

            if (!TextUtils.isEmpty(callerInfo)) {
                logString += ", " + callerInfo;
            }

            Log.i(ReactConst.TAG, logString);
        }
    }

    /**
     * Matches pluginId against each item's plugin name ignoring case and stops at the first hit. A
     * null or empty list gives false, and pluginId must be non-null once the list has items.
     */
    public static boolean checkPluginIdExist(String pluginId, List<PluginInformation> bundleInfo) {
        boolean isFind = false;
        if (bundleInfo != null && !bundleInfo.isEmpty()) {
            for (PluginInformation item : bundleInfo) {
                if (pluginId.equalsIgnoreCase(item.getPluginName())) {
                    isFind = true;
                    break;
                }
            }
        }

        return isFind;
    }

    /**
     * Writes the enable flag as a boolean keyed by plugin id into the "reactnative" preferences.
     * context and debugInfo must be non-null; RNDebugUtils.setDebugStatus checks both before
     * calling.
     */
    public static void setDebugInfo(Context context, RNDebugUtils.RNDebugModel debugInfo) {
        SharedPreferences.Editor config = SharePreferenceUtils.edit(context, ReactConst.RN_TYPE);
        boolean statue = debugInfo.isEnable;
        config.putBoolean(debugInfo.pluginId, statue).apply();
    }

    /**
     * Reads back the flag written by setDebugInfo for this plugin id; a null context gives false.
     */
    public static boolean getDebugPluginId(Context context, String pluginId) {

        // 读取debug是否打开的配置
        if (context == null) {

            return false;
        }
        return SharePreferenceUtils.getBoolean(context, ReactConst.RN_TYPE, pluginId);
    }


    public static void eventErrorBundle(Context context, PluginInfo item, String status) {
        if (context == null || item == null) {
            return;
        }

        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("reason", status);
        hashMap.put("bundleInfo", item.toString());

    }

    public static void eventBizBundle(Context context, PluginInfo item, String status) {
        if (context == null || item == null) {
            return;
        }

        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("reason", status);
        hashMap.put("bundleInfo", item.toString());

    }

    /**
     * Flat conversion: every top-level key is stored as a String via optString, so nested objects
     * and arrays become their JSON text. Empty or unparseable input gives an empty Bundle.
     */
    public static Bundle jsonStringToBundle(String paramsStr) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(paramsStr)) {
            try {
                JSONObject jsonObj = new JSONObject(paramsStr);
                Iterator<String> it = jsonObj.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    try {
                        bundle.putString(key, jsonObj.optString(key));
                    } catch (Exception ex) {
                        bundle.putString(key, "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bundle;
    }

    /**
     * Typed conversion: nested objects become nested Bundles, arrays stay as JSON strings, and
     * strings, booleans, ints, longs and doubles keep their types. Values of any other class, such
     * as JSONObject.NULL, are left out. {"a":1,"b":{"c":true},"d":[1,2]} gives int a=1, Bundle b
     * holding boolean c=true, and String d="[1,2]".
     */
    public static Bundle jsonStringToBundleNew(String paramsStr) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(paramsStr)) {
            try {
                JSONObject jsonObject = new JSONObject(paramsStr);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = jsonObject.get(key);
                    if (value == null) {
                        bundle.putBundle(key, null);
                    } else if (value instanceof JSONObject) {
                        // Each nesting level re-serialises the child object and parses it again in
                        // a new call.
                        Bundle subBundle = jsonStringToBundleNew(((JSONObject) value).toString());
                        bundle.putBundle(key, subBundle);
                    } else if (value instanceof JSONArray) {
                        String arrayValue = ((JSONArray) value).toString();
                        bundle.putString(key, arrayValue);
                    } else if (value instanceof String) {
                        String stringValue = String.valueOf(value);
                        bundle.putString(key, stringValue);
                    } else if (value instanceof Boolean) {
                        boolean b = (Boolean) value;
                        bundle.putBoolean(key, b);
                    } else if (value instanceof Integer) {
                        int i = (Integer) value;
                        bundle.putInt(key, i);
                    } else if (value instanceof Long) {
                        long l = (Long) value;
                        bundle.putLong(key, l);
                    } else if (value instanceof Double) {
                        double d = (Double) value;
                        bundle.putDouble(key, d);
                    }
                }
            } catch (Exception e) {
                // A failure partway through leaves the keys converted so far in the returned
                // Bundle.
                e.printStackTrace();
            }
        }
        return bundle;
    }

    /**
     * Builds the intent with the event flag true and starts it; nothing starts when the module is
     * null or invalid, because the intent is then null.
     */
    public static void openRnPageView(Context context, SchemeModule schemeModule) {
        Intent rnIntent = ReactUtils.getRnIntent(context, schemeModule);
        openRnPageView(context, rnIntent);
    }


    public static void openRnPageView(Context context, Intent intent) {
        if (intent != null && context != null) {

            // A ReactContext is not itself an Activity, so its current Activity is used when there
            // is one; otherwise control falls to the non-Activity branch below.
            if (context instanceof ReactContext) {
                Activity activity = ((ReactContext) context).getCurrentActivity();
                if (activity != null) {
                    activity.startActivity(intent);
                    return;
                }
            }

            if (context instanceof Activity) {
                (((Activity) context)).startActivity(intent);
            } else {
                // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                // setFlags replaces any flags already on the intent, including the clear-top flags
                // added for singleTask.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    public static Intent getRnIntent(Context context, SchemeModule schemeModule) {
        return getRnIntent(context, schemeModule, true);
    }

    /**
     * Returns null when context or module is null or isModelValid() is false, and the event-flag
     * extra is then not set.
     */
    public static Intent getRnIntent(Context context, SchemeModule schemeModule, boolean eventflag) {
        Intent intent = null;
        if (context != null && schemeModule != null) {
            if (schemeModule.isModelValid()) {
                String launchMode = schemeModule.getLaunchmode();
                intent = RNActivity.getIntent(context, RNActivity.class, schemeModule.getPluginid(), schemeModule.getModuleid(), schemeModule.getComponentname()
                        , schemeModule.getParams());
                // With clear-top plus single-top, an RNActivity already in the task is reused and
                // the activities above it are closed.
                if ("singleTask".equalsIgnoreCase(launchMode)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
            }
        }
        if (intent != null) {
            intent.putExtra(ReactConst.INTENT_KEY_EVENT_FLAG, eventflag);
        }
        return intent;
    }

    public static boolean getEventFlag(Context context) {
        return true;
    }

    /**
     * 判断是否置灰
     */
    public static String getGreyStatus(Context context) {

        return "grey1";
    }

    /**
     * A non-empty debug host short-circuits to true, so a debug-configured plugin counts as
     * present without any local bundle. Otherwise both the assets and the external-storage checks
     * run, both results are logged, and either one is enough.
     */
    public static boolean checkJsBundleFileExistFromAll(Context context, String pluginId) {
        String debugIp = getDebugIp(context, pluginId);
        if (!TextUtils.isEmpty(debugIp)) {
            RNLogger.i("checkJsBundleFileExistFromAll pluginId:" + pluginId + " ,debugIp:" + debugIp + " ,context" + context);
            return true;
        }

        boolean existFromAssets = ReactUtils.checkJsBundleFileExistFromAssets(context, pluginId);
        boolean existFromSDCard = ReactUtils.checkJsBundleFileExistFromSD(context, pluginId);
        RNLogger.i("checkJsBundleFileExistFromAll pluginId:" + pluginId + " ,existFromAssets:" + existFromAssets + " ,existFromSDCard:" + existFromSDCard + " ,context:" + context);
        if (existFromAssets || existFromSDCard) {
            return true;
        }

        return false;
    }



    public static String getDebugIp(Context context, String pluginId) {
        if (context == null || TextUtils.isEmpty(pluginId)) {
            return "";
        }

        // In the test environment this returns "" without reading storage; the stored debug host
        // is consulted only outside it.
        if (ALHReactNativeInit.INSTANCE.getInitInterface().isTestEnv()) {
            return "";
        }

        return RNDebugUtils.getDebugIp(context, pluginId);
    }

    /**
     * Lists the asset directory named after the plugin id and reports true on the first entry
     * ending in ".jsbundle". Subdirectories are not searched, and errors while listing are logged
     * and give false.
     */
    public static boolean checkJsBundleFileExistFromAssets(Context context, String pluginId) {

        boolean exist = false;

        if (context == null || TextUtils.isEmpty(pluginId)) {
            RNLogger.e("checkJsBundleFileExistFromAssets false pluginId:" + pluginId);
            return exist;
        }

        try {

            // Assets are read through the application context, so the result does not depend on
            // which context is passed in.
            Context targetContext = context.getApplicationContext();
            Resources resources = targetContext.getResources();
            AssetManager assetManager = resources.getAssets();
            if (assetManager != null) {
                String[] list = assetManager.list(pluginId);
                int filesLenth = list == null ? 0 : list.length;
                for (int i = 0; i < filesLenth; i++) {
                    String fileName = list[i];
                    if (!TextUtils.isEmpty(fileName) && fileName.endsWith(".jsbundle")) {
                        exist = true;
                        RNLogger.e("checkJsBundleFileExistFromAssets true" + " pluginId:" + pluginId);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            RNLogger.e("checkJsBundleFileExistFromSD Exception:" + e.toString());
        }

        return exist;
    }

    /**
     * Looks in <external files>/plugin/<pluginId>/<version>, with the version taken from
     * PluginHelper, e.g. .../plugin/audio-rn/3. A version of "-1" or a missing base directory
     * gives false.
     */
    public static boolean checkJsBundleFileExistFromSD(Context context, String pluginId) {

        boolean exist = false;

        if (context == null || TextUtils.isEmpty(pluginId)) {
            RNLogger.e("checkJsBundleFileExistFromSD false context null or pluginId:" + pluginId);
            return exist;
        }


        try {
            String version = String.valueOf(PluginHelper.INSTANCE.getPluginVersion(pluginId));
            if (TextUtils.isEmpty(version) || version.equalsIgnoreCase("-1")) {
                return exist;
            }

            File pluginFile = context.getExternalFilesDir("plugin");
            if (pluginFile == null || !pluginFile.exists()) {
                RNLogger.e("checkJsBundleFileExistFromSD false pluginFile null or pluginFile not exist, pluginId:" + pluginId);
                return exist;
            }

            String splice = File.separator + pluginId + File.separator + version;
            String sdPath = pluginFile.getAbsolutePath().concat(splice);
            if (TextUtils.isEmpty(sdPath)) {
                RNLogger.e("checkJsBundleFileExistFromSD false sdPath is null, pluginId:" + pluginId);
                return exist;
            }

            File sdFile = new File(sdPath);
            if (!sdFile.exists()) {
                RNLogger.e("checkJsBundleFileExistFromSD false sdFile not exist, pluginId:" + pluginId);
                return exist;
            }

            // The version directory must hold more than one entry before its files are scanned, so
            // a directory holding only index.jsbundle reports false. If the path is a plain file,
            // list() returns null and the resulting exception is caught, giving false.
            final boolean canReadDirectory = sdFile.list().length > 1;
            if (canReadDirectory) {
                File[] files = sdFile.listFiles();
                int filesLength = files == null ? 0 : files.length;
                for (int i = 0; i < filesLength; i++) {
                    File fileItem = files[i];
                    // Only regular files directly inside the version directory count, and their
                    // names must end in ".jsbundle".
                    if (fileItem != null && fileItem.isFile() && fileItem.getName().endsWith(".jsbundle")) {
                        exist = true;
                        RNLogger.e("checkJsBundleFileExistFromSD true" + " pluginId:" + pluginId + " ,filename:" + fileItem.getName());
                        break;
                    }
                }
            } else {
                RNLogger.e("checkJsBundleFileExistFromSD false fileNumber <= 1, pluginId:" + pluginId);
            }
        } catch (Exception e) {
            RNLogger.e("checkJsBundleFileExistFromSD Exception:" + e.toString());
        }

        return exist;
    }


    public static void log2FileRn(String msg) {

    }

}
