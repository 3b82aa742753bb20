/*
 * Holds typed references to a ConstraintLayout row with three Guideline views, an arrow ImageView,
 * a selection TextView and a title TextView. The one-argument inflate calls the three-argument
 * form with a null parent and no attaching. That form inflates, optionally attaches, then binds.
 * bind requires all six children by ID. It returns a holder only when every lookup succeeds, and
 * otherwise throws with the resource name of the first one missing.
 */
package com.tencent.liteav.demo.trtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.tencent.liteav.demo.trtc.R;

public final class TrtcmeetingItemSettingSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glL;

  @NonNull
  public final Guideline glR;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView selectText;

  @NonNull
  public final TextView title;

  private TrtcmeetingItemSettingSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glEnd, @NonNull Guideline glL, @NonNull Guideline glR,
      @NonNull ImageView ivRightArrow, @NonNull TextView selectText, @NonNull TextView title) {
    this.rootView = rootView;
    this.glEnd = glEnd;
    this.glL = glL;
    this.glR = glR;
    this.ivRightArrow = ivRightArrow;
    this.selectText = selectText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrtcmeetingItemSettingSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrtcmeetingItemSettingSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is always inflated unattached so the returned view is its own root. When
    // attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.trtcmeeting_item_setting_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrtcmeetingItemSettingSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups share one exit. On the first null result, control leaves with id set to that
    // view's ID, so later views are not checked. For example, a layout lacking iv_right_arrow and
    // select_text reports iv_right_arrow, which is checked fourth.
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

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.select_text;
      TextView selectText = rootView.findViewById(id);
      if (selectText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means only a root of that type can be bound.
      return new TrtcmeetingItemSettingSelectionBinding((ConstraintLayout) rootView, glEnd, glL,
          glR, ivRightArrow, selectText, title);
    }
    // Resolves the missing ID to a name like package:id/select_text, so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
