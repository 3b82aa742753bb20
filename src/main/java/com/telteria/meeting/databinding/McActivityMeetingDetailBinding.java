/*
 * Binds the views of the mc_activity_meeting_detail layout to typed fields so callers avoid
 * repeated lookups. Callers either call inflate, which then calls bind, or pass an already
 * inflated root straight to bind. bind looks up each of the fourteen child views by id in a fixed
 * order and stops at the first one that is absent, throwing with that id's resource name. Only
 * when every view is found does it build the binding, and the root must be a ConstraintLayout
 * because bind casts it.
 */
package com.telteria.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telteria.meeting.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class McActivityMeetingDetailBinding implements ViewBinding {
  /**
   * The inflated top-level view, returned by getRoot and reachable only through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civDot;

  /**
   * Typed as LinearLayout; the assignment in bind fails with a ClassCastException if the
   * cl_content view is another type.
   */
  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final TextView tvButtonMeeting;

  @NonNull
  public final TextView tvButtonProtocol;

  @NonNull
  public final TextView tvCancelReason;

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
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, which passes in non-null views found under
   * rootView.
   */
  private McActivityMeetingDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civDot, @NonNull LinearLayout clContent,
      @NonNull ConstraintLayout clTime, @NonNull TextView tvButtonMeeting,
      @NonNull TextView tvButtonProtocol, @NonNull TextView tvCancelReason,
      @NonNull TextView tvDuration, @NonNull TextView tvEndDate, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartDate, @NonNull TextView tvStartTime, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.civDot = civDot;
    this.clContent = clContent;
    this.clTime = clTime;
    this.tvButtonMeeting = tvButtonMeeting;
    this.tvButtonProtocol = tvButtonProtocol;
    this.tvCancelReason = tvCancelReason;
    this.tvDuration = tvDuration;
    this.tvEndDate = tvEndDate;
    this.tvEndTime = tvEndTime;
    this.tvStartDate = tvStartDate;
    this.tvStartTime = tvStartTime;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McActivityMeetingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McActivityMeetingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so bind receives the inflated root rather
    // than the parent; supplying parent still lets the inflater build suitable layout params.
    View root = inflater.inflate(R.layout.mc_activity_meeting_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McActivityMeetingDetailBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it holds the id of the view that was
    // missing.
    int id;
    // Labeled block: any missing view breaks out to the error path below and skips the
    // constructor; the block can only end in the return or a break.
    missingId: {
      id = R.id.civ_dot;
      CircleImageView civDot = rootView.findViewById(id);
      if (civDot == null) {
        break missingId;
      }

      id = R.id.cl_content;
      LinearLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_time;
      ConstraintLayout clTime = rootView.findViewById(id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.tv_button_meeting;
      TextView tvButtonMeeting = rootView.findViewById(id);
      if (tvButtonMeeting == null) {
        break missingId;
      }

      id = R.id.tv_button_protocol;
      TextView tvButtonProtocol = rootView.findViewById(id);
      if (tvButtonProtocol == null) {
        break missingId;
      }

      id = R.id.tv_cancel_reason;
      TextView tvCancelReason = rootView.findViewById(id);
      if (tvCancelReason == null) {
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

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new McActivityMeetingDetailBinding((ConstraintLayout) rootView, civDot, clContent,
          clTime, tvButtonMeeting, tvButtonProtocol, tvCancelReason, tvDuration, tvEndDate,
          tvEndTime, tvStartDate, tvStartTime, tvStatus, tvTitle, viewLine);
    }
    // Converts the numeric id into its resource name, such as one ending in id/tv_status, so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
