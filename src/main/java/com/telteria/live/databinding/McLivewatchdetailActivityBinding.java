/*
 * Gives typed references to the views of the mc_livewatchdetail_activity layout, whose root is a
 * ConstraintLayout. inflate builds the view tree and bind looks up seven ids in a fixed order,
 * from container through tv_name, before the private constructor stores them. A layout lacking any
 * of them makes bind throw, naming the first absent id.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

public final class McLivewatchdetailActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike a binding whose container field is the root itself, this one is a LinearLayout found by
   * the id container below the root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCountdowntips;

  @NonNull
  public final TextView tvHospital;

  @NonNull
  public final TextView tvName;

  private McLivewatchdetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView ivAvatar,
      @NonNull NestedScrollView svContent, @NonNull TextView tvCountdown,
      @NonNull TextView tvCountdowntips, @NonNull TextView tvHospital, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.container = container;
    this.ivAvatar = ivAvatar;
    this.svContent = svContent;
    this.tvCountdown = tvCountdown;
    this.tvCountdowntips = tvCountdowntips;
    this.tvHospital = tvHospital;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McLivewatchdetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false): the result is detached and has no parent
    // LayoutParams applied to its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McLivewatchdetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mc_livewatchdetail_activity, parent, false);
    if (attachToParent) {
      // The layout is inflated detached above and added here, so bind always receives the layout
      // root rather than parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McLivewatchdetailActivityBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in `id` for the error.
    int id;
    missingId: {
      id = R.id.container;
      // The found view is cast to LinearLayout at this assignment, so a different view class under
      // this id throws ClassCastException instead of breaking out.
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_countdowntips;
      TextView tvCountdowntips = rootView.findViewById(id);
      if (tvCountdowntips == null) {
        break missingId;
      }

      id = R.id.tv_hospital;
      TextView tvHospital = rootView.findViewById(id);
      if (tvHospital == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // All seven locals are non-null here, which the constructor's NonNull parameters rely on.
      return new McLivewatchdetailActivityBinding((ConstraintLayout) rootView, container, ivAvatar,
          svContent, tvCountdown, tvCountdowntips, tvHospital, tvName);
    }
    // Example: if only tv_hospital is absent, the five earlier lookups succeed, id holds
    // R.id.tv_hospital, and tv_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
