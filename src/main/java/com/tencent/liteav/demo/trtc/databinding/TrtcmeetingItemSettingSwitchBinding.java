/*
 * Holds typed references to a ConstraintLayout row with three Guideline views, a SwitchCompat and
 * a title TextView. Both inflate overloads end in bind. The long form inflates the row unattached
 * and adds it to the parent only on request. bind finds each of the five children by ID, then
 * either returns the holder or throws naming the first ID that was not found.
 */
package com.tencent.liteav.demo.trtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.tencent.liteav.demo.trtc.R;

public final class TrtcmeetingItemSettingSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glL;

  @NonNull
  public final Guideline glR;

  @NonNull
  public final SwitchCompat switchItem;

  @NonNull
  public final TextView title;

  private TrtcmeetingItemSettingSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glEnd, @NonNull Guideline glL, @NonNull Guideline glR,
      @NonNull SwitchCompat switchItem, @NonNull TextView title) {
    this.rootView = rootView;
    this.glEnd = glEnd;
    this.glL = glL;
    this.glR = glR;
    this.switchItem = switchItem;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrtcmeetingItemSettingSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrtcmeetingItemSettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false keeps the inflated row, not its parent, as the value handed to bind. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.trtcmeeting_item_setting_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrtcmeetingItemSettingSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup jumps to the shared error path on null, with id still set to the failing view's
    // ID. The order is gl_end, gl_l, gl_r, switch_item, title, so a layout missing switch_item and
    // title reports switch_item.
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

      id = R.id.switch_item;
      SwitchCompat switchItem = rootView.findViewById(id);
      if (switchItem == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout, or this cast throws after all lookups pass.
      return new TrtcmeetingItemSettingSwitchBinding((ConstraintLayout) rootView, glEnd, glL, glR,
          switchItem, title);
    }
    // Converts the failing integer ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
