/*
 * Holds typed references to one inflated row: an avatar image, a user-name text and two image
 * buttons, all inside a LinearLayout root. Both inflate overloads end in bind. bind looks up each
 * required child by ID and builds the holder only when all four are found. Otherwise it throws an
 * exception naming the first ID that was not found. bind casts the root to LinearLayout, so it
 * only accepts a view of that type.
 */
package com.tencent.liteav.demo.trtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.tencent.liteav.demo.trtc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TrtcmeetingItemMeetingRemoteUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton imgAudio;

  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final AppCompatImageButton imgVideo;

  @NonNull
  public final TextView tvUserName;

  private TrtcmeetingItemMeetingRemoteUserListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton imgAudio, @NonNull CircleImageView imgHead,
      @NonNull AppCompatImageButton imgVideo, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imgAudio = imgAudio;
    this.imgHead = imgHead;
    this.imgVideo = imgVideo;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrtcmeetingItemMeetingRemoteUserListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout parameters are not resolved against
    // any container, and the row stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrtcmeetingItemMeetingRemoteUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the row itself rather than the
    // parent, so bind gets the row's root. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.trtcmeeting_item_meeting_remote_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrtcmeetingItemMeetingRemoteUserListBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block, and id still holds the ID that was not
    // found. Lookups run in a fixed order, so if img_audio and img_head are both absent, the error
    // names img_audio.
    missingId: {
      id = R.id.img_audio;
      AppCompatImageButton imgAudio = rootView.findViewById(id);
      if (imgAudio == null) {
        break missingId;
      }

      id = R.id.img_head;
      CircleImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_video;
      AppCompatImageButton imgVideo = rootView.findViewById(id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      return new TrtcmeetingItemMeetingRemoteUserListBinding((LinearLayout) rootView, imgAudio,
          imgHead, imgVideo, tvUserName);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
