/*
 * Defers building a page: onCreateView inflates only an empty container, and on the first onResume
 * the fragment whose class name newInstance stored in the arguments is created and placed there as
 * a child. A name that cannot be instantiated becomes a plain text label instead. The proxy must
 * be created through newInstance, since onResume reads the name back from its arguments.
 */
package com.telteria.mcbase.base.fragment.lazy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telteria.mcbase.databinding.FragmentFakeBinding;

/**
 * Stands in for a page until it is first shown: then the fragment class named by newInstance is
 * created in its container (a name that is no fragment class is shown as text).
 */
public class ProxyLazyFragment extends Fragment {
    /**
     * Key that newInstance writes the class name under and onResume reads it from.
     */
    private static final String KEY_TARGET = "target";
    private FragmentFakeBinding mBinding;
    /**
     * Guards the one-time build, so later resumes of the same instance return at once.
     */
    private boolean loaded;

    public static ProxyLazyFragment newInstance(String target) {
        ProxyLazyFragment fragment = new ProxyLazyFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TARGET, target);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentFakeBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loaded) {
            return;
        }
        // Set before the try, so a name that failed once is not tried again on the next resume.
        loaded = true;
        // requireArguments throws IllegalStateException if the proxy was built without
        // newInstance.
        String target = requireArguments().getString(KEY_TARGET);
        try {
            // The child manager's factory loads the class by name and calls its no-argument
            // constructor.
            Fragment fragment = getChildFragmentManager().getFragmentFactory()
                    .instantiate(requireContext().getClassLoader(), target);
            getChildFragmentManager().beginTransaction().replace(mBinding.fakeFragmentContainer.getId(), fragment).commit();
        } catch (Fragment.InstantiationException e) {
            // Fallback label: the unresolved name is added as text to the container.
            TextView text = new TextView(requireContext());
            text.setText(target);
            mBinding.fakeFragmentContainer.addView(text);
        }
    }
}
