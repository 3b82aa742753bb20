/*
 * Models the health-live home page reply, adding to the code and msg it inherits from BaseBean.
 * data leads to page_components, which splits into play, a titled list of LiveItemNewBean, and
 * live_category, a list of id and name pairs. No class has setters or constructors, so values
 * arrive only from whatever fills the fields directly.
 */
package com.telteria.live.bean;

import com.telteria.mcbase.bean.BaseBean;

import java.util.List;

/**
 * The health-live home page: its title and components, the upcoming lives (play) and the live
 * categories.
 */
public class HealthLiveRespBean extends BaseBean {

    /**
     * Null when the reply carries no data, and every other part is reached through it, so callers
     * check this first.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String title;
        private PageComponents page_components;

        public String getTitle() {
            return title;
        }

        public PageComponents getPage_components() {
            return page_components;
        }
    }

    public static class PageComponents {

        /**
         * play and live_category are filled independently; either can be null while the other is
         * set.
         */
        private Play play;
        private LiveCategory live_category;

        public Play getPlay() {
            return play;
        }

        public LiveCategory getLive_category() {
            return live_category;
        }
    }

    public static class Play {

        private String title;
        private List<LiveItemNewBean> content;

        public String getTitle() {
            return title;
        }

        public List<LiveItemNewBean> getContent() {
            return content;
        }
    }

    public static class LiveCategory {

        private List<CategoryContent> content;

        public List<CategoryContent> getContent() {
            return content;
        }
    }

    public static class CategoryContent {

        /**
         * An int, so it reads 0 rather than null when the category has no id.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
