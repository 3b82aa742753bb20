/*
 * Pairs the create/edit screen with its presenter. View receives the loading, submit-result and
 * protocol-link callbacks, and Presenter declares the create, edit-by-room-id and protocol-link
 * requests that CreateAndEditLivePresenter implements and CreateAndEditLiveActivity calls.
 */
package com.telteria.live.ui.live.activity;

import com.telteria.live.bean.LiveProtocolUrlBean;
import com.telteria.mcbase.base.mvp.BasePresenter;
import com.telteria.mcbase.base.mvp.BaseView;
import com.telteria.mcbase.bean.BaseBean;
import com.telteria.mcbase.network.RequestParams;

public interface CreateAndEditLiveContract {

  interface View extends BaseView<BaseBean> {

    void onSubmitSuccess(String msg);

    void onSubmitFailure(String errorMsg, int errorCode);

    void onGetLiveProtocolUrlSuccess(LiveProtocolUrlBean.Value data);
  }

  abstract class Presenter extends BasePresenter<View> {

    public Presenter(View view) {
      super(view);
    }

    abstract void submit(RequestParams params);

    abstract void reEdit(int roomId, RequestParams params);

    abstract void getLiveProtocolUrl();
  }
}
