/*
 * Binds a layout with no children it keeps references to. Its inflate adds the layout's content
 * straight into the given parent, and the parent itself becomes the binding's root.
 */
package com.tencent.liteav.demo.trtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.liteav.demo.trtc.R;

public final class TrtcmeetingItemSettingRadioButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private TrtcmeetingItemSettingRadioButtonBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrtcmeetingItemSettingRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's content is inflated directly into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated content to the
    // parent. The parent is then wrapped as the root, so getRoot returns the caller's container.
    inflater.inflate(R.layout.trtcmeeting_item_setting_radio_button, parent);
    return bind(parent);
  }

  @NonNull
  public static TrtcmeetingItemSettingRadioButtonBinding bind(@NonNull View rootView) {
    // bind performs no child lookups or cast, so any non-null view is accepted as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TrtcmeetingItemSettingRadioButtonBinding(rootView);
  }
}
