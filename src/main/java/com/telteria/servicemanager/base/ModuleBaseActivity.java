package com.telteria.servicemanager.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets the layout from bondLayout(), then runs initView, initData and initEvent in that order.
 */
public abstract class ModuleBaseActivity extends AppCompatActivity implements IActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(bondLayout());
        initView();
        initData();
        initEvent();
    }
}
