/*
 * Binds mc_activity_base_tab, a ConstraintLayout that holds a toolbar, a tab strip, a ViewPager2
 * and the project's ViewPager2Container. The toolbar is an included layout. bind finds its root by
 * id and wraps it in a nested LayoutToolbarBinding, whose fields then reach the toolbar's
 * children. The other three views are looked up directly, in a fixed order.
 */
package com.telteria.mcbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telteria.mcbase.R;
import com.telteria.mcbase.widget.ViewPager2Container;

public final class McActivityBaseTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; its getRoot is the view with id fl_toolbar.
   */
  @NonNull
  public final LayoutToolbarBinding flToolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager2;

  @NonNull
  public final ViewPager2Container vp2Container;

  private McActivityBaseTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutToolbarBinding flToolbar, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewpager2, @NonNull ViewPager2Container vp2Container) {
    this.rootView = rootView;
    this.flToolbar = flToolbar;
    this.tabLayout = tabLayout;
    this.viewpager2 = viewpager2;
    this.vp2Container = vp2Container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McActivityBaseTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McActivityBaseTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and the root is added below only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.mc_activity_base_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McActivityBaseTabBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_toolbar;
      // Kept as a plain View because it is passed straight on to LayoutToolbarBinding.bind.
      View flToolbar = rootView.findViewById(id);
      if (flToolbar == null) {
        break missingId;
      }
      // The nested bind throws its own exception for a missing right_tv, toolbar or tv_bar_title,
      // and that exception leaves this method directly without passing through this block. It also
      // needs fl_toolbar to be a FrameLayout.
      LayoutToolbarBinding binding_flToolbar = LayoutToolbarBinding.bind(flToolbar);

      // Checked only after the toolbar binds, so a tree missing both the toolbar and tab_layout
      // reports fl_toolbar.
      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = rootView.findViewById(id);
      if (viewpager2 == null) {
        break missingId;
      }

      id = R.id.vp2_container;
      ViewPager2Container vp2Container = rootView.findViewById(id);
      if (vp2Container == null) {
        break missingId;
      }

      // Reached only when the nested bind and all three lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new McActivityBaseTabBinding((ConstraintLayout) rootView, binding_flToolbar, tabLayout,
          viewpager2, vp2Container);
    }
    // Names the first missing view checked in this method; failures inside the nested toolbar bind
    // never reach here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
