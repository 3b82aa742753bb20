/*
 * Binds the two text views of the mc_activity_meeting_detail_item_doc layout, tvRight and tvTitle,
 * under a ConstraintLayout root. inflate builds the view tree and forwards its root to bind. bind
 * checks tv_right first and tv_title second, and throws a NullPointerException with the missing
 * view's resource name before any binding is built.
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

public final class McActivityMeetingDetailItemDocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private McActivityMeetingDetailItemDocBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McActivityMeetingDetailItemDocBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McActivityMeetingDetailItemDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mc_activity_meeting_detail_item_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McActivityMeetingDetailItemDocBinding bind(@NonNull View rootView) {
    // Holds the id being searched so the error message can name it after a failed lookup.
    int id;
    missingId: {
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

      return new McActivityMeetingDetailItemDocBinding((ConstraintLayout) rootView, tvRight,
          tvTitle);
    }
    // Reached only after a break, when a lookup returned null; the resource name turns the int id
    // into something readable in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
