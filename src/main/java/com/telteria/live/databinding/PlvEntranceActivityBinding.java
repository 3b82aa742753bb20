/*
 * Binds the plv_entrance_activity layout, a RelativeLayout root with two buttons, to typed fields.
 * Both inflate overloads inflate the layout and pass its root to bind. bind finds each button by
 * id and returns only when both are present.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

public final class PlvEntranceActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button plvEntranceLiveCloudclassBtn;

  @NonNull
  public final Button plvEntranceLiveStreamerBtn;

  private PlvEntranceActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button plvEntranceLiveCloudclassBtn, @NonNull Button plvEntranceLiveStreamerBtn) {
    this.rootView = rootView;
    this.plvEntranceLiveCloudclassBtn = plvEntranceLiveCloudclassBtn;
    this.plvEntranceLiveStreamerBtn = plvEntranceLiveStreamerBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlvEntranceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlvEntranceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plv_entrance_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlvEntranceActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first absent view. If both buttons are
      // absent, the message names only plv_entrance_live_cloudclass_btn.
      id = R.id.plv_entrance_live_cloudclass_btn;
      Button plvEntranceLiveCloudclassBtn = rootView.findViewById(id);
      if (plvEntranceLiveCloudclassBtn == null) {
        break missingId;
      }

      id = R.id.plv_entrance_live_streamer_btn;
      Button plvEntranceLiveStreamerBtn = rootView.findViewById(id);
      if (plvEntranceLiveStreamerBtn == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing button is reported before a
      // root of the wrong type can raise ClassCastException.
      return new PlvEntranceActivityBinding((RelativeLayout) rootView, plvEntranceLiveCloudclassBtn,
          plvEntranceLiveStreamerBtn);
    }
    // getResourceName turns the numeric id back into its package:type/entry resource name, so the
    // message shows a readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
