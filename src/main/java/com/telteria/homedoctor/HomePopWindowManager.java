/*
 * Keeps one shared popup dialog with a title, body text, cancel button and confirm button, all
 * inflated from one layout. init must run first: it stores the context and builds the popup, and
 * until then every setter only logs that its view is null. Callers then set the texts and click
 * handlers and call showLiveSign. Showing dims the stored activity's background to 0.3 alpha, and
 * any dismissal puts it back to 1.
 */
package com.telteria.homedoctor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telteria.servicemanager.utils.ClickUtils;
import com.telteria.servicemanager.utils.CommonUtils;
import com.telteria.servicemanager.utils.LogUtils;

public class HomePopWindowManager {
    /**
     * Created lazily under the class lock by the synchronized getInstance, so concurrent callers
     * share one instance.
     */
    private static HomePopWindowManager homePopWindowManager;
    private PopupWindow livePop;
    private View liveView;
    private TextView liveCentent;
    private TextView liveTitle;
    private TextView liveCancel;
    private TextView liveSure;
    /**
     * Set by init and cast to Activity by showLiveSign and the dismiss listener, so it must be an
     * Activity.
     */
    private Context context;

    public static synchronized HomePopWindowManager getInstance() {
        if (homePopWindowManager == null) {
            homePopWindowManager = new HomePopWindowManager();
        }
        return homePopWindowManager;
    }

    /**
     * Each call builds a new popup and new views, dropping the texts and click handlers set on the
     * old ones, so setters must be called again afterwards.
     */
    public void init(Context context) {
        this.context = context;
        initLiveSign(context);
    }

    public void initLiveSign(Context context) {
        livePop = new PopupWindow();
        //加载布局
        LayoutInflater inflater = LayoutInflater.from(context);
        liveView = inflater.inflate(R.layout.home_fragment_pop_live, null);
        liveCentent = liveView.findViewById(R.id.home_fragment_pop_live_centent);
        liveCancel = liveView.findViewById(R.id.home_fragment_pop_live_cancel);
        liveSure = liveView.findViewById(R.id.home_fragment_pop_live_sure);
        liveTitle = liveView.findViewById(R.id.home_fragment_pop_live_title);
        //设置显示宽度
        livePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full width and height make the popup cover the whole window, so content behind it cannot
        // be tapped.
        livePop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        livePop.setContentView(liveView);
        //设置外部是否能点击
        livePop.setOutsideTouchable(false);
        //获取焦点设置 false 不自动聚焦
        livePop.setFocusable(false);
        // Undoes the 0.3 dim applied in showLiveSign, whichever button or call closed the popup.
        livePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setBackgroundAlpha((Activity) context, 1f);
            }
        });

        // Default cancel action; setLiveCancelClick replaces it with one that also dismisses
        // before calling the caller's listener.
        liveCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                livePop.dismiss();
            }
        });
    }

    public void setLiveliveTitle(String title) {
        if (liveTitle == null) {
            LogUtils.Log_e("HomePopWindowManager-setLiveliveTitle()", "liveTitle is null");
        } else {
            // A null or empty title keeps the current text and only logs, so a title cannot be
            // cleared through this method. The other three setters behave the same way.
            if (title == null || TextUtils.isEmpty(title)) {
                LogUtils.Log_e("HomePopWindowManager-setLiveliveTitle()", "title is null");
            } else {
                liveTitle.setText(title);
            }
        }
    }

    public void setLiveliveContent (String content) {
        if (liveCentent == null) {
            LogUtils.Log_e("HomePopWindowManager-setLiveliveContent()", "liveCentent is null");
        } else {
            if (content == null || TextUtils.isEmpty(content)) {
                LogUtils.Log_e("HomePopWindowManager-setLiveliveContent()", "content is null");
            } else {
                liveCentent.setText(content);
            }
        }
    }

    public void setLiveliveCancel(String cancel) {
        if (liveCancel == null) {
            LogUtils.Log_e("HomePopWindowManager-setLiveliveCancel()", "liveCancel is null");
        } else {
            if (cancel == null || TextUtils.isEmpty(cancel)) {
                LogUtils.Log_e("HomePopWindowManager-setLiveliveCancel()", "cancel is null");
            } else {
                liveCancel.setText(cancel);
            }
        }
    }

    public void setLiveliveSure(String sure) {
        if (liveSure == null) {
            LogUtils.Log_e("HomePopWindowManager-setLiveliveSure()", "liveSure is null");
        } else {
            if (sure == null || TextUtils.isEmpty(sure)) {
                LogUtils.Log_e("HomePopWindowManager-setLiveliveSure()", "sure is null");
            } else {
                liveSure.setText(sure);
            }
        }
    }

    /**
     * The argument is only checked to be an Activity. The popup is anchored to the decor view of
     * the context stored by init, and it is not shown before init.
     */
    public void showLiveSign(Context context) {
        if (context instanceof Activity) {
            if (livePop != null) {
                //获取当前页面的rootview
                View rootview = ((Activity) HomePopWindowManager.this.context).getWindow().getDecorView();
                livePop.showAtLocation(rootview, Gravity.CENTER, 0, 0);
                CommonUtils.setBackgroundAlpha((Activity) this.context, 0.3f);
            }
        }
    }

    /**
     * This method never dismisses the popup, so the given listener must dismiss it if a confirm
     * tap should close the dialog.
     */
    public void setliveSureClick(View.OnClickListener clickListener) {
        if (clickListener == null) {
            LogUtils.Log_e("HomePopWindowManager-setLiveSureClick()", "clickListener is null");
        } else {
            ClickUtils.setFastOnClickListener(liveSure, clickListener);
        }

    }

    public void setLiveCancelClick(View.OnClickListener clickListener) {
        if (clickListener == null) {
            LogUtils.Log_e("HomePopWindowManager-setLiveCancelClick()", "clickListener is null");
        } else {
            // Registers the listener on the cancel view; a cancel tap dismisses the popup and
            // then calls it.
            final View.OnClickListener listener = clickListener;
            liveCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    livePop.dismiss();
                    listener.onClick(view);
                }
            });
        }
    }
}
