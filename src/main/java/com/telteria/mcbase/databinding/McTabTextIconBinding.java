/*
 * Binds the mc_tab_text_icon layout to a ConstraintLayout root with an ImageView, a LinearLayout,
 * a TextView and a plain View. The inflate overloads inflate the layout and pass the root to bind.
 * bind looks up each ID in field order and stops at the first one it cannot find. The holder is
 * therefore built only when all four views exist, so none of its fields is null.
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

public final class McTabTextIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView textview;

  /**
   * Declared as plain View, so any widget class under view_fix_line satisfies the lookup.
   */
  @NonNull
  public final View viewFixLine;

  private McTabTextIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageview,
      @NonNull LinearLayout llContent, @NonNull TextView textview, @NonNull View viewFixLine) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.llContent = llContent;
    this.textview = textview;
    this.viewFixLine = viewFixLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McTabTextIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McTabTextIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params here; the root is attached separately, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mc_tab_text_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McTabTextIconBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every block sets id before searching, so after a break id names the first absent view. For
    // example, if imageview and ll_content exist but textview does not, the exception names
    // textview and view_fix_line is never searched.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.textview;
      // findViewById also searches descendants, so textview may be nested inside ll_content or sit
      // directly under the root.
      TextView textview = rootView.findViewById(id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.view_fix_line;
      View viewFixLine = rootView.findViewById(id);
      if (viewFixLine == null) {
        break missingId;
      }

      // The cast restricts bind to ConstraintLayout roots; any other root type throws
      // ClassCastException.
      return new McTabTextIconBinding((ConstraintLayout) rootView, imageview, llContent, textview,
          viewFixLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
