package com.telteria.live.bean;

import com.telteria.mcbase.bean.BaseBean;

/**
 * Config value response whose value is the live tutorial's url.
 */
public class LiveTutorialUrlBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String value;

        public String getValue() {
            return value;
        }
    }
}
