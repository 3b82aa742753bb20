/*
 * Holds direct references to the views of the mc_wheel_duration layout: a ConstraintLayout root
 * with two WheelView children. Both inflate overloads end in bind. bind looks up each child by id
 * and throws a NullPointerException naming the first one it cannot find, so a binding that gets
 * built never holds a null view.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.telteria.live.R;

public final class McWheelDurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the one root for both.
   */
  @NonNull
  public final ConstraintLayout wheelContent;

  @NonNull
  public final WheelView wlLeft;

  @NonNull
  public final WheelView wlRight;

  private McWheelDurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout wheelContent, @NonNull WheelView wlLeft,
      @NonNull WheelView wlRight) {
    this.rootView = rootView;
    this.wheelContent = wheelContent;
    this.wlLeft = wlLeft;
    this.wlRight = wlRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McWheelDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McWheelDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root and not the parent. A non-null
    // parent still supplies layout params, and the view is attached by hand below.
    View root = inflater.inflate(R.layout.mc_wheel_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McWheelDurationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before any id is checked.
      ConstraintLayout wheelContent = (ConstraintLayout) rootView;

      id = R.id.wl_left;
      WheelView wlLeft = rootView.findViewById(id);
      if (wlLeft == null) {
        break missingId;
      }

      id = R.id.wl_right;
      WheelView wlRight = rootView.findViewById(id);
      if (wlRight == null) {
        break missingId;
      }

      return new McWheelDurationBinding((ConstraintLayout) rootView, wheelContent, wlLeft, wlRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
