/*
 * Binds layout_toolbar, a FrameLayout root that holds a toolbar, a title text and a right-hand
 * text button. Both inflate overloads build the view and call bind. McActivityBaseTabBinding also
 * calls bind on an included copy of this layout. bind treats the root as the toolbar frame and
 * looks up the other three views by id.
 */
package com.telteria.mcbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telteria.mcbase.R;

public final class LayoutToolbarBinding implements ViewBinding {
  /**
   * Same object as flToolbar: bind uses the cast root for both fields.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * 整个Toolbar根布局
   */
  @NonNull
  public final FrameLayout flToolbar;

  /**
   * 右按钮
   */
  @NonNull
  public final TextView rightTv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * 标题
   */
  @NonNull
  public final TextView tvBarTitle;

  private LayoutToolbarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flToolbar,
      @NonNull TextView rightTv, @NonNull Toolbar toolbar, @NonNull TextView tvBarTitle) {
    this.rootView = rootView;
    this.flToolbar = flToolbar;
    this.rightTv = rightTv;
    this.toolbar = toolbar;
    this.tvBarTitle = tvBarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any id is set, so a root of another type fails with
      // ClassCastException rather than a missing-view message.
      FrameLayout flToolbar = (FrameLayout) rootView;

      // Lookups run right_tv, then toolbar, then tv_bar_title; a tree missing only the title
      // breaks with id equal to R.id.tv_bar_title.
      id = R.id.right_tv;
      TextView rightTv = rootView.findViewById(id);
      if (rightTv == null) {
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

      // The root object is passed both as rootView and as flToolbar.
      return new LayoutToolbarBinding((FrameLayout) rootView, flToolbar, rightTv, toolbar,
          tvBarTitle);
    }
    // Every break follows an id assignment, so id is always set when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
