/*
 * Mutable pair of an integer id and a display name, both set at construction.
 */
package com.telteria.live.bean;

public class LiveCancelApplyBean {
    public int id;
    public String name;

    public LiveCancelApplyBean(int id, String name) {
        this.id = id;
        this.name = name;
    }


}
