/*
 * Gives typed references to the three views of the mc_livewatchdetail_activity_item layout under
 * its ConstraintLayout root. bind finds iv_icon, tv_content and tv_title in that order, and both
 * inflate overloads end in bind.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.droidlover.xrichtext.XRichText;

import com.telteria.live.R;

public final class McLivewatchdetailActivityItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as XRichText from the xrichtext library rather than TextView; bind casts the view found
   * under tv_content to that class.
   */
  @NonNull
  public final XRichText tvContent;

  @NonNull
  public final TextView tvTitle;

  private McLivewatchdetailActivityItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull XRichText tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McLivewatchdetailActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McLivewatchdetailActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given but attachToParent is false, parent only supplies LayoutParams for the
    // root and the view stays detached.
    View root = inflater.inflate(R.layout.mc_livewatchdetail_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McLivewatchdetailActivityItemBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in `id` for the error.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // If tv_content is declared as another view class, this assignment throws ClassCastException
      // instead of reaching the null check.
      XRichText tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new McLivewatchdetailActivityItemBinding((ConstraintLayout) rootView, ivIcon,
          tvContent, tvTitle);
    }
    // Example: if tv_content is absent, id holds R.id.tv_content, the message ends in
    // id/tv_content, and tv_title is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
