/*
 * Declares a single callback method that receives two Date values and a View.
 */
package com.telteria.auditdoctor.view.pickview;

import android.view.View;

import java.util.Date;

public interface MoreOnTimeSelectListener {
    void onTimeSelect(Date date1, Date date2, View v);
}
