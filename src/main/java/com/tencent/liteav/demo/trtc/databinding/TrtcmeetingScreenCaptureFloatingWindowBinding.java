/*
 * Wraps a layout whose root view is a BaseFloatingView, with no child references. Both inflate
 * overloads produce that root and send it through bind, which checks for null and casts it to
 * BaseFloatingView.
 */
package com.tencent.liteav.demo.trtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.liteav.demo.trtc.R;
import com.tencent.liteav.meeting.ui.widget.base.BaseFloatingView;

public final class TrtcmeetingScreenCaptureFloatingWindowBinding implements ViewBinding {
  @NonNull
  private final BaseFloatingView rootView;

  private TrtcmeetingScreenCaptureFloatingWindowBinding(@NonNull BaseFloatingView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BaseFloatingView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrtcmeetingScreenCaptureFloatingWindowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrtcmeetingScreenCaptureFloatingWindowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the returned view is the BaseFloatingView root. Attaching
    // follows only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.trtcmeeting_screen_capture_floating_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrtcmeetingScreenCaptureFloatingWindowBinding bind(@NonNull View rootView) {
    // Rejects null with a named exception before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only a BaseFloatingView, or a subclass of it, can be bound. Any other root type throws
    // ClassCastException here.
    return new TrtcmeetingScreenCaptureFloatingWindowBinding((BaseFloatingView) rootView);
  }
}
