/*
 * Package-private contract for activities: a layout id plus view, data and event setup hooks.
 */
package com.telteria.servicemanager.base;

interface IActivity {
    int bondLayout();

    void initView();

    void initData();

    void initEvent();
}
