/*
 * Builds and shows ready-made BaseDialog prompts: plain notices, confirm or cancel questions, a
 * login form, and a prompt that routes to the meeting agreement screen. Each method sets up a
 * fresh BaseDialog.Builder, creates the dialog and shows it at once. All methods except
 * showMeetingProtocol return the dialog, so the caller can close it later, for example through
 * cancel. Every button handler dismisses the dialog before it runs any further action.
 */
package com.telteria.mcbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.mcbase.databinding.McDialogLoginBinding;
import com.telteria.mcbase.utils.yili.SpUtils2;

public class DialogUtils {

    /**
     * Single-button notice with the fixed title 提示; its 确定 button only closes the dialog.
     */
    public static Dialog showTips(Context context, String content) {
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        // 设置 Dialog 标题
        builder.setTitle("提示");
        // 设置 Dialog 内容
        builder.setMessage(content);
        // 设置点击按钮回调
        builder.setPositiveButton("确定", (dialog, which) -> dialog.dismiss());
        Dialog meiHuaDialog = builder.create();
        meiHuaDialog.show();
        return meiHuaDialog;
    }


    /**
     * Same as the two-argument form, except that the caller supplies the title.
     */
    public static Dialog showTips(Context context, String title, String content) {
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        // 设置 Dialog 标题
        builder.setTitle(title);
        // 设置 Dialog 内容
        builder.setMessage(content);
        // 设置点击按钮回调
        builder.setPositiveButton("确定", (dialog, which) -> dialog.dismiss());
        Dialog meiHuaDialog = builder.create();
        meiHuaDialog.show();
        return meiHuaDialog;
    }

    /**
     * Expects a non-null dialog, such as one returned by the showTips methods.
     */
    public static void cancel(Dialog dialog) {
        dialog.dismiss();
    }


    /**
     * Confirm prompt: 确定 dismisses the dialog and then passes the same dialog and button id to
     * okClickListener, while 取消 only dismisses. okClickListener must therefore be non-null, but no
     * cancel callback is needed.
     */
    public static Dialog showTips(Context context, String content, DialogInterface.OnClickListener okClickListener) {
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        // 设置 Dialog 标题
        builder.setTitle("提示");
        // 设置 Dialog 内容
        builder.setMessage(content);
        // 设置确定按钮文本
        builder.setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
            okClickListener.onClick(dialog, which);
        });
        // 设置取消按钮文本
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        Dialog load = builder.create();
        load.show();
        return load;
    }

    /**
     * Like the three-argument form, but 取消 also calls cancelListener after dismissing; both
     * listeners are called without checks, so neither may be null.
     */
    public static Dialog showTips(Context context, String content, DialogInterface.OnClickListener okClickListener, DialogInterface.OnClickListener cancelListener) {
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        // 设置 Dialog 标题
        builder.setTitle("提示");
        // 设置 Dialog 内容
        builder.setMessage(content);
        // 设置确定按钮文本
        builder.setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
            okClickListener.onClick(dialog, which);
        });
        // 设置取消按钮文本
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
            cancelListener.onClick(dialog, which);

        });
        Dialog load = builder.create();
        load.show();
        return load;
    }





    /**
     * 展示登录的弹框
     */
    public static Dialog showLoginDialog(Context mActivity, OnLoginDialogListener onLoginDialogListener) {
        // The binding is inflated before the builder so that its EditTexts can be prefilled here
        // and read later by the confirm handler.
        McDialogLoginBinding loginBinding = McDialogLoginBinding.inflate(LayoutInflater.from(mActivity));
        BaseDialog.Builder builder = new BaseDialog.Builder(mActivity);
        // 设置 Dialog 标题
        builder.setTitle("登录");
        builder.setPositiveButton("确认", (dialog, which) -> {
            dialog.dismiss();
            // Both fields are read at click time, after dismissal, so the listener gets whatever
            // the user typed; an empty field arrives as an empty string, not null.
            onLoginDialogListener.login(loginBinding.etMobile.getText().toString(),loginBinding.etPassword.getText().toString());
        });
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        // Prefills the mobile field with the value saved under the key mobile, or leaves it empty
        // when nothing is stored.
        String accountNum = SpUtils2.getInstance().getString("mobile", "");
        loginBinding.etMobile.setText(accountNum);
        // The form view is given to the builder as the dialog's content in place of a text
        // message.
        builder.setContentView(loginBinding.getRoot());
        BaseDialog meiHuaDialog = builder.create();
        meiHuaDialog.show();
        return meiHuaDialog;
    }




    /**
     * Asks the user to sign the speaker agreement; 去签署 opens the MeetingProtocolActivity route and
     * passes the meeting id as the int extra meetingId. Nothing is returned, so callers cannot
     * dismiss this dialog themselves.
     */
    public static void showMeetingProtocol(Context context,int id) {
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        // 设置 Dialog 标题
        builder.setTitle("提示");
        // 设置 Dialog 内容
        builder.setMessage("请您先签署讲者协议!");
        // 设置确定按钮文本
        builder.setPositiveButton("去签署", (dialog, which) -> {
            dialog.dismiss();
            ARouter.getInstance()
                    .build("/meeting/MeetingProtocolActivity")
                    .withInt("meetingId", id)
                    .navigation();
        });

        // 设置取消按钮文本
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());

        Dialog meiHuaDialog = builder.create();
        meiHuaDialog.show();
    }


    /**
     * 回调
     */
    public interface OnLoginDialogListener {
        public void login(String mobile, String password);
    }
}
