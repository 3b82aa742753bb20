/*
 * Declares a single callback method that receives one Date value.
 */
package com.telteria.auditdoctor.view.pickview;

import java.util.Date;

public interface MoreOnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
