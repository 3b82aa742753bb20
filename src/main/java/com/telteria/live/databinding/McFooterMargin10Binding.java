/*
 * Inflates or wraps the mc_footer_margin_10 layout and exposes only its root View; no child views
 * are looked up, so any view type is accepted as the root.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

public final class McFooterMargin10Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  private McFooterMargin10Binding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static McFooterMargin10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McFooterMargin10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mc_footer_margin_10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McFooterMargin10Binding bind(@NonNull View rootView) {
    // With no id lookups there is no missing-view message; a null root is the only input rejected,
    // and it is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new McFooterMargin10Binding(rootView);
  }
}
