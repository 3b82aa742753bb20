/*
 * Binds the mc_activity_web_x5_open_file layout to a RelativeLayout root holding a FrameLayout, a
 * ProgressBar and a TextView. The two inflate overloads inflate the layout and pass the root to
 * bind. bind looks each view up in a fixed order and either builds the holder with all three views
 * or throws for the first one it cannot find.
 */
package com.telteria.mcbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telteria.mcbase.R;

public final class McActivityWebX5OpenFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ProgressBar pbWeb;

  @NonNull
  public final TextView tvTips;

  private McActivityWebX5OpenFileBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ProgressBar pbWeb, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.pbWeb = pbWeb;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McActivityWebX5OpenFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McActivityWebX5OpenFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the root is added to parent separately below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mc_activity_web_x5_open_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McActivityWebX5OpenFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each search so it names the view that failed. For example, if both
    // fl_content and tv_tips are missing, the first break happens at fl_content and only that name
    // is reported.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.pb_web;
      ProgressBar pbWeb = rootView.findViewById(id);
      if (pbWeb == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      // findViewById also searches descendants, so tv_tips may sit at any depth under the root.
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout makes this cast throw ClassCastException.
      return new McActivityWebX5OpenFileBinding((RelativeLayout) rootView, flContent, pbWeb,
          tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
