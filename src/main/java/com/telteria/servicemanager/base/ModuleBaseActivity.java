package com.telteria.servicemanager.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills @Autowired fields, sets the layout from bondLayout(), then runs initView, initData and
 * initEvent in that order.
 */
public abstract class ModuleBaseActivity extends AppCompatActivity implements IActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fills the @Autowired fields from the intent extras
        ARouter.getInstance().inject(this);
        setContentView(bondLayout());
        initView();
        initData();
        initEvent();
    }
}
