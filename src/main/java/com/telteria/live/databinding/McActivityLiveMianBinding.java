/*
 * Wraps the root of the mc_activity_live_mian layout, a LinearLayoutCompat, and has no child view
 * fields, so bind needs no lookups.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

/**
 * Desc: 直播页
 */
public final class McActivityLiveMianBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private McActivityLiveMianBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static McActivityLiveMianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McActivityLiveMianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. Attaching, when asked, happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.mc_activity_live_mian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McActivityLiveMianBinding bind(@NonNull View rootView) {
    // With no ids to check, the only failure reported here is a null root; a root of another type
    // fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new McActivityLiveMianBinding((LinearLayoutCompat) rootView);
  }
}
