/*
 * Binds the tab settings layout and exposes its top TabLayout and its ViewPager, so a caller can
 * work with both. inflate creates the tree and passes it to bind, which looks up both views by id.
 * If either is absent, bind fails with the missing id's resource name.
 */
package com.tencent.liteav.demo.trtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tencent.liteav.demo.trtc.R;

public final class TrtcmeetingFragmentBaseTabSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tlTop;

  @NonNull
  public final ViewPager vpContent;

  private TrtcmeetingFragmentBaseTabSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tlTop, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.tlTop = tlTop;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrtcmeetingFragmentBaseTabSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrtcmeetingFragmentBaseTabSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here even when attachToParent is set, so addView below adds it to
    // the parent exactly once.
    View root = inflater.inflate(R.layout.trtcmeeting_fragment_base_tab_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrtcmeetingFragmentBaseTabSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // tl_top is checked before vp_content, so a tree lacking both reports tl_top.
    missingId: {
      id = R.id.tl_top;
      TabLayout tlTop = rootView.findViewById(id);
      if (tlTop == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw.
      return new TrtcmeetingFragmentBaseTabSettingBinding((LinearLayout) rootView, tlTop,
          vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
