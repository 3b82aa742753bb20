/*
 * Gives typed references to the views of the mc_liveinviteposter_activity layout: one extra handle
 * to the root itself plus seventeen views found by id beneath it. Inflation and binding follow one
 * path: inflate reads the layout and calls bind, bind resolves every id in a fixed order, and the
 * private constructor stores the results. The first absent id stops the lookups and turns into an
 * exception, so a returned instance never holds null fields.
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

public final class McLiveinviteposterActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set in bind to the root view itself, not looked up by id, so container and getRoot() return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivIntroduction;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView tvButtonSave;

  @NonNull
  public final TextView tvButtonShare;

  @NonNull
  public final TextView tvInvitetips1;

  @NonNull
  public final TextView tvInvitetips2;

  @NonNull
  public final TextView tvLongpressTips;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * viewBgQrcode, viewLineDash and the two semicircle views are plain View, so only View methods
   * are reachable without a cast.
   */
  @NonNull
  public final View viewBgQrcode;

  @NonNull
  public final View viewLineDash;

  /**
   * A ConstraintLayout found by the id view_poster under the root, distinct from container.
   */
  @NonNull
  public final ConstraintLayout viewPoster;

  @NonNull
  public final View viewSemicircle1;

  @NonNull
  public final View viewSemicircle2;

  /**
   * Nineteen parameters in the same order as the fields; bind passes the root twice, once as
   * rootView and once as container.
   */
  private McLiveinviteposterActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivIntroduction, @NonNull ImageView ivLogo, @NonNull ImageView ivQrcode,
      @NonNull TextView tvButtonSave, @NonNull TextView tvButtonShare,
      @NonNull TextView tvInvitetips1, @NonNull TextView tvInvitetips2,
      @NonNull TextView tvLongpressTips, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull View viewBgQrcode, @NonNull View viewLineDash,
      @NonNull ConstraintLayout viewPoster, @NonNull View viewSemicircle1,
      @NonNull View viewSemicircle2) {
    this.rootView = rootView;
    this.container = container;
    this.ivAvatar = ivAvatar;
    this.ivIntroduction = ivIntroduction;
    this.ivLogo = ivLogo;
    this.ivQrcode = ivQrcode;
    this.tvButtonSave = tvButtonSave;
    this.tvButtonShare = tvButtonShare;
    this.tvInvitetips1 = tvInvitetips1;
    this.tvInvitetips2 = tvInvitetips2;
    this.tvLongpressTips = tvLongpressTips;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewBgQrcode = viewBgQrcode;
    this.viewLineDash = viewLineDash;
    this.viewPoster = viewPoster;
    this.viewSemicircle1 = viewSemicircle1;
    this.viewSemicircle2 = viewSemicircle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McLiveinviteposterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes from XML are not turned into any
    // parent's LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McLiveinviteposterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root even when parent is given;
    // the parent then only supplies LayoutParams until addView attaches it.
    View root = inflater.inflate(R.layout.mc_liveinviteposter_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McLiveinviteposterActivityBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in `id` for the error.
    int id;
    missingId: {
      // Taken before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before a missing child could be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_avatar;
      // Each lookup searches the whole subtree below rootView, so these views may sit at any
      // depth; a view of the wrong class under an id throws ClassCastException at the assignment.
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_introduction;
      ImageView ivIntroduction = rootView.findViewById(id);
      if (ivIntroduction == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tv_button_save;
      TextView tvButtonSave = rootView.findViewById(id);
      if (tvButtonSave == null) {
        break missingId;
      }

      id = R.id.tv_button_share;
      TextView tvButtonShare = rootView.findViewById(id);
      if (tvButtonShare == null) {
        break missingId;
      }

      id = R.id.tv_invitetips1;
      TextView tvInvitetips1 = rootView.findViewById(id);
      if (tvInvitetips1 == null) {
        break missingId;
      }

      id = R.id.tv_invitetips2;
      TextView tvInvitetips2 = rootView.findViewById(id);
      if (tvInvitetips2 == null) {
        break missingId;
      }

      id = R.id.tv_longpress_tips;
      TextView tvLongpressTips = rootView.findViewById(id);
      if (tvLongpressTips == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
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

      id = R.id.view_bg_qrcode;
      View viewBgQrcode = rootView.findViewById(id);
      if (viewBgQrcode == null) {
        break missingId;
      }

      id = R.id.view_line_dash;
      View viewLineDash = rootView.findViewById(id);
      if (viewLineDash == null) {
        break missingId;
      }

      id = R.id.view_poster;
      ConstraintLayout viewPoster = rootView.findViewById(id);
      if (viewPoster == null) {
        break missingId;
      }

      id = R.id.view_semicircle1;
      View viewSemicircle1 = rootView.findViewById(id);
      if (viewSemicircle1 == null) {
        break missingId;
      }

      id = R.id.view_semicircle2;
      View viewSemicircle2 = rootView.findViewById(id);
      if (viewSemicircle2 == null) {
        break missingId;
      }

      // Reached only after all seventeen checks pass; the root cast repeats the one stored in
      // container.
      return new McLiveinviteposterActivityBinding((ConstraintLayout) rootView, container, ivAvatar,
          ivIntroduction, ivLogo, ivQrcode, tvButtonSave, tvButtonShare, tvInvitetips1,
          tvInvitetips2, tvLongpressTips, tvName, tvTime, tvTitle, viewBgQrcode, viewLineDash,
          viewPoster, viewSemicircle1, viewSemicircle2);
    }
    // Example: with view_bg_qrcode absent, id holds R.id.view_bg_qrcode, the message ends in
    // id/view_bg_qrcode, and the four later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
