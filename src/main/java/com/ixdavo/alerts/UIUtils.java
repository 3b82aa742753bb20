package com.ixdavo.alerts;

import android.content.Context;

public class UIUtils {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
