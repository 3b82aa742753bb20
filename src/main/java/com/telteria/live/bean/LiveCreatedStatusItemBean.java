/*
 * Row of a name and a value with one optional extra. Each three-argument constructor sets either
 * the share flag or the token, so the other extra keeps its default of false or null.
 */
package com.telteria.live.bean;

public class LiveCreatedStatusItemBean {

    public String name;
    public String value;

    public boolean share;
    public String token;

    public LiveCreatedStatusItemBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public LiveCreatedStatusItemBean(String name, String value, boolean share) {
        this.name = name;
        this.value = value;
        this.share = share;
    }

    public LiveCreatedStatusItemBean(String name, String value, String token) {
        this.name = name;
        this.value = value;
        this.token = token;
    }
}
