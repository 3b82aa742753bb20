/*
 * Binds layout_refresh: a RelativeLayout holding a toolbar stub, top and bottom fillers, a bottom
 * container and a refresh layout around a list. Both inflate overloads inflate the layout and pass
 * it to bind. bind checks six views in a fixed order and stops at the first one absent. The
 * resulting object exposes each child as a public final field, and getRoot returns the root.
 */
package com.telteria.mcbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telteria.mcbase.R;
import com.telteria.mcbase.widget.recycleview.BetterGesturesRecyclerView;

public final class LayoutRefreshBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 底部预留容器
   */
  @NonNull
  public final FrameLayout flFootBox;

  /**
   * 页面底部安全填充布局
   */
  @NonNull
  public final FrameLayout flFootDev;

  /**
   * 页面顶部安全填充布局
   */
  @NonNull
  public final FrameLayout flHeadDev;

  /**
   * Found by the id refresh_layout, the same id that ActivityBaseSrcollBinding uses for its
   * refresh view.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Typed as the project's BetterGesturesRecyclerView, so the view with id rv_list in the layout
   * must be that class or a subclass for the assignment to hold.
   */
  @NonNull
  public final BetterGesturesRecyclerView rvList;

  /**
   * 标题栏控件
   */
  @NonNull
  public final ViewStub vsToolbar;

  private LayoutRefreshBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flFootBox,
      @NonNull FrameLayout flFootDev, @NonNull FrameLayout flHeadDev,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull BetterGesturesRecyclerView rvList,
      @NonNull ViewStub vsToolbar) {
    this.rootView = rootView;
    this.flFootBox = flFootBox;
    this.flFootDev = flFootDev;
    this.flHeadDev = flHeadDev;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.vsToolbar = vsToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Order is flFootBox, fl_footDev, fl_headDev, refresh_layout, rv_list, vs_toolbar; a tree
    // lacking only fl_headDev fails with id equal to R.id.fl_headDev after two successful lookups.
    missingId: {
      id = R.id.flFootBox;
      FrameLayout flFootBox = rootView.findViewById(id);
      if (flFootBox == null) {
        break missingId;
      }

      id = R.id.fl_footDev;
      FrameLayout flFootDev = rootView.findViewById(id);
      if (flFootDev == null) {
        break missingId;
      }

      id = R.id.fl_headDev;
      FrameLayout flHeadDev = rootView.findViewById(id);
      if (flHeadDev == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      BetterGesturesRecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.vs_toolbar;
      ViewStub vsToolbar = rootView.findViewById(id);
      if (vsToolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException.
      return new LayoutRefreshBinding((RelativeLayout) rootView, flFootBox, flFootDev, flHeadDev,
          refreshLayout, rvList, vsToolbar);
    }
    // The message names the first missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
