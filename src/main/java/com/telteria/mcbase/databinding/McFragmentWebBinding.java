/*
 * Binds the mc_fragment_web layout to a FrameLayout root holding two RelativeLayouts and a
 * VideoEnabledWebView. Both inflate overloads hand their inflated root to bind, which searches for
 * the three IDs in order. It returns a holder only when all three are found; otherwise it throws,
 * naming the first ID it could not find.
 */
package com.telteria.mcbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telteria.mcbase.R;
import com.telteria.mcbase.base.web.video.VideoEnabledWebView;

public final class McFragmentWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout nonVideoLayout;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final VideoEnabledWebView wvContent;

  private McFragmentWebBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout nonVideoLayout, @NonNull RelativeLayout videoLayout,
      @NonNull VideoEnabledWebView wvContent) {
    this.rootView = rootView;
    this.nonVideoLayout = nonVideoLayout;
    this.videoLayout = videoLayout;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McFragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McFragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params. The root is attached
    // separately, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mc_fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McFragmentWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each search and read after the block, so it names the failing
    // lookup. For example, if nonVideoLayout is found but videoLayout is not, the break happens at
    // R.id.videoLayout and wv_content is never searched.
    missingId: {
      id = R.id.nonVideoLayout;
      RelativeLayout nonVideoLayout = rootView.findViewById(id);
      if (nonVideoLayout == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      RelativeLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.wv_content;
      // The view with ID wv_content must be a VideoEnabledWebView or a subclass of it; any other
      // class throws ClassCastException at this assignment.
      VideoEnabledWebView wvContent = rootView.findViewById(id);
      if (wvContent == null) {
        break missingId;
      }

      // The cast means bind throws ClassCastException for any root that is not a FrameLayout.
      return new McFragmentWebBinding((FrameLayout) rootView, nonVideoLayout, videoLayout,
          wvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
