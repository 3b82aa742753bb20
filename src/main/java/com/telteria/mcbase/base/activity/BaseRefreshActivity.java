/*
 * Hosts a list fragment: onCreate sets the wrapper layout, applies an empty toolbar title, and
 * puts the fragment from getFragment into ll_content.
 */
package com.telteria.mcbase.base.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.telteria.mcbase.R;
import com.telteria.mcbase.base.fragment.BaseListRefreshFragment;

public class BaseRefreshActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_refresh_wrap);
        setToolbar();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.ll_content, getFragment());
        transaction.commit();
    }

    public BaseListRefreshFragment getFragment(){
        // Subclasses override this; onCreate calls it once.
        return null;
    }
}
