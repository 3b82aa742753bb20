/*
 * Binds the mc_activity_meeting_protocol layout, exposing its tv_sign TextView inside a
 * ConstraintLayout root. inflate inflates the layout and forwards the root to bind. bind finds
 * tv_sign by id and returns the binding, or throws a NullPointerException with that view's
 * resource name when the view is absent.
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

public final class McActivityMeetingProtocolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSign;

  private McActivityMeetingProtocolBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McActivityMeetingProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McActivityMeetingProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below, so bind gets the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.mc_activity_meeting_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McActivityMeetingProtocolBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, skipping construction and reaching the throw below.
    missingId: {
      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new McActivityMeetingProtocolBinding((ConstraintLayout) rootView, tvSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
