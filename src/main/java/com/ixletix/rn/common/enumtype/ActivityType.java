package com.ixletix.rn.common.enumtype;

/**
 * Declared in lifecycle order, so reordering the constants changes their ordinal() values.
 */
public enum  ActivityType {
    /**
     * activity 创建
     */
    ACTIVITY_CREATE,

    /**
     * activity 开始
     */
    ACTIVITY_START ,
    /**
     * activity 显示  OnResume
     */
    ACTIVITY_RESUME ,
    /**
     *  activity  暂停
     */
    ACTIVITY_PAUSE,
    /**
     *   activity  停止显示
     */
    ACTIVITY_STOP ,
    /**
     * activity  重新启动
     */
    ACTIVITY_RESTART,
    /**
     * activity  销毁
     */
    ACTIVITY_DESTORY,

}
