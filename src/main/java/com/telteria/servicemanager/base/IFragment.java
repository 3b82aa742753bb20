/*
 * Package-private contract for fragments: a layout id plus view, data and event setup hooks.
 */
package com.telteria.servicemanager.base;

interface IFragment {
    int bondLayout();

    void initView();

    void initData();

    void initEvent();
}
