/*
 * Extends LiveBaseNewBean with a live room's detail: introductions, background image, bulletin,
 * the anchor's profile, a watch limit and a style config. Each nested part is its own object, so
 * anchor, watch_limit or style_config can be null when the reply lacks it. Every field is
 * read-only through getters, with no setters or constructors.
 */
package com.telteria.mcbase.bean;

import java.util.List;

/**
 * 直播间详情
 */
public class LiveDetailNewBean extends LiveBaseNewBean {
    private int remaind_time;
    private String introduction;
    private String anchor_introduction;
    private String bg_image;
    private String bulletin_content;
    private Anchor anchor;
    private WatchLimit watch_limit;
    private StyleConfig style_config;

    public int getRemaind_time() {
        return remaind_time;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getAnchor_introduction() {
        return anchor_introduction;
    }

    public String getBg_image() {
        return bg_image;
    }

    public String getBulletin_content() {
        return bulletin_content;
    }

    public Anchor getAnchor() {
        return anchor;
    }

    public WatchLimit getWatch_limit() {
        return watch_limit;
    }

    public StyleConfig getStyle_config() {
        return style_config;
    }

    /**
     * Display strings only, any of which may be null when the reply leaves it out.
     */
    public static class Anchor {
        private String avatar;
        private String name;
        private String hospital_name;
        private String department_name;
        private String title_name;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public String getTitle_name() {
            return title_name;
        }
    }

    /**
     * 观看限制：认证状态在 certify_status 中的用户不能观看
     */
    public static class WatchLimit {
        /**
         * msg is the text to show a viewer who is blocked; conditions holds the blocked statuses.
         */
        private String msg;
        private Conditions conditions;

        public String getMsg() {
            return msg;
        }

        public Conditions getConditions() {
            return conditions;
        }

        public static class Conditions {
            /**
             * Statuses are kept as strings, so a check must compare them as text, not as numbers.
             */
            private List<String> certify_status;

            public List<String> getCertify_status() {
                return certify_status;
            }
        }
    }

    /**
     * page_skin is a single string and may be null when no skin is set.
     */
    public static class StyleConfig {
        private String page_skin;

        public String getPage_skin() {
            return page_skin;
        }
    }
}
