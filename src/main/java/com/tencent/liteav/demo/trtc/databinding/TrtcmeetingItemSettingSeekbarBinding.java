/*
 * Holds typed references to a ConstraintLayout row with a SeekBar, a title TextView and a tips
 * TextView. Both inflate overloads route through bind. The long overload inflates the row detached
 * and adds it to the parent only on request. bind resolves the three children by ID and returns a
 * holder, or throws naming the first ID it could not find.
 */
package com.tencent.liteav.demo.trtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.liteav.demo.trtc.R;

public final class TrtcmeetingItemSettingSeekbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar sbItem;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvTips;

  private TrtcmeetingItemSettingSeekbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar sbItem, @NonNull TextView title, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.sbItem = sbItem;
    this.title = title;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrtcmeetingItemSettingSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrtcmeetingItemSettingSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the row root for bind. A caller asking to attach must also
    // supply a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.trtcmeeting_item_setting_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrtcmeetingItemSettingSeekbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as sb_item, title, tv_tips. The first null result breaks to the error path with
    // id still pointing at it, so a layout missing both title and tv_tips reports title.
    missingId: {
      id = R.id.sb_item;
      SeekBar sbItem = rootView.findViewById(id);
      if (sbItem == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast makes a non-ConstraintLayout root fail even when all three children exist.
      return new TrtcmeetingItemSettingSeekbarBinding((ConstraintLayout) rootView, sbItem, title,
          tvTips);
    }
    // Turns the failing integer ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
