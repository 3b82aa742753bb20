/*
 * Serializable wrapper whose single public field pluginList holds PluginInfoResp entries.
 */
package com.ixletix.rn.common.model;

import java.io.Serializable;
import java.util.List;

public class PluginInfoArrayResp implements Serializable {
    public List<PluginInfoResp> pluginList;
}
