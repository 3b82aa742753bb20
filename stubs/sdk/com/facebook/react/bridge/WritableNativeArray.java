/*
 * Stand-in for React Native 0.71 (com.facebook.react): the array JS and native code exchange, over
 * a plain ArrayList.
 */
package com.facebook.react.bridge;

import java.util.ArrayList;

public class WritableNativeArray implements ReadableArray {
    final ArrayList<Object> mList = new ArrayList<>();

    @Override
    public int size() {
        return mList.size();
    }

    @Override
    public String getString(int index) {
        return (String) mList.get(index);
    }
}
