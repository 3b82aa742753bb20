/*
 * Binds the layout for one meeting member entry, with fields for a container frame, two
 * ImageViews, a round avatar image, a volume progress bar, the user name and the content layout.
 * inflate creates the tree from that layout and passes it to bind. bind looks up six children by
 * id and treats the root itself as the content layout. The object is filled once, and a missing id
 * makes bind throw instead of returning.
 */
package com.tencent.liteav.demo.trtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.liteav.demo.trtc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TrtcmeetingItemMeetingMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView imgSignal;

  @NonNull
  public final ImageView imgSpeak;

  /**
   * CircleImageView comes from the hdodenhof library; it is an ImageView that draws its image
   * clipped to a circle.
   */
  @NonNull
  public final CircleImageView imgUserHead;

  @NonNull
  public final ProgressBar pbVolume;

  /**
   * The same object as rootView; there is no separate view to look up for this field.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvUserName;

  /**
   * bind passes the same instance as both rootView and rlContent.
   */
  private TrtcmeetingItemMeetingMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView imgSignal, @NonNull ImageView imgSpeak,
      @NonNull CircleImageView imgUserHead, @NonNull ProgressBar pbVolume,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.imgSignal = imgSignal;
    this.imgSpeak = imgSpeak;
    this.imgUserHead = imgUserHead;
    this.pbVolume = pbVolume;
    this.rlContent = rlContent;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrtcmeetingItemMeetingMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrtcmeetingItemMeetingMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent only supplies layout params, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.trtcmeeting_item_meeting_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrtcmeetingItemMeetingMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so on break it holds the id of the first child not found.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.img_signal;
      ImageView imgSignal = rootView.findViewById(id);
      if (imgSignal == null) {
        break missingId;
      }

      id = R.id.img_speak;
      ImageView imgSpeak = rootView.findViewById(id);
      if (imgSpeak == null) {
        break missingId;
      }

      id = R.id.img_user_head;
      CircleImageView imgUserHead = rootView.findViewById(id);
      if (imgUserHead == null) {
        break missingId;
      }

      id = R.id.pb_volume;
      ProgressBar pbVolume = rootView.findViewById(id);
      if (pbVolume == null) {
        break missingId;
      }

      // No lookup happens here, because the content layout is the root itself, so this step cannot
      // fail and id still holds R.id.pb_volume; the cast throws a ClassCastException if the root
      // is not a RelativeLayout.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, giving the same object as
      // rlContent.
      return new TrtcmeetingItemMeetingMemberBinding((RelativeLayout) rootView, flContainer,
          imgSignal, imgSpeak, imgUserHead, pbVolume, rlContent, tvUserName);
    }
    // Only reached through a break, so id always names a missing child, never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
