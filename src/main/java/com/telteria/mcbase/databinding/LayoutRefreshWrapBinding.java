/*
 * Binds layout_refresh_wrap, a LinearLayout root with one required FrameLayout content container.
 * Both inflate overloads inflate the layout and call bind. bind resolves the container by id and
 * throws, naming it, if the container is absent.
 */
package com.telteria.mcbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telteria.mcbase.R;

public final class LayoutRefreshWrapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 内容容器
   */
  @NonNull
  public final FrameLayout llContent;

  private LayoutRefreshWrapBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout llContent) {
    this.rootView = rootView;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshWrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the next lines decide whether to add the root; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_refresh_wrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshWrapBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id that can reach the exception is R.id.ll_content.
    missingId: {
      id = R.id.ll_content;
      FrameLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new LayoutRefreshWrapBinding((LinearLayout) rootView, llContent);
    }
    // Turns R.id.ll_content into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
