/*
 * Binds the head bar views of a layout that is inflated straight into a caller's ViewGroup rather
 * than into a root of its own. inflate requires that parent, adds the layout's views to it, and
 * then binds against the parent. The binding's root is therefore the caller's group, and the five
 * child views are found inside it.
 */
package com.tencent.liteav.demo.trtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.liteav.demo.trtc.R;

public final class TrtcmeetingHeadBarBinding implements ViewBinding {
  /**
   * Typed as a plain View, with no cast in bind, since the root is whatever view the caller
   * supplies.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgCameraSwitch;

  @NonNull
  public final ImageView imgHeadset;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvTitle;

  private TrtcmeetingHeadBarBinding(@NonNull View rootView, @NonNull ImageView imgCameraSwitch,
      @NonNull ImageView imgHeadset, @NonNull TextView tvCountdown, @NonNull TextView tvExit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgCameraSwitch = imgCameraSwitch;
    this.imgHeadset = imgHeadset;
    this.tvCountdown = tvCountdown;
    this.tvExit = tvExit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No overload without a parent exists, because the layout is always inflated into the parent.
   */
  @NonNull
  public static TrtcmeetingHeadBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, because the annotation alone does not stop a null at runtime; the exception
    // message is just the word parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so the inflated views join the
    // parent's children before bind runs.
    inflater.inflate(R.layout.trtcmeeting_head_bar, parent);
    // Binds the parent, not the inflated result, so lookups cover every child of parent, including
    // any it already held with the same ids; findViewById returns the first one it finds.
    return bind(parent);
  }

  @NonNull
  public static TrtcmeetingHeadBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order camera switch, headset, countdown, exit, title, and the first
    // absent view ends the block.
    missingId: {
      id = R.id.img_camera_switch;
      ImageView imgCameraSwitch = rootView.findViewById(id);
      if (imgCameraSwitch == null) {
        break missingId;
      }

      id = R.id.img_headset;
      ImageView imgHeadset = rootView.findViewById(id);
      if (imgHeadset == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TrtcmeetingHeadBarBinding(rootView, imgCameraSwitch, imgHeadset, tvCountdown,
          tvExit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
