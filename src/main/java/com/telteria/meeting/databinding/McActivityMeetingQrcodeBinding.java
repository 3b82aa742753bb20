/*
 * Holds direct references to the views of the meeting QR code screen layout, so they can be
 * reached without repeated lookups. Either inflate overload creates the layout and passes the new
 * root to bind. bind looks up all seventeen required child views by id and builds the instance
 * through the private constructor. bind can also be called on its own for a root that was inflated
 * elsewhere. The fields are final, so an instance keeps pointing at the view tree it was first
 * bound to.
 */
package com.telteria.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telteria.meeting.R;

public final class McActivityMeetingQrcodeBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the passed view to ConstraintLayout,
   * so the layout's root element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivIcMeeting;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView tvButtonSave;

  @NonNull
  public final TextView tvButtonShare;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBgQrcode;

  @NonNull
  public final View viewLineDash;

  @NonNull
  public final View viewSemicircle1;

  @NonNull
  public final View viewSemicircle2;

  /**
   * Only bind calls this, and only after every lookup returned a view, so no field of a
   * constructed instance is null.
   */
  private McActivityMeetingQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTime, @NonNull FrameLayout flContent,
      @NonNull ImageView ivIcMeeting, @NonNull ImageView ivQrcode, @NonNull TextView tvButtonSave,
      @NonNull TextView tvButtonShare, @NonNull TextView tvDuration, @NonNull TextView tvEndDate,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartDate, @NonNull TextView tvStartTime,
      @NonNull TextView tvTips, @NonNull TextView tvTitle, @NonNull View viewBgQrcode,
      @NonNull View viewLineDash, @NonNull View viewSemicircle1, @NonNull View viewSemicircle2) {
    this.rootView = rootView;
    this.clTime = clTime;
    this.flContent = flContent;
    this.ivIcMeeting = ivIcMeeting;
    this.ivQrcode = ivQrcode;
    this.tvButtonSave = tvButtonSave;
    this.tvButtonShare = tvButtonShare;
    this.tvDuration = tvDuration;
    this.tvEndDate = tvEndDate;
    this.tvEndTime = tvEndTime;
    this.tvStartDate = tvStartDate;
    this.tvStartTime = tvStartTime;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.viewBgQrcode = viewBgQrcode;
    this.viewLineDash = viewLineDash;
    this.viewSemicircle1 = viewSemicircle1;
    this.viewSemicircle2 = viewSemicircle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the returned
   * root is left detached.
   */
  @NonNull
  public static McActivityMeetingQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent with attachToParent false only supplies layout params for the root. With
   * attachToParent true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static McActivityMeetingQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding the root by hand keeps the returned view
    // as the layout root rather than the parent, which bind needs. With attachToRoot true,
    // LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.mc_activity_meeting_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in the order listed and stops at the first one not found under rootView. For
   * example, if both tv_tips and tv_title were absent, the message would name only tv_tips.
   */
  @NonNull
  public static McActivityMeetingQrcodeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the id that failed. Reaching the return inside the block means every view was found.
    missingId: {
      id = R.id.cl_time;
      ConstraintLayout clTime = rootView.findViewById(id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_ic_meeting;
      ImageView ivIcMeeting = rootView.findViewById(id);
      if (ivIcMeeting == null) {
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

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = rootView.findViewById(id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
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

      // This cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // child views were found.
      return new McActivityMeetingQrcodeBinding((ConstraintLayout) rootView, clTime, flContent,
          ivIcMeeting, ivQrcode, tvButtonSave, tvButtonShare, tvDuration, tvEndDate, tvEndTime,
          tvStartDate, tvStartTime, tvTips, tvTitle, viewBgQrcode, viewLineDash, viewSemicircle1,
          viewSemicircle2);
    }
    // getResourceName turns the numeric id into its package:type/name form for a readable message.
    // It needs the id to exist in the resources reached through rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
