/*
 * Keeps a static, ordered list of route handlers. open asks each handler in registration order
 * whether it claims the module and lets the first match open it. When no handler claims it, open
 * falls back to ReactUtils.openRnPageView.
 */
package com.ixletix.rn.common.router;

import android.content.Context;

import com.ixletix.rn.common.model.SchemeModule;
import com.ixletix.rn.common.util.ReactUtils;

import java.util.ArrayList;

public class RNRouterManager {

    private static final ArrayList<RNRouterInterface> routerImpl = new ArrayList<>();

    public static synchronized void open(Context context, SchemeModule model) {
        for (RNRouterInterface rnRouterInterface : routerImpl) {
            if (rnRouterInterface.isOperator(model)) {
                rnRouterInterface.operator(context, model);
                return;
            }
        }
        //默认实现启动rn
        ReactUtils.openRnPageView(context, model);
    }

    /**
     * Null handlers are ignored, and a handler registered twice is kept twice.
     */
    public static void register(RNRouterInterface routerInterface) {
        if (routerInterface == null) {
            return;
        }
        routerImpl.add(routerInterface);
    }
}
