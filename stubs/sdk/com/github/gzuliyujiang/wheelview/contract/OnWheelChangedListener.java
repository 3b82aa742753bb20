/*
 * Stand-in for AndroidPicker (com.github.gzuliyujiang), which no registry serves: told when a
 * wheel settles on an item.
 */
package com.github.gzuliyujiang.wheelview.contract;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public interface OnWheelChangedListener {

    void onWheelSelected(WheelView view, int position);
}
