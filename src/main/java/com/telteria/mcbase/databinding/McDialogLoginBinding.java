/*
 * Binds the mc_dialog_login layout to a ConstraintLayout root and two AppCompatEditText fields.
 * Callers use an inflate overload or pass an existing root to bind. bind requires both views to be
 * present under the root and reports the first one missing, in the order it checks them.
 */
package com.telteria.mcbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telteria.mcbase.R;

public final class McDialogLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etMobile;

  @NonNull
  public final AppCompatEditText etPassword;

  private McDialogLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etMobile, @NonNull AppCompatEditText etPassword) {
    this.rootView = rootView;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McDialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McDialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent if one is given, but attaching is left to the addView
    // call below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mc_dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McDialogLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order of checks decides the message: if neither field exists, et_mobile is checked
    // first, so id is R.id.et_mobile at the break and et_password is never searched.
    missingId: {
      id = R.id.et_mobile;
      // Assigning to AppCompatEditText means a view of another class under this ID throws
      // ClassCastException here.
      AppCompatEditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      // bind accepts only a ConstraintLayout root; any other type fails this cast.
      return new McDialogLoginBinding((ConstraintLayout) rootView, etMobile, etPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
