package com.telteria.homedoctor.widget;

/**
 * Empty class. The video screen uses the player of the same name from cn.jzvd instead.
 */
public class MyJzvdStd {
}
