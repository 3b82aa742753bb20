/*
 * Wraps a layout whose root is itself a single TextView and has no child lookups. Both inflate
 * overloads produce that view and pass it to bind, which checks for null and casts.
 */
package com.tencent.liteav.demo.trtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.liteav.demo.trtc.R;

public final class TrtcmeetingItemSettingSelectionTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TrtcmeetingItemSettingSelectionTextviewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrtcmeetingItemSettingSelectionTextviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrtcmeetingItemSettingSelectionTextviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the TextView root, then attaches by hand if asked.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.trtcmeeting_item_setting_selection_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrtcmeetingItemSettingSelectionTextviewBinding bind(@NonNull View rootView) {
    // The null check gives a named exception before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-TextView root fails here with a ClassCastException, since no lookup or type check
    // precedes the cast.
    return new TrtcmeetingItemSettingSelectionTextviewBinding((TextView) rootView);
  }
}
