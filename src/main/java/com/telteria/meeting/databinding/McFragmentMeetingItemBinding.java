/*
 * Binds the views of one meeting entry layout: a round dot image and ten text views for the
 * meeting's labels, times, dates and duration. The layout can be used on its own through inflate
 * or bind. McFragmentMeetingEndItemBinding also calls bind on the root of an embedded copy of this
 * layout. bind fills all eleven child fields. It reports the first id it cannot find, and
 * otherwise constructs the instance.
 */
package com.telteria.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telteria.meeting.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class McFragmentMeetingItemBinding implements ViewBinding {
  /**
   * When this binding is nested, rootView is the view found under layout_content in the outer
   * layout, so that view itself must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civDot;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind after all eleven lookups succeed, so every field is non-null.
   */
  private McFragmentMeetingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civDot, @NonNull TextView tvDuration, @NonNull TextView tvEndDate,
      @NonNull TextView tvEndTime, @NonNull TextView tvLeft, @NonNull TextView tvLink,
      @NonNull TextView tvRight, @NonNull TextView tvStartDate, @NonNull TextView tvStartTime,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.civDot = civDot;
    this.tvDuration = tvDuration;
    this.tvEndDate = tvEndDate;
    this.tvEndTime = tvEndTime;
    this.tvLeft = tvLeft;
    this.tvLink = tvLink;
    this.tvRight = tvRight;
    this.tvStartDate = tvStartDate;
    this.tvStartTime = tvStartTime;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McFragmentMeetingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent makes addView throw a NullPointerException. A non-null
   * parent without attaching only shapes the root's layout params.
   */
  @NonNull
  public static McFragmentMeetingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mc_fragment_meeting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the given view and its descendants. So bind works both on a freshly
   * inflated root and on an embedded copy inside a larger layout, as long as each id is present
   * within that subtree.
   */
  @NonNull
  public static McFragmentMeetingItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the id that failed. For
    // example, a missing tv_link stops the checks there, and tv_right and the later ids are never
    // searched.
    missingId: {
      id = R.id.civ_dot;
      CircleImageView civDot = rootView.findViewById(id);
      if (civDot == null) {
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

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = rootView.findViewById(id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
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

      // Casting throws ClassCastException when the root is not a ConstraintLayout, even if all
      // child views were found.
      return new McFragmentMeetingItemBinding((ConstraintLayout) rootView, civDot, tvDuration,
          tvEndDate, tvEndTime, tvLeft, tvLink, tvRight, tvStartDate, tvStartTime, tvStatus,
          tvTitle);
    }
    // Turns the failed numeric id into its resource name, so the NullPointerException message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
