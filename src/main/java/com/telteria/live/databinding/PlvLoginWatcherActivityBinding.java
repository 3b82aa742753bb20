/*
 * Binds the login watcher layout to typed fields. inflate builds the view tree from
 * R.layout.plv_login_watcher_activity and hands its root to bind. bind looks up each required
 * child by id in a fixed order and passes them all to the private constructor. The resulting
 * object only holds references: it keeps no other state and reads nothing from the views. Callers
 * reach the tree through getRoot or the public final fields.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.easefun.polyv.livecommon.ui.widget.PLVSoftView;
import com.telteria.live.R;

/**
 * Instances come only from bind, directly or through inflate, so every field refers to a view
 * found in the same tree and none is null.
 */
public final class PlvLoginWatcherActivityBinding implements ViewBinding {
  /**
   * Same object as plvLoginSoftListenerLayout, since bind casts the root view for both.
   */
  @NonNull
  private final PLVSoftView rootView;

  @NonNull
  public final EditText plvLoginLiveAppId;

  @NonNull
  public final EditText plvLoginLiveAppSecert;

  @NonNull
  public final EditText plvLoginLiveChannelId;

  @NonNull
  public final RelativeLayout plvLoginLiveGroupLayout;

  @NonNull
  public final LinearLayout plvLoginLiveLayout;

  @NonNull
  public final AppCompatEditText plvLoginLiveUserId;

  @NonNull
  public final ImageView plvLoginLogo;

  @NonNull
  public final TextView plvLoginLogoText;

  @NonNull
  public final RelativeLayout plvLoginPlaybackGroupLayout;

  @NonNull
  public final SwitchCompat plvLoginPlaybackVodlistSw;

  @NonNull
  public final AppCompatRadioButton plvLoginRbCloudclassScene;

  @NonNull
  public final AppCompatRadioButton plvLoginRbEcommerceScene;

  @NonNull
  public final RadioGroup plvLoginRgScene;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * one view.
   */
  @NonNull
  public final PLVSoftView plvLoginSoftListenerLayout;

  @NonNull
  public final LinearLayout plvLoginTopSelect;

  @NonNull
  public final TextView plvLoginTvCopyright;

  @NonNull
  public final TextView plvLoginTvGroupLive;

  @NonNull
  public final TextView plvLoginTvLogin;

  @NonNull
  public final TextView plvLoginTvPersonalPlayback;

  private PlvLoginWatcherActivityBinding(@NonNull PLVSoftView rootView,
      @NonNull EditText plvLoginLiveAppId, @NonNull EditText plvLoginLiveAppSecert,
      @NonNull EditText plvLoginLiveChannelId, @NonNull RelativeLayout plvLoginLiveGroupLayout,
      @NonNull LinearLayout plvLoginLiveLayout, @NonNull AppCompatEditText plvLoginLiveUserId,
      @NonNull ImageView plvLoginLogo, @NonNull TextView plvLoginLogoText,
      @NonNull RelativeLayout plvLoginPlaybackGroupLayout,
      @NonNull SwitchCompat plvLoginPlaybackVodlistSw,
      @NonNull AppCompatRadioButton plvLoginRbCloudclassScene,
      @NonNull AppCompatRadioButton plvLoginRbEcommerceScene, @NonNull RadioGroup plvLoginRgScene,
      @NonNull PLVSoftView plvLoginSoftListenerLayout, @NonNull LinearLayout plvLoginTopSelect,
      @NonNull TextView plvLoginTvCopyright, @NonNull TextView plvLoginTvGroupLive,
      @NonNull TextView plvLoginTvLogin, @NonNull TextView plvLoginTvPersonalPlayback) {
    this.rootView = rootView;
    this.plvLoginLiveAppId = plvLoginLiveAppId;
    this.plvLoginLiveAppSecert = plvLoginLiveAppSecert;
    this.plvLoginLiveChannelId = plvLoginLiveChannelId;
    this.plvLoginLiveGroupLayout = plvLoginLiveGroupLayout;
    this.plvLoginLiveLayout = plvLoginLiveLayout;
    this.plvLoginLiveUserId = plvLoginLiveUserId;
    this.plvLoginLogo = plvLoginLogo;
    this.plvLoginLogoText = plvLoginLogoText;
    this.plvLoginPlaybackGroupLayout = plvLoginPlaybackGroupLayout;
    this.plvLoginPlaybackVodlistSw = plvLoginPlaybackVodlistSw;
    this.plvLoginRbCloudclassScene = plvLoginRbCloudclassScene;
    this.plvLoginRbEcommerceScene = plvLoginRbEcommerceScene;
    this.plvLoginRgScene = plvLoginRgScene;
    this.plvLoginSoftListenerLayout = plvLoginSoftListenerLayout;
    this.plvLoginTopSelect = plvLoginTopSelect;
    this.plvLoginTvCopyright = plvLoginTvCopyright;
    this.plvLoginTvGroupLive = plvLoginTvGroupLive;
    this.plvLoginTvLogin = plvLoginTvLogin;
    this.plvLoginTvPersonalPlayback = plvLoginTvPersonalPlayback;
  }

  @Override
  @NonNull
  public PLVSoftView getRoot() {
    // Returns the top of the tree typed as PLVSoftView rather than plain View, which the covariant
    // override allows.
    return rootView;
  }

