/*
 * Lazily created singleton that builds one full-screen popup from the pop_tumour1 layout and shows
 * it centered over an Activity while dimming that Activity's background to 0.3. init must run with
 * an Activity before showPopTumour1, because initPopTumour1 returns early for any other Context
 * and the popup is then never built. The sure and close buttons both dismiss the popup and reset
 * alpha to 1 on the Activity stored by init, while showPopTumour1 dims the Activity passed to it.
 */
package com.telteria.mydoctor.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.telteria.mydoctor.R;
import com.telteria.servicemanager.utils.ClickUtils;
import com.telteria.servicemanager.utils.CommonUtils;

public class PopWindowUtils {
    /**
     * Set by the latest init; initPopTumour1 casts this field rather than its parameter, and the
     * button listeners keep that Activity.
     */
    private Context context;
    private PopupWindow popTumour1;
    private View popTumour1View;
    private static PopWindowUtils popWindowUtils;

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized PopWindowUtils getInstance() {
        if (popWindowUtils == null) {
            popWindowUtils = new PopWindowUtils();
        }
        return popWindowUtils;
    }

    /**
     * Each call builds a new popup and replaces the previous one.
     */
    public void init(Context context) {
        this.context = context;
        initPopTumour1(context);
    }

    void initPopTumour1(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) this.context;
        popTumour1 = new PopupWindow();
        popTumour1View = activity.getLayoutInflater().inflate(R.layout.pop_tumour1, null);
        Button tomour1_pop_sure = popTumour1View.findViewById(R.id.tomour1_pop_sure);
        popTumour1.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popTumour1.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        popTumour1.setContentView(popTumour1View);
        // Not focusable and not touchable outside, so touches outside the popup do not close it;
        // the two buttons are the way to dismiss it.
        popTumour1.setFocusable(false);
        popTumour1.setOutsideTouchable(false);
        ClickUtils.setFastOnClickListener(tomour1_pop_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check keeps a tap on an already hidden popup from changing the
                // background alpha.
                if (popTumour1 != null && popTumour1.isShowing()) {
                    popTumour1.dismiss();
                    CommonUtils.setBackgroundAlpha(activity, 1f);
                }
            }
        });
        ClickUtils.setFastOnClickListener(popTumour1View.findViewById(R.id.tomour1_pop_close), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popTumour1 != null && popTumour1.isShowing()) {
                    popTumour1.dismiss();
                    CommonUtils.setBackgroundAlpha(activity, 1f);
                }
            }
        });
    }

    public void showPopTumour1(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        // Uses the Activity passed in as the window to show the popup over.
        Activity activity = (Activity) context;
        // The decor view serves as the parent window token, and CENTER with 0,0 offsets places the
        // popup in the middle.
        popTumour1.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        CommonUtils.setBackgroundAlpha(activity, 0.3f);
    }

}
