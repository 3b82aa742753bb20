/*
 * Gives mcbase code the device information by forwarding each call to the servicemanager
 * DevicesUtils singleton. That singleton is fetched again on every call, not kept in a field. The
 * single instance of this class is reached through getDevicesUtils().
 */
package com.telteria.mcbase.utils.yili;

import java.util.HashMap;

/**
 * mcbase's view of the device information; the app's servicemanager DevicesUtils holds it.
 */
public class DevicesUtils {
    private static final DevicesUtils devicesUtils = new DevicesUtils();

    public static DevicesUtils getDevicesUtils() {
        return devicesUtils;
    }

    /**
     * No reference is stored, so each call always goes to the instance the other class returns at
     * that moment.
     */
    private com.telteria.servicemanager.utils.DevicesUtils devices() {
        return com.telteria.servicemanager.utils.DevicesUtils.getDevicesUtils();
    }

    public String getDeviceInfo() {
        return devices().getDeviceInfo();
    }

    public HashMap<String, Object> addDeviceInfo(HashMap<String, Object> map) {
        return devices().addDeviceInfo(map);
    }

    public String getTerminal() {
        return devices().getTerminal();
    }

    /**
     * Exposed as getVersion, but the value comes from the other class's getVersionName.
     */
    public String getVersion() {
        return devices().getVersionName();
    }

    public String getDeviceNo() {
        return devices().getDeviceNo();
    }
}
