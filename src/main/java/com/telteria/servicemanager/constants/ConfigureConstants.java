package com.telteria.servicemanager.constants;

/**
 * Set by the application at start-up from its BuildConfig.
 */
public class ConfigureConstants {
    /**
     * Selects the base URL in NetWorkUtils.getDominSetting(): 1 to 4, 4 being production.
     */
    public static int dominNo = 4;
    /**
     * Turns on LogUtils and the HTTP log.
     */
    public static boolean debugFun = false;
}
