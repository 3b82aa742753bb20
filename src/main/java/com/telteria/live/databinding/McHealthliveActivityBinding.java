/*
 * Gives typed, final references to the views of the mc_healthlive_activity layout. Both inflate
 * overloads read the layout and hand its root to bind, which finds nine child views by id and
 * passes them with the root to the private constructor; bind can also be called on a view inflated
 * elsewhere. If any id is absent, bind throws rather than returning a partly filled object.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telteria.live.R;
import com.telteria.mcbase.widget.consecutivescroller.ConsecutiveScrollerLayout;
import com.telteria.mcbase.widget.consecutivescroller.ConsecutiveViewPager2;

public final class McHealthliveActivityBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed through getRoot with the narrower
   * LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llTitleNotice;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvNotice;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerlayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvMoreNotice;

  @NonNull
  public final TextView tvTitleLive;

  @NonNull
  public final TextView tvTitleNotice;

  @NonNull
  public final ConsecutiveViewPager2 viewPager;

  /**
   * Private so that instances come only from bind, which has already checked that no argument is
   * null.
   */
  private McHealthliveActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llTitleNotice, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvNotice, @NonNull ConsecutiveScrollerLayout scrollerlayout,
      @NonNull TabLayout tabLayout, @NonNull TextView tvMoreNotice, @NonNull TextView tvTitleLive,
      @NonNull TextView tvTitleNotice, @NonNull ConsecutiveViewPager2 viewPager) {
    this.rootView = rootView;
    this.llTitleNotice = llTitleNotice;
    this.refreshLayout = refreshLayout;
    this.rvNotice = rvNotice;
    this.scrollerlayout = scrollerlayout;
    this.tabLayout = tabLayout;
    this.tvMoreNotice = tvMoreNotice;
    this.tvTitleLive = tvTitleLive;
    this.tvTitleNotice = tvTitleNotice;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static McHealthliveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build the root's layout params from, so
    // layout_ attributes on the root tag are ignored; use the three-argument form when they
    // matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McHealthliveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than parent, which is
    // what bind needs, and attaching is then done by hand; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.mc_healthlive_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McHealthliveActivityBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in `id` for the error.
    int id;
    missingId: {
      id = R.id.ll_title_notice;
      // findViewById checks rootView itself and then its descendants, and the result is cast to
      // the declared type, so a view of another class under this id throws ClassCastException
      // here.
      LinearLayoutCompat llTitleNotice = rootView.findViewById(id);
      if (llTitleNotice == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_notice;
      RecyclerView rvNotice = rootView.findViewById(id);
      if (rvNotice == null) {
        break missingId;
      }

      id = R.id.scrollerlayout;
      ConsecutiveScrollerLayout scrollerlayout = rootView.findViewById(id);
      if (scrollerlayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_more_notice;
      TextView tvMoreNotice = rootView.findViewById(id);
      if (tvMoreNotice == null) {
        break missingId;
      }

      id = R.id.tv_title_live;
      TextView tvTitleLive = rootView.findViewById(id);
      if (tvTitleLive == null) {
        break missingId;
      }

      id = R.id.tv_title_notice;
      TextView tvTitleNotice = rootView.findViewById(id);
      if (tvTitleNotice == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ConsecutiveViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new McHealthliveActivityBinding((LinearLayoutCompat) rootView, llTitleNotice,
          refreshLayout, rvNotice, scrollerlayout, tabLayout, tvMoreNotice, tvTitleLive,
          tvTitleNotice, viewPager);
    }
    // Example: if ll_title_notice and refresh_layout are found but rv_notice is not, id still
    // holds R.id.rv_notice, so the message names it in package:id/rv_notice form and the later
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
