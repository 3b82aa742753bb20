/*
 * Wraps layout_content_tips, a FrameLayout that holds a loading progress bar and a stub for the
 * error view. Both inflate overloads inflate the layout and then call bind. bind requires both
 * children and names the first missing one in its exception. The stub is stored as found; nothing
 * here inflates it.
 */
package com.telteria.mcbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.telteria.mcbase.R;

public final class LayoutContentTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * 加载状态：加载进度
   */
  @NonNull
  public final ContentLoadingProgressBar tvTipsProgress;

  /**
   * 加载异常视图
   */
  @NonNull
  public final ViewStub vsErr;

  private LayoutContentTipsBinding(@NonNull FrameLayout rootView,
      @NonNull ContentLoadingProgressBar tvTipsProgress, @NonNull ViewStub vsErr) {
    this.rootView = rootView;
    this.tvTipsProgress = tvTipsProgress;
    this.vsErr = vsErr;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContentTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params for that parent and leaves
    // adding it to the next lines.
    View root = inflater.inflate(R.layout.layout_content_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContentTipsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The progress bar is checked first, so a tree that lacks both children reports
    // tv_tips_progress and never looks up vs_err.
    missingId: {
      id = R.id.tv_tips_progress;
      ContentLoadingProgressBar tvTipsProgress = rootView.findViewById(id);
      if (tvTipsProgress == null) {
        break missingId;
      }

      id = R.id.vs_err;
      ViewStub vsErr = rootView.findViewById(id);
      if (vsErr == null) {
        break missingId;
      }

      // Needs both lookups to succeed; a root that is not a FrameLayout throws ClassCastException.
      return new LayoutContentTipsBinding((FrameLayout) rootView, tvTipsProgress, vsErr);
    }
    // The message carries the full resource name of whichever id the failed step set last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
