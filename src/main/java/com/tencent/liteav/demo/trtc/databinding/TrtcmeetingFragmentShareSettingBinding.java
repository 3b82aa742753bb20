/*
 * Binds the share settings layout and exposes an ImageView and a Button. Both inflate paths build
 * the tree from that layout and end in bind, which finds the two views by id. If one is missing,
 * bind throws with the resource name of the first one absent.
 */
package com.tencent.liteav.demo.trtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.liteav.demo.trtc.R;

public final class TrtcmeetingFragmentShareSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgQr;

  @NonNull
  public final Button share;

  private TrtcmeetingFragmentShareSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgQr, @NonNull Button share) {
    this.rootView = rootView;
    this.imgQr = imgQr;
    this.share = share;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrtcmeetingFragmentShareSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrtcmeetingFragmentShareSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching, if asked for, is done by addView below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.trtcmeeting_fragment_share_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrtcmeetingFragmentShareSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // img_qr is looked up first, so it is the one reported when both views are absent.
    missingId: {
      id = R.id.img_qr;
      ImageView imgQr = rootView.findViewById(id);
      if (imgQr == null) {
        break missingId;
      }

      id = R.id.share;
      Button share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws a ClassCastException.
      return new TrtcmeetingFragmentShareSettingBinding((LinearLayout) rootView, imgQr, share);
    }
    // getResourceName gives the package:type/name form of the id that the failed lookup left in
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
