/*
 * Stand-in for Android-PickerView's CustomListener (com.bigkoo.pickerview.listener): binds the
 * caller's own header layout (its buttons) when the picker is built.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
