/*
 * Stand-in for the Polyv live SDK's copy popup: a "复制" bubble above the long-pressed message that
 * puts its text on the clipboard (nothing to copy for an image message).
 */
package com.easefun.polyv.livecommon.ui.widget;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;

public class PLVCopyBoardPopupWindow {

    public static PopupWindow showAndReport(View anchor, boolean fromChatRoom, String copyContent) {
        TextView copy = new TextView(anchor.getContext());
        copy.setText("复制");
        copy.setTextColor(Color.WHITE);
        copy.setBackgroundColor(Color.DKGRAY);
        int padding = (int) (8 * anchor.getResources().getDisplayMetrics().density);
        copy.setPadding(padding * 2, padding, padding * 2, padding);
        PopupWindow window = new PopupWindow(copy, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        copy.setOnClickListener(v -> {
            if (copyContent != null) {
                ClipboardUtils.copyText(copyContent);
                ToastUtils.showShort("复制成功");
            }
            window.dismiss();
        });
        copy.setEnabled(copyContent != null);
        window.showAsDropDown(anchor, 0, -anchor.getHeight() - padding * 5);
        return window;
    }
}