  @NonNull
  public static PlvLoginWatcherActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to resolve against, so
    // whoever adds the root later, such as setContentView, supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlvLoginWatcherActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the layout's own root rather
    // than parent; parent, when given, still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.plv_login_watcher_activity, parent, false);
    // Passing true needs a non-null parent, because addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static PlvLoginWatcherActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Each lookup sets id before calling findViewById, which searches rootView and all its
    // descendants. For example, if plv_login_logo is absent, the six views before it are found, id
    // holds R.id.plv_login_logo at the break, and later ids are never checked.
    missingId: {
      id = R.id.plv_login_live_app_id;
      EditText plvLoginLiveAppId = rootView.findViewById(id);
      if (plvLoginLiveAppId == null) {
        break missingId;
      }

      id = R.id.plv_login_live_app_secert;
      EditText plvLoginLiveAppSecert = rootView.findViewById(id);
      if (plvLoginLiveAppSecert == null) {
        break missingId;
      }

      id = R.id.plv_login_live_channel_id;
      EditText plvLoginLiveChannelId = rootView.findViewById(id);
      if (plvLoginLiveChannelId == null) {
        break missingId;
      }

      id = R.id.plv_login_live_group_layout;
      RelativeLayout plvLoginLiveGroupLayout = rootView.findViewById(id);
      if (plvLoginLiveGroupLayout == null) {
        break missingId;
      }

      id = R.id.plv_login_live_layout;
      LinearLayout plvLoginLiveLayout = rootView.findViewById(id);
      if (plvLoginLiveLayout == null) {
        break missingId;
      }

      id = R.id.plv_login_live_user_id;
      AppCompatEditText plvLoginLiveUserId = rootView.findViewById(id);
      if (plvLoginLiveUserId == null) {
        break missingId;
      }

      id = R.id.plv_login_logo;
      ImageView plvLoginLogo = rootView.findViewById(id);
      if (plvLoginLogo == null) {
        break missingId;
      }

      id = R.id.plv_login_logo_text;
      TextView plvLoginLogoText = rootView.findViewById(id);
      if (plvLoginLogoText == null) {
        break missingId;
      }

      id = R.id.plv_login_playback_group_layout;
      RelativeLayout plvLoginPlaybackGroupLayout = rootView.findViewById(id);
      if (plvLoginPlaybackGroupLayout == null) {
        break missingId;
      }

      id = R.id.plv_login_playback_vodlist_sw;
      SwitchCompat plvLoginPlaybackVodlistSw = rootView.findViewById(id);
      if (plvLoginPlaybackVodlistSw == null) {
        break missingId;
      }

      id = R.id.plv_login_rb_cloudclass_scene;
      AppCompatRadioButton plvLoginRbCloudclassScene = rootView.findViewById(id);
      if (plvLoginRbCloudclassScene == null) {
        break missingId;
      }

      id = R.id.plv_login_rb_ecommerce_scene;
      AppCompatRadioButton plvLoginRbEcommerceScene = rootView.findViewById(id);
      if (plvLoginRbEcommerceScene == null) {
        break missingId;
      }

      id = R.id.plv_login_rg_scene;
      RadioGroup plvLoginRgScene = rootView.findViewById(id);
      if (plvLoginRgScene == null) {
        break missingId;
      }

      // Taken from the root itself with no null check; a root that is not a PLVSoftView fails here
      // with a ClassCastException instead of the missing-view error.
      PLVSoftView plvLoginSoftListenerLayout = (PLVSoftView) rootView;

      id = R.id.plv_login_top_select;
      LinearLayout plvLoginTopSelect = rootView.findViewById(id);
      if (plvLoginTopSelect == null) {
        break missingId;
      }

      id = R.id.plv_login_tv_copyright;
      TextView plvLoginTvCopyright = rootView.findViewById(id);
      if (plvLoginTvCopyright == null) {
        break missingId;
      }

      id = R.id.plv_login_tv_group_live;
      TextView plvLoginTvGroupLive = rootView.findViewById(id);
      if (plvLoginTvGroupLive == null) {
        break missingId;
      }

      id = R.id.plv_login_tv_login;
      TextView plvLoginTvLogin = rootView.findViewById(id);
      if (plvLoginTvLogin == null) {
        break missingId;
      }

      id = R.id.plv_login_tv_personal_playback;
      TextView plvLoginTvPersonalPlayback = rootView.findViewById(id);
      if (plvLoginTvPersonalPlayback == null) {
        break missingId;
      }

      // Reached only when all eighteen id lookups succeed; the cast here is the same root cast as
      // above.
      return new PlvLoginWatcherActivityBinding((PLVSoftView) rootView, plvLoginLiveAppId,
          plvLoginLiveAppSecert, plvLoginLiveChannelId, plvLoginLiveGroupLayout, plvLoginLiveLayout,
          plvLoginLiveUserId, plvLoginLogo, plvLoginLogoText, plvLoginPlaybackGroupLayout,
          plvLoginPlaybackVodlistSw, plvLoginRbCloudclassScene, plvLoginRbEcommerceScene,
          plvLoginRgScene, plvLoginSoftListenerLayout, plvLoginTopSelect, plvLoginTvCopyright,
          plvLoginTvGroupLive, plvLoginTvLogin, plvLoginTvPersonalPlayback);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view as the layout declares it; it throws Resources.NotFoundException if the id is
    // unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the view's name, and no partial
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
