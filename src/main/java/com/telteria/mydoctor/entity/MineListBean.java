/*
 * One row of a menu list: its id, list type, image, title and description, plus a showPoint flag
 * that can change. compareTo orders rows by id alone.
 */
package com.telteria.mydoctor.entity;

import com.telteria.mydoctor.constants.MyDoctor;

/**
 * A row of the mine menu. Rows sort by id, so the menu follows MyDoctor.ListItemId whatever order
 * they were added in.
 */
public class MineListBean implements Comparable<MineListBean> {

    private int id;
    private MyDoctor.ListType listType;
    private String images;
    private String titles;
    private String description;
    /**
     * The only field with a setter; it starts false.
     */
    private boolean showPoint;

    public MineListBean(int id, MyDoctor.ListType listType, String images, String titles, String description) {
        this.id = id;
        this.listType = listType;
        this.images = images;
        this.titles = titles;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public MyDoctor.ListType getListType() {
        return listType;
    }

    public String getImages() {
        return images;
    }

    public String getTitles() {
        return titles;
    }

    public String getDescription() {
        return description;
    }

    public boolean isShowPoint() {
        return showPoint;
    }

    public void setShowPoint(boolean showPoint) {
        this.showPoint = showPoint;
    }

    @Override
    public int compareTo(MineListBean o) {
        // Integer.compare avoids the overflow that subtracting ids could cause. Rows with equal
        // ids compare as equal, so a stable sort such as Collections.sort keeps them in insertion
        // order.
        return Integer.compare(id, o.id);
    }
}
