/*
 * Holds the reminder reply as nested levels: code, then data, then live, then the livevideo list,
 * whose entries carry an id, a title and content. Any level is null when its key is absent, so
 * callers walk data, live and livevideo with a null check at each step.
 */
package com.telteria.homedoctor.entity;

import java.util.List;

/**
 * Reply of the terminal reminder: the live videos to remind the doctor of.
 */
public class TerminalRemindBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private LiveBean live;

        public LiveBean getLive() {
            return live;
        }

        public static class LiveBean {

            private List<LivevideoBean> livevideo;

            public List<LivevideoBean> getLivevideo() {
                return livevideo;
            }

            public static class LivevideoBean {

                /**
                 * The id is an int and reads 0 when the key is missing.
                 */
                private int id;
                private String title;
                private String content;

                public int getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
