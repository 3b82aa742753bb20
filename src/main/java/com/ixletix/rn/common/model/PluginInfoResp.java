/*
 * Public-field Serializable record pairing a plugin id with three version numbers and url, md5 and
 * ext strings.
 */
package com.ixletix.rn.common.model;

import java.io.Serializable;

public class PluginInfoResp implements Serializable {
    public String pluginId;
    public long pluginVersion;
    public long miniAppVersion;
    public long maxAppVersion;
    public String url;
    public String md5;
    public String ext;
}
