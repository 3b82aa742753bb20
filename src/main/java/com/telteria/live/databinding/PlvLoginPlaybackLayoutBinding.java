/*
 * Binds the plv_login_playback_layout layout, a LinearLayout holding five EditText fields, to
 * typed fields. inflate creates the layout and passes its root to bind. bind treats the root
 * itself as playbackLayout, then finds the five inputs by id in a fixed order. Either every field
 * in the returned binding is non-null, or a NullPointerException names the first input that could
 * not be found.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

public final class PlvLoginPlaybackLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as rootView, since bind fills both from the single root.
   */
  @NonNull
  public final LinearLayout playbackLayout;

  @NonNull
  public final EditText plvLoginPlaybackAppId;

  @NonNull
  public final EditText plvLoginPlaybackAppSecret;

  @NonNull
  public final EditText plvLoginPlaybackChannelId;

  @NonNull
  public final EditText plvLoginPlaybackUserId;

  @NonNull
  public final EditText plvLoginPlaybackVideoId;

  private PlvLoginPlaybackLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout playbackLayout, @NonNull EditText plvLoginPlaybackAppId,
      @NonNull EditText plvLoginPlaybackAppSecret, @NonNull EditText plvLoginPlaybackChannelId,
      @NonNull EditText plvLoginPlaybackUserId, @NonNull EditText plvLoginPlaybackVideoId) {
    this.rootView = rootView;
    this.playbackLayout = playbackLayout;
    this.plvLoginPlaybackAppId = plvLoginPlaybackAppId;
    this.plvLoginPlaybackAppSecret = plvLoginPlaybackAppSecret;
    this.plvLoginPlaybackChannelId = plvLoginPlaybackChannelId;
    this.plvLoginPlaybackUserId = plvLoginPlaybackUserId;
    this.plvLoginPlaybackVideoId = plvLoginPlaybackVideoId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlvLoginPlaybackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlvLoginPlaybackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Attaching happens below, so the view handed
    // to bind is always the inflated LinearLayout and never the parent.
    View root = inflater.inflate(R.layout.plv_login_playback_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlvLoginPlaybackLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before the lookups, so a root that is not a LinearLayout fails with
      // ClassCastException even when all five inputs exist.
      LinearLayout playbackLayout = (LinearLayout) rootView;

      // findViewById searches the root and all of its descendants, so the inputs may sit at any
      // depth under playbackLayout.
      id = R.id.plv_login_playback_app_id;
      EditText plvLoginPlaybackAppId = rootView.findViewById(id);
      if (plvLoginPlaybackAppId == null) {
        break missingId;
      }

      id = R.id.plv_login_playback_app_secret;
      EditText plvLoginPlaybackAppSecret = rootView.findViewById(id);
      if (plvLoginPlaybackAppSecret == null) {
        break missingId;
      }

      id = R.id.plv_login_playback_channel_id;
      EditText plvLoginPlaybackChannelId = rootView.findViewById(id);
      if (plvLoginPlaybackChannelId == null) {
        break missingId;
      }

      id = R.id.plv_login_playback_user_id;
      EditText plvLoginPlaybackUserId = rootView.findViewById(id);
      if (plvLoginPlaybackUserId == null) {
        break missingId;
      }

      id = R.id.plv_login_playback_video_id;
      EditText plvLoginPlaybackVideoId = rootView.findViewById(id);
      if (plvLoginPlaybackVideoId == null) {
        break missingId;
      }

      return new PlvLoginPlaybackLayoutBinding((LinearLayout) rootView, playbackLayout,
          plvLoginPlaybackAppId, plvLoginPlaybackAppSecret, plvLoginPlaybackChannelId,
          plvLoginPlaybackUserId, plvLoginPlaybackVideoId);
    }
    // Reached only through a break, with id naming the first missing input. For example, if
    // app_secret and video_id are both absent, the message names plv_login_playback_app_secret.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
