/*
 * Stand-in for the Hyphenate IM SDK's EMCursorResult (com.hyphenate.chat): one page of history
 * and the cursor (the oldest message id of the page) to ask for the page before it.
 */
package com.hyphenate.chat;

import java.util.List;

public class EMCursorResult<T> {
    private List<T> data;
    private String cursor;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }
}
