/*
 * Holds typed references to a ConstraintLayout row with a send Button, an EditText, three
 * Guideline views, a LinearLayout and a title TextView. Either inflate overload creates the row
 * detached, optionally adds it to a parent, then passes its root to bind. bind resolves all seven
 * children by ID and builds the holder only if each one exists. On the first missing child it
 * throws with that child's resource name.
 */
package com.tencent.liteav.demo.trtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.tencent.liteav.demo.trtc.R;

public final class TrtcmeetingItemSettingEdittextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glL;

  @NonNull
  public final Guideline glR;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private TrtcmeetingItemSettingEdittextBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSend, @NonNull EditText etMessage, @NonNull Guideline glEnd,
      @NonNull Guideline glL, @NonNull Guideline glR, @NonNull LinearLayout llItem,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etMessage = etMessage;
    this.glEnd = glEnd;
    this.glL = glL;
    this.glR = glR;
    this.llItem = llItem;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrtcmeetingItemSettingEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrtcmeetingItemSettingEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the row itself, which is what bind needs. Attaching separately
    // keeps that result. With attachToParent true, parent must not be null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.trtcmeeting_item_setting_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrtcmeetingItemSettingEdittextBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share this labelled exit. The first null result jumps out with id still set to
    // that view's ID, so only one missing view is ever reported. For example, a layout lacking
    // both et_message and title reports et_message, because it is checked second.
    missingId: {
      id = R.id.btn_send;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = rootView.findViewById(id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_l;
      Guideline glL = rootView.findViewById(id);
      if (glL == null) {
        break missingId;
      }

      id = R.id.gl_r;
      Guideline glR = rootView.findViewById(id);
      if (glR == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException after the lookups succeed.
      return new TrtcmeetingItemSettingEdittextBinding((ConstraintLayout) rootView, btnSend,
          etMessage, glEnd, glL, glR, llItem, title);
    }
    // Resolves the failing integer ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
