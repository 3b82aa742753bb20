package com.telteria.auditdoctor.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 底部导航：选中、未选中图标和文字
 */
public class TabEntity implements CustomTabEntity {
    private final int selectedIcon;
    private final int unSelectedIcon;
    private final String title;

    public TabEntity(int selectedIcon, int unSelectedIcon, String title) {
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
