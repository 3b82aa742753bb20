/*
 * Binds one row of the vote question list: a check box, a progress bar, a result text and a title.
 * inflate builds the row detached and adds it to the parent only when asked. bind then resolves
 * the four views by id and throws a NullPointerException naming the first one missing.
 */
package com.easefun.polyv.livecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.easefun.polyv.livecommon.R;

/**
 * A view binding for the {@code mc_livevote_detail_fragment_qa_item.xml} layout.
 */
public final class McLivevoteDetailFragmentQaItemBinding implements ViewBinding {
  /**
   * Row root returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbBox;

  @NonNull
  public final ContentLoadingProgressBar pbSelected;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind once all four views are known to exist.
   */
  private McLivevoteDetailFragmentQaItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbBox, @NonNull ContentLoadingProgressBar pbSelected,
      @NonNull TextView tvResult, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbBox = cbBox;
    this.pbSelected = pbSelected;
    this.tvResult = tvResult;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McLivevoteDetailFragmentQaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McLivevoteDetailFragmentQaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached in every case and attaches by hand next, so a null parent is allowed only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.mc_livevote_detail_fragment_qa_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McLivevoteDetailFragmentQaItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each null breaks out here, leaving id on the view that
    // failed.
    missingId: {
      id = R.id.cb_box;
      CheckBox cbBox = rootView.findViewById(id);
      if (cbBox == null) {
        break missingId;
      }

      id = R.id.pb_selected;
      ContentLoadingProgressBar pbSelected = rootView.findViewById(id);
      if (pbSelected == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root requires the row layout's top element to be a ConstraintLayout.
      return new McLivevoteDetailFragmentQaItemBinding((ConstraintLayout) rootView, cbBox,
          pbSelected, tvResult, tvTitle);
    }
    // Converts the failing id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
