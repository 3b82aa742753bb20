/*
 * Fields shared by live list items and LiveDetailNewBean, read-only through getters. live_status
 * is a numeric state with live_status_text as its display text, and started_at stays a string.
 */
package com.telteria.mcbase.bean;

/**
 * 直播列表与详情共有的字段
 */
public class LiveBaseNewBean {
    private int id;
    private String title;
    private String started_at;
    private int live_status;
    private String live_status_text;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStarted_at() {
        return started_at;
    }

    public int getLive_status() {
        return live_status;
    }

    public String getLive_status_text() {
        return live_status_text;
    }
}
