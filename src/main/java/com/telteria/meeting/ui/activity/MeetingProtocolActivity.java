/*
 * Shows a meeting's speaker agreement as web content and adds a sign footer when the server
 * reports that signing is still required. onCreate builds the presenter and requests the agreement
 * for meetingId. The presenter answers through onSetData or onShowError. A confirmed sign tap goes
 * back through the presenter and ends in onSignSuccess or onSignFailure. On success the footer is
 * hidden and a MeetingSignEvent carrying the meeting id is posted on the default EventBus.
 */
package com.telteria.meeting.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.telteria.mcbase.base.web.WebActivity;
import com.telteria.mcbase.bean.BaseBean;
import com.telteria.mcbase.dialog.BaseDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.telteria.meeting.bean.MeetingProtocolResponseBean;
import com.telteria.meeting.bean.event.MeetingSignEvent;
import com.telteria.meeting.databinding.McActivityMeetingProtocolBinding;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/meeting/MeetingProtocolActivity")
public class MeetingProtocolActivity extends WebActivity implements MeetingProtocolContract.View {

    /**
     * Read when the agreement is requested, when signing and when posting the success event; its
     * value comes from the "meetingId" intent extra when ARouter injection runs.
     */
    @Autowired
    public int meetingId;

    private MeetingProtocolPresenter mPresenter;

    @Override
    public boolean useData() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle = "";
        mPresenter = new MeetingProtocolPresenter(this);
        mPresenter.request(meetingId);
    }

    @Override
    public void onSetData(MeetingProtocolResponseBean.Data data) {
        // The footer is built only when signing is required (is_need_sign 1) and not yet done
        // (is_sign 0); for example need 1 with sign 1 gets the plain title and no button.
        if (data.getIs_need_sign() == 1 && data.getIs_sign() == 0) {
            setTitle("讲者协议签署");
            // Clearing first keeps a repeated onSetData call from stacking a second footer.
            mBinding.flFooter.removeAllViews();
            McActivityMeetingProtocolBinding protocolBinding = McActivityMeetingProtocolBinding.inflate(getLayoutInflater());
            mBinding.flFooter.addView(protocolBinding.getRoot());
            protocolBinding.tvSign.setOnClickListener(v -> {
                BaseDialog.Builder builder = new BaseDialog.Builder(this);
                builder.setTitle("签署提示");
                builder.setMessage("确定签署协议");
                builder.setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    // data is captured by the lambda, so the paction id that is signed is the one
                    // from this response.
                    mPresenter.sign(meetingId, data.getPaction_id());
                });
                builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                builder.create().show();
            });
        } else {
            setTitle("讲者协议");
        }
        // The viewport meta tag is put before the HTML so the content is scaled to the device
        // width with zoom disabled; 100 is only the builder's initial capacity.
        StringBuilder builder = new StringBuilder(100)
                .append("<meta content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=no\" name=\"viewport\">")
                .append(data.getContent());
        loadData(builder.toString());
    }

    @Override
    public void onShowError(int code, String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void onSignSuccess(BaseBean bean) {
        ToastUtils.showLong(bean.getMsg());
        // Hiding the footer removes the sign button, so the user cannot sign a second time.
        mBinding.flFooter.setVisibility(View.GONE);
        EventBus.getDefault().post(new MeetingSignEvent(meetingId));
    }

    @Override
    public void onSignFailure(int code, String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void onShowLoading(String msg) {
        showLoadingDialog();
    }

    @Override
    public void onHideLoading() {
        hideLoadingDialog();
    }
}
