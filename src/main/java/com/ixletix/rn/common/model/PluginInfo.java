/*
 * Describes one React Native module to load: plugin and module ids, component name, launch params,
 * and two flags that steer loading. setBundlePathAndVersion resolves bundlePath from a plugin
 * directory and the flags. ReactLoadUtils later reads isUnpacking, isEventFlag and getBundlePath
 * to pick a loader, so that setter must run before loading. Bundle paths are either
 * pluginId/moduleId.jsbundle inside assets or moduleId.jsbundle under the given directory on
 * storage.
 */
package com.ixletix.rn.common.model;

import android.os.Bundle;

import com.ixletix.rn.common.util.RNLogger;
import com.ixletix.rn.common.util.ReactUtils;

import java.io.File;
import java.io.Serializable;

public class PluginInfo implements Serializable {
    private String pluginId;
    private String moduleId;
    private String componentName;
    private Bundle params;
    /**
     * 打解包流程
     */
    private boolean unpack = false;
    /**
     * When false, bundles come only from assets; when true, a file on storage is preferred and
     * assets are the fallback.
     */
    private boolean eventFlag;
    private Long bundleVersion;
    private String bundlePath;

    /**
     * Defaults moduleId to index, unpack to false and eventFlag to true, so such an instance takes
     * the per-module script loading route and looks on storage first.
     */
    public PluginInfo(String pluginId, String componentName, Bundle params) {
        super();
        this.pluginId = pluginId;
        this.moduleId = "index";
        this.componentName = componentName;
        this.params = params;
        this.unpack = false;
        this.eventFlag = true;
    }

    /**
     * unpack is unboxed on assignment, so a null Boolean throws NullPointerException.
     */
    public PluginInfo(String pluginId, String moduleId, String componentName, Bundle params, Boolean unpack, boolean eventFlag) {
        super();
        this.pluginId = pluginId;
        this.moduleId = moduleId;
        this.componentName = componentName;
        this.params = params;
        this.unpack = unpack;
        this.eventFlag = eventFlag;
    }

    public void setBundlePathAndVersion(String pluginPath, Long bundleVersion) {
        if (!eventFlag) {
            this.bundlePath = "assets://" + getAssetsFilePath();
            this.bundleVersion = bundleVersion;
        } else {
            String sdCardPath = pluginPath + moduleId + ".jsbundle";
            if (ReactUtils.checkSDCardFileExist(sdCardPath)) {
                this.bundlePath = sdCardPath;
            } else {
                String assetsFilePath = getAssetsFilePath();
                this.bundlePath = "assets://" + assetsFilePath;
            }
            this.bundleVersion = bundleVersion;
        }
    }

    private boolean compareVersion(String version1, String version2) {
        try {
            long v1 = Long.parseLong(version1);
            try {
                long v2 = Long.parseLong(version2);
                return v1 >= v2;
            } catch (Exception e) {
                RNLogger.e(e.toString());
                return true;
            }
        } catch (Exception e) {
            RNLogger.e(e.toString());
            return false;
        }
    }

    /**
     * True exactly when unpack is false; loadBundle then loads the module's script itself instead
     * of only checking the React context.
     */
    public boolean isUnpacking() {
        return !unpack;
    }

    /**
     * Expects animationType as a string in params; a missing key or non-numeric text such as abc
     * throws inside the try and leaves 0.
     */
    public int getAnimationType() {
        int animationType = 0;
        if (params != null) {
            try {
                animationType = Integer.valueOf(params.getString("animationType"));
            } catch (Exception e) {
            }
        }
        return animationType;
    }

    private String getAssetsFilePath() {
        return pluginId + File.separator + moduleId + ".jsbundle";
    }

    @Override
    public String toString() {
        return "PlugModuleInfo{" +
                "pluginId='" + pluginId + '\'' +
                ", moduleId='" + moduleId + '\'' +
                ", componentName='" + componentName + '\'' +
                ", params=" + params +
                ", unpack='" + unpack + '\'' +
                ", eventFlag=" + eventFlag +
                ", bundleVersion='" + bundleVersion + '\'' +
                ", bundlePath='" + bundlePath + '\'' +
                '}';
    }

    public String getPluginId() {
        return pluginId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getComponentName() {
        return componentName;
    }

    public Bundle getParams() {
        return params;
    }

    public boolean isEventFlag() {
        return eventFlag;
    }

    public Long getBundleVersion() {
        return bundleVersion;
    }

    public String getBundlePath() {
        return bundlePath;
    }
}
