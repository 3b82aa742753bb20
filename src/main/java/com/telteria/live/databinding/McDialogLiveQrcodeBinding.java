/*
 * Inflates or wraps the mc_dialog_live_qrcode layout and exposes its ConstraintLayout root and a
 * single AppCompatImageView child. Both inflate overloads end in bind, which finds that child by
 * id and builds the binding, or throws NullPointerException naming the id when it is absent.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

public final class McDialogLiveQrcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivQrcode;

  private McDialogLiveQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivQrcode) {
    this.rootView = rootView;
    this.ivQrcode = ivQrcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McDialogLiveQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McDialogLiveQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mc_dialog_live_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McDialogLiveQrcodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.iv_qrcode;
      AppCompatImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      // Reached only after iv_qrcode was found; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new McDialogLiveQrcodeBinding((ConstraintLayout) rootView, ivQrcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
