/*
 * Binds the mc_utils_toast_view layout to a ToastUtils.UtilsMaxWidthRelativeLayout root, one
 * message TextView and four views for icons around it. The inflate overloads inflate the layout
 * and hand the root to bind. bind finds each view in order, returning a holder with all five set
 * or throwing for the first one that is absent.
 */
package com.telteria.mcbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telteria.mcbase.R;
import com.blankj.utilcode.util.ToastUtils;

public final class McUtilsToastViewBinding implements ViewBinding {
  @NonNull
  private final ToastUtils.UtilsMaxWidthRelativeLayout rootView;

  /**
   * Found under the platform ID android.R.id.message, not an ID declared in this module.
   */
  @NonNull
  public final TextView message;

  /**
   * The four icon fields are typed only as View, so any widget class in the layout satisfies these
   * lookups.
   */
  @NonNull
  public final View utvBottomIconView;

  @NonNull
  public final View utvLeftIconView;

  @NonNull
  public final View utvRightIconView;

  @NonNull
  public final View utvTopIconView;

  private McUtilsToastViewBinding(@NonNull ToastUtils.UtilsMaxWidthRelativeLayout rootView,
      @NonNull TextView message, @NonNull View utvBottomIconView, @NonNull View utvLeftIconView,
      @NonNull View utvRightIconView, @NonNull View utvTopIconView) {
    this.rootView = rootView;
    this.message = message;
    this.utvBottomIconView = utvBottomIconView;
    this.utvLeftIconView = utvLeftIconView;
    this.utvRightIconView = utvRightIconView;
    this.utvTopIconView = utvTopIconView;
  }

  @Override
  @NonNull
  public ToastUtils.UtilsMaxWidthRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McUtilsToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McUtilsToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mc_utils_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McUtilsToastViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This is the only lookup that uses a platform ID; if it fails, getResourceName resolves it
      // to a framework resource name rather than one from this module.
      id = android.R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.utvBottomIconView;
      View utvBottomIconView = rootView.findViewById(id);
      if (utvBottomIconView == null) {
        break missingId;
      }

      id = R.id.utvLeftIconView;
      View utvLeftIconView = rootView.findViewById(id);
      if (utvLeftIconView == null) {
        break missingId;
      }

      id = R.id.utvRightIconView;
      View utvRightIconView = rootView.findViewById(id);
      if (utvRightIconView == null) {
        break missingId;
      }

      // The top icon is checked last. It is reported only if the message view and the bottom, left
      // and right icon views are all present.
      id = R.id.utvTopIconView;
      View utvTopIconView = rootView.findViewById(id);
      if (utvTopIconView == null) {
        break missingId;
      }

      // The root must be the ToastUtils nested layout class or a subclass, or this cast throws
      // ClassCastException.
      return new McUtilsToastViewBinding((ToastUtils.UtilsMaxWidthRelativeLayout) rootView,
          message, utvBottomIconView, utvLeftIconView, utvRightIconView, utvTopIconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
