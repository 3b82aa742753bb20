/*
 * Holds typed references to the views of the activity_base_srcoll layout: a vertical root, a
 * refresh container, a nested scroll view, a toolbar stub and a bottom filler. Both inflate
 * overloads build the view tree and then pass it to bind. bind looks up every required view by id
 * and fails fast if any is absent. An instance is fixed once constructed and keeps no other state.
 */
package com.telteria.mcbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telteria.mcbase.R;

public final class ActivityBaseSrcollBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 页面底部安全填充布局
   */
  @NonNull
  public final FrameLayout flFootDev;

  /**
   * 页面根布局
   */
  @NonNull
  public final LinearLayout llRoot;

  /**
   * 下拉刷新控件
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * 标题栏控件
   */
  @NonNull
  public final ViewStub vsToolbar;

  private ActivityBaseSrcollBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flFootDev,
      @NonNull LinearLayout llRoot, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull NestedScrollView scrollView, @NonNull ViewStub vsToolbar) {
    this.rootView = rootView;
    this.flFootDev = flFootDev;
    this.llRoot = llRoot;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.vsToolbar = vsToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseSrcollBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseSrcollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for that parent but leaves
    // the attach step to the next lines, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_base_srcoll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseSrcollBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Each id is set before its lookup, so a break leaves id at the first absent view; a tree
    // without ll_root exits with id equal to R.id.ll_root, and the later lookups never run.
    missingId: {
      id = R.id.fl_footDev;
      FrameLayout flFootDev = rootView.findViewById(id);
      if (flFootDev == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.vs_toolbar;
      ViewStub vsToolbar = rootView.findViewById(id);
      if (vsToolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityBaseSrcollBinding((LinearLayout) rootView, flFootDev, llRoot,
          refreshLayout, scrollView, vsToolbar);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
