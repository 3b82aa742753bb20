package com.telteria.auditdoctor.newpickview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.telteria.auditdoctor.R;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 列表选择器：底部弹出一列滚轮，确定后回传所选项
 */
public class PickViewUtils {
    private static final PickViewUtils instance = new PickViewUtils();

    public static PickViewUtils getPickViewUtils() {
        return instance;
    }

    /**
     * map's "data" is the list to pick from (nothing is shown without it); mark is the item
     * selected at first. The result is {"selInfo":{"mark":item,"title":item},"title":title}, as
     * the date picker gives it.
     */
    public void getPickViewShow(Activity activity, String type, String title, String cancel, String sure, String mark,
                                HashMap<String, Object> map, View parent, PickViewCallback callback) {
        @SuppressWarnings("unchecked")
        List<String> items = (List<String>) map.get("data");
        if (activity == null || items == null || items.isEmpty()) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        View layout = View.inflate(activity, R.layout.picker_list_layout, null);
        ((TextView) layout.findViewById(R.id.pickview_title)).setText(title);
        TextView cancelView = layout.findViewById(R.id.pickview_cancel);
        TextView sureView = layout.findViewById(R.id.pickview_sure);
        cancelView.setText(cancel);
        sureView.setText(sure);
        NumberPicker wheel = layout.findViewById(R.id.pickview_wheel);
        wheel.setDisplayedValues(items.toArray(new String[0]));
        wheel.setMinValue(0);
        wheel.setMaxValue(items.size() - 1);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.max(items.indexOf(mark), 0));
        cancelView.setOnClickListener(v -> dialog.dismiss());
        sureView.setOnClickListener(v -> {
            String item = items.get(wheel.getValue());
            try {
                JSONObject selInfo = new JSONObject().put("mark", item).put("title", item);
                callback.getSureResult(new JSONObject().put("selInfo", selInfo).put("title", title).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dialog.dismiss();
        });
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }
}
