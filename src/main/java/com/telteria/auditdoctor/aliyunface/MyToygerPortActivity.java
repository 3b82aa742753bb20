/*
 * Subclass of MyToygerActivity whose onCreate only calls the parent implementation.
 */
package com.telteria.auditdoctor.aliyunface;

import android.os.Bundle;

public class MyToygerPortActivity extends MyToygerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
