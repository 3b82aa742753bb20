/*
 * Holds one entry with an id, a name, two icon strings, an unread count and a function flag, all
 * set together by the only constructor. It sorts by ascending id through compareTo. toString
 * prints every field, for logging.
 */
package com.telteria.homedoctor.entity;

public class MyRoonEntity implements Comparable<MyRoonEntity> {

    private int id;
    private String name;
    private String selectIcon;
    private String unselectIcon;
    private int unReadCount;

    /**
     * A field named isHasFunction, read by isHasFunction() and written by setHasFunction().
     */
    private boolean isHasFunction;


    /**
     * The only constructor, so every instance starts with all six values supplied, and there is no
     * no-argument form.
     */
    public MyRoonEntity(int id, String name, String selectIcon, String unselectIcon, int unReadCount, boolean isHasFunction) {
        this.id = id;
        this.name = name;
        this.selectIcon = selectIcon;
        this.unselectIcon = unselectIcon;
        this.unReadCount = unReadCount;
        this.isHasFunction = isHasFunction;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSelectIcon() {
        return selectIcon;
    }

    public void setSelectIcon(String selectIcon) {
        this.selectIcon = selectIcon;
    }

    public String getUnselectIcon() {
        return unselectIcon;
    }

    public void setUnselectIcon(String unselectIcon) {
        this.unselectIcon = unselectIcon;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public boolean isHasFunction() {
        return isHasFunction;
    }

    public void setHasFunction(boolean hasFunction) {
        isHasFunction = hasFunction;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null name prints as name='null'.
        return "MyRoonEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", selectIcon='" + selectIcon + '\'' +
                ", unselectIcon='" + unselectIcon + '\'' +
                ", unReadCount=" + unReadCount +
                ", isHasFunction=" + isHasFunction +
                '}';
    }

    /**
     * Orders by id, lowest first: ids 3 and 5 give 3 - 5 = -2, so 3 sorts before 5. Equal ids
     * return 0 even when other fields differ. A null argument throws NullPointerException at
     * getId.
     */
    @Override
    public int compareTo(MyRoonEntity entity) {
        return this.id - entity.getId();
    }
}
