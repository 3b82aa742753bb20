/*
 * Forwards a list click to the MineBackApi service that ARouter resolves at
 * /MineBackImpl/MineBackImpl, either without or with an extra Bundle.
 */
package com.telteria.mydoctor.utils;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.servicemanager.interfaceapi.MineBackApi;

public class MineUtils {
    /**
     * 抽取mine 跳转方法
     *
     * @param type
     */
    public static void push(Context context, String type, String item_ID) {
        // The service is looked up again on each call and is not cached here.
        MineBackApi mineBackApi = (MineBackApi) ARouter.getInstance().build("/MineBackImpl/MineBackImpl").navigation();
        mineBackApi.onListClick(context, type, item_ID);
    }

    /**
     * 供mine 的api 提供名字
     *
     * @param type
     */
    public static void push(Context context, String type, String item_ID, Bundle bundle) {
        // Same lookup as above, but calls onListClick2 so the bundle travels with the click.
        MineBackApi mineBackApi = (MineBackApi) ARouter.getInstance().build("/MineBackImpl/MineBackImpl").navigation();
        mineBackApi.onListClick2(context,type, item_ID,bundle);


    }
}
