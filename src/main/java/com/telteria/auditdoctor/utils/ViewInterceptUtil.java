/*
 * Checks on a background thread whether the app has left the foreground for something other than
 * the home screen or a locked screen, and in that case shows a toast on the main thread. check
 * combines three separate tests: isAppOnForeground for the app's own process, isHome for a
 * launcher in the top task, and isReflectScreen for the keyguard. checkActivity and
 * getCurrentPkgName look up the foreground process on their own through ActivityManager and
 * reflection. All methods are static and keep no state.
 */
package com.telteria.auditdoctor.utils;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.telteria.servicemanager.utils.ToastUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 阻止页面拦截工具
 */
public class ViewInterceptUtil {

    public static void check(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {//子线程检测
                // isHome and isReflectScreen receive the application context, while
                // isAppOnForeground converts the context itself.
                boolean home = isHome(context.getApplicationContext());
                boolean reflectScreen = isReflectScreen(context.getApplicationContext());
                boolean app = isAppOnForeground(context);
                   // The toast shows only when the app's process is not foreground, the top task
                   // is not a launcher and the keyguard is not locked. It is posted to the main
                   // looper because a Toast needs a Looper thread.
                   if (!app && !home &&!reflectScreen) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(context.getApplicationContext(),"示例诊所医生版已切换至后台运行",Toast.LENGTH_SHORT);
                        }
                    });
                }
            }
        }).start();
    }
    /**
     * Returns true when getCurrentPkgName finds a foreground process named exactly as this app's
     * package, and false when no such process is found.
     */
    public static boolean checkActivity(Context context){
        PackageManager pckMan = context.getPackageManager();
        List<ApplicationInfo> packageInfo = pckMan.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        Collections.sort(packageInfo, new ApplicationInfo.DisplayNameComparator(pckMan));

        List<String> names = new ArrayList<>();

        String currentActivity = getCurrentPkgName(context);
        if (currentActivity == null) {
            return false;
        }
        if (currentActivity.equals(context.getPackageName())) {
            return true;
        }else {
            for (String str : names) {
                if (str.equals(currentActivity)) {
                    return true;
                }
            }
            return false;
        }
    }
    private static String getCurrentPkgName(Context context) {
        Field processStateField = null;
        try {
            // processState is not a public field, so it is read by reflection; if the lookup
            // fails, the field stays null and state falls back to 0.
            processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processList = null;
        if (activityManager != null) {
            processList = activityManager.getRunningAppProcesses();
        }
        if (processList == null) {
            return null;
        }

        ActivityManager.RunningAppProcessInfo currentProcessInfo = null;
        for (int i = 0;
             i < (processList != null ? processList.size() : 0); i++) {
            ActivityManager.RunningAppProcessInfo process = processList.get(i);
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                Integer state = null;
                try {
                    state = processStateField != null ? processStateField.getInt(process) : 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Takes the first foreground process whose processState equals 2; if none matches,
                // the method returns null.
                if (state != null && state == 2) {
                    currentProcessInfo = process;
                    break;
                }
            }
        }
        if (currentProcessInfo != null) {
            return currentProcessInfo.processName;
        }
        return null;
    }

    /**
     * 判断当前应用程序处于前台还是后台
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo runningApp : appProcesses) {
            // Only a process named exactly as the package counts, so other processes of the app
            // are ignored; a null process list gives false.
            if (runningApp.processName.equals(packageName) && runningApp.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否处于home程序界面
     *
     * @param context
     * @return
     */
    public static boolean isHome(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) returns only the top task. The phone counts as on the home screen
        // when that task's top activity belongs to a package from getHomes.
        List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);
        return rti != null && !rti.isEmpty() && getHomes(context).contains(rti.get(0).topActivity.getPackageName());
    }

    private static List<String> getHomes(Context context) {
        List<String> names = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        //属性
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Collects every package with an activity that handles MAIN with CATEGORY_HOME, so any
        // installed launcher counts.
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo ri : resolveInfo) {
            names.add(ri.activityInfo.packageName);
        }
        return names;
    }

    /**
     * 判断是否锁屏
     *
     * @param context
     * @return
     */
    public static boolean isReflectScreen(Context context) {
        KeyguardManager km =
                (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean inKeyguardRestrictedInputMode = false;
        if (null != km) {
            // Returns true only while the keyguard is locked; a null KeyguardManager gives false.
            inKeyguardRestrictedInputMode = km.isKeyguardLocked();
        }
        return inKeyguardRestrictedInputMode;
    }
}
