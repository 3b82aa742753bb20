/*
 * Wraps the mc_dialog_live_cancel_item layout, whose root is itself a RadioButton and has no
 * children looked up. bind hands that one object to both getRoot and rbReasonItem, so changes made
 * through either reach the same view.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

public final class McDialogLiveCancelItemBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton rbReasonItem;

  private McDialogLiveCancelItemBinding(@NonNull RadioButton rootView,
      @NonNull RadioButton rbReasonItem) {
    this.rootView = rootView;
    this.rbReasonItem = rbReasonItem;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static McDialogLiveCancelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McDialogLiveCancelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mc_dialog_live_cancel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McDialogLiveCancelItemBinding bind(@NonNull View rootView) {
    // Without child lookups there is no missing-id path, so a null root is rejected here; the
    // casts below would otherwise let null through into both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts throw ClassCastException if the root is not a RadioButton.
    RadioButton rbReasonItem = (RadioButton) rootView;

    return new McDialogLiveCancelItemBinding((RadioButton) rootView, rbReasonItem);
  }
}
