/*
 * Abstract fragment that inflates the layout returned by bondLayout. Once the view exists, it runs
 * initView, initData and initEvent in that order.
 */
package com.telteria.servicemanager.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class ModuleBaseFragment extends Fragment implements IFragment {
    private View baseView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        baseView = inflater.inflate(bondLayout(),container,false);
        return baseView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    /**
     * Searches only the inflated layout, so it works from onCreateView onward; initView is the
     * first hook where it can be used.
     */
    public <T extends View> T findViewById(int resId) {
        return baseView.findViewById(resId);
    }
}
