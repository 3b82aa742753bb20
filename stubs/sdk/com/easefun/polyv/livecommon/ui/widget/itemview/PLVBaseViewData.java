/*
 * Stand-in for the Polyv live SDK: one item of a chat list, its data and its item type.
 */
package com.easefun.polyv.livecommon.ui.widget.itemview;

public class PLVBaseViewData<Data> {
    private final Data data;
    private final int itemType;

    public PLVBaseViewData(Data data, int itemType) {
        this.data = data;
        this.itemType = itemType;
    }

    public Data getData() {
        return data;
    }

    public int getItemType() {
        return itemType;
    }
}
