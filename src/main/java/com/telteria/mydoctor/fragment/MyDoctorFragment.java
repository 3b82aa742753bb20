/*
 * Shows a doctor's personal-center screen. It has a header with avatar, name, hospital, job title
 * and counters, and a sorted list of entries whose set depends on the account's audit states and
 * feature flags. Each onResume starts several separate requests and one chain: the
 * common-prescription check leads to the signature-info query, which leads to the account request.
 * On success, the account request parses audit codes into fields, fills the header, computes the
 * button status and rebuilds the list through newJudgment. Every rebuild goes through refreshList,
 * which copies the working list into the adapter's list on the handler and then asks for a task
 * count to badge an entry.
 */
package com.telteria.mydoctor.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.telteria.mydoctor.R;
import com.telteria.mydoctor.adapter.MineListAdapter;
import com.telteria.mydoctor.constants.MyDoctor;
import com.telteria.mydoctor.entity.ClientEntity;
import com.telteria.mydoctor.entity.ESignInfoEntity;
import com.telteria.mydoctor.entity.EcgTaskCountEntity;
import com.telteria.mydoctor.entity.MineListBean;
import com.telteria.mydoctor.entity.TomourEntity;
import com.telteria.mydoctor.utils.MineUtils;
import com.telteria.mydoctor.utils.PopWindowUtils;
import com.telteria.servicemanager.base.AccountBean;
import com.telteria.servicemanager.base.ModuleBaseFragment;
import com.telteria.servicemanager.interfaceapi.HomeBackApi;
import com.telteria.servicemanager.interfaceapi.MineBackApi;
import com.telteria.servicemanager.interfaceapi.NetWorkCallBack;
import com.telteria.servicemanager.utils.ClickUtils;
import com.telteria.servicemanager.utils.CommonUtils;
import com.telteria.servicemanager.utils.DevicesUtils;
import com.telteria.servicemanager.utils.LogUtils;
import com.telteria.servicemanager.utils.NetWorkUtils;
import com.telteria.servicemanager.utils.SpUtils;
import com.telteria.servicemanager.utils.ToastUtils;
import com.telteria.servicemanager.view.LoadingDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Registered under an ARouter path so other modules can create it by path; layout, view setup,
 * data loading and event binding are supplied through the overridden hooks bondLayout, initView,
 * initData and initEvent.
 */
@Route(path = "/minefragment/minefragment")
public class MyDoctorFragment extends ModuleBaseFragment {

    private View view;
    /**
     * Working list that newJudgment rebuilds from scratch; refreshList sorts it in place before
     * copying it, so its order matches the adapter's list once that runnable has run, which the
     * item click handler relies on when it indexes it by position.
     */
    private final List<MineListBean> list = new ArrayList<>();
    /**
     * List owned by the adapter; only refreshList's runnable replaces its contents and
     * isShowTaskPoint edits its entries, each followed by notifyDataSetChanged.
     */
    private final List<MineListBean> datalist = new ArrayList<>();
    private MineListAdapter adapter;
    private MineListBean mineEntity;
    /**
     * Last parsed account response, replaced on each successful account request; click handlers
     * read it and do nothing when it or its data is null.
     */
    private AccountBean accountBean = null;
    boolean isRefresh = false;

    /**
     * Raw platform audit code copied from the account data; passed as the notEdit extra when the
     * PROFESSIONAL entry is opened.
     */
    int platformAuditStatus = 0;
    /**
     * Practice audit code: 2 for key passed, 3 for nopass, 1 for default, and 0 when the status is
     * absent or has another key.
     */
    private int practiceStatus = 0;
    /**
     * Certification code on the same 0 to 3 scale as practiceStatus, derived from the certify
     * status key.
     */
    private int preliminaryStatus = 0;

    /**
     * Button status from 0 to 5 computed in setThressPackback; values 2, 3 and 4 blank the
     * certification message in newJudgment.
     */
    private int azNewBtnStatus;

    private boolean isDemo = false;

    private boolean isStrongChannel = true;
    private boolean isYinglian = false;
    private boolean isMineAz = false;
    private boolean isSelfSupport = false;
    /**
     * Result of the charges-setting check; starts true and, together with isBeta, gates the
     * evaluation entry.
     */
    private boolean isEnable = true;

    /**
     * True only when the five-audit key is passed; one of the conditions for the evaluation entry.
     */
    private boolean fiveAuditStatus = false;
    /**
     * True only when the certify key is passed; setThressPackback shows the patients counter only
     * when it is set.
     */
    private boolean certifyStatus = false;

    private LinearLayout persionFunction;
    private RecyclerView userInfoRecycler;
    private ImageView userInfoHeader;
    private ImageView userInfoNext;
    private TextView userInfoProfession;
    private TextView userInfoAddress;
    private TextView userInfoName;
    private TextView userInfoVersions;
    private TextView isPerscription;
    private LinearLayout userInfoPatients;
    private TextView patientCount;
    private LinearLayout userInfoWallet;
    private TextView packetCount;
    private TextView point;
    private LinearLayout userInfoServicePage;
    private RelativeLayout jumpPersionInfoPage;

    /**
     * Shared loading dialog; many callbacks dismiss it, and each dismissal runs requestOutTime
     * through the listener set in initEvent.
     */
    private LoadingDialog loadingDialog;
    private View inflate;
    /**
     * Logout confirmation popup built from the logout_pop layout in initView; shown by the LOGOUT
     * entry and dismissed by either of its two buttons.
     */
    private PopupWindow popupWindow;
    private TextView cancelLogout;
    private TextView logout;
    private boolean isBeta = false;


    private MineBackApi mineBackApi;
    /**
     * Makes initData show the loading dialog only on the first call that passes its checks.
     */
    private boolean isFirstLoading = true;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment; the view updates posted from network callbacks rely on that being the
     * main thread.
     */
    private final Handler handler = new Handler();
    /**
     * Data from the latest successful account response; isEnable uses it to rebuild the list when
     * the charges check returns after the account data, and the TOMOUR entry reads its open-tumour
     * flag.
     */
    private AccountBean.DataBean AccountBeandata;
    private String doctorId;


    /**
     * Layout for the fragment's own view, handed to the base class.
     */
    @Override
    public int bondLayout() {
        return R.layout.fragment_my_doctor;
    }

