/*
 * Binds the plv_contract_activity layout, a LinearLayout root holding a progress bar, two text
 * views and a WebView, to typed fields. inflate creates the layout and hands its root to bind, and
 * bind can also wrap a root inflated elsewhere. bind checks the four children in a fixed order and
 * either returns a binding that holds all of them or throws, so callers can use every field
 * without null checks.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

public final class PlvContractActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressWebview;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webview;

  private PlvContractActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressWebview, @NonNull TextView tvBack, @NonNull TextView tvTitle,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.progressWebview = progressWebview;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlvContractActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlvContractActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets a non-null parent give the child its layout
    // params, yet still returns the inflated root that bind needs. The parent gets the view only
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.plv_contract_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlvContractActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before every lookup, so when a lookup breaks out, id still names the view that
      // failed. For example, if progress_webview is found and tv_back is absent, id is left at
      // R.id.tv_back.
      id = R.id.progress_webview;
      ProgressBar progressWebview = rootView.findViewById(id);
      if (progressWebview == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      return new PlvContractActivityBinding((LinearLayout) rootView, progressWebview, tvBack,
          tvTitle, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
