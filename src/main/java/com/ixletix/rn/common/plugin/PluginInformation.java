/*
 * Holds one plugin's download metadata, parsed from JSON by deserialize, and builds its storage
 * paths. A static basicDir shared by every instance is the root, and paths take the form
 * basicDir/pluginName/pluginVersion/. setBasicDir must be called first, or the text null starts
 * the path. getFullFilePath appends a packets entry named after the last url segment.
 */
package com.ixletix.rn.common.plugin;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginInformation implements Serializable {

    /**
     * Root directory for every plugin path; it stays null until setBasicDir is called.
     */
    private static String basicDir;

    /**
     * 插件Package名称
     */
    private String pluginName;
    /**
     * 插件版本号
     */
    private long pluginVersion;
    /**
     * 插件支持宿主最小版本
     */
    private long miniAppVersion;
    /**
     * 插件支持宿主最大版本
     */
    private long maxAppVersion;
    /**
     * 插件下载地址
     */
    private String url;
    /**
     * 插件校验MD5值
     */
    private String md5;
    /**
     * 是否需要解压缩
     */
    private boolean unpack = false;

    /**
     * Static form of getFilePath for when no instance exists; basicDir /data/rn, name p and
     * version 3 give /data/rn/p/3/ with a trailing separator.
     */
    public static String getPluginPath(String pluginName, Long pluginVersion) {
        return basicDir + File.separator + pluginName + File.separator + pluginVersion + File.separator;
    }


    public static void setBasicDir(String basicDir) {
        PluginInformation.basicDir = basicDir;
    }

    public static String getBasicDir() {
        return basicDir;
    }

    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public long getPluginVersion() {
        return pluginVersion;
    }

    public void setPluginVersion(long pluginVersion) {
        this.pluginVersion = pluginVersion;
    }

    public long getMiniAppVersion() {
        return miniAppVersion;
    }

    public void setMiniAppVersion(long miniAppVersion) {
        this.miniAppVersion = miniAppVersion;
    }

    public long getMaxAppVersion() {
        return maxAppVersion;
    }

    public void setMaxAppVersion(long maxAppVersion) {
        this.maxAppVersion = maxAppVersion;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public boolean isUnpack() {
        return unpack;
    }

    public void setUnpack(boolean unpack) {
        this.unpack = unpack;
    }

    public String getFilePath() {
        return basicDir + File.separator + pluginName + File.separator + pluginVersion + File.separator;
    }

    /**
     * Keeps the slash found by lastIndexOf, so a url ending in /a/b.zip gives packets/b.zip. A url
     * without any slash makes substring(-1) throw, and a null url throws NullPointerException.
     */
    private String getFileName() {
        return "packets" + url.substring(url.lastIndexOf("/"));
    }

    public String getFullFilePath() {
        return getFilePath() + getFileName();
    }


    /**
     * Malformed JSON, or a wrongly typed value such as pluginVersion abc, throws JSONException to
     * the caller. Empty text or an empty object returns null, and absent or null keys leave the
     * field defaults.
     */
    public static PluginInformation deserialize(String src) throws JSONException {
        if (!TextUtils.isEmpty(src)) {
            JSONObject json = new JSONObject(src);
            if (src != null && json != JSONObject.NULL && json.length() > 0) {
                PluginInformation plugingInfo = new PluginInformation();
                if (!json.isNull("pluginName")) {
                    plugingInfo.pluginName = json.getString("pluginName");
                }
                if (!json.isNull("pluginVersion")) {
                    plugingInfo.pluginVersion = json.getLong("pluginVersion");
                }
                if (!json.isNull("miniAppVersion")) {
                    plugingInfo.miniAppVersion = json.getLong("miniAppVersion");
                }
                if (!json.isNull("maxAppVersion")) {
                    plugingInfo.maxAppVersion = json.getLong("maxAppVersion");
                }
                if (!json.isNull("url")) {
                    plugingInfo.url = json.getString("url");
                }
                if (!json.isNull("md5")) {
                    plugingInfo.md5 = json.getString("md5");
                }
                if (!json.isNull("unpack")) {
                    // The false default holds only when the key is absent or null; a present value
                    // that is neither a boolean nor "true"/"false" text, such as yes, becomes
                    // true.
                    plugingInfo.unpack = json.optBoolean("unpack", true);
                }
                return plugingInfo;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "PluginInformation{" +
                "pluginName='" + pluginName + '\'' +
                ", pluginVersion='" + pluginVersion + '\'' +
                ", miniAppVersion='" + miniAppVersion + '\'' +
                ", maxAppVersion=" + maxAppVersion +
                ", url='" + url + '\'' +
                ", md5=" + md5 +
                ", unpack='" + unpack + '\'' +
                '}';
    }
}
