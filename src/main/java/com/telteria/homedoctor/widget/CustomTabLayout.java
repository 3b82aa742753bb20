/*
 * A TabLayout that restyles its own tabs. It registers itself as the tab listener at construction.
 * On each select or unselect, it gives the tab a custom text view if the tab lacks one, then
 * switches that text between a selected and an unselected text appearance.
 */
package com.telteria.homedoctor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.telteria.homedoctor.R;

public class CustomTabLayout extends TabLayout implements TabLayout.OnTabSelectedListener {

    /**
     * Kept because this setTextAppearance overload needs a Context.
     */
    private Context context;

    public CustomTabLayout(Context context) {
        super(context);
        init(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        addOnTabSelectedListener(this);

    }

    @Override
    public void selectTab(Tab tab) {
        super.selectTab(tab);
    }

    @Override
    public void onTabSelected(Tab tab) {


        // Installs the custom view lazily, so a tab without one gets it on its first change; that
        // layout must hold a TextView with id android.R.id.text1 or the next lines throw.
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.tab_layout_text);
        }
        TextView tvTab = tab.getCustomView().findViewById(android.R.id.text1);
        tvTab.setTextAppearance(context,R.style.TabLayoutTextSize_select);
    }

    @Override
    public void onTabUnselected(Tab tab) {
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.tab_layout_text);
        }
        TextView tvTab = tab.getCustomView().findViewById(android.R.id.text1);
        tvTab.setTextAppearance(context,R.style.TabLayoutTextSize_unselect);
    }

    @Override
    public void onTabReselected(Tab tab) {

    }


}
