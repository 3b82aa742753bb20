/*
 * Holds typed references to the four views of the mc_healthlive_activity_notice_item layout under
 * its ConstraintLayout root. The inflate overloads produce the root and delegate to bind, which
 * looks up ivCover, tvReserve, tvTime and viewBg in that order and builds the instance only when
 * all four are found.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

public final class McHealthliveActivityNoticeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvReserve;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View viewBg;

  private McHealthliveActivityNoticeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCover, @NonNull TextView tvReserve, @NonNull TextView tvTime,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvReserve = tvReserve;
    this.tvTime = tvTime;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McHealthliveActivityNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McHealthliveActivityNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mc_healthlive_activity_notice_item, parent, false);
    if (attachToParent) {
      // Needed because the inflate call above never attaches; parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McHealthliveActivityNoticeItemBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in `id` for the error.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_reserve;
      TextView tvReserve = rootView.findViewById(id);
      if (tvReserve == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // The root cast runs after the lookups, so a passed view that is not a ConstraintLayout
      // throws ClassCastException even when all four children were found.
      return new McHealthliveActivityNoticeItemBinding((ConstraintLayout) rootView, ivCover,
          tvReserve, tvTime, viewBg);
    }
    // getResourceName turns the saved int id into a package:type/entry name, for example ending in
    // id/tv_time when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
