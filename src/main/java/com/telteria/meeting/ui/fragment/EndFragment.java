/*
 * Shows the meeting list queried with live status 2 and lets a row be removed from it. Paging
 * comes from the base list fragment, which picks status 2 because of this fragment's adapter type.
 * Deletes go through this fragment's own presenter, whose result returns through onDelSuccess or
 * onDelFailure.
 */
package com.telteria.meeting.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.liteav.meeting.bean.MeetingDetailBean;
import com.telteria.mcbase.bean.BaseBean;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telteria.meeting.ui.adapter.MeetingEndListAdapter;

public class EndFragment extends MeetingListFragment implements MeetingListContract.View {
    private MeetingListPresenter mPresenter;

    public static EndFragment newInstance() {

        Bundle args = new Bundle();

        EndFragment fragment = new EndFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter<MeetingDetailBean, BaseViewHolder> onCreateAdapter() {
        // This presenter is separate from the one the base class builds for page loads. It is
        // handed to the adapter, and because it is built with this fragment as its view, its
        // delete results come back here.
        mPresenter = new MeetingListPresenter(this);
        return new MeetingEndListAdapter(mPresenter);
    }

    @Override
    public void onDelSuccess(BaseBean bean, int meetingId) {
        ToastUtils.showLong(bean.getMsg());
        for (int i = 0; i < getList().size(); i++) {
            MeetingDetailBean item = getList().get(i);
            if (item.getId() == meetingId) {
                getList().remove(item);
                // Header rows shift adapter positions: with one header, list index 3 is position
                // 4. Only the first row with a matching id is removed.
                int pos = i + getAdapter().getHeaderLayoutCount();
                getAdapter().notifyItemRemoved(pos);
                getAdapter().notifyItemRangeChanged(pos, getList().size());
                LogUtils.i("pos:" + pos);
                break;
            }
        }
    }

    @Override
    public void onDelFailure(int errCode, String errMsg) {
        ToastUtils.showLong(errMsg);
    }

    @Override
    public void onShowLoading(String tag) {
        if (TextUtils.equals("del", tag)) {
            showLoadingDialog();
        }
    }

    @Override
    public void onHideLoading() {
        hideLoadingDialog();
    }
}
