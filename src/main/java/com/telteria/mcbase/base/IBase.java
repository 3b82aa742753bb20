/*
 * Contract for screens that show a wait dialog, an in-content loading indicator and an error or
 * empty panel. TipsProgressBinding implements it and calls back the host's onWaitDialogDismiss.
 */
package com.telteria.mcbase.base;

import android.view.View;

public interface IBase {
    void setTipsProgressBindParentViewId(int viewId);
    View handleTipsView();
    void showLoadingDialog();
    void showLoadingDialog(String msg);
    void hideLoadingDialog();
    void showLoadingView();
    void hideLoadingView();
    void onWaitDialogDismiss();
    void showErrorView(int pic, String tipsMsg, String buttonMsg, View.OnClickListener listener);
    void showDefaultEmptyView(String emptyMsg);
    void showDefaultNetworkErrView(View.OnClickListener listener);
    void hideErrView();
}
