/*
 * Wraps the fragment_fake layout, a single FrameLayout that is both the root and the container
 * field. Both inflate overloads build the view and defer to bind, which does no id lookups, so no
 * child view can be reported missing.
 */
package com.telteria.mcbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telteria.mcbase.R;

public final class FragmentFakeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root: bind assigns the one cast root view to both fields.
   */
  @NonNull
  public final FrameLayout fakeFragmentContainer;

  private FragmentFakeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fakeFragmentContainer) {
    this.rootView = rootView;
    this.fakeFragmentContainer = fakeFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fake, parent, false);
    // The inflated view is added to parent directly, so attachToParent true needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFakeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout fakeFragmentContainer = (FrameLayout) rootView;

    return new FragmentFakeBinding((FrameLayout) rootView, fakeFragmentContainer);
  }
}
