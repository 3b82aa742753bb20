/*
 * Mixes static helpers with instance helpers. The static ones merge and parse JSON, decode URLs,
 * check permissions and an installed package, dim windows, build resource URIs and route auth
 * statuses. The instance helpers live on one shared object from getModuleCommonUtils, which also
 * holds an application context and a lazily built thread pool.
 */
package com.telteria.servicemanager.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用工具
 */
public class CommonUtils {
    private static final CommonUtils commonUtils = new CommonUtils();
    private Context mContext;
    private ExecutorService executorService;

    public static CommonUtils getModuleCommonUtils() {
        return commonUtils;
    }

    public void initCommonUtils(Context context) {
        // Stores the application context rather than the one passed in, so the singleton holds no
        // activity.
        mContext = context.getApplicationContext();
    }

    public static JSONObject combineJson(JSONObject common, JSONObject extend) throws JSONException {
        // Delegates to the mcbase helper of the same name.
        return com.telteria.mcbase.utils.yili.CommonUtils.combineJson(common, extend);
    }

    public static void loginfo(String msg) {
        LogUtils.Log_i("CommonUtils", msg);
    }

    public static boolean isWeixinAvilible(Context context) {
        try {
            // Checks for the package com.tencent.mm; a NameNotFoundException means it is not
            // installed.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A status of 401, 403 or 406 is handled as NetWorkUtils.switchCode handles the HTTP code, and
     * the caller stops; any other status returns false.
     */
    public static boolean request_code(Context context, String code) {
        // For example, "401" returns true and, with an Activity context, passes 401 to switchCode,
        // while "200" returns false. A non-Activity context still returns true with nothing
        // handled.
        if ("401".equals(code) || "403".equals(code) || "406".equals(code)) {
            if (context instanceof Activity) {
                NetWorkUtils.switchCode((Activity) context, context, Integer.parseInt(code), null);
            }
            return true;
        }
        return false;
    }

    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // alpha applies to the whole window: 1.0 is opaque, and lower values make it more
        // transparent.
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public static void setBackgroundAlpha(PopupWindow popupWindow, Activity activity, float bgAlpha) {
        // Only the activity window's alpha changes here.
        setBackgroundAlpha(activity, bgAlpha);
    }

    public static String imageTranslateUri(Context context, int resId) {
        Resources r = context.getResources();
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + r.getResourcePackageName(resId) + "/"
                + r.getResourceTypeName(resId) + "/" + r.getResourceEntryName(resId);
    }

    public static String decodeUTF8(String text) {
        try {
            // Turns percent escapes into characters and '+' into a space. A malformed escape
            // throws IllegalArgumentException, which is caught so the input comes back unchanged.
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    public static JSONObject String2JSON(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            // Unparsable text gives an empty object instead of an exception.
            return new JSONObject();
        }
    }

    /**
     * content:// 和 file:// 转为文件路径
     */
    public String Uri2Path(Context context, String uriString) {
        Uri uri = Uri.parse(uriString);
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Other URIs are queried for the DATA column; a null cursor or an empty result returns the
        // input string unchanged.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return uriString;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : uriString;
        } finally {
            // finally closes the cursor on every path, including when getString throws.
            cursor.close();
        }
    }

    /**
     * synchronized so two threads calling at once get the same pool rather than each creating one.
     */
    public synchronized ExecutorService getExecutorService() {
        if (executorService == null) {
            // A cached pool creates threads as needed and reuses idle ones.
            executorService = Executors.newCachedThreadPool();
        }
        return executorService;
    }

    public String GsontoString(Object object) {
        // Creates a new Gson on each call; with Gson's defaults, null fields are left out.
        return new Gson().toJson(object);
    }

    public String getMaptoJson(Map<String, Object> map) {
        return new Gson().toJson(map);
    }

    public void setRequestPermission(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public boolean isNetWorkAvailavle(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as unavailable.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
