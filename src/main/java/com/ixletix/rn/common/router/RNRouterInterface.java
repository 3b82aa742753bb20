/*
 * Contract for a pluggable handler that claims a scheme module and opens it.
 */
package com.ixletix.rn.common.router;

import android.content.Context;

import com.ixletix.rn.common.model.SchemeModule;

public interface RNRouterInterface {

    void operator(Context context, SchemeModule model);

    boolean isOperator(SchemeModule model);

}
