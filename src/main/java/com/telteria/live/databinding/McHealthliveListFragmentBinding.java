/*
 * Binds the mc_healthlive_list_fragment layout, whose root is a ConsecutiveScrollerLayout holding
 * one required RecyclerView. Inflation goes through bind, which looks up rv_list and fails with
 * the resource name if it is absent.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;
import com.telteria.mcbase.widget.consecutivescroller.ConsecutiveScrollerLayout;

public final class McHealthliveListFragmentBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete type, so callers can use ConsecutiveScrollerLayout
   * methods without casting.
   */
  @NonNull
  private final ConsecutiveScrollerLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  private McHealthliveListFragmentBinding(@NonNull ConsecutiveScrollerLayout rootView,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McHealthliveListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McHealthliveListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mc_healthlive_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McHealthliveListFragmentBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in `id` for the error.
    int id;
    missingId: {
      id = R.id.rv_list;
      // A single lookup, so id can only hold R.id.rv_list when the break is taken.
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // Because rvList is found first, a root of the wrong type is reported as a
      // ClassCastException rather than as a missing view.
      return new McHealthliveListFragmentBinding((ConsecutiveScrollerLayout) rootView, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
