/*
 * Holds typed references to the four required child views of the
 * mc_activity_live_created_status_item layout, rooted in a ConstraintLayout. inflate can be given
 * a parent to attach to. bind finds each view by id and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

/**
 * Each inflate or bind call yields a new instance tied to its own view tree.
 */
public final class McActivityLiveCreatedStatusItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  /**
   * tvCopy is typed AppCompatTextView, so the view with id tv_copy must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvCopy;

  @NonNull
  public final TextView tvTitle;

  /**
   * viewLine is kept as a bare View, so only View methods are available on it.
   */
  @NonNull
  public final View viewLine;

  private McActivityLiveCreatedStatusItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent, @NonNull AppCompatTextView tvCopy, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvCopy = tvCopy;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McActivityLiveCreatedStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McActivityLiveCreatedStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent's layout parameters apply;
    // addView below then attaches the root when asked.
    View root = inflater.inflate(R.layout.mc_activity_live_created_status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McActivityLiveCreatedStatusItemBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first missing one is reported by its id.
    int id;
    // On the first lookup that returns null, control leaves this block with id set to that view's
    // id and skips construction.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      AppCompatTextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new McActivityLiveCreatedStatusItemBinding((ConstraintLayout) rootView, tvContent,
          tvCopy, tvTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
