/*
 * Inflates or wraps the mc_fragment_live_apply_item layout and exposes its ConstraintLayout root
 * and eleven child views as final fields. Every instance comes from bind, reached directly or
 * through either inflate overload, and bind either returns a binding with all eleven references
 * set or throws. Nothing else is stored, so the binding stays tied to the one view tree it was
 * built from.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

public final class McFragmentLiveApplyItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPlay;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLiveTimeKey;

  @NonNull
  public final TextView tvLiveTimeValue;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  private McFragmentLiveApplyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPlay, @NonNull ImageView ivPlay, @NonNull LinearLayout llCopy,
      @NonNull TextView tvContent, @NonNull TextView tvInfo, @NonNull TextView tvLiveTimeKey,
      @NonNull TextView tvLiveTimeValue, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.flPlay = flPlay;
    this.ivPlay = ivPlay;
    this.llCopy = llCopy;
    this.tvContent = tvContent;
    this.tvInfo = tvInfo;
    this.tvLiveTimeKey = tvLiveTimeKey;
    this.tvLiveTimeValue = tvLiveTimeValue;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McFragmentLiveApplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McFragmentLiveApplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the inflater returns the layout root itself, which bind needs;
    // addView below attaches it when asked and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.mc_fragment_live_apply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McFragmentLiveApplyItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Eleven lookups run in field order; with fl_play present but iv_play and v_line absent, the
      // search stops at iv_play and the message names it, never v_line.
      id = R.id.fl_play;
      FrameLayout flPlay = rootView.findViewById(id);
      if (flPlay == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_copy;
      LinearLayout llCopy = rootView.findViewById(id);
      if (llCopy == null) {
        break missingId;
      }

      // findViewById searches only this root and its descendants, so views with the same ids in
      // other trees are never picked up.
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_live_time_key;
      TextView tvLiveTimeKey = rootView.findViewById(id);
      if (tvLiveTimeKey == null) {
        break missingId;
      }

      id = R.id.tv_live_time_value;
      TextView tvLiveTimeValue = rootView.findViewById(id);
      if (tvLiveTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new McFragmentLiveApplyItemBinding((ConstraintLayout) rootView, flPlay, ivPlay, llCopy,
          tvContent, tvInfo, tvLiveTimeKey, tvLiveTimeValue, tvStatus, tvTime, tvTitle, vLine);
    }
    // id holds the first id that failed, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
