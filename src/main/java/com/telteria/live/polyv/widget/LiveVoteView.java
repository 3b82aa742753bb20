/*
 * Drives the questionnaire icon in a live room. After init ties it to a host fragment, getVoteList
 * fetches the room's list through LiveVoteListPresenter. The reply decides whether the icon and
 * its "in progress" label are visible, and whether each item is shown at once, queued on
 * VoteCountDownManager or left alone. Tapping the icon refetches with fromStatus set and hands the
 * fresh list to VoteDialogManager.performClick. bindSpeakEvent picks vote messages out of a chat
 * user's picture string, may show that questionnaire, then refetches. init must run before
 * getVoteList, bindSpeakEvent or a click, since it creates the presenter and sets the fragment.
 */
package com.telteria.live.polyv.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.easefun.polyv.livecommon.R;
import com.easefun.polyv.livecommon.databinding.McLivevoteIconBinding;
import com.easefun.polyv.livecommon.module.data.LiveVoteListRespBean;
import com.easefun.polyv.livecommon.module.data.VoteEmptyEvent;
import com.plv.socket.event.chat.PLVSpeakEvent;
import com.plv.socket.user.PLVSocketUserBean;
import com.plv.thirdpart.blankj.utilcode.util.StringUtils;
import com.telteria.live.polyv.utils.VoteCountDownManager;
import com.telteria.live.polyv.utils.VoteDialogManager;
import com.telteria.live.polyv.vote.fragment.LiveVoteListContract;
import com.telteria.live.polyv.vote.fragment.LiveVoteListPresenter;
import com.telteria.mcbase.base.activity.BaseActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @description：问卷调查总控件
 */
public class LiveVoteView extends ConstraintLayout implements LiveVoteListContract.View {

    /**
     * Resolved from the constructor's context; used for the loading dialog on click and for hiding
     * it after each fetch.
     */
    BaseActivity activity;
    /**
     * Holds the last non-empty reply; failures and empty replies leave it unchanged.
     */
    private final ArrayList<LiveVoteListRespBean.VoteListItem> mVoteList = new ArrayList<>();
    private final McLivevoteIconBinding mBinding;
    private Fragment mFragment;
    private LiveVoteListPresenter mVotePresenter;
    /**
     * Set only in getVoteList; click and speak-event refetches reuse it.
     */
    private int mRoomId;

    public LiveVoteView(Context context) {
        this(context, null);
    }

