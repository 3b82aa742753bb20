/*
 * Inflates or wraps the mc_fragment_live_apply_button layout and exposes its ConstraintLayout root
 * plus three TextView children. Both inflate overloads create the tree, attach it only on request,
 * and pass the root to bind, which finds tv_content_is_empty, tv_create_btn and tv_tutorials in
 * that order. The first absent id stops the search and is reported in a NullPointerException;
 * otherwise the private constructor stores all four references.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

public final class McFragmentLiveApplyButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContentIsEmpty;

  @NonNull
  public final TextView tvCreateBtn;

  @NonNull
  public final TextView tvTutorials;

  private McFragmentLiveApplyButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContentIsEmpty, @NonNull TextView tvCreateBtn,
      @NonNull TextView tvTutorials) {
    this.rootView = rootView;
    this.tvContentIsEmpty = tvContentIsEmpty;
    this.tvCreateBtn = tvCreateBtn;
    this.tvTutorials = tvTutorials;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McFragmentLiveApplyButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McFragmentLiveApplyButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout root, which
    // bind must be able to cast to ConstraintLayout; addView then attaches it to a parent that
    // must be non-null.
    View root = inflater.inflate(R.layout.mc_fragment_live_apply_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McFragmentLiveApplyButtonBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.tv_content_is_empty;
      TextView tvContentIsEmpty = rootView.findViewById(id);
      if (tvContentIsEmpty == null) {
        break missingId;
      }

      id = R.id.tv_create_btn;
      TextView tvCreateBtn = rootView.findViewById(id);
      if (tvCreateBtn == null) {
        break missingId;
      }

      id = R.id.tv_tutorials;
      TextView tvTutorials = rootView.findViewById(id);
      if (tvTutorials == null) {
        break missingId;
      }

      // Each argument is non-null here because every lookup above either succeeded or broke out to
      // the throw.
      return new McFragmentLiveApplyButtonBinding((ConstraintLayout) rootView, tvContentIsEmpty,
          tvCreateBtn, tvTutorials);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
