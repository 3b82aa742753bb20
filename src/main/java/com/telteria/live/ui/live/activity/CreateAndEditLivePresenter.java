/*
 * Sends the live-room requests for the create/edit screen and turns their results into View
 * callbacks. submit posts a new room and reEdit sends a PUT for an existing room id; both show
 * loading first, hide it in onComplete, and report success only for code 200. getLiveProtocolUrl
 * fetches the agreement links by a config key. Every request carries the presenter's cancel tag,
 * which onDestroy uses to cancel them.
 */
package com.telteria.live.ui.live.activity;

import com.telteria.live.bean.LiveProtocolUrlBean;
import com.telteria.mcbase.bean.BaseBean;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.network.RequestParams;
import com.blankj.utilcode.util.LogUtils;

public class CreateAndEditLivePresenter extends CreateAndEditLiveContract.Presenter {

  public CreateAndEditLivePresenter(CreateAndEditLiveContract.View view) {
    super(view);
  }

  @Override
  public void submit(RequestParams params) {
    mView.onShowLoading("");
    HttpUtils.post("media-county/api/livevideo/room", params, new HttpCallback<BaseBean>() {
      @Override
      public void onSuccess(BaseBean data, int code) {
        LogUtils.i(data);
        // A response that reaches onSuccess still counts as a failure unless its code is 200, and
        // the server's message goes to onSubmitFailure along with that code.
        if (code == 200) {
          mView.onSubmitSuccess(data.getMsg());
        } else {
          mView.onSubmitFailure(data.getMsg(), code);
        }
      }

      @Override
      public void onFailure(String result, int code) {
        mView.onSubmitFailure(result, code);
      }

      @Override
      public void onComplete() {
        mView.onHideLoading();
      }
    }).setCancelTag(getCancelTag());
  }

  @Override
  void reEdit(int roomId, RequestParams params) {
    mView.onShowLoading("");
    // Same flow as submit, but a PUT with the room id appended to the path.
    HttpUtils.put("media-county/api/livevideo/room/" + roomId, params, new HttpCallback<BaseBean>() {
      @Override
      public void onSuccess(BaseBean data, int code) {
        LogUtils.i(data);
        if (code == 200) {
          mView.onSubmitSuccess(data.getMsg());
        } else {
          mView.onSubmitFailure(data.getMsg(), code);
        }
      }

      @Override
      public void onFailure(String result, int code) {
        mView.onSubmitFailure(result, code);
      }

      @Override
      public void onComplete() {
        mView.onHideLoading();
      }
    }).setCancelTag(getCancelTag());
  }

  @Override
  void getLiveProtocolUrl() {
    RequestParams params = new RequestParams();
    params.put("config_key", "livevideo_clause");
    HttpUtils.get("media-county/api/system/config-value", params, new HttpCallback<LiveProtocolUrlBean>() {
      @Override
      public void onSuccess(LiveProtocolUrlBean data, int code) {
        // The links are forwarded only when the response, its data and its nested value are all
        // present; otherwise, and on failure, the view keeps null links and the spans open an
        // empty url.
        if (code == 200 && data.getData() != null && data.getData().getValue() != null) {
          LiveProtocolUrlBean.Value value = data.getData().getValue();
          mView.onGetLiveProtocolUrlSuccess(value);
        }
      }

      @Override
      public void onFailure(String result, int code) {
      }

    }).setCancelTag(getCancelTag());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // After the base teardown, cancels any requests still tagged with this presenter's cancel tag.
    HttpUtils.cancel(getCancelTag());
  }
}
