/*
 * Holds votes whose popup is delayed and releases each one once the viewer has watched long
 * enough. VoteDialogManager.show pushes delayed items here, and start begins a one-second timer.
 * That timer's ticks count watch time only while the room reported by RoomInfoManager matches the
 * started room id. On each counted tick, every item whose showTime has been reached is shown
 * (unless a vote list dialog is visible), posted to EventBus and removed. destroy stops the timer
 * and clears the count, queue and fragment, while cancel only empties the queue.
 */
package com.telteria.live.polyv.utils;

import android.os.CountDownTimer;

import androidx.fragment.app.Fragment;

import com.easefun.polyv.livecommon.RoomInfoManager;
import com.easefun.polyv.livecommon.module.data.LiveVoteListRespBean;
import com.telteria.mcbase.bean.LiveDetailNewBean;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;

public class VoteCountDownManager {

    /**
     * Lazily creates the single shared instance with double-checked locking.
     */
    public static VoteCountDownManager getInstance() {
        if (mManager == null) {
            synchronized (VoteCountDownManager.class) {
                if (mManager == null) {
                    mManager = new VoteCountDownManager();
                }
            }
        }
        return mManager;
    }

    private static VoteCountDownManager mManager;
    /**
     * 计时器
     */
    private CountDownTimer mCountDownTimer;
    /**
     * 投票项
     */
    private final List<CountDownBean> mVoteList = new ArrayList<>();
    /**
     * 当前房间id
     */
    private int mCurrentRoomId;
    /**
     * 观看时长
     */
    private int mWatchTime = 0;
    private Fragment mFragment;

    /**
     * Must be called before pushed items can fire, since only the timer advances watch time.
     */
    public void start(int roomId) {
        this.mCurrentRoomId = roomId;
        makeCountDown();
    }

    /**
     * A queued vote paired with the watch time at which it should appear; showTime is in counted
     * seconds, because each counted tick adds one.
     */
    public static class CountDownBean {
        LiveVoteListRespBean.VoteListItem item;
        int showTime;

        /**
         * Example: an item pushed at watch time 40 with a limit of 5 minutes gets showTime 40 +
         * 300 = 340.
         */
        public CountDownBean(int watchTime, LiveVoteListRespBean.VoteListItem item) {
            this.item = item;
            final int unitTime = getUnitTime(item);
            showTime = watchTime + unitTime;
        }
    }

    /**
     * Matches on questionnaire id only, so a different item object for the same questionnaire
     * still counts as queued.
     */
    public boolean exist(LiveVoteListRespBean.VoteListItem item) {
        for (CountDownBean voteChild : mVoteList) {
            if (voteChild.item.getQuestionnaire_id() == item.getQuestionnaire_id()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The fragment is kept for the later popup; each push replaces it, so all queued items show
     * against the latest fragment pushed.
     */
    public void push(Fragment fragment, LiveVoteListRespBean.VoteListItem item) {
        this.mFragment = fragment;
        mVoteList.add(new CountDownBean(mWatchTime, item));
    }

    private void makeCountDown() {
        // Runs for 86,400,000 ms (24 hours) with a tick each second; onFinish does nothing, so
        // counting stops after that span.
        mCountDownTimer = new CountDownTimer(86_400_000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks that arrive after destroy has nulled the field do nothing.
                if (mCountDownTimer == null) {
                    return;
                }
                final LiveDetailNewBean liveDetail = RoomInfoManager.getInstance().getLiveDetail();
                // Ticks while no detail is loaded or another room is current are skipped without
                // adding watch time.
                if (liveDetail == null || liveDetail.getId() != mCurrentRoomId) {
                    return;
                }
                mWatchTime++;

                // An explicit iterator lets items be removed during the scan.
                ListIterator<CountDownBean> iterator = mVoteList.listIterator();
                while (iterator.hasNext()) {
                    CountDownBean voteChild = iterator.next();
                    // Each item fires once, on the first tick where watch time has reached
                    // showTime.
                    if (voteChild.showTime <= mWatchTime) {
                        // When a list dialog is visible the popup is skipped, yet the item is
                        // still posted and removed, so each item fires at most once.
                        final boolean check = VoteDialogManager.getInstance().checkVoteListFragment(mFragment, voteChild.item);
                        if (check) {
                            VoteDialogManager.getInstance().showNow(mFragment, voteChild.item);
                        }
                        EventBus.getDefault().post(voteChild);
                        iterator.remove();
                        LogUtils.i("remove", voteChild.item.getId());
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    /**
     * Converts the limit value to seconds by unit: "h" times 3600, "m" times 60, "s" as is. A
     * value that fails to parse counts as 0, and an unknown unit or missing config also gives 0.
     * Such an item has showTime equal to the push-time watch time and fires on the next counted
     * tick.
     */
    private static int getUnitTime(LiveVoteListRespBean.VoteListItem item) {
        int second = 0;
        final LiveVoteListRespBean.ConfigData configData = item.getConfig_data();
        if (configData == null) {
            return second;
        }
        final LiveVoteListRespBean.PopupLimit popupLimit = configData.getPopup_limit();
        if (popupLimit == null) {
            return second;
        }
        final LiveVoteListRespBean.LimitConfig limit_config = popupLimit.getLimit_config();
        final String unit = limit_config.getUnit();
        int value = 0;
        try {
            value = Integer.parseInt(limit_config.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (unit) {
            case "h":
                second = value * 60 * 60;
                break;
            case "m":
                second = value * 60;
                break;
            case "s":
                second = value;
                break;
        }
        return second;
    }

    /**
     * Resets the count, queue and fragment only when a timer exists; the detail dialog reference
     * is released in every case.
     */
    public void destroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
            mWatchTime = 0;
            mVoteList.clear();
            mFragment = null;
        }
        VoteDialogManager.getInstance().destroy();
    }

    /**
     * Drops pending items but leaves the timer running and watch time intact.
     */
    public void cancel() {
        mVoteList.clear();
    }
}
