/*
 * Builds an immutable module record, either by parsing JSON text or an object, or through
 * RNSchemeBuilder; both constructors are private, so those are the only ways to create one. Params
 * are converted by one of two ReactUtils converters, chosen by the type field. Neither parsing nor
 * the builder validates anything, so isModelValid and isModelValidForConfig decide afterwards
 * whether the record is usable.
 */
package com.ixletix.rn.common.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixletix.rn.common.util.ReactUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SchemeModule implements Serializable {
    private String pluginid;
    private String moduleid;
    private String componentname;
    private Bundle params;
    /**
     * Kept as text; only "1", in any letter case, counts as enabled for isModelValidForConfig.
     */
    private String enable;
    private String launchmode;
    private String type; // 空 : 使用普通参数解析方法 , 1: 使用RN参数解析方法

    private SchemeModule(String pluginid, String moduleid, String componentname, Bundle params, String enable, String launchmode, String type) {
        this.pluginid = pluginid;
        this.moduleid = moduleid;
        this.componentname = componentname;
        this.params = params;
        this.enable = enable;
        this.launchmode = launchmode;
        this.type = type;
    }

    private SchemeModule() {
        super();
    }

    /**
     * Null or empty text returns null, and malformed JSON prints its stack trace and returns null
     * instead of throwing.
     */
    public static SchemeModule deserialize(String src) {
        try {
            if (src != null && !src.isEmpty()) {
                JSONObject json = new JSONObject(src);
                return deserialize(json);
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null for a null, JSONObject.NULL or empty object. Otherwise each key is copied only
     * when present and non-null, and any other field stays null. optString turns non-string values
     * into text, so enable: 1 becomes "1".
     */
    public static SchemeModule deserialize(JSONObject json) {
        if (json != null && json != JSONObject.NULL && json.length() > 0) {
            SchemeModule plugingInfo = new SchemeModule();
            if (!json.isNull("pluginId")) {
                plugingInfo.pluginid = json.optString("pluginId");
            }
            if (!json.isNull("moduleId")) {
                plugingInfo.moduleid = json.optString("moduleId");
            }
            if (!json.isNull("componentName")) {
                plugingInfo.componentname = json.optString("componentName");
            }
            // type picks the params converter: absent or empty uses jsonStringToBundle, "1" in any
            // case uses jsonStringToBundleNew, and any other value such as "2" leaves params null.
            String type = null;
            if (!json.isNull("type")) {
                type = json.optString("type");
                plugingInfo.type = type;
            }
            if (TextUtils.isEmpty(type)) {
                if (!json.isNull("params")) {
                    // optString on a nested object yields its JSON text, so params may arrive
                    // either as an object or as an encoded string.
                    plugingInfo.params = ReactUtils.jsonStringToBundle(json.optString("params"));
                }
            } else {
                if (type.equalsIgnoreCase("1")) {
                    if (!json.isNull("params")) {
                        String paramString = json.optString("params");
                        plugingInfo.params = ReactUtils.jsonStringToBundleNew(paramString);
                    }
                }
            }
            if (!json.isNull("enable")) {
                plugingInfo.enable = json.optString("enable");
            }
            if (!json.isNull("launchMode")) {
                plugingInfo.launchmode = json.optString("launchMode");
            }
            return plugingInfo;
        } else {
            return null;
        }
    }

    /**
     * Reads animationType as an int. Bundle.getInt returns 0 when the key is missing or holds
     * another type, such as the string "2"; PluginInfo instead expects a string.
     */
    public int getAnimationType() {
        int animationType = 0;
        if (params != null) {
            try {
                animationType = params.getInt("animationType");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return animationType;
    }

    /**
     * Needs the three ids non-empty and enable equal to "1"; the emptiness check runs first, so
     * equalsIgnoreCase never sees null.
     */
    public boolean isModelValidForConfig() {
        return !TextUtils.isEmpty(pluginid) && !TextUtils.isEmpty(moduleid) && !TextUtils.isEmpty(componentname) && !TextUtils.isEmpty(enable) && enable.equalsIgnoreCase("1");
    }

    /**
     * Same id checks without enable, so params, launch mode and type may all be absent.
     */
    public boolean isModelValid() {
        return !TextUtils.isEmpty(pluginid) && !TextUtils.isEmpty(moduleid) && !TextUtils.isEmpty(componentname);
    }

    @Override
    public String toString() {
        return "RnSchemeModel{" +
                "pluginId='" + pluginid + '\'' +
                ", moduleId='" + moduleid + '\'' +
                ", componentName='" + componentname + '\'' +
                ", params=" + params + '\'' +
                ", enable=" + enable + '\'' +
                ", launchmode=" + launchmode + '\'' +
                ", type=" + type + '\'' +
                '}';
    }

    public String getPluginid() {
        return pluginid;
    }

    public String getModuleid() {
        return moduleid;
    }

    public String getComponentname() {
        return componentname;
    }

    public Bundle getParams() {
        return params;
    }

    public String getEnable() {
        return enable;
    }

    public String getLaunchmode() {
        return launchmode;
    }

    public String getType() {
        return type;
    }

    /**
     * Fluent setters store values as given, with no checks. build passes them straight to the
     * private constructor, so callers should test the result with isModelValid.
     */
    public static class RNSchemeBuilder {
        private String pluginid;
        private String moduleid;
        private String componentname;
        private Bundle params;
        private String enable;
        private String launchmode;
        private String type;

        public RNSchemeBuilder() {
            super();
        }

        public RNSchemeBuilder pluginId(String id) {
            this.pluginid = id;
            return this;
        }

        public RNSchemeBuilder moduleId(String id) {
            this.moduleid = id;
            return this;
        }

        public RNSchemeBuilder componentName(String id) {
            this.componentname = id;
            return this;
        }

        public RNSchemeBuilder params(Bundle params) {
            this.params = params;
            return this;
        }

        public RNSchemeBuilder enable(String enable) {
            this.enable = enable;
            return this;
        }

        public RNSchemeBuilder launchmode(String launchmode) {
            this.launchmode = launchmode;
            return this;
        }

        public RNSchemeBuilder type(String type) {
            this.type = type;
            return this;
        }

        public SchemeModule build() {
            return new SchemeModule(pluginid, moduleid, componentname, params, enable, launchmode, type);
        }
    }

}
