/*
 * Collects the device's connectivity state and sends it as JSON through
 * RNKITTools.INSTANCE.sendBroadcast under the key "ReceiveRefreshKey" each time a broadcast
 * arrives. A worker thread fills a map with a "tag", connected flags per transport, an "info"
 * text, and "msg" and "isResult" from a ping check. Below API 21 the flags come from the WIFI and
 * MOBILE network types under fixed keys. From API 21 up they come from every network the system
 * reports, keyed by its type name.
 */
package com.telteria.auditdoctor.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.ixletix.rn.kit.RNKITTools;
import com.google.gson.Gson;
import com.telteria.servicemanager.utils.LogUtils;

import java.io.IOException;
import java.util.HashMap;

/**
 * 网络状态BroadCastReceiver
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    /**
     * onReceive normally runs on the main thread, so the work, including the blocking ping in
     * isNetworkOnline, moves to a new thread. Each broadcast starts its own thread, and each
     * thread sends its own result.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Every payload carries "tag" set to "internet"; the other keys depend on the API
                // branch and on the ping.
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("tag", "internet");
                // 获取网络状态
                if (Build.VERSION.SDK_INT < 21) {
                    // 获得ConnectivityManager对象
                    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // 获取WIFI连接的信息
                    NetworkInfo wifiNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    // 获取移动数据连接的信息
                    NetworkInfo dataNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    // A null NetworkInfo, such as for a type the device lacks, counts as
                    // disconnected here.
                    boolean wifiConnected = wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
                    boolean dataConnected = dataNetworkInfo != null && dataNetworkInfo.isConnected();
                    // The four branches cover every wifi/mobile combination and write both flags
                    // each time, so "WIFI" and "Moblie" are always present on this path.
                    if (wifiConnected && dataConnected) {
                        hashMap.put("WIFI", true);
                        hashMap.put("Moblie", true);
                        hashMap.put("info", "WIFI&Mob is connect");
                    } else if (wifiConnected && !dataConnected) {
                        hashMap.put("WIFI", true);
                        hashMap.put("Moblie", false);
                        hashMap.put("info", "WIFI is connect，Mob is disconnect");
                    } else if (!wifiConnected && dataConnected) {
                        hashMap.put("WIFI", false);
                        hashMap.put("Moblie", true);
                        hashMap.put("info", "WIFI is disconnect，Mob is connect");
                    } else {
                        hashMap.put("WIFI", false);
                        hashMap.put("Moblie", false);
                        hashMap.put("info", "WIFI is disconnect，Mob is disconnect");
                    }
                } else {
                    // This path walks getAllNetworks() instead of looking up fixed types, so
                    // transports other than wifi and mobile can appear as keys.
                    System.out.println("API level 大于23");
                    /**
                     * 获取所有网络连接的信息
                     */
                    ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    Network[] networks = connectivity.getAllNetworks();
                    NetworkInfo networkInfo;
                    StringBuilder sb = new StringBuilder();
                    // Appends one fragment per network with no separator. For example, wifi up and
                    // mobile down gives "WIFI connect is trueMOBILE connect is false".
                    for (int i = 0; i < networks.length; i++) {
                        //获取ConnectivityManager对象对应的NetworkInfo对象
                        networkInfo = connectivity.getNetworkInfo(networks[i]);
                        if (networkInfo == null) {
                            continue;
                        }
                        sb.append(networkInfo.getTypeName() + " connect is " + networkInfo.isConnected());
                    }
                    // With no networks at all, the same all-false keys and text as the legacy
                    // branch are written.
                    if (networks.length == 0) {
                        hashMap.put("WIFI", false);
                        hashMap.put("Moblie", false);
                        hashMap.put("info", "WIFI is disconnect，Mob is disconnect");
                    } else {
                        for (int i = 0; i < networks.length; i++) {
                            //获取ConnectivityManager对象对应的NetworkInfo对象
                            networkInfo = connectivity.getNetworkInfo(networks[i]);
                            if (networkInfo == null) {
                                continue;
                            }
                            // Keys are type names such as "WIFI" or "MOBILE". Two networks of one
                            // type share a key, and the later one in the array wins. If every
                            // lookup returned null, no flag keys are written and "info" is empty.
                            hashMap.put(networkInfo.getTypeName(), networkInfo.isConnected());
                        }
                        // The StringBuilder itself goes into the map; Gson writes it as a plain
                        // JSON string.
                        hashMap.put("info", sb);
                    }
                }
                // The flags above only say that a link exists; this ping sets "isResult" and
                // blocks the worker thread until it ends.
                if (isNetworkOnline()) {
                    hashMap.put("msg", "当前网络连接正常");
                    hashMap.put("isResult", true);
                } else {
                    hashMap.put("msg", "当前网络不可用");
                    hashMap.put("isResult", false);
                }
                RNKITTools.INSTANCE.sendBroadcast(context, "ReceiveRefreshKey", new Gson().toJson(hashMap));
            }
        }).start();
    }

    /**
     * 检测当前网络是否可用
     */
    public boolean isNetworkOnline() {
        // Runs ping with three echo requests and waits for it to finish. Exit status 0 counts as
        // online; any other status, a failure to start the process or an interrupt counts as
        // offline.
        Runtime runtime = Runtime.getRuntime();
        Process ipProcess = null;
        try {
            ipProcess = runtime.exec("ping -c 3 www.baidu.com");
            int exitValue = ipProcess.waitFor();
            LogUtils.Log_i("Avalible", "Process:" + exitValue);
            if (exitValue == 0) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The process is destroyed on every path, including after a normal exit.
            if (ipProcess != null) {
                ipProcess.destroy();
            }
        }
    }

}
