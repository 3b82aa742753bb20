/*
 * Gives the home module static entry points that hand each action to the HomeBackApi provider
 * registered with ARouter at "/HomeOnClickImpl/HomeOnClickImpl", so this module compiles against
 * the interface alone. Every method does a fresh lookup per call and passes its arguments through
 * unchanged. The cast and the call assume a provider is registered at that path.
 */
package com.telteria.homedoctor;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.servicemanager.interfaceapi.HomeBackApi;

public class HomeUtils {
    public static void push(Context context, String param, String type) {
        HomeBackApi homeOnClickApi = (HomeBackApi) ARouter.getInstance().build("/HomeOnClickImpl/HomeOnClickImpl").navigation();
        homeOnClickApi.push(context, param, type);
    }

    /**
     * Same as the three-argument push, but also forwards the bundle to the provider.
     */
    public static void push(Context context, String param, String type, Bundle bundle) {
        HomeBackApi homeOnClickApi = (HomeBackApi) ARouter.getInstance().build("/HomeOnClickImpl/HomeOnClickImpl").navigation();
        homeOnClickApi.push(context, param, type, bundle);
    }

    public static void shareWxImg(Bitmap bitmap, String type) {
        HomeBackApi homeOnClickApi = (HomeBackApi) ARouter.getInstance().build("/HomeOnClickImpl/HomeOnClickImpl").navigation();
        homeOnClickApi.shareWxImg(bitmap, type);
    }

    public static void moveLive() {
        HomeBackApi loginApi = (HomeBackApi) ARouter.getInstance().build("/HomeOnClickImpl/HomeOnClickImpl").navigation();
        loginApi.moveLive();
    }

    public static void toJumeLive(int old_doctor_id) {
        HomeBackApi toJumeLive = (HomeBackApi) ARouter.getInstance().build("/HomeOnClickImpl/HomeOnClickImpl").navigation();
        toJumeLive.toJumeLive(old_doctor_id);
    }

    /**
     * Forwards to the provider's toJumeLivePage, not to toJumeLive, with both ids in the same
     * order.
     */
    public static void toJumeLiveClient(int old_doctor_id, int pharmarcy_id) {
        HomeBackApi toJumeLivePage = (HomeBackApi) ARouter.getInstance().build("/HomeOnClickImpl/HomeOnClickImpl").navigation();
        toJumeLivePage.toJumeLivePage(old_doctor_id, pharmarcy_id);
    }

    /**
     * Turns a numeric string into a long, using 0 for null or empty input. For example, "42" gives
     * 42 and "" gives 0. Text that is not a plain number, such as "4a" or " 42", makes
     * Long.valueOf throw NumberFormatException.
     */
    public static long String2Long(String value) {
        long connerId = 0;
        if (value != null && !value.equals("") && !value.isEmpty()) {
            connerId = Long.valueOf(value);
        }
        return connerId;
    }

    public static void toJumeMeetProtocal(int notice_id) {
        HomeBackApi toJumeMeetProtocal = (HomeBackApi) ARouter.getInstance().build("/HomeOnClickImpl/HomeOnClickImpl").navigation();
        toJumeMeetProtocal.toJumeMeetProtocal(notice_id);
    }

    public static void toJumeMeetList() {
        HomeBackApi toJumeMeetList = (HomeBackApi) ARouter.getInstance().build("/HomeOnClickImpl/HomeOnClickImpl").navigation();
        toJumeMeetList.toJumeMeetList();
    }

    public static void toJumpMeeting(int mete_id) {
        HomeBackApi toJumpMeetlist = (HomeBackApi) ARouter.getInstance().build("/HomeOnClickImpl/HomeOnClickImpl").navigation();
        toJumpMeetlist.toJumpMeeting(mete_id);
    }

    public static void toJumpMeetcreate(int meet_id) {
        HomeBackApi toJumpMeetcreate = (HomeBackApi) ARouter.getInstance().build("/HomeOnClickImpl/HomeOnClickImpl").navigation();
        toJumpMeetcreate.toJumpMeetcreate(meet_id);
    }

    public static void toJumeLiveList() {
        HomeBackApi flashSaleApi = (HomeBackApi) ARouter.getInstance().build("/HomeOnClickImpl/HomeOnClickImpl").navigation();
        flashSaleApi.toJumeLiveList();
    }

    /**
     * Passes the raw message string to the provider, which does all parsing and routing of the
     * push.
     */
    public static void dealPushMessage(Context context, String message) {
        HomeBackApi flashSaleApi = (HomeBackApi) ARouter.getInstance().build("/HomeOnClickImpl/HomeOnClickImpl").navigation();
        flashSaleApi.dealPushMessage(context, message);
    }
}
