/*
 * Gives typed references to the five views of the mc_tab_text_health layout under its
 * ConstraintLayout root. inflate turns the layout into views and passes the root to bind, which
 * looks up imageview, ll_content, textview, view_fix_line and view_right_line in that order and
 * builds the binding only if all five are present.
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
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

public final class McTabTextHealthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView textview;

  /**
   * viewFixLine and viewRightLine are plain View, so only View methods are reachable without a
   * cast.
   */
  @NonNull
  public final View viewFixLine;

  @NonNull
  public final View viewRightLine;

  private McTabTextHealthBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageview,
      @NonNull LinearLayout llContent, @NonNull TextView textview, @NonNull View viewFixLine,
      @NonNull View viewRightLine) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.llContent = llContent;
    this.textview = textview;
    this.viewFixLine = viewFixLine;
    this.viewRightLine = viewRightLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McTabTextHealthBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding; the caller adds getRoot() to a parent if it is to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McTabTextHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mc_tab_text_health, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null, since parent
      // is not checked first.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McTabTextHealthBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in `id` for the error.
    int id;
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
      TextView textview = rootView.findViewById(id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.view_fix_line;
      View viewFixLine = rootView.findViewById(id);
      if (viewFixLine == null) {
        break missingId;
      }

      id = R.id.view_right_line;
      View viewRightLine = rootView.findViewById(id);
      if (viewRightLine == null) {
        break missingId;
      }

      // The root cast comes after the five lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only when all children exist.
      return new McTabTextHealthBinding((ConstraintLayout) rootView, imageview, llContent, textview,
          viewFixLine, viewRightLine);
    }
    // Example: with view_fix_line absent, the three earlier lookups succeed, id holds
    // R.id.view_fix_line, and view_right_line is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
