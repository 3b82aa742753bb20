/*
 * Binds the views of a swipeable meeting list entry whose layout embeds the plain meeting item
 * layout. bind looks up the content container, the swipe menu and the right-hand frame. It also
 * turns the embedded item's root into a nested McFragmentMeetingItemBinding, so the item's text
 * views are reached through layoutContent.
 */
package com.telteria.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telteria.mcbase.widget.easyswipemenu.EasySwipeMenuLayout;
import com.telteria.meeting.R;

public final class McFragmentMeetingEndItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EasySwipeMenuLayout es;

  /**
   * Wraps the embedded item layout rather than holding its root view. The nested binding's fields
   * are filled when bind runs here.
   */
  @NonNull
  public final McFragmentMeetingItemBinding layoutContent;

  @NonNull
  public final FrameLayout right;

  private McFragmentMeetingEndItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout content, @NonNull EasySwipeMenuLayout es,
      @NonNull McFragmentMeetingItemBinding layoutContent, @NonNull FrameLayout right) {
    this.rootView = rootView;
    this.content = content;
    this.es = es;
    this.layoutContent = layoutContent;
    this.right = right;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McFragmentMeetingEndItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McFragmentMeetingEndItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mc_fragment_meeting_end_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McFragmentMeetingEndItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.es;
      EasySwipeMenuLayout es = rootView.findViewById(id);
      if (es == null) {
        break missingId;
      }

      id = R.id.layout_content;
      // Only the embedded layout's root is looked up here, as a plain View, and the nested bind
      // then resolves its children. If one of those children is missing, the exception comes from
      // the nested bind and names that child's id, before right is ever checked.
      View layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }
      McFragmentMeetingItemBinding binding_layoutContent = McFragmentMeetingItemBinding.bind(layoutContent);

      id = R.id.right;
      FrameLayout right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new McFragmentMeetingEndItemBinding((FrameLayout) rootView, content, es,
          binding_layoutContent, right);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
