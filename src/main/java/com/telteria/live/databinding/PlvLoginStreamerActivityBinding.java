/*
 * Binds the plv_login_streamer_activity layout, a ConstraintLayout root, to fifteen typed fields.
 * These are three EditTexts, three ImageViews, two check boxes, a button, a progress bar, three
 * text views and two LinearLayouts. inflate creates the layout and hands its root to bind, and
 * bind also works on a root inflated elsewhere. bind resolves the fifteen children one by one and
 * builds the binding only when all of them are found, so no field is ever null. A missing child
 * stops the lookups at once and raises a NullPointerException that names it.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

public final class PlvLoginStreamerActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox plvlsLoginAgreeContractCb;

  @NonNull
  public final Button plvlsLoginEnterBtn;

  @NonNull
  public final ImageView plvlsLoginInputChannelDeleteIv;

  @NonNull
  public final EditText plvlsLoginInputChannelEt;

  @NonNull
  public final ImageView plvlsLoginInputNickDeleteIv;

  @NonNull
  public final EditText plvlsLoginInputNickEt;

  @NonNull
  public final ImageView plvlsLoginInputPwdDeleteIv;

  @NonNull
  public final EditText plvlsLoginInputPwdEt;

  @NonNull
  public final ProgressBar plvlsLoginLoadingPb;

  @NonNull
  public final TextView plvlsLoginPrivatePolicyTv;

  @NonNull
  public final LinearLayout plvlsLoginReadProtocolLy;

  @NonNull
  public final CheckBox plvlsLoginRememberPasswordCb;

  @NonNull
  public final LinearLayout plvlsLoginRememberPasswordLl;

  @NonNull
  public final TextView plvlsLoginTitleTv;

  @NonNull
  public final TextView plvlsLoginUsageContractTv;

  /**
   * Private, so instances come only from bind, whose checks make sure every argument is non-null.
   */
  private PlvLoginStreamerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox plvlsLoginAgreeContractCb, @NonNull Button plvlsLoginEnterBtn,
      @NonNull ImageView plvlsLoginInputChannelDeleteIv, @NonNull EditText plvlsLoginInputChannelEt,
      @NonNull ImageView plvlsLoginInputNickDeleteIv, @NonNull EditText plvlsLoginInputNickEt,
      @NonNull ImageView plvlsLoginInputPwdDeleteIv, @NonNull EditText plvlsLoginInputPwdEt,
      @NonNull ProgressBar plvlsLoginLoadingPb, @NonNull TextView plvlsLoginPrivatePolicyTv,
      @NonNull LinearLayout plvlsLoginReadProtocolLy,
      @NonNull CheckBox plvlsLoginRememberPasswordCb,
      @NonNull LinearLayout plvlsLoginRememberPasswordLl, @NonNull TextView plvlsLoginTitleTv,
      @NonNull TextView plvlsLoginUsageContractTv) {
    this.rootView = rootView;
    this.plvlsLoginAgreeContractCb = plvlsLoginAgreeContractCb;
    this.plvlsLoginEnterBtn = plvlsLoginEnterBtn;
    this.plvlsLoginInputChannelDeleteIv = plvlsLoginInputChannelDeleteIv;
    this.plvlsLoginInputChannelEt = plvlsLoginInputChannelEt;
    this.plvlsLoginInputNickDeleteIv = plvlsLoginInputNickDeleteIv;
    this.plvlsLoginInputNickEt = plvlsLoginInputNickEt;
    this.plvlsLoginInputPwdDeleteIv = plvlsLoginInputPwdDeleteIv;
    this.plvlsLoginInputPwdEt = plvlsLoginInputPwdEt;
    this.plvlsLoginLoadingPb = plvlsLoginLoadingPb;
    this.plvlsLoginPrivatePolicyTv = plvlsLoginPrivatePolicyTv;
    this.plvlsLoginReadProtocolLy = plvlsLoginReadProtocolLy;
    this.plvlsLoginRememberPasswordCb = plvlsLoginRememberPasswordCb;
    this.plvlsLoginRememberPasswordLl = plvlsLoginRememberPasswordLl;
    this.plvlsLoginTitleTv = plvlsLoginTitleTv;
    this.plvlsLoginUsageContractTv = plvlsLoginUsageContractTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlvLoginStreamerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no container to apply to and
    // the view is not attached. The caller must add getRoot() to a view hierarchy or set it as
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlvLoginStreamerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because inflating with true would
    // return the parent instead of the inflated ConstraintLayout. The manual addView below does
    // the attaching, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.plv_login_streamer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlvLoginStreamerActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump with one break to the shared error path
    // below, instead of repeating the throw fifteen times.
    missingId: {
      // Each lookup first stores its id, so a break leaves id on the view that was not found. For
      // example, with the check box present but plvls_login_enter_btn absent, id ends as
      // R.id.plvls_login_enter_btn and no later view is looked up.
      id = R.id.plvls_login_agree_contract_cb;
      CheckBox plvlsLoginAgreeContractCb = rootView.findViewById(id);
      if (plvlsLoginAgreeContractCb == null) {
        break missingId;
      }

      id = R.id.plvls_login_enter_btn;
      Button plvlsLoginEnterBtn = rootView.findViewById(id);
      if (plvlsLoginEnterBtn == null) {
        break missingId;
      }

      id = R.id.plvls_login_input_channel_delete_iv;
      ImageView plvlsLoginInputChannelDeleteIv = rootView.findViewById(id);
      if (plvlsLoginInputChannelDeleteIv == null) {
        break missingId;
      }

      id = R.id.plvls_login_input_channel_et;
      EditText plvlsLoginInputChannelEt = rootView.findViewById(id);
      if (plvlsLoginInputChannelEt == null) {
        break missingId;
      }

      id = R.id.plvls_login_input_nick_delete_iv;
      ImageView plvlsLoginInputNickDeleteIv = rootView.findViewById(id);
      if (plvlsLoginInputNickDeleteIv == null) {
        break missingId;
      }

      id = R.id.plvls_login_input_nick_et;
      EditText plvlsLoginInputNickEt = rootView.findViewById(id);
      if (plvlsLoginInputNickEt == null) {
        break missingId;
      }

      id = R.id.plvls_login_input_pwd_delete_iv;
      ImageView plvlsLoginInputPwdDeleteIv = rootView.findViewById(id);
      if (plvlsLoginInputPwdDeleteIv == null) {
        break missingId;
      }

      // findViewById returns the first match in a depth-first search of the root's subtree, so if
      // an id appears twice in the layout, only its first occurrence is bound.
      id = R.id.plvls_login_input_pwd_et;
      EditText plvlsLoginInputPwdEt = rootView.findViewById(id);
      if (plvlsLoginInputPwdEt == null) {
        break missingId;
      }

      id = R.id.plvls_login_loading_pb;
      ProgressBar plvlsLoginLoadingPb = rootView.findViewById(id);
      if (plvlsLoginLoadingPb == null) {
        break missingId;
      }

      id = R.id.plvls_login_private_policy_tv;
      TextView plvlsLoginPrivatePolicyTv = rootView.findViewById(id);
      if (plvlsLoginPrivatePolicyTv == null) {
        break missingId;
      }

      id = R.id.plvls_login_read_protocol_ly;
      LinearLayout plvlsLoginReadProtocolLy = rootView.findViewById(id);
      if (plvlsLoginReadProtocolLy == null) {
        break missingId;
      }

      id = R.id.plvls_login_remember_password_cb;
      CheckBox plvlsLoginRememberPasswordCb = rootView.findViewById(id);
      if (plvlsLoginRememberPasswordCb == null) {
        break missingId;
      }

      id = R.id.plvls_login_remember_password_ll;
      LinearLayout plvlsLoginRememberPasswordLl = rootView.findViewById(id);
      if (plvlsLoginRememberPasswordLl == null) {
        break missingId;
      }

      id = R.id.plvls_login_title_tv;
      TextView plvlsLoginTitleTv = rootView.findViewById(id);
      if (plvlsLoginTitleTv == null) {
        break missingId;
      }

      id = R.id.plvls_login_usage_contract_tv;
      TextView plvlsLoginUsageContractTv = rootView.findViewById(id);
      if (plvlsLoginUsageContractTv == null) {
        break missingId;
      }

      // The root is cast only after all fifteen lookups succeed, so a missing child is reported
      // before a root of the wrong type can fail with ClassCastException.
      return new PlvLoginStreamerActivityBinding((ConstraintLayout) rootView,
          plvlsLoginAgreeContractCb, plvlsLoginEnterBtn, plvlsLoginInputChannelDeleteIv,
          plvlsLoginInputChannelEt, plvlsLoginInputNickDeleteIv, plvlsLoginInputNickEt,
          plvlsLoginInputPwdDeleteIv, plvlsLoginInputPwdEt, plvlsLoginLoadingPb,
          plvlsLoginPrivatePolicyTv, plvlsLoginReadProtocolLy, plvlsLoginRememberPasswordCb,
          plvlsLoginRememberPasswordLl, plvlsLoginTitleTv, plvlsLoginUsageContractTv);
    }
    // getResourceName expands the integer id into its package-qualified type/entry name, so the
    // message identifies the view by its layout id rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
