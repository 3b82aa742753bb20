package com.telteria.live.bean;

import com.telteria.mcbase.bean.BaseBean;
import com.telteria.mcbase.bean.LiveDetailBean;

import java.util.List;

/**
 * Paged list of the anchor's live rooms: data holds one page and the number of pages.
 */
public class LiveDetailListBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<LiveDetailBean> list;
        private int pages;

        public List<LiveDetailBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }
    }
}
