package com.ixletix.rn.common.init;

import android.app.Application;
import android.content.Context;

import com.ixletix.rn.common.network.request.RequestListener;
import com.ixletix.rn.common.plugin.PluginInformation;

import java.util.List;

/**
 * Callbacks the host app supplies to the RN layer: the application context, app id, plugin list
 * loader, bundle download URL and test-environment flag.
 */
public interface RNInitInterface {

    /**
     * 获取Application上下文
     *
     * @return Application
     */
    Application getContext();


    /**
     * 获取APPID
     *
     * @return appId
     */
    String getAppId();

    /**
     * 获取业务插件信息
     *
     * @param context     上下文
     * @param requestLoad 回调
     */
    void requestPluginInfo(Context context, RequestListener<List<PluginInformation>> requestLoad);

    /**
     * 获取downloadUrl，用来获取下载bundle的链接
     *
     * @return url
     */
    String getDownloadUrl();

    /**
     * 获取是否为测试环境
     *
     * @return 是否为测试环境
     */
    boolean isTestEnv();

}
