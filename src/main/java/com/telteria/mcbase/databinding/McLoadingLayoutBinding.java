/*
 * Binds the mc_loading_layout layout to a RelativeLayout root and one ContentLoadingProgressBar
 * field. The inflate overloads inflate the layout and delegate to bind, and bind either returns
 * the holder or throws when the single required view is missing.
 */
package com.telteria.mcbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.telteria.mcbase.R;

public final class McLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar tvTipsProgress;

  private McLoadingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentLoadingProgressBar tvTipsProgress) {
    this.rootView = rootView;
    this.tvTipsProgress = tvTipsProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mc_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McLoadingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With only one lookup, a break always leaves id as R.id.tv_tips_progress.
    missingId: {
      id = R.id.tv_tips_progress;
      // The view under this ID must be a ContentLoadingProgressBar, or the assignment throws
      // ClassCastException.
      ContentLoadingProgressBar tvTipsProgress = rootView.findViewById(id);
      if (tvTipsProgress == null) {
        break missingId;
      }

      // Any root other than a RelativeLayout makes this cast throw ClassCastException.
      return new McLoadingLayoutBinding((RelativeLayout) rootView, tvTipsProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
