/*
 * Binds the question-and-answer section of the vote detail: a reason input, a list and two titles.
 * inflate always inflates detached and adds the result to the parent only on request. bind then
 * looks up the four views in order and throws on the first one that is absent.
 */
package com.easefun.polyv.livecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.easefun.polyv.livecommon.R;

/**
 * A view binding for the {@code mc_livevote_detail_fragment_qa.xml} layout.
 */
public final class McLivevoteDetailFragmentQaBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; it must be a ConstraintLayout because bind casts to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvQaTitle;

  @NonNull
  public final TextView tvReasonTitle;

  /**
   * Only bind calls this, after confirming every argument was found.
   */
  private McLivevoteDetailFragmentQaBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etReason, @NonNull RecyclerView rvList, @NonNull TextView tvQaTitle,
      @NonNull TextView tvReasonTitle) {
    this.rootView = rootView;
    this.etReason = etReason;
    this.rvList = rvList;
    this.tvQaTitle = tvQaTitle;
    this.tvReasonTitle = tvReasonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McLivevoteDetailFragmentQaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McLivevoteDetailFragmentQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; with attachToParent true, a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.mc_livevote_detail_fragment_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McLivevoteDetailFragmentQaBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves this block with id still set to that view, and the exception below
    // reports it.
    missingId: {
      id = R.id.et_reason;
      EditText etReason = rootView.findViewById(id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_qa_title;
      TextView tvQaTitle = rootView.findViewById(id);
      if (tvQaTitle == null) {
        break missingId;
      }

      id = R.id.tv_reason_title;
      TextView tvReasonTitle = rootView.findViewById(id);
      if (tvReasonTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast fails.
      return new McLivevoteDetailFragmentQaBinding((ConstraintLayout) rootView, etReason, rvList,
          tvQaTitle, tvReasonTitle);
    }
    // The resource name of the missing id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
