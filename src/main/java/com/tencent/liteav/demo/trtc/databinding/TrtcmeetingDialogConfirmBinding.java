/*
 * Binds the confirm dialog layout. inflate builds the view tree from that layout and hands it to
 * bind, which finds the two buttons, the button panel, the message text and the divider by id. The
 * result holds those five views and the root, all final and non-null.
 */
package com.tencent.liteav.demo.trtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.liteav.demo.trtc.R;

public final class TrtcmeetingDialogConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final ConstraintLayout clButtonPanel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final View viewDivide;

  /**
   * Private, so instances come only from bind, after all five lookups have succeeded.
   */
  private TrtcmeetingDialogConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNegative, @NonNull Button btnPositive,
      @NonNull ConstraintLayout clButtonPanel, @NonNull TextView tvMessage,
      @NonNull View viewDivide) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.clButtonPanel = clButtonPanel;
    this.tvMessage = tvMessage;
    this.viewDivide = viewDivide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrtcmeetingDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrtcmeetingDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent only supplies layout params. Attaching happens below
    // if requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.trtcmeeting_dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first null result breaks out of the block with id still
   * holding that view's id.
   */
  @NonNull
  public static TrtcmeetingDialogConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_negative;
      Button btnNegative = rootView.findViewById(id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.cl_button_panel;
      ConstraintLayout clButtonPanel = rootView.findViewById(id);
      if (clButtonPanel == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.view_divide;
      View viewDivide = rootView.findViewById(id);
      if (viewDivide == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws a ClassCastException for any other root type.
      return new TrtcmeetingDialogConfirmBinding((ConstraintLayout) rootView, btnNegative,
          btnPositive, clButtonPanel, tvMessage, viewDivide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by resource name; for example, a tree that holds btn_negative but
    // lacks btn_positive fails here with the name of btn_positive.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
