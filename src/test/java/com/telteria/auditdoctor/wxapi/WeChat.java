package com.telteria.auditdoctor.wxapi;

import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.app;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.lang.reflect.Field;

/**
 * WeChat on the test device: installed with the signature the OpenSDK checks for, and its answers
 * sent back to the app through the OpenSDK's own channel, as WeChat sends them.
 */
public class WeChat {

    public static void install() throws ReflectiveOperationException {
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(weChat);
    }

    /** The intent that brings WeChat's answer to the app's entry screen. */
    public static Intent answer(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.content = "weixin://sendresp?appid=WECHAT_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(app(), args);
        return shadowOf((Application) app()).getNextStartedActivity();
    }

    /** The next request the app sent to WeChat's entry screen, or null. */
    public static Bundle nextRequest() {
        Intent intent = shadowOf((Application) app()).getNextStartedActivity();
        return intent != null && "com.tencent.mm".equals(intent.getComponent().getPackageName()) ? intent.getExtras() : null;
    }
}
