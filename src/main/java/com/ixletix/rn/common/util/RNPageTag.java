/*
 * Lets an Activity report the tag identifying its page, carried in the intent extra "pageTag".
 */
package com.ixletix.rn.common.util;

public interface RNPageTag {


    /**
     * Activity与RNActivity共有的，用来标识自己的页面标记，可以通过Activity.getIntent().getStringExtra(INTENT_KEY_PAGE_TAG);
     */

    public static final String RN_KEY_PAGE_TAG = "pageTag";


    public String getPageTag();

}
