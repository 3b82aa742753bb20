/*
 * Holds the live list reply: a string code and a data block whose list gives each live's id,
 * client type, status code, viewer count, cover image, title and start time. The field names copy
 * the reply's snake_case keys, so parsing matches them by name and renaming breaks that match.
 */
package com.telteria.homedoctor.entity;

import java.util.List;

/**
 * Reply of the home live strip: code "200" and the lives, each with its status code and viewer
 * count.
 */
public class LiveListEntity {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            /**
             * live_client and live_status are raw int codes, and a missing key reads as 0.
             */
            private int live_client;
            private int live_status;
            /**
             * viewer_count and started_at are kept as the strings received, so callers format or
             * convert them themselves.
             */
            private String viewer_count;
            private String cover_image;
            private String title;
            private String started_at;

            public int getId() {
                return id;
            }

            public int getLive_client() {
                return live_client;
            }

            public int getLive_status() {
                return live_status;
            }

            public String getViewer_count() {
                return viewer_count;
            }

            public String getCover_image() {
                return cover_image;
            }

            public String getTitle() {
                return title;
            }

            public String getStarted_at() {
                return started_at;
            }
        }
    }
}
