/*
 * Binds the error layout: an image, a tip text and an action button inside a ConstraintLayout
 * root. Both inflate overloads inflate the layout and pass it to bind. bind resolves the three
 * children by id in a fixed order and reuses the root as the content field. A missing child stops
 * binding with an exception that names it.
 */
package com.telteria.mcbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telteria.mcbase.R;

/**
 * 异常提示布局
 */
public final class LayoutContentTipsErrBinding implements ViewBinding {
  /**
   * Same object as llErrContent, since bind uses the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 异常提示图片
   */
  @NonNull
  public final ImageView ivErrPic;

  /**
   * 异常提示布局
   */
  @NonNull
  public final ConstraintLayout llErrContent;

  /**
   * 异常提示操作按钮
   */
  @NonNull
  public final TextView tvErrButton;

  /**
   * 异常提示文字
   */
  @NonNull
  public final TextView tvErrTips;

  private LayoutContentTipsErrBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivErrPic, @NonNull ConstraintLayout llErrContent,
      @NonNull TextView tvErrButton, @NonNull TextView tvErrTips) {
    this.rootView = rootView;
    this.ivErrPic = ivErrPic;
    this.llErrContent = llErrContent;
    this.tvErrButton = tvErrButton;
    this.tvErrTips = tvErrTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentTipsErrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContentTipsErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the root is added to parent below only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_content_tips_err, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContentTipsErrBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order image, button, tips; a tree that has the image but lacks the button
    // breaks with id equal to R.id.tv_err_button.
    missingId: {
      id = R.id.iv_err_pic;
      ImageView ivErrPic = rootView.findViewById(id);
      if (ivErrPic == null) {
        break missingId;
      }

      // The content field is the root itself, so it needs no lookup or null check; the cast throws
      // ClassCastException for a root of another type.
      ConstraintLayout llErrContent = (ConstraintLayout) rootView;

      id = R.id.tv_err_button;
      TextView tvErrButton = rootView.findViewById(id);
      if (tvErrButton == null) {
        break missingId;
      }

      id = R.id.tv_err_tips;
      TextView tvErrTips = rootView.findViewById(id);
      if (tvErrTips == null) {
        break missingId;
      }

      // The root is passed twice, once as root and once as llErrContent.
      return new LayoutContentTipsErrBinding((ConstraintLayout) rootView, ivErrPic,
          llErrContent, tvErrButton, tvErrTips);
    }
    // id always holds an assigned value here, because every break comes right after an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
