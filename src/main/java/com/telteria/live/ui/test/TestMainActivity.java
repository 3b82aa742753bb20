/*
 * Builds a screen of test buttons that open other screens through ARouter routes with fixed ids,
 * plus a toolbar action that logs in or out. The activity is the view of TestMainPresenter. The
 * login dialog hands phone and password to the presenter, which calls back onLoginSuccess or
 * onLoginFailure. Those callbacks update the toolbar text and the MediaCountyManager login state.
 * Loading dialogs follow the presenter's onShowLoading and onHideLoading calls.
 */
package com.telteria.live.ui.test;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.live.R;
import com.telteria.live.common.utils.MediaCountyManager;
import com.telteria.live.databinding.McActivityLiveTestBinding;
import com.telteria.mcbase.base.activity.BaseActivity;
import com.telteria.mcbase.base.fragment.BaseDialogFragment;
import com.telteria.mcbase.bean.BaseBean;
import com.telteria.mcbase.dialog.DialogUtils;
import com.telteria.mcbase.utils.user.LoggedUserManager;
import com.blankj.utilcode.util.ToastUtils;

public class TestMainActivity extends BaseActivity implements TestMainContract.View {
    private TestMainPresenter mPresenter;
    private McActivityLiveTestBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = McActivityLiveTestBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setToolbar("live-module");
        setRequestUserInfo(false);
        mPresenter = new TestMainPresenter(this);
        // The right toolbar label is picked from the login state at creation. Afterwards it is
        // changed only by this click handler and onLoginSuccess.
        getToolbarUtil().initToolbarPositiveTextView(LoggedUserManager.getInstance().isLogged() ? "退出" : "登录", R.color.text_main, view -> {
            // When logged in, the click first logs out of both the user store and
            // MediaCountyManager and resets the label. The login dialog below is then shown in
            // either case.
            if (LoggedUserManager.getInstance().isLogged()) {
                LoggedUserManager.getInstance().logout();
                MediaCountyManager.getInstance().appLogout();
                getToolbarUtil().getRightTextView().setText("登录");
                ToastUtils.showLong("退出成功!!");
            }
            DialogUtils.showLoginDialog(this, (phone, password) -> {
                mPresenter.login(phone, password);
            });
        });

        // Each addButton call puts its button at the top of the list, so on screen the buttons
        // appear in the reverse of this order.
        addButton("直播申请", view -> {
            ARouter.getInstance()
                    .build("/live/CreateAndEditLiveActivity")
                    .navigation();
        });

        addButton("义诊直播", view -> {
            ARouter.getInstance()
                    .build("/live/LiveTabLayoutActivity")
                    .navigation();
        });


        addButton("我的会议", view -> {
            ARouter.getInstance().build("/meeting/MeetingListActivity").navigation();
        });

        // The extra is passed as a string under the key videoId, not as an int.
        addButton("视频通话(videoId:89)", view -> {
            ARouter.getInstance()
                    .build("/call/VideoCallAssistActivity")
                    .withString("videoId", "961")
                    .navigation();
        });
        addButton("mdt", view -> {
            ARouter.getInstance().build("/meeting/MeetingDetailActivity").withInt("meetingId", 185).navigation();

        });
        addButton("名医讲堂", view -> {
            ARouter.getInstance().build("/live/HealthLiveActivity").navigation();
        });
        // This button and the portrait one below open the same route. They differ only by roomId
        // and the liveClient flag, which is 1 here and 0 below.
        addButton("直播观看(1050)", view -> {
            ARouter.getInstance().build("/live/LiveAssistActivity").withInt("roomId", 1162)
                    .withInt("liveClient", 1).navigation();
        });
        addButton("直播观看详情", view -> {
            ARouter.getInstance().build("/live/LiveWatchDetailActivity").withInt("roomId", 1030).navigation();
        });
        addButton("直播邀请海报", view -> {
            ARouter.getInstance().build("/live/LiveInvitePosterActivity").withInt("roomId", 729).navigation();
        });
        addButton("竖屏直播", view -> {
            ARouter.getInstance().build("/live/LiveAssistActivity").withInt("roomId", 431)
                    .withInt("liveClient", 0).navigation();
        });

        // Both dialog fragments are built once here, because ARouter returns the fragment instance
        // for a fragment route. Each click shows that same instance again with showNow.
        BaseDialogFragment voteDetail = (BaseDialogFragment) ARouter.getInstance().build("/polyvlive/LiveVoteDetailFragment").withInt("id", 39).navigation();
        addButton("投票详情", view -> {
            voteDetail.showNow(getSupportFragmentManager());
        });
        BaseDialogFragment list = (BaseDialogFragment) ARouter.getInstance().build("/polyvlive/LiveVoteListFragment").withInt("roomId", 196).navigation();
        addButton("投票列表", view -> {
            list.showNow(getSupportFragmentManager());
        });
    }

    /**
     * Puts an input field at the top and adds a button that opens the web route with the entered
     * channel id appended to a fixed watch address. The text is read at click time, so an empty
     * field gives the bare address.
     */
    private void addEdit() {
        EditText editText = new EditText(this);
        editText.setHint("频道ID");
        addButton("h5观看", view -> {
            String channelId = editText.getText().toString();
            ARouter.getInstance().build("/base/WebActivity")
                    .withString("url", "https://live.polyv.cn/watch/" + channelId)
                    .navigation();
        });
        mBinding.llContent.addView(editText, 0);
    }

    /**
     * Inserts at index 0 of llContent: after adding A and then B, B sits above A.
     */
    private void addButton(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        mBinding.llContent.addView(button, 0);
    }

    @Override
    public void onSetData(BaseBean bean) {

    }

    @Override
    public void onShowLoading(String message) {
        // The message argument is ignored; the base activity's loading dialog is shown.
        showLoadingDialog();
    }

    @Override
    public void onHideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onShowError(int statusCode, String message) {

    }

    @Override
    public void onWaitDialogDismiss() {
        super.onWaitDialogDismiss();
    }

    @Override
    public void onLoginSuccess() {
        // Called by TestMainPresenter after the login reply was saved. The label switches and
        // MediaCountyManager is told of the login.
        getToolbarUtil().getRightTextView().setText("退出");
        ToastUtils.showLong("登录成功！！");
        MediaCountyManager.getInstance().appLogin();
    }

    @Override
    public void onLoginFailure(String message, int statusCode) {
        // Joins the code and message, e.g. status 500 with message "x" shows "statusCode:500: x".
        ToastUtils.showLong("statusCode:" + statusCode + ": " + message);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
