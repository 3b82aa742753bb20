/*
 * Reflection helper that narrows the space each TabLayout tab takes by giving every tab view equal
 * left and right margins. It reads the private tab strip LinearLayout from the TabLayout, choosing
 * the field name by SDK level. It then sizes each child tab and sets its margins from that width
 * and the target width. It must run after the tabs are added, or the strip has no children. Any
 * reflection or cast failure is caught and only printed.
 */
package com.telteria.mcbase.utils;

import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class Indicator {
    /**
     * Static scratch fields; each call reassigns them before use.
     */
    private static Field field;
    private static Field slidingTabIndicator;

    /**
     * 调整tab之间的间隔，需在TabLayout.addTab()之后调用,
     * 才能获取到LinearLayout的实体对象
     *
     * @param tabs        TabLayout
     * @param leftDip 每个tab保留的宽度（dp）
     */
    public static void setIndicator(TabLayout tabs, int leftDip) {
        Class<?> tabLayout = tabs.getClass();

        try {

            // Field names differ by SDK level here: slidingTabIndicator from API 28 on, mTabStrip
            // below it.
            if (Build.VERSION.SDK_INT >= 28) {
                slidingTabIndicator = tabLayout.getDeclaredField("slidingTabIndicator");
            } else {
                slidingTabIndicator = tabLayout.getDeclaredField("mTabStrip");
            }
            slidingTabIndicator.setAccessible(true);

            LinearLayout mTabStrip = (LinearLayout) slidingTabIndicator.get(tabs);

            // Target width converted from dp to pixels with the system display metrics; for
            // example, 40dp at density 2.0 gives 80px.
            int dp1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());


            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View tabView = mTabStrip.getChildAt(i);


                if (Build.VERSION.SDK_INT >= 28) {
                    //拿到tabView的textView字段
                    field = tabView.getClass().getDeclaredField("textView");
                } else {
                    field = tabView.getClass().getDeclaredField("mTextView");
                }
                field.setAccessible(true);


                TextView mTextView = (TextView) field.get(tabView);

                tabView.setPadding(0, 0, 0, 0);

                //测量tabView的宽度
                int width = 0;
                width = tabView.getWidth();
                // A tab that has not been laid out yet reports width 0, so it is measured with
                // unspecified specs to get its natural width.
                if (width == 0) {
                    tabView.measure(0, 0);
                    width = tabView.getMeasuredWidth();
                }

                //设置tab左右间距，注意这里不能使用Padding，获取所有的childView 设置左右 leftMargin
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                // The width beyond the target is split evenly: a 200px tab with a 120px target
                // gets 40px on each side. A tab narrower than the target gets a negative margin.
                int margin = (width - dp1) / 2;
                tabView.setPadding(0, 0, 0, 0);
                params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                params.rightMargin = margin;
                params.leftMargin = margin;
                tabView.setLayoutParams(params);
                tabView.invalidate();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
