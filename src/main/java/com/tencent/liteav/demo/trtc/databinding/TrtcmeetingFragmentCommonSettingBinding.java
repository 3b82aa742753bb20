/*
 * Binds the common settings layout, whose root is a ScrollView wrapping a LinearLayout exposed as
 * itemContent. inflate goes through bind, which finds that container by id or throws.
 */
package com.tencent.liteav.demo.trtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.liteav.demo.trtc.R;

public final class TrtcmeetingFragmentCommonSettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A ScrollView accepts only one direct child, so further views belong in this container rather
   * than in the root.
   */
  @NonNull
  public final LinearLayout itemContent;

  private TrtcmeetingFragmentCommonSettingBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout itemContent) {
    this.rootView = rootView;
    this.itemContent = itemContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrtcmeetingFragmentCommonSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrtcmeetingFragmentCommonSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; with attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.trtcmeeting_fragment_common_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrtcmeetingFragmentCommonSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.item_content;
      LinearLayout itemContent = rootView.findViewById(id);
      if (itemContent == null) {
        break missingId;
      }

      // Only item_content is checked, and the cast to ScrollView throws if the root is some other
      // type.
      return new TrtcmeetingFragmentCommonSettingBinding((ScrollView) rootView, itemContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
