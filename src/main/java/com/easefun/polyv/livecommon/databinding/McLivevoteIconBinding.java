/*
 * Binds the vote icon layout, which is inflated straight into a caller-supplied parent rather than
 * under a root of its own. The parent therefore becomes the binding root, and bind searches it for
 * the icon image and the two texts.
 */
package com.easefun.polyv.livecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.easefun.polyv.livecommon.R;

import java.util.Objects;

/**
 * A view binding for the {@code mc_livevote_icon.xml} layout.
 */
public final class McLivevoteIconBinding implements ViewBinding {
  /**
   * This is the parent container passed to inflate, not a view defined in the layout file.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivVote;

  @NonNull
  public final TextView tvVoteInprogress;

  @NonNull
  public final TextView tvVoteText;

  private McLivevoteIconBinding(@NonNull View rootView, @NonNull AppCompatImageView ivVote,
      @NonNull TextView tvVoteInprogress, @NonNull TextView tvVoteText) {
    this.rootView = rootView;
    this.ivVote = ivVote;
    this.tvVoteInprogress = tvVoteInprogress;
    this.tvVoteText = tvVoteText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static McLivevoteIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout is attached to it during inflation; null fails
    // here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.mc_livevote_icon, parent);
    // Binds the parent, because inflate attached the layout's views to it and the lookups must
    // search there.
    return bind(parent);
  }

  @NonNull
  public static McLivevoteIconBinding bind(@NonNull View rootView) {
    int id;
    // Breaks on the first absent view, leaving its id set for the exception below.
    missingId: {
      id = R.id.iv_vote;
      AppCompatImageView ivVote = rootView.findViewById(id);
      if (ivVote == null) {
        break missingId;
      }

      id = R.id.tv_vote_inprogress;
      TextView tvVoteInprogress = rootView.findViewById(id);
      if (tvVoteInprogress == null) {
        break missingId;
      }

      id = R.id.tv_vote_text;
      TextView tvVoteText = rootView.findViewById(id);
      if (tvVoteText == null) {
        break missingId;
      }

      return new McLivevoteIconBinding(rootView, ivVote, tvVoteInprogress, tvVoteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
