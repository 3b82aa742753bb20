package com.telteria.auditdoctor.aliyunface;

import android.app.Activity;

/**
 * The app's face capture screen, which the face SDK opens; its portrait variant is
 * MyToygerPortActivity.
 */
public class MyToygerActivity extends Activity {
}
