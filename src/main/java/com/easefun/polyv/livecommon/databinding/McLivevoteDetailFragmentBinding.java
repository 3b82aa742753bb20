/*
 * Binds the views of the vote-detail layout into final fields, so callers reach them without
 * repeated lookups. Either inflate overload inflates the layout and hands the root to bind. bind
 * finds ten child views by id and builds the binding only if all are present; otherwise it throws,
 * naming the first missing id. The layout root must be a ConstraintLayout because bind casts it.
 */
package com.easefun.polyv.livecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.easefun.polyv.livecommon.R;

/**
 * A view binding for the {@code mc_livevote_detail_fragment.xml} layout.
 */
public final class McLivevoteDetailFragmentBinding implements ViewBinding {
  /**
   * Root view of the layout, returned by getRoot; every child field below is non-null once the
   * binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHolder;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TextView tvButtonLeft;

  @NonNull
  public final TextView tvButtonRight;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private McLivevoteDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivHolder, @NonNull ImageView ivTitleBg,
      @NonNull LinearLayoutCompat llContent, @NonNull NestedScrollView svContent,
      @NonNull TextView tvButtonLeft, @NonNull TextView tvButtonRight, @NonNull TextView tvDate,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHolder = ivHolder;
    this.ivTitleBg = ivTitleBg;
    this.llContent = llContent;
    this.svContent = svContent;
    this.tvButtonLeft = tvButtonLeft;
    this.tvButtonRight = tvButtonRight;
    this.tvDate = tvDate;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McLivevoteDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McLivevoteDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view afterward, so the parent only supplies layout
    // params unless attaching is requested. parent must be non-null when attachToParent is true,
    // or addView throws.
    View root = inflater.inflate(R.layout.mc_livevote_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McLivevoteDetailFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it identifies the view that was not
    // found.
    int id;
    // Each null lookup breaks out of this labeled block, so the return inside is reached only when
    // all ten views exist.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_holder;
      ImageView ivHolder = rootView.findViewById(id);
      if (ivHolder == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      ImageView ivTitleBg = rootView.findViewById(id);
      if (ivTitleBg == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayoutCompat llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_button_left;
      TextView tvButtonLeft = rootView.findViewById(id);
      if (tvButtonLeft == null) {
        break missingId;
      }

      id = R.id.tv_button_right;
      TextView tvButtonRight = rootView.findViewById(id);
      if (tvButtonRight == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new McLivevoteDetailFragmentBinding((ConstraintLayout) rootView, ivClose, ivHolder,
          ivTitleBg, llContent, svContent, tvButtonLeft, tvButtonRight, tvDate, tvStatus, tvTitle);
    }
    // getResourceName turns the failing id into its "package:type/name" form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
