/*
 * Binds the four child views of the mc_activity_meeting_detail_item layout: tvCenter, tvRight,
 * tvTitle and viewLine. inflate creates the layout and delegates to bind. bind searches for each
 * id in turn under the root and returns a binding only when all four are present; otherwise it
 * throws a NullPointerException naming the first absent id. Lookups run in field order, so if two
 * views are missing, only the earlier one is reported.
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

public final class McActivityMeetingDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private McActivityMeetingDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCenter, @NonNull TextView tvRight, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvCenter = tvCenter;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McActivityMeetingDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McActivityMeetingDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params; attaching is left to the explicit addView
    // below, so bind runs on the same root either way.
    View root = inflater.inflate(R.layout.mc_activity_meeting_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McActivityMeetingDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking from this block skips the return and leads to the error path, and id then holds the
    // id that failed.
    missingId: {
      id = R.id.tv_center;
      TextView tvCenter = rootView.findViewById(id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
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

      // Requires a ConstraintLayout root; a different root type fails the cast.
      return new McActivityMeetingDetailItemBinding((ConstraintLayout) rootView, tvCenter, tvRight,
          tvTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