    /**
     * Sets up everything that does not depend on network data: the refresh broadcast receiver, the
     * logout popup, the adapter bound to datalist, the header views, the version label and an
     * initial list holding only the help entry. The tumour popup is built last through
     * initPopWindow.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {

        // Gives the popup helper the activity; the TOMOUR entry later asks it for the fallback
        // tumour popup.
        PopWindowUtils.getInstance().init(getActivity());
        // Listens for the custom refresh action; onDestroy unregisters the same receiver, so this
        // registration and that call must stay paired.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.nangch.broadcasereceiver.MYRECEIVER");
        getContext().registerReceiver(broadcastReceiver, intentFilter);

        loadingDialog = new LoadingDialog(getContext());
        inflate = getLayoutInflater().inflate(R.layout.logout_pop, null);
        cancelLogout = inflate.findViewById(R.id.cancel_logout);
        logout = inflate.findViewById(R.id.logout);
        // Looked up once by its ARouter path; the patients and wallet handlers use this instance,
        // while other handlers look the service up again at click time.
        mineBackApi = (MineBackApi) ARouter.getInstance().build("/MineBackImpl/MineBackImpl").navigation();
        // The adapter is given datalist, not list, so the working list can be rebuilt without the
        // RecyclerView seeing it half built.
        adapter = new MineListAdapter(R.layout.item_list, datalist);

        persionFunction = findViewById(R.id.persion_function);
        isPerscription = findViewById(R.id.isPerscription);
        userInfoHeader = findViewById(R.id.user_info_header);
        userInfoNext = findViewById(R.id.user_info_next);
        userInfoProfession = findViewById(R.id.user_info_profession);
        userInfoAddress = findViewById(R.id.user_info_address);
        userInfoName = findViewById(R.id.user_info_name);
        userInfoPatients = findViewById(R.id.user_info_patients);
        patientCount = findViewById(R.id.patientCount);
        packetCount = findViewById(R.id.packetCount);
        point = findViewById(R.id.point);
        userInfoServicePage = findViewById(R.id.user_info_service_page);
        userInfoWallet = findViewById(R.id.user_info_wallet);
        userInfoRecycler = findViewById(R.id.user_info_recycler);
        userInfoVersions = findViewById(R.id.user_info_versions);
        jumpPersionInfoPage = findViewById(R.id.jump_persionInfoPage);


        userInfoRecycler.setAdapter(adapter);
        userInfoRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // Focusable so the popup takes touches and back presses while open; its dismiss listener,
        // set in initEvent, restores the window alpha.
        popupWindow = new PopupWindow();
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(inflate);

        view = getLayoutInflater().inflate(R.layout.fragment_my_doctor, null);
        // Reads the installed package's own info to show its versionName in the header.
        PackageManager manager = getContext().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        userInfoVersions.setText(info.versionName);

        // Seeds the working list with the help entry so the list is not empty before the account
        // response arrives; newJudgment later clears the list and adds this entry again at the
        // end.
        list.add(new MineListBean(3021, MyDoctor.ListType.HELP, CommonUtils.imageTranslateUri(getContext(), R.mipmap.page9), "帮助与反馈", ""));

        // Publishes the seeded list and starts the first task-count request.
        refreshList();

        initPopWindow();

    }

    /**
     * Views of the full-screen tumour popup; their listeners are bound in initPopWindow.
     */
    private RadioGroup tomourPopRadioGroup;
    private PopupWindow tomourPopupWindow;
    private View tomourPopupWindowView;
    private RadioButton tomourPopRadioButton1;
    private RadioButton tomourPopRadioButton2;
    private ImageView tomourPopAgree;
    private Button tomourPopSure;

