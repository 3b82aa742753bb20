/*
 * Time units in seconds, e.g. DAY = 24 × 3600 = 86400.
 */
package com.telteria.mcbase.utils.utilcode.constant;

/**
 * <p>描述：常量配置</p>
 */
public interface CacheConstants {

    int SEC = 1;
    int MIN = 60;
    int HOUR = 3600;
    int DAY = 86400;

}
