/*
 * Holds typed references to the seven required child views of the mc_activity_live_created_status
 * layout, rooted in a ConstraintLayout. inflate builds the layout and always routes its root
 * through bind. bind looks up each view by id in field order and throws a NullPointerException
 * naming the first id it cannot find, so only a complete set reaches the private constructor.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

/**
 * Desc: 直播间创建后的界面
 */
public final class McActivityLiveCreatedStatusBinding implements ViewBinding {
  /**
   * Private root whose ConstraintLayout type is enforced by the cast in bind; read it through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusDesc;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Stores the views as given; only bind calls it, after every lookup has succeeded.
   */
  private McActivityLiveCreatedStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTop, @NonNull LinearLayout llContent,
      @NonNull NestedScrollView svContent, @NonNull TextView tvCancel, @NonNull TextView tvStatus,
      @NonNull TextView tvStatusDesc, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.llContent = llContent;
    this.svContent = svContent;
    this.tvCancel = tvCancel;
    this.tvStatus = tvStatus;
    this.tvStatusDesc = tvStatusDesc;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McActivityLiveCreatedStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout parameters are left unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McActivityLiveCreatedStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only. Attaching is done below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mc_activity_live_created_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McActivityLiveCreatedStatusBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks out here with id holding the view just tried. For example, if
    // tv_status is absent, id is R.id.tv_status and the message names it.
    missingId: {
      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_desc;
      TextView tvStatusDesc = rootView.findViewById(id);
      if (tvStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast rejects a root that is not a ConstraintLayout with ClassCastException.
      return new McActivityLiveCreatedStatusBinding((ConstraintLayout) rootView, ivTop, llContent,
          svContent, tvCancel, tvStatus, tvStatusDesc, tvSubmit);
    }
    // getResourceName gives the readable package:id/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
