/*
 * Inflates or wraps the mc_fragment_mylive_item layout and exposes its ConstraintLayout root with
 * seven child views as final fields. The inflate overloads only build and optionally attach the
 * tree; bind then resolves every child by id, returning a fully populated binding or throwing
 * NullPointerException that names the first id it could not find.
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

import com.telteria.live.R;

public final class McFragmentMyliveItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvViewrCount;

  @NonNull
  public final View viewLiveBg;

  /**
   * Private so that only bind can create an instance, after every argument has been checked for
   * null.
   */
  private McFragmentMyliveItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivStatus, @NonNull TextView tvContent, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull TextView tvViewrCount, @NonNull View viewLiveBg) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivStatus = ivStatus;
    this.tvContent = tvContent;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvViewrCount = tvViewrCount;
    this.viewLiveBg = viewLiveBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McFragmentMyliveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McFragmentMyliveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done separately so bind always
    // receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.mc_fragment_mylive_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McFragmentMyliveItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Lookups follow this order; if iv_status and view_live_bg are both absent, only iv_status
      // is reported.
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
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

      id = R.id.tv_viewr_count;
      TextView tvViewrCount = rootView.findViewById(id);
      if (tvViewrCount == null) {
        break missingId;
      }

      id = R.id.view_live_bg;
      View viewLiveBg = rootView.findViewById(id);
      if (viewLiveBg == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is checked at runtime; a root of any other type throws
      // ClassCastException after all seven lookups pass.
      return new McFragmentMyliveItemBinding((ConstraintLayout) rootView, ivBg, ivStatus, tvContent,
          tvStatus, tvTime, tvViewrCount, viewLiveBg);
    }
    // Resolves the failing id to its full resource name, so the message names the view rather than
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
