/*
 * Inflates or wraps the mc_dialog_live_cancel layout, whose root must be a LinearLayout, and
 * exposes an EditText and a RadioGroup from it as final fields. Both inflate overloads pass
 * through bind, which finds the two children by id and throws NullPointerException naming the
 * first absent one.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

public final class McDialogLiveCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etOtherContent;

  @NonNull
  public final RadioGroup rgContent;

  private McDialogLiveCancelBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etOtherContent, @NonNull RadioGroup rgContent) {
    this.rootView = rootView;
    this.etOtherContent = etOtherContent;
    this.rgContent = rgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McDialogLiveCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not taken from any container and the view stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McDialogLiveCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mc_dialog_live_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McDialogLiveCancelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // et_other_content is checked before rg_content, so when both are missing the message names
      // et_other_content.
      id = R.id.et_other_content;
      EditText etOtherContent = rootView.findViewById(id);
      if (etOtherContent == null) {
        break missingId;
      }

      id = R.id.rg_content;
      RadioGroup rgContent = rootView.findViewById(id);
      if (rgContent == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, and only after both lookups have
      // succeeded.
      return new McDialogLiveCancelBinding((LinearLayout) rootView, etOtherContent, rgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
