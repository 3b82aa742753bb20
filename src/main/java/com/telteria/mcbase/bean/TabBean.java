/*
 * Pairs a Fragment with a title and an optional picture string for one tab page. The title is
 * fixed at construction, while the fragment can be swapped later through setFragment.
 */
package com.telteria.mcbase.bean;

import androidx.fragment.app.Fragment;

/**
 *  TabPage item bean
 */
public class TabBean {

    /**
     * Final, so it can be set only through a constructor.
     */
    private final String title;
    private String pic;
    private Fragment fragment;

    /**
     * With this constructor pic stays null, so getPic returns null.
     */
    public TabBean(Fragment fragment, String title) {
        this.title = title;
        this.fragment = fragment;
    }

    public TabBean(Fragment fragment, String pic, String title) {
        this.pic = pic;
        this.title = title;
        this.fragment = fragment;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * Replaces only the fragment reference; the title and pic stay as constructed.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
