/*
 * Binds mc_activity_web, a LinearLayout root with a toolbar area, a title, close and share icons,
 * a progress bar, a container and a footer. Both inflate overloads inflate the layout and then
 * call bind. bind looks up all eight views by id, so this layout needs every one of them present.
 * The first one absent ends binding with an exception that names it.
 */
package com.telteria.mcbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telteria.mcbase.R;

public final class McActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The FrameLayout found by the id activity_web.
   */
  @NonNull
  public final FrameLayout activityWeb;

  @NonNull
  public final FrameLayout flFooter;

  /**
   * Unlike McActivityBaseTabBinding, this toolbar area is a ConstraintLayout found directly by id,
   * not wrapped in a LayoutToolbarBinding.
   */
  @NonNull
  public final ConstraintLayout flToolbar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShare;

  /**
   * 进度条
   */
  @NonNull
  public final ProgressBar pbWeb;

  /**
   * Uses the same R.id.toolbar id as LayoutToolbarBinding but is looked up directly in this tree.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Uses the same R.id.tv_bar_title id as LayoutToolbarBinding and is also looked up directly.
   */
  @NonNull
  public final TextView tvBarTitle;

  private McActivityWebBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout activityWeb,
      @NonNull FrameLayout flFooter, @NonNull ConstraintLayout flToolbar,
      @NonNull ImageView ivClose, @NonNull ImageView ivShare, @NonNull ProgressBar pbWeb,
      @NonNull Toolbar toolbar, @NonNull TextView tvBarTitle) {
    this.rootView = rootView;
    this.activityWeb = activityWeb;
    this.flFooter = flFooter;
    this.flToolbar = flToolbar;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.pbWeb = pbWeb;
    this.toolbar = toolbar;
    this.tvBarTitle = tvBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching sizes the root for it; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.mc_activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McActivityWebBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run activity_web, fl_footer, fl_toolbar, iv_close, iv_share, pb_web, toolbar,
    // tv_bar_title; a tree missing only iv_share breaks after four successes with id equal to
    // R.id.iv_share.
    missingId: {
      id = R.id.activity_web;
      FrameLayout activityWeb = rootView.findViewById(id);
      if (activityWeb == null) {
        break missingId;
      }

      id = R.id.fl_footer;
      FrameLayout flFooter = rootView.findViewById(id);
      if (flFooter == null) {
        break missingId;
      }

      id = R.id.fl_toolbar;
      ConstraintLayout flToolbar = rootView.findViewById(id);
      if (flToolbar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.pb_web;
      ProgressBar pbWeb = rootView.findViewById(id);
      if (pbWeb == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bar_title;
      TextView tvBarTitle = rootView.findViewById(id);
      if (tvBarTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new McActivityWebBinding((LinearLayout) rootView, activityWeb, flFooter, flToolbar,
          ivClose, ivShare, pbWeb, toolbar, tvBarTitle);
    }
    // Every break follows an id assignment, so the message always names the first missing view by
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
