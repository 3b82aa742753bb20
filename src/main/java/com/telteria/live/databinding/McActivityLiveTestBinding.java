/*
 * Binds the mc_activity_live_test layout, whose LinearLayout root must contain a
 * LinearLayoutCompat with id ll_content. inflate builds the layout, and bind either returns the
 * binding or throws a NullPointerException naming ll_content.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

/**
 * Desc: 自测页
 */
public final class McActivityLiveTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The single child view the binding exposes; it is non-null once bind returns.
   */
  @NonNull
  public final LinearLayoutCompat llContent;

  private McActivityLiveTestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat llContent) {
    this.rootView = rootView;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McActivityLiveTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McActivityLiveTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters only; addView below attaches the root when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mc_activity_live_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McActivityLiveTestBinding bind(@NonNull View rootView) {
    // Reports the missing view by its id.
    int id;
    // If ll_content is absent, control breaks to the throw with id still equal to R.id.ll_content.
    missingId: {
      id = R.id.ll_content;
      LinearLayoutCompat llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      // The root and child types differ: the root is cast to LinearLayout, while the child is a
      // LinearLayoutCompat.
      return new McActivityLiveTestBinding((LinearLayout) rootView, llContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
