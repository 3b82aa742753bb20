/*
 * Runs the settings screen: it shows the app version, opens the user agreement and privacy policy,
 * and confirms logout. Each document click fetches that document by its number from the server and
 * shows a loading indicator. On a valid reply it opens the web page screen with the returned title
 * and content. The logout button shows a centered popup and dims the window; every dismissal
 * restores the window, and confirming hands the logout to a routed service.
 */
package com.telteria.mydoctor.activity;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.telteria.mydoctor.R;
import com.telteria.servicemanager.base.ModuleBaseActivity;
import com.telteria.servicemanager.bean.ProtocalEntity;
import com.telteria.servicemanager.interfaceapi.MineBackApi;
import com.telteria.servicemanager.interfaceapi.NetWorkCallBack;
import com.telteria.servicemanager.utils.ClickUtils;
import com.telteria.servicemanager.utils.DevicesUtils;
import com.telteria.servicemanager.utils.LoadingUtils;
import com.telteria.servicemanager.utils.NetWorkUtils;

import crossoverone.statuslib.StatusUtil;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/minefragment/SettingActivity")
public class SettingActivity extends ModuleBaseActivity {

    private TextView versionTv;
    private TextView logoutTv;
    private PopupWindow popupWindow;
    private View inflate;
    private TextView cancelLogout;
    private TextView logout;
    private LinearLayout agreementLl;
    private LinearLayout privacyLl;
    /**
     * Set while a document request is pending so further clicks are ignored; each callback clears
     * it.
     */
    private boolean isLock=false;

    @Override
    public int bondLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT >= 21) {
            StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.white));
            StatusUtil.setSystemStatus(this, false, false);//第一个boolean 是否全屏显示,第二个boolean 是否使用深色模式
        }
        // This runs on every API level, and on 21 and above after the previous call, so its
        // arguments set the final status bar style.
        StatusUtil.setSystemStatus(this, false, true);//第一个boolean 是否全屏显示,第二个boolean 是否使用深色模式
        versionTv = findViewById(R.id.tv_version);
        logoutTv = findViewById(R.id.tv_logout);

        // Inflated with no parent because the view becomes the popup's content rather than part of
        // the activity layout.
        inflate = getLayoutInflater().inflate(R.layout.logout_pop, null);
        cancelLogout = inflate.findViewById(R.id.cancel_logout);
        logout = inflate.findViewById(R.id.logout);

        popupWindow = new PopupWindow();
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Lets the popup take focus and key input while it is shown.
        popupWindow.setFocusable(true);
        popupWindow.setContentView(inflate);

        agreementLl = (LinearLayout) findViewById(R.id.ll_agreement);
        privacyLl = (LinearLayout) findViewById(R.id.ll_privacy);
    }

    @Override
    public void initData() {
        versionTv.setText(DevicesUtils.getDevicesUtils().getVersionName());
    }

    @Override
    public void initEvent() {
        ClickUtils.setFastOnClickListener(agreementLl, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRegistText("hnylyszcxy");
            }
        });
        ClickUtils.setFastOnClickListener(privacyLl, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRegistText("hnylflsmjyszcys");//获取隐私政策
            }
        });
        ClickUtils.setFastOnClickListener(findViewById(R.id.back_iv), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ClickUtils.setFastOnClickListener(logoutTv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                // Half alpha dims the activity window behind the popup; the dismiss listener sets
                // it back to full.
                backgroundAlpha(0.5f);

            }
        });
        ClickUtils.setFastOnClickListener(cancelLogout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        ClickUtils.setFastOnClickListener(logout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The logout service is looked up by route path at click time, and the activity is
                // passed as both arguments.
                MineBackApi mineBackApi1 = (MineBackApi) ARouter.getInstance().build("/MineBackImpl/MineBackImpl").navigation();
                mineBackApi1.onCancelLogout(SettingActivity.this,SettingActivity.this);
            }
        });


        // Handling every dismissal here, whether by cancel, by confirm or by any other route,
        // keeps the window from staying dimmed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    void getRegistText(String documentNo) {
        // Returns at once while an earlier document request is still running, so repeated taps
        // start no second request.
        if (isLock)
            return;
        isLock=true;

        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put declares a checked exception, so even a plain string put must be
            // wrapped.
            jsonObject.put("documentNo", documentNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoadingUtils.getLoadingUtils(SettingActivity.this).showLoading();
        NetWorkUtils.initNetWorkUtils(SettingActivity.this).get(DevicesUtils.getCurrentUrl() + "/apivbp/api/document/getByDocumentNo",
                jsonObject, new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String jsonStr, int code) {
                        // The indicator is dismissed and the lock released before any status
                        // check, so a rejected reply still frees the screen.
                        LoadingUtils.getLoadingUtils(SettingActivity.this).dismissLoading();
                        isLock=false;
                        if (code == 200) {
                            ProtocalEntity protocalEntity = new Gson().fromJson(jsonStr, ProtocalEntity.class);
                            // Opening the web page needs HTTP code 200, a body status string of
                            // "200" and data present; otherwise nothing is shown. The document
                            // content is passed under the url key with the HTML flag set.
                            if (protocalEntity.getStatus().equals("200")&&protocalEntity.getData()!=null) {
                                ARouter.getInstance().build("/WebActivity/WebActivity")
                                        .withString("title", protocalEntity.getData().getTitle())
                                        .withString("url", protocalEntity.getData().getContent())
                                        .withBoolean("ishtml", true)
                                        .navigation();

                            }

                        }
                    }

                    @Override
                    public void onFailure(String failureStr) {
                        // Failures and exceptions also release the lock and dismiss the indicator,
                        // so the next tap can retry.
                        isLock=false;

                        LoadingUtils.getLoadingUtils(SettingActivity.this).dismissLoading();

                    }

                    @Override
                    public void onException(Exception e) {
                        isLock=false;
                        LoadingUtils.getLoadingUtils(SettingActivity.this).dismissLoading();

                    }
                });
    }


    /**
     * 背景灰度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // The change takes effect only once the modified attributes are set back on the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
