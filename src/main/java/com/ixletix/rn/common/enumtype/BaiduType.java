package com.ixletix.rn.common.enumtype;

/**
 * Kinds of Baidu statistics calls: page resume/pause, page start/end, and single or timed events.
 */
public enum  BaiduType {
    /**
     *  百度统计  统计 onResume
     */
    BAIDU_PAGE_RESUME ,
     /**
      * 百度统计  统计 onPause
      */
    BAIDU_PAGE_PAUSE,

     /**
      *  百度统计  activity start
      */
    BAIDU_PAGE_START,

    /**
     * baidu统计  activity end
     */
    BAIDU_PAGE_END,

    /**
     * baidu统计 event
     */
    BAIDU_EVENT,

    /**
     * baidu 统计 开始
     */
    BAIDU_EVENT_START,

    /**
     * baidu 统计 结束
     */
    BAIDU_EVENT_END

}
