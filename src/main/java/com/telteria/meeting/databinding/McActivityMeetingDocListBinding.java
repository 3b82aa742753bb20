/*
 * Binds the mc_activity_meeting_doc_list layout, exposing its cl_content LinearLayout inside a
 * ConstraintLayout root. inflate builds the tree and passes the root to bind. bind looks up the
 * single child by id and either returns the binding or throws a NullPointerException naming
 * cl_content.
 */
package com.telteria.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telteria.meeting.R;

public final class McActivityMeetingDocListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout; if the layout's cl_content view is another type, the assignment in bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout clContent;

  private McActivityMeetingDocListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clContent) {
    this.rootView = rootView;
    this.clContent = clContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McActivityMeetingDocListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McActivityMeetingDocListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens through addView when requested.
    View root = inflater.inflate(R.layout.mc_activity_meeting_doc_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McActivityMeetingDocListBinding bind(@NonNull View rootView) {
    // Holds the only id searched, so on failure the message always names cl_content.
    int id;
    missingId: {
      id = R.id.cl_content;
      LinearLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      return new McActivityMeetingDocListBinding((ConstraintLayout) rootView, clContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
