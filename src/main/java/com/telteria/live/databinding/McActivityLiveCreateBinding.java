/*
 * Holds typed references to each of the thirty-two required child views of the
 * mc_activity_live_create layout, whose root is a LinearLayoutCompat. inflate builds the layout
 * with the given inflater and always hands the root to bind. bind looks up every view by id, stops
 * at the first one that is absent and throws a NullPointerException naming that id; otherwise it
 * passes all the views to the private constructor. The fields are final, so one instance stays
 * tied to one inflated view tree.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

/**
 * Desc: 创建直播间界面
 */
public final class McActivityLiveCreateBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed through getRoot. Its type is enforced by the cast
   * in bind, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Every public field below is non-null once bind returns, because bind throws before
   * construction if any lookup fails.
   */
  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Both EditText fields refer to the live widgets, so reading them gives whatever text is
   * current; the binding keeps no copy.
   */
  @NonNull
  public final EditText etEditContent;

  @NonNull
  public final EditText etEditTheme;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayout llTheme;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView maskDuration;

  @NonNull
  public final TextView maskTheme;

  @NonNull
  public final TextView maskTime;

  @NonNull
  public final TextView maskType;

  /**
   * rbApp and rbPc are looked up from the root, not from rgType, so each is found wherever it sits
   * in the tree.
   */
  @NonNull
  public final RadioButton rbApp;

  @NonNull
  public final RadioButton rbPc;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final NestedScrollView slContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDuration;

  /**
   * Declared as ImageView despite its prefix; the view with id tv_duration_max must be an
   * ImageView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvDurationMax;

  @NonNull
  public final TextView tvMaxContent;

  @NonNull
  public final TextView tvMaxTheme;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleContent;

  @NonNull
  public final TextView tvTitleDuration;

  @NonNull
  public final TextView tvTitleTheme;

  @NonNull
  public final TextView tvTitleTime;

  @NonNull
  public final TextView tvTitleType;

  /**
   * Private, so instances come only from bind; it stores the given views without checking them and
   * relies on bind having found each one.
   */
  private McActivityLiveCreateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CheckBox cbProtocol, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clContent, @NonNull EditText etEditContent,
      @NonNull EditText etEditTheme, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llDuration,
      @NonNull LinearLayout llTheme, @NonNull LinearLayout llTime, @NonNull TextView maskDuration,
      @NonNull TextView maskTheme, @NonNull TextView maskTime, @NonNull TextView maskType,
      @NonNull RadioButton rbApp, @NonNull RadioButton rbPc, @NonNull RadioGroup rgType,
      @NonNull NestedScrollView slContent, @NonNull TextView tvCancel, @NonNull TextView tvDate,
      @NonNull TextView tvDuration, @NonNull ImageView tvDurationMax,
      @NonNull TextView tvMaxContent, @NonNull TextView tvMaxTheme, @NonNull TextView tvProtocol,
      @NonNull TextView tvSubmit, @NonNull TextView tvTime, @NonNull TextView tvTitleContent,
      @NonNull TextView tvTitleDuration, @NonNull TextView tvTitleTheme,
      @NonNull TextView tvTitleTime, @NonNull TextView tvTitleType) {
    // The assignment order matches the parameter list. Adding a view means a new field, parameter,
    // assignment, lookup and constructor argument, all kept in step.
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.etEditContent = etEditContent;
    this.etEditTheme = etEditTheme;
    this.llContent = llContent;
    this.llDate = llDate;
    this.llDuration = llDuration;
    this.llTheme = llTheme;
    this.llTime = llTime;
    this.maskDuration = maskDuration;
    this.maskTheme = maskTheme;
    this.maskTime = maskTime;
    this.maskType = maskType;
    this.rbApp = rbApp;
    this.rbPc = rbPc;
    this.rgType = rgType;
    this.slContent = slContent;
    this.tvCancel = tvCancel;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvDurationMax = tvDurationMax;
    this.tvMaxContent = tvMaxContent;
    this.tvMaxTheme = tvMaxTheme;
    this.tvProtocol = tvProtocol;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
    this.tvTitleContent = tvTitleContent;
    this.tvTitleDuration = tvTitleDuration;
    this.tvTitleTheme = tvTitleTheme;
    this.tvTitleTime = tvTitleTime;
    this.tvTitleType = tvTitleType;
  }

  /**
   * Returns the root view that bind received, the top of the tree that these fields point into.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static McActivityLiveCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is then called
   * directly.
   */
  @NonNull
  public static McActivityLiveCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent.
    // The parent still supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.mc_activity_live_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Even a freshly inflated tree goes through bind, so a layout that lacks a required id fails
    // here at once.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the layout's LinearLayoutCompat root; each lookup searches its
   * whole subtree.
   */
  @NonNull
  public static McActivityLiveCreateBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the throw below,
    // with id still set to the id just tried. For example, if cb_protocol is found but cl_bottom
    // is not, id holds R.id.cl_bottom when the block exits.
    missingId: {
      // Each step writes id before its lookup, so the error names the current view and not the
      // previous one.
      id = R.id.cb_protocol;
      CheckBox cbProtocol = rootView.findViewById(id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.et_edit_content;
      EditText etEditContent = rootView.findViewById(id);
      if (etEditContent == null) {
        break missingId;
      }

      id = R.id.et_edit_theme;
      EditText etEditTheme = rootView.findViewById(id);
      if (etEditTheme == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_duration;
      LinearLayout llDuration = rootView.findViewById(id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.ll_theme;
      LinearLayout llTheme = rootView.findViewById(id);
      if (llTheme == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.mask_duration;
      TextView maskDuration = rootView.findViewById(id);
      if (maskDuration == null) {
        break missingId;
      }

      id = R.id.mask_theme;
      TextView maskTheme = rootView.findViewById(id);
      if (maskTheme == null) {
        break missingId;
      }

      id = R.id.mask_time;
      TextView maskTime = rootView.findViewById(id);
      if (maskTime == null) {
        break missingId;
      }

      id = R.id.mask_type;
      TextView maskType = rootView.findViewById(id);
      if (maskType == null) {
        break missingId;
      }

      id = R.id.rb_app;
      RadioButton rbApp = rootView.findViewById(id);
      if (rbApp == null) {
        break missingId;
      }

      id = R.id.rb_pc;
      RadioButton rbPc = rootView.findViewById(id);
      if (rbPc == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = rootView.findViewById(id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.sl_content;
      NestedScrollView slContent = rootView.findViewById(id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_duration_max;
      ImageView tvDurationMax = rootView.findViewById(id);
      if (tvDurationMax == null) {
        break missingId;
      }

      id = R.id.tv_max_content;
      TextView tvMaxContent = rootView.findViewById(id);
      if (tvMaxContent == null) {
        break missingId;
      }

      id = R.id.tv_max_theme;
      TextView tvMaxTheme = rootView.findViewById(id);
      if (tvMaxTheme == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title_content;
      TextView tvTitleContent = rootView.findViewById(id);
      if (tvTitleContent == null) {
        break missingId;
      }

      id = R.id.tv_title_duration;
      TextView tvTitleDuration = rootView.findViewById(id);
      if (tvTitleDuration == null) {
        break missingId;
      }

      id = R.id.tv_title_theme;
      TextView tvTitleTheme = rootView.findViewById(id);
      if (tvTitleTheme == null) {
        break missingId;
      }

      id = R.id.tv_title_time;
      TextView tvTitleTime = rootView.findViewById(id);
      if (tvTitleTime == null) {
        break missingId;
      }

      id = R.id.tv_title_type;
      TextView tvTitleType = rootView.findViewById(id);
      if (tvTitleType == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups succeed; this cast is where a root of the wrong
      // type is rejected.
      return new McActivityLiveCreateBinding((LinearLayoutCompat) rootView, cbProtocol, clBottom,
          clContent, etEditContent, etEditTheme, llContent, llDate, llDuration, llTheme, llTime,
          maskDuration, maskTheme, maskTime, maskType, rbApp, rbPc, rgType, slContent, tvCancel,
          tvDate, tvDuration, tvDurationMax, tvMaxContent, tvMaxTheme, tvProtocol, tvSubmit, tvTime,
          tvTitleContent, tvTitleDuration, tvTitleTheme, tvTitleTime, tvTitleType);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message ends in something like id/cl_bottom instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException for the missing view, so a layout edit that drops or renames one
    // of these ids shows up as an exception at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