    /**
     * Builds the full-screen tumour popup and wires its controls. The popup is neither focusable
     * nor dismissed by outside touches, so it closes only through the sure button's paths. The
     * agree toggle's state lives in tomourAgree, and the radio buttons only recolour their text on
     * click.
     */
    private void initPopWindow() {
        tomourPopupWindow = new PopupWindow();
        tomourPopupWindowView = getLayoutInflater().inflate(R.layout.pop_tumour, null);
        tomourPopRadioGroup = tomourPopupWindowView.findViewById(R.id.tomour_pop_radioGroup);
        tomourPopRadioButton1 = tomourPopupWindowView.findViewById(R.id.tomour_pop_radioButton1);
        tomourPopRadioButton2 = tomourPopupWindowView.findViewById(R.id.tomour_pop_radioButton2);
        tomourPopAgree = tomourPopupWindowView.findViewById(R.id.tomour_pop_agree);
        tomourPopSure = tomourPopupWindowView.findViewById(R.id.tomour_pop_sure);
        tomourPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        tomourPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        tomourPopupWindow.setContentView(tomourPopupWindowView);
        tomourPopupWindow.setFocusable(false);
        tomourPopupWindow.setOutsideTouchable(false);
        tomourPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.3 dimming applied when the TOMOUR entry shows this popup.
                backgroundAlpha(1f);
            }
        });
        ClickUtils.setFastOnClickListener(tomourPopSure, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sure button works as a decision table. The first radio closes the popup. The
                // second closes it and sends the open request only when the agree toggle is on;
                // otherwise it shows a toast and keeps the popup open. With neither radio checked,
                // the popup just closes.
                if (tomourPopRadioButton1.isChecked()) {//否
                    tomourPopupWindow.dismiss();
                } else {//是
                    if (!tomourAgree && tomourPopRadioButton2.isChecked()) {
                        ToastUtils.showToast(getContext(), "请同意肿瘤疾病执业承诺", Toast.LENGTH_SHORT);
                        return;
                    } else if (tomourAgree && tomourPopRadioButton2.isChecked()) {
                        tomourPopupWindow.dismiss();
                        // The GET is sent after dismissing, and its callbacks do nothing, so its
                        // result does not update this screen or report anything to the user.
                        NetWorkUtils.initNetWorkUtils(getActivity()).get(DevicesUtils.getCurrentUrl() + "/ihospital-doctor/ihospital/doctor/openSellTumor", new NetWorkCallBack() {
                            @Override
                            public void onSuccess(String response, int code) {

                            }

                            @Override
                            public void onFailure(String error) {

                            }

                            @Override
                            public void onException(Exception e) {

                            }
                        });
                    } else {
                        tomourPopupWindow.dismiss();
                        return;
                    }
                }
            }
        });
        ClickUtils.setFastOnClickListener(tomourPopAgree, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips tomourAgree and swaps the image and background so the toggle shows its new
                // state; the sure button reads the flag.
                if (tomourAgree) {
                    tomourAgree = false;
                    tomourPopAgree.setImageBitmap(null);
                    tomourPopAgree.setBackgroundResource(R.drawable.tomour_select_bg_no);
                } else {
                    tomourAgree = true;
                    tomourPopAgree.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.select));
                    tomourPopAgree.setBackgroundResource(R.drawable.tomour_select_bg_off);
                }
            }
        });
        ClickUtils.setFastOnClickListener(tomourPopRadioButton1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Highlights the chosen option by colouring its text white and the other black;
                // the checked state itself is left to the RadioGroup.
                tomourPopRadioButton1.setTextColor(Color.WHITE);
                tomourPopRadioButton2.setTextColor(Color.BLACK);
            }
        });
        ClickUtils.setFastOnClickListener(tomourPopRadioButton2, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tomourPopRadioButton2.setTextColor(Color.WHITE);
                tomourPopRadioButton1.setTextColor(Color.BLACK);
            }
        });

    }

    /**
     * Tracks the fragment's hidden state so initData skips its work while the fragment is hidden.
     */
    private boolean hiddenMyFragment = false;


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hiddenMyFragment = hidden;
        LogUtils.Log_i("hiddenMyFragment", "initData: " + hidden);
    }

    /**
     * Runs its checks in order: skip while hidden, toast and stop when the network is unavailable,
     * then show the loading dialog only on the first pass. Every later call returns after the
     * checks, and no request is started from here.
     */
    @Override
    public void initData() {
        if (hiddenMyFragment) {
            return;
        } else {
            if (!CommonUtils.getModuleCommonUtils().isNetWorkAvailavle(getActivity())) {
                ToastUtils.showToast(getContext(), "当前网络不可用", Toast.LENGTH_SHORT);
                return;
            }

            if (isFirstLoading) {
                isFirstLoading = false;
                loadingDialog.show();
            } else {
                return;
            }
        }
    }

    /**
     * Refreshes server data on each resume. For the stored calls, any call from an earlier resume
     * that has been started is cancelled before the field is overwritten. requestTomour and
     * requestCommonly keep no handle, and the account and signature calls are started later
     * through requestCommonly's chain.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Retrofit's isExecuted is true once the call has been enqueued, so this cancels a
        // previous charges check whether it is still running or already done.
        if (enablePost != null) {
            if (enablePost.isExecuted()) {
                enablePost.cancel();
                LogUtils.Log_e("enablePost", "onResume: ");
            }
        }
        // Starts the charges-setting check, which rebuilds the list itself if account data is
        // already cached.
        isEnable();

        if (clientIdPost != null) {
            if (clientIdPost.isExecuted()) {
                clientIdPost.cancel();
                LogUtils.Log_e("clientIdPost", "onResume: ");
            }
        }
        // Fetches the client identifiers and saves them to preferences.
        requestClientId("/apivbp/api/doctor/sign/get");

        if (persionCenterInfoPost != null) {
            if (persionCenterInfoPost.isExecuted()) {
                persionCenterInfoPost.cancel();
                LogUtils.Log_e("persionCenterInfoPost", "onResume: ");
            }
        }
        if (querySignInfoNewGet != null) {
            if (querySignInfoNewGet.isExecuted()) {
                querySignInfoNewGet.cancel();
                LogUtils.Log_e("querySignInfoNewGet", "onResume: ");
            }
        }
        // These two run in parallel; only requestCommonly leads on to the account refresh.
        requestTomour();
        requestCommonly();
    }

    /**
     * Set to true when the server reports that common prescriptions can be shown; newJudgment adds
     * the COMMONL entry when it is set.
     */
    private boolean isHasCommonly = false;

    /**
     * Asks whether common prescriptions may be shown, then continues the chain with the signature
     * query on success, failure or exception alike, so the account refresh follows this request's
     * completion whatever its outcome.
     */
    private void requestCommonly() {
        NetWorkUtils.initNetWorkUtils(getContext()).get(DevicesUtils.getCurrentUrl() + "/ihospital-doctor/ihospital/doctor/canShowCommonPrescription", new NetWorkCallBack() {
            @Override
            public void onSuccess(String response, int code) {
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Only a present data field with value true changes the flag; missing or
                        // false data, or unparsable JSON, leave it as it was.
                        if (jsonObject.has("data")) {
                            if (jsonObject.getBoolean("data")) {
                                isHasCommonly = true;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                requestQuerySignInfoNewGet();
            }

            @Override
            public void onFailure(String error) {
                requestQuerySignInfoNewGet();
            }

            @Override
            public void onException(Exception e) {
                requestQuerySignInfoNewGet();
            }
        });
    }

    private Call<ResponseBody> enablePost;

    /**
     * Posts an empty JSON body to the charges-setting check and stores its boolean result field in
     * isEnable. A 200 response whose JSON lacks result leaves the local default false, because the
     * exception is caught after that default. When account data is already cached, the list is
     * rebuilt on the handler so the evaluation entry reflects the new value. Every outcome
     * dismisses the loading dialog.
     */
    private void isEnable() {
        enablePost = NetWorkUtils.initNetWorkUtils(getActivity())
                .post(DevicesUtils.getCurrentUrl() +
                                "/ihospital-doctor/ihospital/setting/checkHasChargesSetting",
                        new JSONObject(), new NetWorkCallBack() {
                            @Override
                            public void onSuccess(String response, int code) {
                                if (code == 200) {
                                    JSONObject jsonObject = CommonUtils.String2JSON(response);
                                    boolean result = false;
                                    try {
                                        result = jsonObject.getBoolean("result");
                                        jsonObject.getString("msg");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (result) {
                                        isEnable = true;
                                    } else {
                                        isEnable = false;
                                    }
                                    if (AccountBeandata != null) {
                                        // Copies the field to a final local so the posted runnable
                                        // rebuilds from the data cached at this moment, not
                                        // whatever the field holds when it runs.
                                        final AccountBean.DataBean accountData = AccountBeandata;
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                newJudgment(accountData);
                                            }
                                        });
                                    }
                                }
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onFailure(String error) {
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onException(Exception e) {
                                loadingDialog.dismiss();
                            }
                        });
    }


    private Call<ResponseBody> clientIdPost;

    /**
     * Fetches the doctor's signing identifiers from the given path. A response with no data but a
     * message shows that message and stops. A status handled by request_result also stops; that
     * method dismisses the dialog itself, while other non-200 statuses return without dismissing
     * it. With data, clientId, openId and mobile are saved to preferences.
     */
    private void requestClientId(String url) {
        clientIdPost = NetWorkUtils.initNetWorkUtils(getActivity())
                .post(DevicesUtils.getCurrentUrl() + url,
                        new JSONObject(), new NetWorkCallBack() {
                            @Override
                            public void onSuccess(String response, int code) {
                                ClientEntity clientEntity = new Gson().fromJson(response, ClientEntity.class);
                                if (clientEntity.getData() == null && !TextUtils.isEmpty(clientEntity.getMessage())
                                        && clientEntity.getMessage() != null) {
                                    ToastUtils.showToast(getContext(), "" + clientEntity.getMessage(), Toast.LENGTH_SHORT);
                                    return;
                                }
                                if (request_result(clientEntity.getStatus())) return;
                                // Only a 200 status goes on to read the data.
                                if (!clientEntity.getStatus().equals("200")) return;

                                Gson gson = new Gson();
                                ClientEntity clientEntity1 = gson.fromJson(response, ClientEntity.class);
                                ClientEntity.DataBean data = clientEntity1.getData();
                                if (data != null) {
                                    String clientId = data.getClientId();
                                    String openId = data.getOpenId();
                                    String mobile = data.getMobile();
                                    LogUtils.Log_d("LAE", "onResponse: clientId=" + clientId);
                                    LogUtils.Log_d("LAE", "onResponse: openId=" + openId);
                                    LogUtils.Log_d("LAE", "onResponse: mobile=" + mobile);
                                    SpUtils.getInstance().save("clientId", clientId);
                                    SpUtils.getInstance().save("openId", openId);
                                    SpUtils.getInstance().save("mobile", mobile);
                                    // The mobile number is stored under both mobile and UserPhone,
                                    // so readers of either key get the same value.
                                    SpUtils.getInstance().save("UserPhone", mobile);
                                }
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onFailure(String error) {
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onException(Exception e) {
                                loadingDialog.dismiss();
                            }
                        });
    }


    private Call<ResponseBody> persionCenterInfoPost;

    /**
     * Requests the account summary and turns it into the fields the rest of the class reads: the
     * audit codes and booleans, the platform audit code, the channel flags, the self-support and
     * beta flags, and the title-status label. It saves name, job title, department and doctor id
     * to preferences and fills the header. It then posts the job-title text, the button-status
     * update and the list rebuild, in that order.
     */
    private void requestPersionCenterInfo(String url) {
        persionCenterInfoPost = NetWorkUtils.initNetWorkUtils(getActivity())
                .post(DevicesUtils.getCurrentUrl() + url,
                        new JSONObject(), new NetWorkCallBack() {
                            @Override
                            public void onSuccess(String response, int code) {
                                // The field is replaced even when the status check below fails, so
                                // click handlers then see the new response and whatever data it
                                // holds.
                                accountBean = null;
                                accountBean = new Gson().fromJson(response, AccountBean.class);
                                if (request_result(accountBean.getStatus())) return;
                                if (accountBean.getStatus().equals("200") && accountBean.getData() != null) {
                                    AccountBean.DataBean data = accountBean.getData();
                                    AccountBeandata = accountBean.getData();

                                    // Example: a five-audit key of default gives practiceStatus 1,
                                    // and a null status or an unknown key gives 0.
                                    if (data.getFiveAuditStatus() != null && data.getFiveAuditStatus().getKey().equals("passed"))
                                        practiceStatus = 2;
                                    else if (data.getFiveAuditStatus() != null && data.getFiveAuditStatus().getKey().equals("nopass"))
                                        practiceStatus = 3;
                                    else if (data.getFiveAuditStatus() != null && data.getFiveAuditStatus().getKey().equals("default"))
                                        practiceStatus = 1;
                                    else practiceStatus = 0;
                                    platformAuditStatus = data.getPlatformAuditStatus();

                                    if (data.getCertifyStatus() != null && data.getCertifyStatus().getKey().equals("passed"))
                                        preliminaryStatus = 2;
                                    else if (data.getCertifyStatus() != null && data.getCertifyStatus().getKey().equals("nopass"))
                                        preliminaryStatus = 3;
                                    else if (data.getCertifyStatus() != null && data.getCertifyStatus().getKey().equals("default"))
                                        preliminaryStatus = 1;
                                    else preliminaryStatus = 0;

                                    isDemo = false;

                                    if (data.getJobTitle() != null) {
                                        SpUtils.getInstance().save("JobtitleDesc", accountBean.getData().getJobTitle().getDesc());
                                    }
                                    if (data.getDepartment() != null) {
                                        SpUtils.getInstance().save("departmentName", accountBean.getData().getDepartment().getName());
                                    }
                                    if (data.getName() != null) {
                                        SpUtils.getInstance().save("UserName", data.getName());
                                    }
                                    isStrongChannel = true;
                                    // Each channel key is compared to two fixed keys, and the
                                    // matching flag is set to true.
                                    if (isStrongChannel && data.getChannelList() != null && data.getChannelList().size() != 0) {
                                        for (int i = 0; i < data.getChannelList().size(); i++) {
                                            if (data.getChannelList().get(i).getKey().equals("yinglian"))
                                                isYinglian = true;
                                            if (data.getChannelList().get(i).getKey().equals("astrazeneca"))
                                                isMineAz = true;
                                        }
                                    }
                                    // Self-support shows the prescription badge here. It also
                                    // removes the inquiry, inquiry-settings and evaluation entries
                                    // in newJudgment and keeps the patients counter hidden in
                                    // setThressPackback.
                                    isSelfSupport = data.isPrescriptionSupport();
                                    if (isSelfSupport) isPerscription.setVisibility(View.VISIBLE);
                                    else isPerscription.setVisibility(View.GONE);
                                    if (data.getFiveAuditStatus() != null && data.getFiveAuditStatus().getKey().equals("passed")) {
                                        fiveAuditStatus = true;
                                    } else fiveAuditStatus = false;

                                    if (data.getCertifyStatus() != null && data.getCertifyStatus().getKey().equals("passed")) {
                                        certifyStatus = true;
                                    } else certifyStatus = false;
                                    // isBeta can stand in for isEnable in the evaluation entry's
                                    // condition.
                                    isBeta = data.isBeta();
                                    // Called directly from the callback, before the handler post
                                    // below, so these header views are updated on the thread the
                                    // callback runs on.
                                    setPersionInfoUI(data);
                                    SpUtils.getInstance().save("doctorId", data.getDoctorId());
                                    // Constant-first equals keeps a null title status from
                                    // throwing and maps it to the empty label.
                                    if ("1".equals(data.getDoctorTitleStatus())) {
                                        doctorTitleStatus = "待审核";
                                    } else if ("2".equals(data.getDoctorTitleStatus())) {
                                        doctorTitleStatus = "审核通过";
                                    } else if ("3".equals(data.getDoctorTitleStatus())) {
                                        doctorTitleStatus = "审核不通过";
                                    } else {
                                        doctorTitleStatus = "";
                                    }
                                    // Job title, button status and list are updated in one posted
                                    // runnable; setThressPackback must run before newJudgment,
                                    // because the message depends on the azNewBtnStatus it sets.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (data.getJobTitle() != null)
                                                userInfoProfession.setText(data.getJobTitle().getDesc());
                                            else
                                                userInfoProfession.setText("");
                                            // Reads the accountBean field when the runnable runs,
                                            // so a newer response stored in the meantime is what
                                            // gets used here, while data stays the one from this
                                            // response.
                                            setThressPackback(accountBean.getData());
                                            newJudgment(accountBean.getData());
                                        }
                                    });
                                }
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onFailure(String error) {
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onException(Exception e) {
                                loadingDialog.dismiss();
                            }
                        });

    }


    @SuppressLint("CheckResult")
    private void setPersionInfoUI(AccountBean.DataBean data) {
        if (data.getGender() != null) {
            Glide.with(getContext()).load(R.drawable.avator).transform(new CenterCrop(), new CircleCrop()).into(userInfoHeader);
            if (data.getGender().getKey() != null && data.getGender().getKey().equals("M")) {
                Glide.with(getContext()).load(R.drawable.male).transform(new CenterCrop(), new CircleCrop()).into(userInfoHeader);
            } else {
                Glide.with(getContext()).load(R.drawable.female).transform(new CenterCrop(), new CircleCrop()).into(userInfoHeader);
            }
        }
        if (data.getAvatar() != null) {//头像
            Glide.with(getContext()).load(data.getAvatar()).transform(new CenterCrop(), new CircleCrop()).into(userInfoHeader);
        }
        // An empty or null name falls back to the mobile number.
        userInfoName.setText(TextUtils.isEmpty(data.getName()) ? data.getMobile() : data.getName());
        if (data.getHospital() != null && data.getHospital().getName() != null)
            userInfoAddress.setText(data.getHospital().getName());
        else userInfoAddress.setText("");

        patientCount.setText(String.valueOf(data.getPatientCount()));
        packetCount.setText(String.valueOf(data.getCommodityCount()));
        // Always two decimals: a point value of 1234.5 shows as 1234.50, and 0 shows as 0.00.
        DecimalFormat df = new DecimalFormat("#0.00");
        String format = df.format(data.getPoint());
        point.setText(format);

    }

    /**
     * Tumour audit status from the last successful query; only requestTomour writes it.
     */
    private int auditStatus;

    /**
     * Queries the tumour prescribing audit info and stores its audit status when the call returns
     * 200 with result true; failures are ignored and leave the previous value.
     */
    private void requestTomour() {
        NetWorkUtils.initNetWorkUtils(getActivity()).get(DevicesUtils.getCurrentUrl() + "/ihospital-doctor/ihospital/doctor/queryTumorPrescribeAuditInfo", new NetWorkCallBack() {
            @Override
            public void onSuccess(String response, int code) {
                if (code == 200) {
                    TomourEntity tomourEntity = new Gson().fromJson(response, TomourEntity.class);
                    if (tomourEntity.isResult()) {
                        auditStatus = tomourEntity.getData().getAuditStatus();
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onException(Exception e) {

            }
        });
    }


    /**
     * Rebuilds the working list from the account data and current flags, then publishes it through
     * refreshList. The certification entry's message comes from the first matching condition.
     * Button status 2, 3 or 4 gives an empty message. Otherwise, for a strong channel outside demo
     * mode, preliminaryStatus values 3, 1 and 0 decide it before practiceStatus does. Example:
     * with button status 0, a passed certification and a five-audit key of default give
     * preliminaryStatus 2 and practiceStatus 1, so the message is the practice-review text.
     */
    private void newJudgment(AccountBean.DataBean data) {
        list.clear();
        LogUtils.Log_e("guoshen", "" +
                "azNewBtnStatus: " + azNewBtnStatus +
                " isStrongChannel: " + data.isStrongChannel() +
                " isDemo: " + isDemo +
                " preliminaryStatus: " + preliminaryStatus +
                " practiceStatus: " + practiceStatus);
        String msg = "";
        if (azNewBtnStatus == 2 || azNewBtnStatus == 3 || azNewBtnStatus == 4) {
            msg = "";
        } else if (isStrongChannel && !isDemo) {
            if (preliminaryStatus == 3) {
                msg = "验证失败";
            } else if (preliminaryStatus == 1) {
                msg = "审核中";
            } else if (preliminaryStatus == 0) {
                msg = "";
            } else if (practiceStatus == 0) {
                msg = "完成认证，开启更多功能";
            } else if (practiceStatus == 1) {
                msg = "多点执业审核中";
            } else if (practiceStatus == 2) {
                msg = "认证成功";
            } else if (practiceStatus == 3) {
                msg = "认证失败，请查看原因";
            }
        } else if (isStrongChannel && isDemo && data.getCertifyStatus() != null &&
                data.getCertifyStatus().getKey().equals("passed")) {
            msg = "";
        } else if (isStrongChannel && isDemo && data.getCertifyStatus() != null) {
            msg = "";
        }

        // The certify status chooses the list type: PROFESSIONAL when present and AUTONYM when
        // absent. Both use the same title and icon, so the same label opens a different page.
        if (data.getCertifyStatus() != null) {
            LogUtils.Log_e("guoshen", "getCertifyStatus: " + data.getCertifyStatus().getKey());
            list.add(new MineListBean(3002, MyDoctor.ListType.PROFESSIONAL, CommonUtils.imageTranslateUri(getContext(), R.mipmap.page21), "多点执业认证", msg));
        } else {
            LogUtils.Log_e("guoshen", "getCertifyStatus == nulll ");
            list.add(new MineListBean(3003, MyDoctor.ListType.AUTONYM, CommonUtils.imageTranslateUri(getContext(), R.mipmap.page21), "多点执业认证", msg));
        }
        // Each conditional entry below is gated by flags set by earlier requests: inquiry unless
        // self-support, insurance when the account has it, inquiry settings when tumour charging
        // is on and not self-support, common prescriptions when isHasCommonly, and the signature
        // entry when isHasE.
        if (!isSelfSupport) {
            list.add(new MineListBean(3005, MyDoctor.ListType.MY_INQURIY, CommonUtils.imageTranslateUri(getContext(), R.mipmap.page5), "我的问诊", ""));
        }
        list.add(new MineListBean(3006, MyDoctor.ListType.MY_PRESCRIPTION, CommonUtils.imageTranslateUri(getContext(), R.mipmap.page1), "我的处方", ""));
        if (data.isDoctorInsurance())
            list.add(new MineListBean(3008, MyDoctor.ListType.INSURANCE, CommonUtils.imageTranslateUri(getContext(), R.mipmap.page20), "我的医责险", ""));
        if (data.getTumorHasCharging()&&!isSelfSupport) {
            list.add(new MineListBean(3012, MyDoctor.ListType.INQUIRY, CommonUtils.imageTranslateUri(getContext(), R.mipmap.page3), "问诊设置", ""));
        }
        if (isHasCommonly)
            list.add(new MineListBean(3013, MyDoctor.ListType.COMMONL, CommonUtils.imageTranslateUri(getContext(), R.mipmap.page17), "我的常用处方", ""));
        // Example: with isEnable false but isBeta true the evaluation entry still appears,
        // provided the account is not self-support, five audit passed and the strong-channel and
        // demo conditions hold.
        if (!isSelfSupport && isStrongChannel && (isEnable || isBeta) && fiveAuditStatus && !isDemo) {
            list.add(new MineListBean(3017, MyDoctor.ListType.EVALUATION, CommonUtils.imageTranslateUri(getContext(), R.mipmap.page4), "给我的评价", ""));
        }
        if (isHasE)
            list.add(new MineListBean(3019, MyDoctor.ListType.EPWD, CommonUtils.imageTranslateUri(getContext(), R.mipmap.page7), "电子签名", ""));
        // Help is always added last here; the displayed order is set by the sort in refreshList.
        list.add(new MineListBean(3021, MyDoctor.ListType.HELP, CommonUtils.imageTranslateUri(getContext(), R.mipmap.page9), "帮助与反馈", ""));


        refreshList();

    }

    /**
     * Derives azNewBtnStatus from the preliminary and platform audit codes and the ETP flag, then
     * sets the header counters: wallet hidden, service page shown, and patients shown only for
     * non-self-support accounts with status 0, 3 or 5 and a passed certification. Example:
     * preliminary 3, platform 1 and ETP present give 5, so a certified doctor sees the patients
     * counter; preliminary 3 with platform 2 and no ETP gives 4, which hides it. Preliminary codes
     * other than 2 or 3 give 0, and so does 3 with a platform code other than 1 or 2.
     */
    private void setThressPackback(AccountBean.DataBean data) {
        // Local that shadows the field; the field is written once at the end, after all branches.
        int azNewBtnStatus = 0;
        if (data.getPreliminaryAuditStatus() == 2) {
            if (data.getPlatformAuditStatus() == 1) {
                azNewBtnStatus = 1;
            } else if (data.getPlatformAuditStatus() == 2) {
                azNewBtnStatus = 2;
            } else {
                azNewBtnStatus = 0;
            }
        } else if (data.getPreliminaryAuditStatus() == 3) {
            if (data.getPlatformAuditStatus() == 2 && data.isHasETP()) {
                azNewBtnStatus = 3;
            } else if (data.getPlatformAuditStatus() == 2 && !data.isHasETP()) {
                azNewBtnStatus = 4;
            } else if (data.getPlatformAuditStatus() == 1 && data.isHasETP()) {
                azNewBtnStatus = 5;
            } else if (data.getPlatformAuditStatus() == 1 && !data.isHasETP()) {
                azNewBtnStatus = 4;
            }
        }
        this.azNewBtnStatus = azNewBtnStatus;
        // Both counters are hidden first, so the condition below can only turn the patients
        // counter back on.
        userInfoPatients.setVisibility(View.GONE);
        userInfoWallet.setVisibility(View.GONE);
        userInfoServicePage.setVisibility(View.VISIBLE);
        if (!isSelfSupport)
            if (azNewBtnStatus == 3 || azNewBtnStatus == 5 || azNewBtnStatus == 0) {
                if (certifyStatus)
                    userInfoPatients.setVisibility(View.VISIBLE);
            }
    }


    /**
     * Dims the whole activity window by setting its alpha, from 0.0 to 1.0; the popups use 0.3 and
     * 0.5, and their dismiss listeners restore 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Posts for the two task counts and badges the task-titled entry when their sum is positive.
     * For example, a countEcgTask of 2 plus a countTask of 1 gives 3 and shows the dot. A non-200
     * response, result false or missing data changes nothing.
     */
    void requestMyTask() {
        String url = "/vbp-patient/doctor/ecgtask/count";
        NetWorkUtils.initNetWorkUtils(getActivity()).post(DevicesUtils.getCurrentUrl() + url, new JSONObject(), new NetWorkCallBack() {
            @Override
            public void onSuccess(String response, int code) {
                if (code == 200) {
                    EcgTaskCountEntity bean = new Gson().fromJson(response, EcgTaskCountEntity.class);

                    if (bean.isResult()) {
                        EcgTaskCountEntity.DataBean data = bean.getData();
                        if (data != null) {
                            int count = data.getCountEcgTask() + data.getCountTask();
                            isShowTaskPoint(count);
                        }
                    }

                }
            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onException(Exception e) {

            }
        });
    }

    @Override
    public void initEvent() {
        ClickUtils.setFastOnClickListener(findViewById(R.id.tv_setting_bar), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/minefragment/SettingActivity")
                        .navigation();

            }
        });

        // Every dismissal, from whichever callback, triggers requestOutTime.
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                requestOutTime();
            }
        });

        ClickUtils.setFastOnClickListener(jumpPersionInfoPage, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A header name still holding the not-logged-in text sends the user to the login
                // page instead of a profile page.
                if (userInfoName.getText().toString().equals("未登录")) {
                    ((MineBackApi) ARouter.getInstance().build("/MineBackImpl/MineBackImpl").navigation())
                            .onClickjumpPersionInfoPage(getContext(), "LoginDoctorBundle", "Index");
                } else {
                    MineBackApi mineBackApi = (MineBackApi) ARouter.getInstance().build("/MineBackImpl/MineBackImpl").navigation();
                    if (accountBean != null) {
                        if (accountBean.getData() != null) {
                            // A null certification opens the real-name page, a passed one the
                            // base-info page, and any other key the qualification page; nothing
                            // happens while no account data is cached.
                            AccountBean.DataBean.CertifyStatusBean certifyStatus = accountBean.getData().getCertifyStatus();
                            if (certifyStatus == null) {
                                mineBackApi.onListClick(getContext(), "MyDoctorBundle", "AutonymApprovePageNew");
                            } else if ("passed".equals(certifyStatus.getKey())) {
                                mineBackApi.onListClick(getContext(), "MyDoctorBundle", "BaseInfo");
                            } else {
                                mineBackApi.onListClick(getContext(), "MyDoctorBundle", "QualificationPass");
                            }
                        }

                    }
                }

            }
        });


        // Positions index list, which matches datalist's order after refreshList, because the list
        // is sorted in place before being copied.
        ClickUtils.setAdapterItemFastOnClickListener(adapter, new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (list.get(position).getListType()) {
                    case ADD_INFO: {//完善资料
                        MineUtils.push(getContext(), "MyDoctorBundle", "UploadInfo");
                        break;
                    }
                    case PROFESSIONAL: {//多点执业认证
                        Bundle bundle = new Bundle();
                        bundle.putInt("notEdit", platformAuditStatus);
                        bundle.putBoolean("azUseNew", true);
                        MineUtils.push(getContext(), "MyDoctorBundle", "QualificationPass", bundle);
                        break;
                    }
                    case AUTONYM: {//多点执业认证
                        MineUtils.push(getContext(), "MyDoctorBundle", "AutonymApprovePageNew");
                        break;
                    }
                    case MY_INQURIY: {//我的问诊
                        // Without cached account data the click is ignored.
                        if (accountBean == null || accountBean.getData() == null) return;
                        if (isSelfSupport) {//微单处方无问诊入口
                            return;
                        }
                        AccountBean.DataBean dataBean = accountBean.getData();
                        AccountBean.DataBean.CertifyStatusBean certifyStatus = dataBean.getCertifyStatus();
                        AccountBean.DataBean.FiveAuditStatusBean fiveAuditStatus = dataBean.getFiveAuditStatus();
                        // A missing or unpassed certification goes to the real-name page first;
                        // only after it passes is the five-audit status checked.
                        if (certifyStatus == null || !"passed".equals(certifyStatus.getKey())) {//未做多点执业认证
                            MineUtils.push(getContext(), "MyDoctorBundle", "AutonymApprovePageNew");

                        } else {
                            if (fiveAuditStatus == null || !"passed".equals(fiveAuditStatus.getKey())) {//未做执业审核
                                MineUtils.push(getContext(), "MyDoctorBundle", "QualificationPass");
                            } else {
                                MineUtils.push(getContext(), "HomeDoctorBundle", "MyPhysicianVisits");
                            }
                        }

                        break;
                    }
                    case MY_PRESCRIPTION: {//我的处方
                        if (accountBean == null || accountBean.getData() == null) return;
                        AccountBean.DataBean dataBean = accountBean.getData();
                        AccountBean.DataBean.CertifyStatusBean certifyStatus = dataBean.getCertifyStatus();
                        AccountBean.DataBean.FiveAuditStatusBean fiveAuditStatus = dataBean.getFiveAuditStatus();
                        if (certifyStatus == null || !"passed".equals(certifyStatus.getKey())) {//未做多点执业认证
                            MineUtils.push(getContext(), "MyDoctorBundle", "AutonymApprovePageNew");

                        } else {
                            if (fiveAuditStatus == null || !"passed".equals(fiveAuditStatus.getKey())) {//未做执业审核
                                MineUtils.push(getContext(), "MyDoctorBundle", "QualificationPass");
                            } else {
                                MineUtils.push(getContext(), "HomeDoctorBundle", "Prescriptions");
                            }
                        }
                        break;
                    }
                    case BASEINFO: {//基本信息
                        MineUtils.push(getContext(), "MyDoctorBundle", "BaseInfo");

                        break;
                    }
                    case TOMOUR:
                        // Only accounts whose tumour prescribing is not yet open react here. The
                        // server's answer chooses between the full-screen opt-in popup, which
                        // needs both result and data true, and the helper's other popup. A JSON
                        // parse error shows neither popup but still dismisses the loading dialog.
                        if (!AccountBeandata.isOpenTumor()) {
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }

                            NetWorkUtils.initNetWorkUtils(getContext()).post(DevicesUtils.getCurrentUrl() + "/ihospital-doctor/ihospital/doctor/canOpenTumor", new JSONObject(), new NetWorkCallBack() {

                                @Override
                                public void onSuccess(String response, int code) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        if (jsonObject.has("result") && jsonObject.getBoolean("result")
                                                && jsonObject.has("data") && jsonObject.getBoolean("data")) {
                                            tomourPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(),
                                                    Gravity.CENTER, 0, 0);
                                            backgroundAlpha(0.3f);
                                        } else {
                                            PopWindowUtils.getInstance().showPopTumour1(getActivity());
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    loadingDialog.dismiss();
                                }

                                @Override
                                public void onFailure(String error) {
                                    loadingDialog.dismiss();
                                }

                                @Override
                                public void onException(Exception e) {
                                    loadingDialog.dismiss();
                                }
                            });
                        }
                        break;
                    case INSURANCE: {//我的医责险
                        // Reads the doctor id saved from the account response, with 0 when none
                        // has been saved.
                        long doctorId = SpUtils.getInstance().getLong("doctorId", 0L);
                        Bundle bundle = new Bundle();
                        bundle.putLong("doctorId", doctorId);
                        MineUtils.push(getContext(), "MyDoctorBundle", "ResponsibilityInsurance", bundle);
                        break;
                    }
                    case ACTIVITY: {//我的活动
                        MineUtils.push(getContext(), "MyDoctorBundle", "MyActivityList");
                        break;
                    }
                    case TASK: {//我的任务
                        MineUtils.push(getContext(), "MyDoctorBundle", "MyTaskPage");
                        break;
                    }
                    case FUTURE: {//心享未来
                        long doctorId = SpUtils.getInstance().getLong("doctorId", 0L);
                        if (doctorId != 0) {
                            // The domain parameter is the text between the first and second double
                            // slash of the base URL, so a base made of scheme, two slashes and
                            // host yields just the host. Nothing opens while the saved id is 0.
                            String url = DevicesUtils.getCurrentUrl() + "/material/index.html#/pages/download5/main?id=" + doctorId + "&domain=" + DevicesUtils.getCurrentUrl().split("//")[1];
                            ARouter.getInstance().build("/WebActivity/WebActivity")
                                    .withString("title", "心享未来")
                                    .withString("url", url)
                                    .navigation();
                        }
                        break;
                    }
                    case INQUIRY: {//问诊设置
                        MineUtils.push(getContext(), "HomeDoctorBundle", "Inquirysetup");
                        break;
                    }
                    case INDIVIDUATION: {//个性设置
                        MineUtils.push(getContext(), "HomeDoctorBundle", "PersonalizedSetting");
                        break;
                    }
                    case NOTIFICATION_SETTING: {//通知设置
                        MineUtils.push(getContext(), "HomeDoctorBundle", "NotificationSetting");
                        break;
                    }
                    case CHANGE://变更记录
                        MineUtils.push(getContext(), "MyDoctorBundle", "ChangeProfessional");
                        break;
                    case COMMONL://我的常用处方
                        MineUtils.push(getContext(), "HomeDoctorBundle", "CommonlyPrescription");
                        break;
                    case EVALUATION://给我的评价
                        MineUtils.push(getContext(), "MyDoctorBundle", "MyEvaluation");
                        break;
                    case WALL://感谢墙
                        MineUtils.push(getContext(), "MyDoctorBundle", "ThanksWall");
                        break;
                    case EPWD://电子密码
                        MineUtils.push(getContext(), "MyDoctorBundle", "EPassword");
                        break;
                    case DOWNLOAD: {//下载物料
                        long doctorId = SpUtils.getInstance().getLong("doctorId", 0L);
                        if (doctorId != 0) {
                            String url = DevicesUtils.getCurrentUrl() + "/material/index.html#/pages/download/main?id=" + doctorId + "&domain=" + DevicesUtils.getCurrentUrl().split("//")[1];
                            ARouter.getInstance().build("/WebActivity/WebActivity")
                                    .withString("title", "下载物料")
                                    .withString("url", url)
                                    .navigation();
                        }
                        break;
                    }
                    case HELP://帮助与反馈
                        MineUtils.push(getContext(), "MyDoctorBundle", "HelpAndBackPage");
                        break;
                    case SAFE://账号安全
                        MineUtils.push(getContext(), "MyDoctorBundle", "AccountSecurity");

                        break;
                    case LOGOUT:
                        // Anchored on the clicked item view but centred in the window, with the
                        // window dimmed to half.
                        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                        backgroundAlpha(.5f);
                        break;
                }

            }
        });

        ClickUtils.setFastOnClickListener(userInfoPatients, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the service instance looked up in initView.
                mineBackApi.onListClick(getContext(), "MyDoctorBundle", "PatientListPageNew");
            }
        });

        ClickUtils.setFastOnClickListener(userInfoServicePage, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (accountBean == null || accountBean.getData() == null) return;
                AccountBean.DataBean data = accountBean.getData();
                AccountBean.DataBean.CertifyStatusBean certifyStatus = data.getCertifyStatus();
                // The same three-way choice as the header, except that a passed certification
                // opens the drug list with the doctor id and the saved share flag.
                if (certifyStatus == null) {
                    MineBackApi mineBackApi = (MineBackApi) ARouter.getInstance().build("/MineBackImpl/MineBackImpl").navigation();
                    mineBackApi.onListClick(getContext(), "MyDoctorBundle", "AutonymApprovePageNew");

                } else if ("passed".equals(certifyStatus.getKey())) {
                    HomeBackApi homeBackApi = (HomeBackApi) ARouter.getInstance().build("/HomeOnClickImpl/HomeOnClickImpl").navigation();
                    Bundle bundle = new Bundle();
                    // The id is passed as a string built from the saved long doctor id, so it is 0
                    // when none is saved.
                    bundle.putString("id", String.valueOf(SpUtils.getInstance().getLong("doctorId", 0L)));
                    bundle.putBoolean("isShare", SpUtils.getInstance().getBoolean("isShare", false));
                    homeBackApi.OnClick2PageParams(getContext(), "IMDoctorBundle", "DrugList", bundle);
                } else {
                    MineBackApi mineBackApi = (MineBackApi) ARouter.getInstance().build("/MineBackImpl/MineBackImpl").navigation();
                    mineBackApi.onListClick(getContext(), "MyDoctorBundle", "QualificationPass");
                }
            }
        });

        ClickUtils.setFastOnClickListener(userInfoWallet, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mineBackApi.onListClick(getContext(), "MyDoctorBundle", "MyWalletPage");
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
            public void onClick(View view) {
                // Dismisses first so the dismiss listener restores the window alpha before logout
                // proceeds.
                popupWindow.dismiss();
                MineBackApi mineBackApi = (MineBackApi) ARouter.getInstance().build("/MineBackImpl/MineBackImpl").navigation();
                mineBackApi.onCancelLogout(getActivity(), getContext());
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        getContext().unregisterReceiver(broadcastReceiver);
    }

    /**
     * Reacts only to intents carrying refreshMy set to true, by calling initData, which shows the
     * loading dialog only on its first pass.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean refresh_my = intent.getBooleanExtra("refreshMy", false);
            if (refresh_my) {

                LogUtils.Log_d("收到广播", "onReceive: MyFragment刷新页面广播");
                initData();
            }
        }
    };

    /**
     * Lets CommonUtils.request_code handle a response status string; when it reports the status as
     * handled, the loading dialog is dismissed and true tells the caller to stop processing the
     * response.
     */
    private boolean request_result(String string) {
        if (CommonUtils.request_code(getContext(), string)) {
            loadingDialog.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Sets the badge on every entry whose title equals the task label, clearing it first and
     * setting it again only for a positive count. Entries with other titles are untouched, and the
     * adapter is refreshed even when no title matches.
     */
    void isShowTaskPoint(int num) {
        for (int i = 0; i < datalist.size(); i++) {
            if (datalist.get(i).getTitles().equals("我的任务")) {
                datalist.get(i).setShowPoint(false);
                if (num > 0)
                    datalist.get(i).setShowPoint(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs on the handler after the dialog's dismissal; if the dialog is showing by then, it shows
     * a timeout toast and dismisses it, and it clears isRefresh.
     */
    void requestOutTime() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog.isShowing()) {
                    ToastUtils.showToast(getContext(),
                            "请求超时", Toast.LENGTH_SHORT);
                    loadingDialog.dismiss();
                }
                if (isRefresh) {
                    isRefresh = false;
                }
            }
        });
    }

    /**
     * Publishing is posted so the adapter's list changes only on the handler's thread. The working
     * list is sorted by MineListBean's own ordering, copied into datalist, and the loading dialog
     * is dismissed. The task-count request starts at once, without waiting for that runnable to
     * run.
     */
    void refreshList() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                datalist.clear();
                Collections.sort(list);
                datalist.addAll(list);
                adapter.notifyDataSetChanged();
                loadingDialog.dismiss();
            }
        });
        requestMyTask();
    }

    /**
     * Label for the doctor's title audit state set in requestPersionCenterInfo; empty for unknown
     * codes.
     */
    private String doctorTitleStatus;
    private Call<ResponseBody> querySignInfoNewGet;
    /**
     * Boxed flag initialised to false and only ever set to true, so the unboxing in newJudgment
     * never sees null.
     */
    private Boolean isHasE = false;
    /**
     * State of the agree toggle in the tumour popup; the sure button requires it before sending
     * the open request.
     */
    private boolean tomourAgree = false;

    /**
     * Queries electronic signature info and sets isHasE when the result is true and the data's
     * sign platform matches a fixed name. Whatever the outcome, it then requests the account
     * summary, making this the middle step of the chain started by requestCommonly.
     */
    void requestQuerySignInfoNewGet() {
        querySignInfoNewGet = NetWorkUtils.initNetWorkUtils(getActivity()).get(DevicesUtils.getCurrentUrl() + "/ihospital-doctor/ihospital/prescription/querySignInfoNew", new NetWorkCallBack() {
            @Override
            public void onSuccess(String response, int code) {
                if (code == 200) {
                    ESignInfoEntity eSignInfoEntity = new Gson().fromJson(response, ESignInfoEntity.class);
                    if (eSignInfoEntity.isResult()) {
                        // A null data object is checked before its sign platform is compared.
                        if (eSignInfoEntity.getData() != null && eSignInfoEntity.getData().getSignPlatform().equals("eSign")) {
                            isHasE = true;
                        }
                    }
                }
                requestPersionCenterInfo("/apivbp/api/doctor/account/get");
            }

            @Override
            public void onFailure(String error) {
                requestPersionCenterInfo("/apivbp/api/doctor/account/get");
            }

            @Override
            public void onException(Exception e) {
                requestPersionCenterInfo("/apivbp/api/doctor/account/get");
            }
        });
    }
}
