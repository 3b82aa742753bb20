/*
 * A NestedScrollView that fades an attached TextView in as the content scrolls down, turning the
 * vertical scroll offset into alpha steps of 0.1 for every 36 pixels. Nothing changes until
 * setTextView supplies a view.
 */
package com.telteria.mydoctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.telteria.servicemanager.utils.LogUtils;

public class MyScrollView extends NestedScrollView {
    private TextView textView;

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public MyScrollView(@NonNull Context context) {
        super(context);
    }

    public MyScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public MyScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a view the method returns before logging, so scrolling still works but has no
        // side effects.
        if (textView == null) {
            return;
        }
        LogUtils.Log_d("onScrollChanged:", "X=" + l + ",Y=" + t + ",oldX=" + oldl + ",oldY=" + oldt);
        /**
         * t:Y方向滚动距离 (Y轴方向从上往下数值递增)
         * 0时文字透明度为0.0，之后每36增加0.1，到360时为1.0
         */
        if (t == 0) {
            textView.setAlpha(0f);
        } else if (t > 0 && t <= 36) {
            // Each range excludes its lower bound: t from 1 to 36 gives 0.1 and t from 37 to 72
            // gives 0.2. For t = 100 the value falls in 73..108, which gives 0.3, and any t above
            // 324 gives 1.0, so full opacity starts at 325.
            textView.setAlpha(0.1f);
        } else if (t > 0 && t <= 72) {
            textView.setAlpha(0.2f);
        } else if (t > 0 && t <= 108) {
            textView.setAlpha(0.3f);
        } else if (t > 0 && t <= 144) {
            textView.setAlpha(0.4f);
        } else if (t > 0 && t <= 180) {
            textView.setAlpha(0.5f);
        } else if (t > 0 && t <= 216) {
            textView.setAlpha(0.6f);
        } else if (t > 0 && t <= 252) {
            textView.setAlpha(0.7f);
        } else if (t > 0 && t <= 288) {
            textView.setAlpha(0.8f);
        } else if (t > 0 && t <= 324) {
            textView.setAlpha(0.9f);
        } else if (t > 0) {
            // A negative t matches no branch, so the alpha stays as the previous call left it.
            textView.setAlpha(1.0f);
        }

    }
}
