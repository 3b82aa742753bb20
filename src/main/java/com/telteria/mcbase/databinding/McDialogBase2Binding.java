/*
 * Binds the mc_dialog_base2 layout to a ConstraintLayout root and eight child views: a close
 * image, a content container, four text views and two plain views. The inflate overloads produce a
 * root and delegate to bind. bind searches for the eight IDs one after another, and the first
 * absent ID stops the search and becomes the exception message. The holder is created only after
 * all eight are found, so every public field is set and non-null.
 */
package com.telteria.mcbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telteria.mcbase.R;

public final class McDialogBase2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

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

  /**
   * Typed only as View, so this field matches whatever widget class the layout uses for
   * view_line_h.
   */
  @NonNull
  public final View viewLineH;

  @NonNull
  public final View viewLineV;

  private McDialogBase2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llContent, @NonNull TextView tvContent, @NonNull TextView tvNegative,
      @NonNull TextView tvPositive, @NonNull TextView tvTitle, @NonNull View viewLineH,
      @NonNull View viewLineV) {
    this.rootView = rootView;
    this.ivClose = ivClose;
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
  public static McDialogBase2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McDialogBase2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only shapes the root's layout params. The explicit
    // addView below is what attaches the root, so parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.mc_dialog_base2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McDialogBase2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each block writes id before calling findViewById, so a break leaves id pointing at the
    // missing view. If iv_close and tv_title both exist but view_line_v does not, all seven
    // earlier lookups succeed and the message names view_line_v.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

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

      // Any view found under an ID must match the declared type, or the assignment throws
      // ClassCastException before the null check runs.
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

      // Casting the root means bind accepts only a ConstraintLayout; any other root throws
      // ClassCastException.
      return new McDialogBase2Binding((ConstraintLayout) rootView, ivClose, llContent, tvContent,
          tvNegative, tvPositive, tvTitle, viewLineH, viewLineV);
    }
    // Turns the integer ID into its resource entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
