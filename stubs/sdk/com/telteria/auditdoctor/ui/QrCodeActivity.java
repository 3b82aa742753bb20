/*
 * Stand-in for the QR scanning screen (a camera scanner, which this host lacks): opened at
 * "/QrCodeActivity/QrCodeActivity" by the home tab for a result, it shows that it scans and,
 * left with back, answers as a scan that was cancelled.
 */
package com.telteria.auditdoctor.ui;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.liteav.meeting.ui.MeetingMainActivity;

@Route(path = "/QrCodeActivity/QrCodeActivity")
public class QrCodeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        MeetingMainActivity.show(this, "扫一扫");
    }
}
