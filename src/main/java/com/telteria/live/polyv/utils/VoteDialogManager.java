/*
 * Decides how and when vote dialogs appear. show sends items flagged as delayed to
 * VoteCountDownManager and opens the rest at once through showNow. showNow keeps a single detail
 * dialog and refreshes it in place while it is still attached. performClick opens either that
 * detail dialog or the vote list dialog, ignoring items already waiting in the countdown when
 * choosing. checkVoteListFragment lets the countdown avoid popping the detail over a visible list
 * dialog.
 */
package com.telteria.live.polyv.utils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.easefun.polyv.livecommon.module.data.LiveVoteListRespBean;
import com.telteria.live.polyv.vote.fragment.LiveVoteDetailFragment;
import com.telteria.live.polyv.vote.fragment.LiveVoteListFragment;
import com.telteria.mcbase.base.fragment.BaseDialogFragment;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class VoteDialogManager {

    /**
     * Lazily creates the shared instance with double-checked locking.
     */
    public static VoteDialogManager getInstance() {
        if (mVoteDialogManager == null) {
            synchronized (VoteDialogManager.class) {
                if (mVoteDialogManager == null) {
                    mVoteDialogManager = new VoteDialogManager();
                }
            }
        }
        return mVoteDialogManager;
    }

    private static VoteDialogManager mVoteDialogManager;

    /**
     * 当前显示的fragment
     */
    private LiveVoteDetailFragment mDetailFragment;

    /**
     * Only isDelay is consulted here; every other item goes straight to showNow.
     */
    public void show(Fragment fragment, LiveVoteListRespBean.VoteListItem item) {
        if (isDelay(item)) {
            VoteCountDownManager.getInstance().push(fragment, item);
        } else {
            showNow(fragment, item);
        }
    }

    /**
     * True only for limit type 2, status 2 and not yet answered; a missing config or popup limit
     * means no delay.
     */
    public boolean isDelay(LiveVoteListRespBean.VoteListItem item) {
        final LiveVoteListRespBean.ConfigData data = item.getConfig_data();
        if (data == null) {
            return false;
        }
        final LiveVoteListRespBean.PopupLimit popupLimit = data.getPopup_limit();
        if (popupLimit == null) {
            return false;
        }
        //延时
        return popupLimit.getLimit_type() == 2 && item.getStatus() == 2 && item.getIs_answer() == 0;
    }

    /**
     * Same checks as isDelay, but for limit type 1.
     */
    public boolean isImmediate(LiveVoteListRespBean.VoteListItem item) {
        final LiveVoteListRespBean.ConfigData data = item.getConfig_data();
        if (data == null) {
            return false;
        }
        final LiveVoteListRespBean.PopupLimit popupLimit = data.getPopup_limit();
        if (popupLimit == null) {
            return false;
        }
        //立即显示
        return popupLimit.getLimit_type() == 1 && item.getStatus() == 2 && item.getIs_answer() == 0;
    }

    /**
     * Reuses the detail dialog while it is still added, refreshing it with the new item; otherwise
     * it builds a new one by route with the questionnaire id. Any exception, such as a route
     * result that is not a LiveVoteDetailFragment, is printed and swallowed.
     */
    public void showNow(Fragment fragment, LiveVoteListRespBean.VoteListItem item) {
        try {
            final int questionnaire_id = item.getQuestionnaire_id();
            if (mDetailFragment != null && mDetailFragment.isAdded()) {
                mDetailFragment.refresh(item);
            } else {
                mDetailFragment = (LiveVoteDetailFragment) ARouter.getInstance().build("/polyvlive/LiveVoteDetailFragment")
                        .withInt("id", questionnaire_id)
                        .navigation();
            }
            mDetailFragment.showNow(fragment.getParentFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void performClick(Fragment fragment, ArrayList<LiveVoteListRespBean.VoteListItem> list, int roomId) {
        if (list != null && list.size() > 0) {
            // Filtering a copy leaves the caller's list unchanged.
            List<LiveVoteListRespBean.VoteListItem> temp = new ArrayList<>(list);
            ListIterator<LiveVoteListRespBean.VoteListItem> iterator = temp.listIterator();
            while (iterator.hasNext()) {
                LiveVoteListRespBean.VoteListItem item = iterator.next();
                final boolean exist = VoteCountDownManager.getInstance().exist(item);
                if (exist) {
                    iterator.remove();
                }
            }
            // Example: three items with two already queued leave one, which opens its detail
            // directly. Zero or several remaining items open the list dialog instead, and that
            // dialog receives the full original list and the room id.
            if (temp.size() == 1) {
                showNow(fragment, temp.get(0));
            } else {
                BaseDialogFragment dialogFragment = (BaseDialogFragment) ARouter.getInstance().build("/polyvlive/LiveVoteListFragment")
                        .withParcelableArrayList("list", list)
                        .withInt("roomId", roomId)
                        .navigation();
                dialogFragment.showNow(fragment.getParentFragmentManager());
            }
        }
    }

    /**
     * Only drops the reference; a dialog already on screen is not dismissed here.
     */
    public void destroy() {
        mDetailFragment = null;
    }

    /**
     * return true 没有可见的投票列表，可直接弹出投票详情
     */
    public boolean checkVoteListFragment(Fragment fragment, LiveVoteListRespBean.VoteListItem item) {
        // Stays true unless a visible LiveVoteListFragment is among the parent manager's
        // fragments.
        boolean isSuc = true;

        final List<Fragment> fragments = fragment.getParentFragmentManager().getFragments();
        if (fragments.size() > 0) {
            for (Fragment f : fragments) {
                if (f instanceof LiveVoteListFragment) {
                    if (f.isVisible()) {
                        isSuc = false;
                        // The toast text depends on whether the item has status 3.
                        if (item.getStatus() == 3) {
                            ToastUtils.showShort("有投票已经有结果啦，快去看看吧！");
                        } else {
                            ToastUtils.showShort("管理员发起了新的投票");
                        }
                    }
                }
            }
        }
        return isSuc;
    }

}
