/*
 * Inflates or wraps the mc_dialog_base layout and exposes its ConstraintLayout root and seven
 * child views as final fields. Both inflate overloads end in bind, which looks up each child by id
 * and is the only caller of the private constructor, so every instance holds non-null references.
 * The binding keeps no other state.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

public final class McDialogBaseBinding implements ViewBinding {
  /**
   * Set from bind's cast of the passed root, so a root that is not a ConstraintLayout fails with
   * ClassCastException before an instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLineH;

  @NonNull
  public final View viewLineV;

  private McDialogBaseBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llContent,
      @NonNull TextView tvContent, @NonNull TextView tvNegative, @NonNull TextView tvPositive,
      @NonNull TextView tvTitle, @NonNull View viewLineH, @NonNull View viewLineV) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvContent = tvContent;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
    this.viewLineH = viewLineH;
    this.viewLineV = viewLineV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in with attachToRoot false so the inflater can still derive layout params
    // from it; addView below does the attaching, and bind always gets the layout's own root rather
    // than the parent. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.mc_dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McDialogBaseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if both tv_title and view_line_v are absent, the
      // exception names only tv_title.
      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      TextView tvNegative = rootView.findViewById(id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      TextView tvPositive = rootView.findViewById(id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line_h;
      View viewLineH = rootView.findViewById(id);
      if (viewLineH == null) {
        break missingId;
      }

      id = R.id.view_line_v;
      View viewLineV = rootView.findViewById(id);
      if (viewLineV == null) {
        break missingId;
      }

      return new McDialogBaseBinding((ConstraintLayout) rootView, llContent, tvContent, tvNegative,
          tvPositive, tvTitle, viewLineH, viewLineV);
    }
    // Turns the numeric id into its full resource name so the message says which layout child is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
