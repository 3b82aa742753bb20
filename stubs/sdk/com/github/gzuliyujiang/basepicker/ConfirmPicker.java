/*
 * Stand-in for AndroidPicker (com.github.gzuliyujiang), which no registry serves: a dialog at the
 * bottom of the screen with a header ("取消", the title, "确定") above the subclass's body. "取消"
 * runs onCancel and "确定" onOk, each then closing the dialog. Without the mask the screen behind
 * is not dimmed.
 */
package com.github.gzuliyujiang.basepicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ConfirmPicker extends Dialog {
    protected final Activity activity;
    private final LinearLayout contentView;
    private final LinearLayout headerView;
    private final TextView titleView;
    private final View bodyView;

    public ConfirmPicker(Activity activity) {
        this(activity, 0);
    }

    public ConfirmPicker(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.WHITE);
        headerView = new LinearLayout(activity);
        headerView.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancelView = headerText("取消");
        titleView = headerText("");
        titleView.setGravity(Gravity.CENTER);
        TextView okView = headerText("确定");
        headerView.addView(cancelView);
        headerView.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        headerView.addView(okView);
        contentView.addView(headerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        bodyView = createBodyView(activity);
        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bodyParams.gravity = Gravity.CENTER_HORIZONTAL;
        contentView.addView(bodyView, bodyParams);
        cancelView.setOnClickListener(v -> {
            onCancel();
            dismiss();
        });
        okView.setOnClickListener(v -> {
            onOk();
            dismiss();
        });
        setContentView(contentView);
    }

    private TextView headerText(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        if (!enableMaskView()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    protected abstract View createBodyView(Activity activity);

    protected abstract void onCancel();

    protected abstract void onOk();

    protected boolean enableMaskView() {
        return true;
    }

    public View getHeaderView() {
        return headerView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setBackgroundResource(int resId) {
        contentView.setBackgroundResource(resId);
    }

    public void setBodyWidth(int widthDp) {
        bodyView.getLayoutParams().width = dp(widthDp);
        bodyView.requestLayout();
    }

    public void setBodyHeight(int heightDp) {
        bodyView.getLayoutParams().height = dp(heightDp);
        bodyView.requestLayout();
    }
}
