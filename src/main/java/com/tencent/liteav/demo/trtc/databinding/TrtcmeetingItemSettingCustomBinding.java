/*
 * Holds typed references to a ConstraintLayout row with three Guideline views, a LinearLayout
 * container and a title TextView. The single-argument inflate delegates to the three-argument one,
 * which inflates the layout and hands its root to bind. bind finds every child by ID and returns a
 * holder only when all five exist. Otherwise it throws an exception naming the first ID it could
 * not find.
 */
package com.tencent.liteav.demo.trtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.tencent.liteav.demo.trtc.R;

public final class TrtcmeetingItemSettingCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glL;

  @NonNull
  public final Guideline glR;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView title;

  private TrtcmeetingItemSettingCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glEnd, @NonNull Guideline glL, @NonNull Guideline glR,
      @NonNull LinearLayout llItem, @NonNull TextView title) {
    this.rootView = rootView;
    this.glEnd = glEnd;
    this.glL = glL;
    this.glR = glR;
    this.llItem = llItem;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrtcmeetingItemSettingCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrtcmeetingItemSettingCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the inflated row, not the parent, comes back to be bound.
    // Attaching is done afterwards by hand, and a null parent with attachToParent true would throw
    // at addView.
    View root = inflater.inflate(R.layout.trtcmeeting_item_setting_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrtcmeetingItemSettingCustomBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one shared exit for every lookup. On failure, id keeps the ID that
    // was not found, in lookup order gl_end, gl_l, gl_r, ll_item, title. If ll_item and title are
    // both absent, ll_item is reported.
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

      id = R.id.ll_item;
      LinearLayout llItem = rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type fails with
      // a ClassCastException even when all children are found.
      return new TrtcmeetingItemSettingCustomBinding((ConstraintLayout) rootView, glEnd, glL, glR,
          llItem, title);
    }
    // Converts the numeric ID to its resource name so the error reads as a name, not an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
