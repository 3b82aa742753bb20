/*
 * Source-retained annotation whose one member is the common service route string.
 */
package com.ixletix.rn.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CommonRouter {
    String CommonService = "/common/CommonService";

}
