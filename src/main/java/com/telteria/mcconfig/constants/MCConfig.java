/*
 * Keeps the live-streaming account values for production and for every other environment. Only
 * prod gets the production set; test, t1 and spare share the test set.
 */
package com.telteria.mcconfig.constants;

import com.telteria.mcconfig.bean.PolyvInfo;

/**
 * 各环境的第三方账号配置
 */
public class MCConfig {
    private static final PolyvInfo POLYV_PROD = new PolyvInfo("YOUR_POLYV_APP_ID", "YOUR_POLYV_APP_SECRET", "YOUR_POLYV_USER_ID");
    private static final PolyvInfo POLYV_TEST = new PolyvInfo("YOUR_POLYV_TEST_APP_ID", "YOUR_POLYV_TEST_APP_SECRET", "YOUR_POLYV_TEST_USER_ID");

    public static PolyvInfo getPolyvInfo(Environment env) {
        return env == Environment.prod ? POLYV_PROD : POLYV_TEST;
    }
}