    public LiveVoteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveVoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.mc_livevote_icon, this);
        activity = ((BaseActivity) ActivityUtils.getActivityByContext(context));
        mBinding = McLivevoteIconBinding.bind(this);
    }

    public void init(Fragment fragment) {
        mFragment = fragment;
        mVotePresenter = new LiveVoteListPresenter(this);
        setOnClickListener(v -> {
            // Clicks do nothing until a fetch has returned at least one item.
            if (mVoteList.size() > 0) {
                activity.showLoadingDialog();
                mVotePresenter.getVoteList(true, false, mRoomId);
            }
        });
    }

    public void getVoteList(boolean fromSpeakEvent, int roomId) {
        mRoomId = roomId;
        mVotePresenter.getVoteList(false, fromSpeakEvent, roomId);
    }

    /**
     * 有人说话的时候
     */
    public void bindSpeakEvent(PLVSpeakEvent event) {
        PLVSocketUserBean socketUserBean = event.getUser();
        ViewUtils.runOnUiThread(() -> {
            if (socketUserBean != null && !StringUtils.isTrimEmpty(socketUserBean.getPic())) {
                // Splits at "?content=" and parses the part after it as JSON;
                // "a.png?content={\"event\":\"vote\"}" gives two parts, the second being the JSON.
                String[] split = socketUserBean.getPic().split("\\?content=");
                if (split.length > 1) {
                    try {
                        JSONObject object = new JSONObject(split[1]);
                        if ("vote".equals(object.optString("event"))) {
                            LiveVoteListRespBean.VoteListItem listItem = GsonUtils.fromJson(object.optString("message"), LiveVoteListRespBean.VoteListItem.class);
                            // The item is shown only if VoteDialogManager's check passes, but the
                            // list is refetched either way, with fromSpeakEvent true.
                            if (VoteDialogManager.getInstance().checkVoteListFragment(mFragment, listItem)) {
                                VoteDialogManager.getInstance().show(mFragment, listItem);
                            }
                            getVoteList(true, mRoomId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onGetVoteListSuccess(boolean fromStatus, boolean fromSpeakEvent, LiveVoteListRespBean.Data data) {
        List<LiveVoteListRespBean.VoteListItem> list = data.getList();
        if (list != null && list.size() > 0) {
            mVoteList.clear();
            mVoteList.addAll(list);
            // A click-triggered fetch only refreshes mVoteList and hands it to performClick,
            // skipping the visibility logic below.
            if (fromStatus) {
                VoteDialogManager.getInstance().performClick(mFragment, mVoteList, mRoomId);
                return;
            }
            setVisibility(VISIBLE);
            //遍历集合看是否都是延迟状态，是的不显示icon
            int delayCount = 0;
            for (LiveVoteListRespBean.VoteListItem item : list) {
                if (VoteDialogManager.getInstance().isDelay(item)) {
                    delayCount += 1;
                }
            }
            // With three items that are all delayed, delayCount is 3 and the icon hides; one item
            // that is not delayed keeps it visible.
            if (delayCount == list.size()) {
                setVisibility(GONE);
            }
            //是否显示进行中提示
            boolean isShowDialog = false;
            //是否已直接弹出过问卷
            boolean hasDelay = false;
            // Only status 2 items count. An answered item, or any status 2 item from a speak-event
            // fetch, only raises the label. An unanswered delayed item is queued for count-down.
            // The first other unanswered item is shown at once, and hasDelay leaves later ones for
            // the list.
            for (LiveVoteListRespBean.VoteListItem item : list) {
                if (item.getStatus() == 2) {
                    if (item.getIs_answer() == 1 || fromSpeakEvent) {
                        isShowDialog = true;
                    } else if (VoteDialogManager.getInstance().isDelay(item)) {
                        VoteCountDownManager.getInstance().push(mFragment, item);
                    } else if (!hasDelay) {
                        //直接弹框
                        VoteDialogManager.getInstance().showNow(mFragment, item);
                        isShowDialog = true;
                        hasDelay = true;
                    }
                }
            }
            if (isShowDialog) {
                //有待填写的问卷的话进行文案提醒
                mBinding.tvVoteInprogress.setVisibility(VISIBLE);
            } else {
                mBinding.tvVoteInprogress.setVisibility(GONE);
            }
        } else {
            // An empty reply to a click shows a toast before the icon hides.
            if (fromStatus) {
                ToastUtils.showShort("问卷不存在");
            }
            //没有数据，直接隐藏问卷
            setVisibility(GONE);
        }
    }

    @Override
    public void onGetVoteListFailure(String message, int code) {
        // mVoteList keeps its old items, so a later click can still refetch.
        setVisibility(GONE);
    }

    @Override
    public void onHideLoading() {
        // Runs after every fetch, not only click-triggered ones.
        activity.hideLoadingDialog();
    }

    /**
     * Any count-down event shows both the icon and the label, whatever the current list holds.
     */
    public void onVoteCountDownEvent(VoteCountDownManager.CountDownBean countDownBean) {
        //有倒计时事件，显示文案
        setVisibility(VISIBLE);
        mBinding.tvVoteInprogress.setVisibility(VISIBLE);
    }

    public void onVoteEmptyEvent(VoteEmptyEvent voteEmptyEvent) {
        // Hides when the event is not from a detail view, or when the last list held exactly one
        // item, then calls cancel on the count-down manager.
        if (!voteEmptyEvent.isDetail || mVoteList.size() == 1) {
            //没有问卷了的时候直接隐藏view
            setVisibility(GONE);
            VoteCountDownManager.getInstance().cancel();
        }
    }

    public void destroy() {
        // Needs the presenter created in init.
        mVotePresenter.onDestroy();
    }
}
