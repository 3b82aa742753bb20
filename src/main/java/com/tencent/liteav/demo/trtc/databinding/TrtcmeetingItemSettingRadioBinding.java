/*
 * Holds typed references to a ConstraintLayout row with three Guideline views, a RadioGroup and a
 * title TextView. The short inflate overload calls the long one with no parent. The long one
 * inflates detached, attaches by hand if asked, and calls bind. bind looks up all five children by
 * ID and either returns a filled holder or throws naming the first absent ID.
 */
package com.tencent.liteav.demo.trtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.tencent.liteav.demo.trtc.R;

public final class TrtcmeetingItemSettingRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glL;

  @NonNull
  public final Guideline glR;

  @NonNull
  public final RadioGroup rgItem;

  @NonNull
  public final TextView title;

  private TrtcmeetingItemSettingRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glEnd, @NonNull Guideline glL, @NonNull Guideline glR,
      @NonNull RadioGroup rgItem, @NonNull TextView title) {
    this.rootView = rootView;
    this.glEnd = glEnd;
    this.glL = glL;
    this.glR = glR;
    this.rgItem = rgItem;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrtcmeetingItemSettingRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrtcmeetingItemSettingRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the row root rather than the parent. A true
    // attachToParent with a null parent throws when addView runs.
    View root = inflater.inflate(R.layout.trtcmeeting_item_setting_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrtcmeetingItemSettingRadioBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup breaks to the shared error path on null, leaving id set to the view that was
    // not found. Checking order is gl_end, gl_l, gl_r, rg_item, title, so with rg_item and title
    // both absent the message names rg_item.
    missingId: {
      id = R.id.gl_end;
      Guideline glEnd = rootView.findViewById(id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_l;
      Guideline glL = rootView.findViewById(id);
      if (glL == null) {
        break missingId;
      }

      id = R.id.gl_r;
      Guideline glR = rootView.findViewById(id);
      if (glR == null) {
        break missingId;
      }

      id = R.id.rg_item;
      RadioGroup rgItem = rootView.findViewById(id);
      if (rgItem == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new TrtcmeetingItemSettingRadioBinding((ConstraintLayout) rootView, glEnd, glL, glR,
          rgItem, title);
    }
    // Maps the failing ID to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
