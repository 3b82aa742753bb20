/*
 * Binds the mc_activity_meeting_detail_member layout's tvHospital, tvJobTitle and tvName text
 * views under a ConstraintLayout root. inflate produces the view tree and hands it to bind. bind
 * searches for tv_hospital, tv_job_title and tv_name in that order and builds the binding only if
 * all three exist; otherwise it throws a NullPointerException that carries the first missing
 * view's resource name.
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

public final class McActivityMeetingDetailMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHospital;

  @NonNull
  public final TextView tvJobTitle;

  @NonNull
  public final TextView tvName;

  private McActivityMeetingDetailMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvHospital, @NonNull TextView tvJobTitle, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvHospital = tvHospital;
    this.tvJobTitle = tvJobTitle;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McActivityMeetingDetailMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McActivityMeetingDetailMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off even when attachToParent is true, then adds the root itself, so
    // bind always receives the inflated layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.mc_activity_meeting_detail_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McActivityMeetingDetailMemberBinding bind(@NonNull View rootView) {
    // Tracks the id under search; after a break, it identifies the absent view.
    int id;
    missingId: {
      id = R.id.tv_hospital;
      TextView tvHospital = rootView.findViewById(id);
      if (tvHospital == null) {
        break missingId;
      }

      id = R.id.tv_job_title;
      TextView tvJobTitle = rootView.findViewById(id);
      if (tvJobTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new McActivityMeetingDetailMemberBinding((ConstraintLayout) rootView, tvHospital,
          tvJobTitle, tvName);
    }
    // Builds the message from the resource name so the exception points at the exact view, for
    // example a missing tv_job_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
