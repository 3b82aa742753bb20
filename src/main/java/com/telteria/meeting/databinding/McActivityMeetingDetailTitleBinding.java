/*
 * Binds the mc_activity_meeting_detail_title layout, whose root is itself a single TextView, so
 * the binding holds that one view twice: as the root and as tvTitle. inflate creates the view and
 * hands it to bind, which only checks for null and casts, with no id lookup.
 */
package com.telteria.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telteria.meeting.R;

public final class McActivityMeetingDetailTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private McActivityMeetingDetailTitleBinding(@NonNull TextView rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static McActivityMeetingDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McActivityMeetingDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mc_activity_meeting_detail_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McActivityMeetingDetailTitleBinding bind(@NonNull View rootView) {
    // An explicit check is needed because no findViewById call runs here that would otherwise hit
    // a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root; a root that is not a TextView fails this cast.
    TextView tvTitle = (TextView) rootView;

    return new McActivityMeetingDetailTitleBinding((TextView) rootView, tvTitle);
  }
}
