/*
 * Drives a doctor's home screen: it shows the profile header, counters, banners, a grid of
 * function tiles, a live list and fixed health items, and routes every tap to another page based
 * on the doctor's current status. initView binds the views, builds the popups and starts the
 * agreement check; initData seeds the tiles. Each onResume calls getDoctorDetail and getLiveList.
 * getDoctorDetail stores the response in doctorDetailInfo and calls refreshDoctorDetail, which
 * sets tile flags, certification labels and header counts, so later clicks read that shared
 * object. The scan flow runs from startActivityForResult through onActivityResult and
 * qrCodeBinding, and then calls getDoctorDetail again to refresh the screen.
 */
package com.telteria.homedoctor.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.telteria.homedoctor.HomePopWindowManager;
import com.telteria.homedoctor.HomeUtils;
import com.telteria.homedoctor.R;
import com.telteria.homedoctor.adapter.CommonAdapter;
import com.telteria.homedoctor.adapter.HomeHealthAdapter;
import com.telteria.homedoctor.adapter.LiveAdapter;
import com.telteria.homedoctor.adapter.MyRoomAdapter;
import com.telteria.homedoctor.entity.DoctorTirmEntity;
import com.telteria.homedoctor.entity.DrugShareEntity;
import com.telteria.homedoctor.entity.HomeDoctorDetailEntity;
import com.telteria.homedoctor.entity.HomeHealthEntity;
import com.telteria.homedoctor.entity.IMAccountBean;
import com.telteria.homedoctor.entity.LiveListEntity;
import com.telteria.homedoctor.entity.MeetingEntity;
import com.telteria.homedoctor.entity.MyRoonEntity;
import com.telteria.homedoctor.entity.QrcodeBindingEntity;
import com.telteria.homedoctor.entity.QrcodeGetEntity;
import com.telteria.homedoctor.entity.TerminalRemindBean;
import com.telteria.homedoctor.widget.PersonalTaxDialog;
import com.telteria.homedoctor.widget.ProtocalDialog;
import com.telteria.servicemanager.base.ModuleBaseFragment;
import com.telteria.servicemanager.interfaceapi.HomeBackApi;
import com.telteria.servicemanager.interfaceapi.MineBackApi;
import com.telteria.servicemanager.interfaceapi.NetWorkCallBack;
import com.telteria.servicemanager.utils.BitmapUtils;
import com.telteria.servicemanager.utils.ClickUtils;
import com.telteria.servicemanager.utils.CommonUtils;
import com.telteria.servicemanager.utils.DevicesUtils;
import com.telteria.servicemanager.utils.LogUtils;
import com.telteria.servicemanager.utils.NetWorkUtils;
import com.telteria.servicemanager.utils.SpUtils;
import com.telteria.servicemanager.utils.ToastUtils;
import com.telteria.servicemanager.utils.UIUtils;
import com.telteria.servicemanager.utils.ZXingUtil;
import com.telteria.servicemanager.view.LoadingDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/HomeFragment/HomeFragment")
public class Home_Fragment extends ModuleBaseFragment {

    /**
     * Request code passed to startActivityForResult by the toScan click handler. onActivityResult
     * compares against it, so any other request code is ignored there.
     */
    public static final int REQUEST_FOR_SCAN = 101;
    /**
     * Prefix placed before the doctor id to form the text encoded in the QR code of the MY_SCAN_ID
     * tile. For example, doctor id 42 encodes this prefix followed by "42".
     */
    private static final String QR_URL_PRE_STR="com.auditdoctor.scheme://qrcode=";

    /**
     * Tile ids stored in each MyRoonEntity. The tile click switch and updataMyRoonFunction match
     * on these values and not on list positions, because notifityLiveAdapter reorders the list.
     * initData adds only the inquiry, prescription, drug and scan tiles.
     */
    private final int MY_INQURIY_ID = 1001;

    private final int MY_PRESCRIPTION_ID = 1002;

    private final int MY_PATIENTS_ID = 1003;

    private final int MY_FOLLOWUP_ID = 1005;

    private final int MY_LIVE_ID = 1006;

    private final int MY_MEET_ID = 1007;

    private final int MY_MORE_ID = 1008;

    private final int MY_DRUG_ID = 1009;

    private final int MY_SCAN_ID = 1010;

    /**
     * Network callbacks post UI work through this handler. refreshDoctorDetail, doctorConfirm and
     * the countdown timer all go through it.
     */
    private Handler handler = new Handler();
    private LinearLayout isSelfSupportLayout;

    /**
     * Parallel to bannersUrl: index i in banners is the image shown at banner position i, and
     * bannersUrl.get(i) is the link the banner click listener opens for that position. Both lists
     * must be cleared and filled together.
     */
    private ArrayList<String> banners = new ArrayList<>();
    private ArrayList<String> bannersUrl = new ArrayList<>();
    /**
     * Replaced from the notice list in each successful getDoctorDetail response. A null notice
     * list keeps the previous entries.
     */
    private ArrayList<HomeDoctorDetailEntity.DataBean.NoticeListBean> noticeListBeans = new ArrayList<>();
    /**
     * Starts as an empty DataBean, so click handlers that run before the first response read
     * default values and not null. A successful getDoctorDetail replaces it with the response
     * data, and refreshDoctorDetail and the click handlers all read this shared object.
     */
    private HomeDoctorDetailEntity.DataBean doctorDetailInfo = new HomeDoctorDetailEntity.DataBean();
    private boolean platformAuditStatus = true;
    /**
     * Only the first onResume shows the loading dialog. Later resumes dismiss any leftover dialog
     * while the data reloads quietly.
     */
    private boolean isFirstLoading = true;
    /**
     * Backing list of myRoomAdapter, which wraps this same list. It is mutated in place (filled,
     * sorted, items removed) and then the adapter is notified; replacing the list would detach it
     * from the adapter.
     */
    private ArrayList<MyRoonEntity> myRoonEntities = new ArrayList<>();
    /**
     * Backing list of liveAdapter. It is cleared and refilled by getLiveList, and the live item
     * click indexes it by adapter position.
     */
    private ArrayList<LiveListEntity.DataBean.ListBean> lives = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private List<HomeHealthEntity> homeHealthEntities = new ArrayList<>();
    private TextView signTitle;
    private TextView signCancel;
    private TextView signSure;
    private TextView signCentent;
    private PopupWindow signPop;
    private View signView;

    /**
     * Parallel to titles. toWebAgreement(type) reads index type - 1 from both arrays, so type must
     * be 1, 2 or 3; 0 or 4 would throw ArrayIndexOutOfBoundsException.
     */
    private String[] urls = {"hnylyszcxy",
            "hnylflsmjyszcys",
            "hnylysdjgbalwxy"};
    private String[] titles = {"《星河康联互联网医院医生版医生注册协议》",
            "《法律声明及隐私权政策》",
            "《医师多机构备案劳务协议》"};

    private LinearLayout defaultNav;
    private LinearLayout passNav;
    private ImageView isPassCertification;
    private TextView homeName;
    private View rl_msg;
    private CardView toScan;
    private TextView certificationTo;
    private TextView certificationText;

    private ImageView certificationIcon;

    private ImageView statusIcon;

    private TextView statusText;
    private CardView infoStatus;
    private RelativeLayout homeTitleTop;
    private ImageView shareImage;
    private TextView shareToFriends;
    private TextView saveLocal;
    private PopupWindow shareDrugPop;
    private View shareDrugPopView;
    private RelativeLayout shareImg;
    private ImageView shareDrugClose;
    private RelativeLayout shareImg1;
    private DrugShareEntity drugShareEntity;

    private LinearLayout inquriySetting;
    private LinearLayout toCertificate;

    private PopupWindow showScanPop;
    private View showScanPopView;
    private ImageView scanLayoutImageView;
    private TextView scanLayoutContent;
    private ImageView scanLayoutClose;

    private CardView authentication;
    private ImageView homeAvatar;
    private TextView homeTitleName;
    private NestedScrollView homeNestedScrollView;
    private TextView homeInqurityCount;
    private TextView homeServerPatiens;
    private TextView homePatientCount;
    private CardView homebannerCardview;
    private RecyclerView myRoom;
    private MyRoomAdapter myRoomAdapter;
    private PopupWindow newUserPop;
    private View newUserPopView;
    private TextView newUserPopTitle;
    private TextView newUserPopResult;
    private TextView newUserPopCause;
    private TextView newUserPopDetail;
    private Button newUserPopBt;
    private ImageView newUserPopClose;
    private ImageView newUserPopImg;
    private CardView liveCardview;
    private RecyclerView liveRecycler;

    private LinearLayout liveMore;
    private LiveAdapter liveAdapter;
    private PopupWindow infoHintPop;
    private View infoHintPopView;
    private TextView inithintCause;
    private TextView inithintInfo;
    private TextView inithintTitle;
    private Button inithintBt;
    private ImageView closeInfoPop;
    private Banner homeBanner;
    private ProtocalDialog.Builder protocalDialogBuilder;
    private ProtocalDialog protocalDialog;
    private PersonalTaxDialog.Builder personalTaxDialogBuilder;
    private PersonalTaxDialog personalTaxDialog;
    /**
     * Per-account flags read from SpUtils in refreshDoctorDetail, with the doctor's mobile as the
     * key suffix. initNewUserPopShow compares them with the server values to decide whether to
     * persist new statuses.
     */
    private boolean isFirstAzUseNew;
    private int localPreliminaryStatus;
    private int localPracticeStatus;
    /**
     * Set by getTerminalRemind. moveToAppointmentLiveDetail reads it when the live reminder's
     * confirm button is tapped, and stays a no-op while it is null.
     */
    private TerminalRemindBean terminalRemindBean;
    private LinearLayout homeFragmentMeeting;
    private TextView homeFragmentMeetingTitle;
    private LinearLayout homeFragmentMeetingMore;
    private TextView homeFragmentMeetingName;
    private TextView homeFragmentMeetingStartTime;
    private TextView homeFragmentMeetingStartDate;
    private TextView homeFragmentMeetingStatus;
    private View homeFragmentMeetingPoint;
    private TextView homeFragmentMeetingDuration;
    private TextView homeFragmentMeetingEndTime;
    private TextView homeFragmentMeetingEndDate;
    private TextView homeFragmentMeetingUrl;
    private TextView homeFragmentMeetingCopy;
    private TextView homeFragmentMeetingLook;

    TextView meetingTitle;
    TextView meetingCancel;
    TextView meetingSure;
    TextView meetingCentent;
    PopupWindow meetingPop;
    View meetingPopView;
    /**
     * First content item from getMeetingList. It is null until a meeting loads, which is why every
     * meeting click handler returns early on null.
     */
    MeetingEntity.DataBean.MeetingBean.ContentBean meetingContentBean;
    private HomeHealthAdapter homeHealthAdapter;
    private RecyclerView healthRv;
    AlertDialog confirmDialog;

    /**
     * State for the confirmation dialog opened after scanning: count drives the countdown,
     * isMatchCanClick blocks both dialog buttons until the countdown ends, and timer and timerTask
     * are cancelled when it finishes or when the dialog is dismissed.
     */
    private Dialog matchDialog = null;
    private int count = 5;
    private boolean isMatchCanClick = false;
    private Timer timer = null;
    private TimerTask timerTask = null;

    @Override
    public int bondLayout() {
        // Layout resource id for this fragment's view; all findViewById lookups in initView search
        // this layout.
        return R.layout.home_fragment;
    }

    @Override
    public void initView() {
        HomePopWindowManager.getInstance().init(getActivity());
        loadingDialog = new LoadingDialog(getContext());
        isSelfSupportLayout = findViewById(R.id.isSelfSupport_layout);
        toCertificate = findViewById(R.id.to_certificate);
        toScan = findViewById(R.id.to_scan);
        inquriySetting = findViewById(R.id.inquriySetting);
        homeAvatar = findViewById(R.id.home_avatar);
        defaultNav = findViewById(R.id.default_nav);
        passNav = findViewById(R.id.pass_nav);
        homeName = findViewById(R.id.home_name);
        homeTitleName = findViewById(R.id.home_titleName);
        isPassCertification = findViewById(R.id.isPassCertification);
        homeServerPatiens = findViewById(R.id.home_server_patiens);
        homeInqurityCount = findViewById(R.id.home_inqurity_count);
        homePatientCount = findViewById(R.id.home_patient_count);
        authentication = findViewById(R.id.authentication);
        certificationIcon = findViewById(R.id.certification_icon);
        certificationText = findViewById(R.id.certification_text);
        certificationTo = findViewById(R.id.certification_to);
        infoStatus = findViewById(R.id.info_status);
        statusIcon = findViewById(R.id.status_icon);
        statusText = findViewById(R.id.status_text);
        homeNestedScrollView = findViewById(R.id.home_nestedScrollView);
        homeTitleTop = findViewById(R.id.home_title_top);
        rl_msg = findViewById(R.id.rl_msg);

        homebannerCardview = findViewById(R.id.homebanner_cardview);

        myRoom = findViewById(R.id.my_room);
        myRoomAdapter = new MyRoomAdapter(myRoonEntities);
        // Four columns, so the four tiles from initData fill exactly one row.
        myRoom.setLayoutManager(new GridLayoutManager(getContext(), 4));
        myRoom.setAdapter(myRoomAdapter);
        myRoomAdapter.notifyDataSetChanged();

        // Stays disabled until refreshDoctorDetail sees isNewPracticeStatus, which stops the
        // certification click handler from running on default data.
        toCertificate.setEnabled(false);

        homeBanner = findViewById(R.id.homeBanner);
        // The banner starts with the still-empty list. refreshDoctorDetail sets the images again
        // and restarts the banner once the response has filled banners.
        homeBanner.setImages(banners);
        homeBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        homeBanner.start();

        liveCardview = findViewById(R.id.live_cardview);
        liveRecycler = findViewById(R.id.liveRecycler);
        liveMore = findViewById(R.id.liveMore);

        liveAdapter = new LiveAdapter(lives);
        liveRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        liveRecycler.setAdapter(liveAdapter);
        liveAdapter.notifyDataSetChanged();

        healthRv = findViewById(R.id.rv_health);

        // Two fixed health entries, each built from a title, an id string and a code string, then
        // shown by HomeHealthAdapter in a vertical list. They do not depend on any network
        // response.
        HomeHealthEntity homeHealthEntity1 = new HomeHealthEntity(
                "【星河康联】医生反贿赂腐败行为准则",
                "d715d7505bc34013996c4501951867ca",
                "hnylysfhlfbxwzz\n");
        HomeHealthEntity homeHealthEntity3 = new HomeHealthEntity(
                "【星河康联】为您提供的个人信息保护小知识，请查收",
                "57cc41cacfb14bb5b807a4f419a72e6d",
                "HNYLGRXXBHXZS\n");
        homeHealthEntities.add(homeHealthEntity1);
        homeHealthEntities.add(homeHealthEntity3);
        homeHealthAdapter = new HomeHealthAdapter(getContext(), homeHealthEntities);
        healthRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        healthRv.setAdapter(homeHealthAdapter);

        homeFragmentMeeting = findViewById(R.id.home_fragment_meeting);
        homeFragmentMeetingTitle = findViewById(R.id.home_fragment_meeting_title);
        homeFragmentMeetingMore = findViewById(R.id.home_fragment_meeting_more);
        homeFragmentMeetingName = findViewById(R.id.home_fragment_meeting_name);
        homeFragmentMeetingStartTime = findViewById(R.id.home_fragment_meeting_start_time);
        homeFragmentMeetingStartDate = findViewById(R.id.home_fragment_meeting_start_date);
        homeFragmentMeetingStatus = findViewById(R.id.home_fragment_meeting_status);
        homeFragmentMeetingPoint = findViewById(R.id.home_fragment_meeting_point);
        homeFragmentMeetingDuration = findViewById(R.id.home_fragment_meeting_duration);
        homeFragmentMeetingEndTime = findViewById(R.id.home_fragment_meeting_end_time);
        homeFragmentMeetingEndDate = findViewById(R.id.home_fragment_meeting_end_date);
        homeFragmentMeetingUrl = findViewById(R.id.home_fragment_meeting_url);
        homeFragmentMeetingCopy = findViewById(R.id.home_fragment_meeting_copy);
        homeFragmentMeetingLook = findViewById(R.id.home_fragment_meeting_look);

        // RichText needs a cache directory before use. onDestroy calls RichText.clear(this) to
        // release what was bound to this fragment.
        RichText.initCacheDir(getContext());

        // Must come before getIsShowText, whose success path calls getRegistText, and that method
        // needs protocalDialogBuilder.
        initPopWindow();
        getIsShowText();
    }

    @Override
    public void initData() {

        myRoonEntities.add(new MyRoonEntity(MY_INQURIY_ID, "我的问诊",
                CommonUtils.imageTranslateUri(getContext(), R.mipmap.my_inquriy),
                CommonUtils.imageTranslateUri(getContext(), R.mipmap.my_inquriy_no),
                0, false));

        myRoonEntities.add(new MyRoonEntity(MY_PRESCRIPTION_ID, "我的处方",
                CommonUtils.imageTranslateUri(getContext(), R.mipmap.my_prescription),
                CommonUtils.imageTranslateUri(getContext(), R.mipmap.my_prescription_no),
                0, false));

        myRoonEntities.add(new MyRoonEntity(MY_DRUG_ID, "药品目录",
                CommonUtils.imageTranslateUri(getContext(), R.mipmap.drug_list),
                CommonUtils.imageTranslateUri(getContext(), R.mipmap.drug_list_unable),
                0, false));

        myRoonEntities.add(new MyRoonEntity(MY_SCAN_ID, "出示二维码",
                CommonUtils.imageTranslateUri(getContext(), R.mipmap.showqrcode),
                CommonUtils.imageTranslateUri(getContext(), R.mipmap.showqrcode_no),
                0, false));
        // The adapter already wraps myRoonEntities, so a notify is enough to show the new tiles.
        myRoomAdapter.notifyDataSetChanged();


    }


    @Override
    public void onResume() {
        super.onResume();

        // The dialog shown here is dismissed by refreshDoctorDetail or by the failure callbacks of
        // getDoctorDetail and getImAccount.
        if (isFirstLoading) {
            isFirstLoading = false;
            loadingDialog.show();
        } else if (loadingDialog != null)
            loadingDialog.dismiss();

        getDoctorDetail();
        getLiveList();

    }

    /**
     * Fetches the instant-messaging login account for the doctor. getDoctorDetail calls it only
     * when the preliminary or practice status is 2.
     */
    void getImAccount() {

        String url = DevicesUtils.getCurrentUrl() + "/apivbp/api/doctor/im/getLoginAccount";

        NetWorkUtils.initNetWorkUtils(getActivity())
                .get(url, new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String resultMsg, int code) {

                        // The credentials are saved and passed on only when the HTTP code is 200,
                        // the body's status string equals "200" and both account and password are
                        // non-null. The loading dialog is dismissed on every branch, including
                        // failure and exception.
                        if (code == 200) {

                            IMAccountBean imAccountBean = new Gson().fromJson(resultMsg, IMAccountBean.class);

                            if (imAccountBean.getStatus().equals("200")) {

                                String im_username = imAccountBean.getData().getImAccount();
                                String im_password = imAccountBean.getData().getPassword();
                                if (im_password != null && im_username != null) {
                                    LogUtils.Log_d("imAccount_username", im_username);

                                    // Stored under "imAccount" and "imPassword" in SpUtils before
                                    // the HomeBackApi call, so the saved values are in place even
                                    // if that call fails.
                                    SpUtils.getInstance().save("imAccount", im_username);
                                    SpUtils.getInstance().save("imPassword", im_password);

                                    // For a provider route, ARouter's navigation() returns the
                                    // service instance, and it is cast to HomeBackApi here.
                                    HomeBackApi homeBackApi = (HomeBackApi) ARouter.getInstance().build("/HomeOnClickImpl/HomeOnClickImpl").navigation();

                                    homeBackApi.imAccount(getActivity(), im_username, im_password);
                                }

                                loadingDialog.dismiss();

                            } else {

                                loadingDialog.dismiss();

                            }


                        } else {

                            loadingDialog.dismiss();

                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                        loadingDialog.dismiss();

                    }

                    @Override
                    public void onException(Exception exception) {

                        loadingDialog.dismiss();

                    }
                });


    }

    @Override
    public void onPause() {
        // Closes the QR code popup when the fragment pauses. Its dismiss listener restores the
        // window alpha to 1, so the dimmed background does not stay behind.
        if (showScanPop != null) {
            if (showScanPop.isShowing())
                showScanPop.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        // Releases RichText content tied to this fragment and closes the personal tax dialog if it
        // is showing, so no window is left attached to the activity when the fragment goes away.
        RichText.clear(this);

        if (personalTaxDialog != null) {
            if (personalTaxDialog.isShowing())
                personalTaxDialog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void initEvent() {

        ClickUtils.setAdapterItemFastOnClickListener(liveAdapter, new BaseQuickAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position indexes lives, the same list that liveAdapter shows.
                HomeUtils.toJumeLiveClient(lives.get(position).getId(),lives.get(position).getLive_client());
            }
        });

        ClickUtils.setFastOnClickListener(homeFragmentMeetingLook, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses the meeting target. Scene 202 or 203 always opens the meeting page.
                // Scene 201 with status 51, is_need_sign 1 and is_sign 0 shows the sign popup
                // instead. Any other status 51 opens toJumpMeetcreate. Example: scene 201, status
                // 51, need sign 1, signed 1 skips the popup and reaches toJumpMeetcreate.
                if (meetingContentBean == null) {
                    return;
                }
                if (meetingContentBean.getScene_type() == 202 || meetingContentBean.getScene_type() == 203) {
                    HomeUtils.toJumpMeeting(meetingContentBean.getId());
                } else if (meetingContentBean.getLive_status() == 51 && meetingContentBean.getScene_type() == 201 &&
                        meetingContentBean.getIs_need_sign() == 1 && meetingContentBean.getLive_status() != 99 && meetingContentBean.getIs_sign() == 0) {
                    // The popup is centred on the activity's decor view, and the activity
                    // background is dimmed to alpha 0.3 until meetingPop's dismiss listener resets
                    // it.
                    meetingPop.showAtLocation(getActivity().getWindow().getDecorView(),
                            Gravity.CENTER, 0, 0);
                    CommonUtils.setBackgroundAlpha(meetingPop, getActivity(), 0.3f);
                } else if (meetingContentBean.getLive_status() == 51) {
                    HomeUtils.toJumpMeetcreate(meetingContentBean.getId());
                } else if (meetingContentBean.getLive_status() == 50) {
                    HomeUtils.toJumpMeeting(meetingContentBean.getId());
                } else {
                    HomeUtils.toJumpMeeting(meetingContentBean.getId());
                }
            }
        });

        ClickUtils.setFastOnClickListener(homeFragmentMeetingMore, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeUtils.toJumeMeetList();
            }
        });

        ClickUtils.setFastOnClickListener(homeFragmentMeetingCopy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For scene 201 the button leads to the speaker agreement and needs a non-zero
                // meeting id. For other scenes it copies meeting_url to the system clipboard as
                // plain text and shows a toast.
                if (meetingContentBean != null && meetingContentBean.getScene_type() == 201) {

                    if (meetingContentBean.getId() != 0) {
                        HomeUtils.toJumeMeetProtocal(meetingContentBean.getId());
                    }

                } else {
                    if (meetingContentBean != null && meetingContentBean.getMeeting_url() != null) {
                        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

                        cmb.setPrimaryClip(ClipData.newPlainText("message", meetingContentBean.getMeeting_url()));

                        ToastUtils.showToast(getActivity(), "会议地址复制成功，请在电脑端浏览器中开哦～", 0);
                    }
                }
            }
        });

        ClickUtils.setFastOnClickListener(rl_msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/PushMessageListActivity/PushMessageListActivity").navigation();
            }
        });
        // The confirm button of the live reminder popup owned by HomePopWindowManager opens the
        // reminded live through moveToAppointmentLiveDetail.
        HomePopWindowManager.getInstance().setliveSureClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToAppointmentLiveDetail();

            }
        });
        ClickUtils.setFastOnClickListener(findViewById(R.id.homefragment_persion_info), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile area only opens the base info page when practiceStatus is 2; taps in
                // any other status do nothing.
                if (doctorDetailInfo.getPracticeStatus() == 2) {
                    HomeUtils.push(getContext(), "MyDoctorBundle", "BaseInfo");
                }
            }
        });
        ClickUtils.setFastOnClickListener(findViewById(R.id.homefragment_server_patient_count), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeUtils.push(getContext(), "MyDoctorBundle", "PatientListPageNew");
            }
        });
        ClickUtils.setFastOnClickListener(findViewById(R.id.homefragment_inqurity_count), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeUtils.push(getContext(), "HomeDoctorBundle", "MyPhysicianVisits");
            }
        });
        ClickUtils.setFastOnClickListener(findViewById(R.id.homefragment_patient_teach_count), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeUtils.push(getContext(), "MyDoctorBundle", "MyTaskPage");
            }
        });
        ClickUtils.setFastOnClickListener(liveMore, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeUtils.toJumeLiveList();
            }
        });
        ClickUtils.setAdapterItemFastOnClickListener(myRoomAdapter, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tile is picked by its stored id, not by its position, because
                // notifityLiveAdapter sorts and moves tiles, so positions change between
                // refreshes.
                int id = myRoonEntities.get(position).getId();
                LogUtils.Log_i("onItemClick", "onItemClick: " + id);
                switch (id) {
                    // Doctors with isPrescriptionSupport get no action on this tile. Otherwise
                    // isNewHasCharges decides between the visits page and signPopShow, which
                    // routes to verification or qualification.
                    case MY_INQURIY_ID:
                        if (doctorDetailInfo.isPrescriptionSupport()) {
                            return;
                        }

                        if (doctorDetailInfo.isNewHasCharges()) {
                            HomeUtils.push(getContext(), "HomeDoctorBundle", "MyPhysicianVisits");
                        } else {
                            signPopShow();
                        }
                        break;
                    case MY_PRESCRIPTION_ID:
                        if (doctorDetailInfo.isNewHasPrescribing()) {
                            HomeUtils.push(getContext(), "HomeDoctorBundle", "Prescriptions");
                        } else {
                            signPopShow();
                        }
                        break;
                    case MY_PATIENTS_ID:
                        if (doctorDetailInfo.isNewPatientEducation()) {
                            HomeUtils.push(getContext(), "MyDoctorBundle", "MyTaskPage");
                        } else {
                            signPopShow();
                        }
                        break;
                    case MY_FOLLOWUP_ID:
                        if (doctorDetailInfo.isHomePageCharges()) {
                            HomeUtils.push(getContext(), "IMDoctorBundle", "FollowUp");
                        } else {
                            signPopShow();
                        }
                        break;
                    case MY_LIVE_ID:
                        HomeUtils.moveLive();
                        break;
                    case MY_MEET_ID:
                        if (myRoonEntities.get(position).isHasFunction()) {
                            HomeUtils.toJumeMeetList();
                        }
                        break;
                    case MY_DRUG_ID:
                        // Preliminary status 0 opens real-name verification, and status 2 opens
                        // the drug list through HomeBackApi with the doctor id and the isShare
                        // flag. Any other value, such as 1 or 3, opens QualificationPass with the
                        // audit status and azUseNew.
                        if (doctorDetailInfo.getPreliminaryStatus() == 0) {
                            HomeUtils.push(getContext(), "MyDoctorBundle", "AutonymApprovePageNew");
                        } else if (doctorDetailInfo.getPreliminaryStatus() == 2) {

                            HomeBackApi homeBackApi = (HomeBackApi) ARouter.getInstance().build("/HomeOnClickImpl/HomeOnClickImpl").navigation();

                            Bundle bundle = new Bundle();
                            // SpUtils returns 0 when "doctorId" is missing, and String.valueOf
                            // gives "0". The "0" check then falls back to "passportId". If both
                            // are missing the id sent is "0".
                            String doctorId = String.valueOf(SpUtils.getInstance().getLong("doctorId", 0));

                            if (TextUtils.isEmpty(doctorId) || "0".equals(doctorId)) {
                                doctorId = String.valueOf(SpUtils.getInstance().getLong("passportId", 0));
                            }

                            LogUtils.Log_e("oakkkkk", "doctor id: " + doctorId);

                            bundle.putString("id", doctorId);

                            // "isShare" is written by refreshDoctorDetail from isNewQrCode, so
                            // this reflects the most recent detail response.
                            bundle.putBoolean("isShare", SpUtils.getInstance().getBoolean("isShare", false));


                            homeBackApi.OnClick2PageParams(getContext(), "IMDoctorBundle", "DrugList",bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("notEdit", doctorDetailInfo.getPlatformAuditStatus());
                            bundle.putBoolean("azUseNew", doctorDetailInfo.isAzUseNew());
                            HomeUtils.push(getContext(), "MyDoctorBundle", "QualificationPass", bundle);
                        }

                        break;
                    case MY_SCAN_ID:
                        // getContext() is null when the fragment is detached, and the QR size
                        // calculation and Glide both need a context.
                        if (getContext() == null) {
                            return;
                        }
                        if (doctorDetailInfo.isPrescriptionSupport()) {
                            return;
                        }

                        if (doctorDetailInfo.isNewQrCode()) {

                            String doctorId = String.valueOf(SpUtils.getInstance().getLong("doctorId", 0));

                            if (TextUtils.isEmpty(doctorId) || "0".equals(doctorId)) {
                                doctorId = String.valueOf(SpUtils.getInstance().getLong("passportId", 0));
                            }

                            // Example: with doctor id 42 the encoded text is QR_URL_PRE_STR
                            // followed by "42", the same id fallback as the drug tile.
                            String text = QR_URL_PRE_STR + doctorId;

                            LogUtils.Log_e("oakkkkk", "doctor id: " + doctorId);

                            // 180 dp is converted to pixels for the current density, giving a
                            // square bitmap. The time taken to generate it is logged in
                            // milliseconds.
                            int size = UIUtils.dp2px(getContext(), 180);
                            long start = System.currentTimeMillis();
                            Bitmap bitmap = ZXingUtil.Create2DCode(text, size, size);
                            long duration = System.currentTimeMillis() - start;
                            LogUtils.Log_e("scan", "qr create use time: " + duration);

                            // Glide loads the in-memory bitmap into the popup's image view. The
                            // popup is then centred over the decor view with the background dimmed
                            // to 0.3; scanLayoutClose or onPause restore it.
                            Glide.with(getContext()).load(bitmap)
                                    .into(scanLayoutImageView);
                            scanLayoutContent.setText("扫一扫上面的二维码图案，享受咨询开药服务");
                            showScanPop.showAtLocation(getActivity().getWindow().getDecorView(),
                                    Gravity.CENTER, 0, 0);
                            CommonUtils.setBackgroundAlpha(showScanPop, getActivity(), 0.3f);
                        } else {
                            signPopShow();
                        }
                        break;
                }
            }
        });

        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Clicks do nothing when no links are loaded or when the link at that position is
                // null or does not start with "http", which also covers "https".
                if (bannersUrl == null || bannersUrl.size() == 0)
                    return;

                String strUrl = bannersUrl.get(position);
                if (strUrl == null || !(strUrl.startsWith("http") || strUrl.startsWith("https"))) {
                    return;
                }
                // Replaces the ${passportId} placeholder with the doctor's passport id. Example: a
                // link ending in "p=${passportId}" with passport id 7 ends in "p=7". Links without
                // the placeholder pass through unchanged.
                String replaceUrl = strUrl.replace("${passportId}", doctorDetailInfo.getDoctorPassportId() + "");
                if (replaceUrl == null || !(replaceUrl.startsWith("http") || replaceUrl.startsWith("https")))
                    return;

                // The "url" extra is put twice. ARouter stores extras by key, so the second value,
                // replaceUrl, is the one the web page receives.
                ARouter.getInstance().build("/WebActivity/WebActivity").withString("title", "查看详情").withBoolean("ishtml", false).withString("url", strUrl).withString("url", replaceUrl).navigation();
            }
        });
        ClickUtils.setFastOnClickListener(signSure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When preliminary status is not 2 the confirm button opens real-name
                // verification, the new or old page depending on azUseNew. Otherwise, if
                // isNewPracticeStatus is set and practiceStatus is not 2, it opens the
                // qualification page that matches azUseNew. The popup is dismissed after either
                // branch.
                if (doctorDetailInfo.getPreliminaryStatus() != 2) {
                    if (doctorDetailInfo.isAzUseNew()) {
                        HomeUtils.push(getContext(), "MyDoctorBundle", "AutonymApprovePageNew");
                    } else {
                        HomeUtils.push(getContext(), "MyDoctorBundle", "AutonymApprovePage");
                    }
                } else {
                    if (doctorDetailInfo.getPracticeStatus() == 2 || !doctorDetailInfo.isNewPracticeStatus()) {
                        doctorDetailInfo.getWorkWebHospitalCode().equals("cd");
                    } else if (doctorDetailInfo.isNewPracticeStatus()) {
                        if (doctorDetailInfo.isAzUseNew()) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("notEdit", doctorDetailInfo.getPlatformAuditStatus());
                            bundle.putBoolean("azUseNew", doctorDetailInfo.isAzUseNew());
                            HomeUtils.push(getContext(), "MyDoctorBundle", "QualificationPass", bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("notEdit", doctorDetailInfo.getPlatformAuditStatus());
                            bundle.putBoolean("azUseNew", doctorDetailInfo.isAzUseNew());
                            HomeUtils.push(getContext(), "MyDoctorBundle", "QualificationFirstPage", bundle);
                        }
                    }
                }

                signPop.dismiss();
            }
        });
        ClickUtils.setFastOnClickListener(signCancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signPop.dismiss();
            }
        });

        // Sends code 4 from the close icon and code 3 from the confirm button to
        // doctorConfirmClose. The info popup is dismissed only when that request succeeds.
        ClickUtils.setFastOnClickListener(closeInfoPop, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doctorConfirmClose(4);
            }
        });

        ClickUtils.setFastOnClickListener(inithintBt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doctorConfirmClose(3);
            }
        });

        ClickUtils.setFastOnClickListener(newUserPopBt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Audit status 2 opens the upload info page; otherwise practice status 3 opens
                // QualificationPass with azUseNew forced to true, and practice status 2 opens the
                // inquiry setup. The popup is dismissed whichever branch runs, including when none
                // matches.
                if (doctorDetailInfo.getPlatformAuditStatus() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("notEdit", doctorDetailInfo.getPlatformAuditStatus());
                    HomeUtils.push(getContext(), "MyDoctorBundle", "UploadInfo", bundle);
                } else if (doctorDetailInfo.getPracticeStatus() == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("notEdit", doctorDetailInfo.getPlatformAuditStatus());
                    bundle.putBoolean("azUseNew", true);
                    HomeUtils.push(getContext(), "HomeDoctorBundle", "QualificationPass", bundle);
                } else if (doctorDetailInfo.getPracticeStatus() == 2) {
                    HomeUtils.push(getContext(), "HomeDoctorBundle", "Inquirysetup");
                }
                newUserPop.dismiss();
            }
        });

        ClickUtils.setFastOnClickListener(infoStatus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status card is only clickable when the platform audit status is 2; any other
                // value returns without navigating.
                if (doctorDetailInfo.getPlatformAuditStatus() != 2)
                    return;
                Bundle bundle = new Bundle();
                bundle.putInt("notEdit", doctorDetailInfo.getPlatformAuditStatus());
                HomeUtils.push(getContext(), "MyDoctorBundle", "UploadInfo", bundle);
            }
        });

        ClickUtils.setFastOnClickListener(newUserPopClose, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newUserPop.dismiss();
            }
        });

        homeNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                if (scrollY >= 120) {
                    homeTitleTop.setVisibility(View.VISIBLE);
                } else {
                    homeTitleTop.setVisibility(View.VISIBLE);
                }
            }
        });

        ClickUtils.setFastOnClickListener(shareDrugClose, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDrugPop.dismiss();
            }
        });
        ClickUtils.setFastOnClickListener(shareToFriends, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image shared is a bitmap drawn from the shareImg1 view in the share popup,
                // together with the doctor's ywqOpenId.
                HomeUtils.shareWxImg(BitmapUtils.loadBitmapFromView(shareImg1), doctorDetailInfo.getYwqOpenId());
            }
        });
        ClickUtils.setFastOnClickListener(saveLocal, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs both storage permissions. Without them, the code requests both with
                // request code 10001 and saves nothing, so the user has to tap again after
                // granting.
                if (CommonUtils.checkPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                        CommonUtils.checkPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Bitmap bitmap = BitmapUtils.loadBitmapFromView(shareImg1);
                    // insertImage returns the new image's URI string, or null on failure, so the
                    // success toast appears only when the insert succeeds. The title is the
                    // doctor's name, a hyphen and the current time in milliseconds.
                    if (MediaStore.Images.Media.insertImage(
                            getActivity().getContentResolver(), bitmap, doctorDetailInfo.getName() + "-" + System.currentTimeMillis(), "") != null)
                        ToastUtils.showToast(getContext(), "保存成功", 0);
                } else {
                    CommonUtils.getModuleCommonUtils().setRequestPermission(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 10001);
                }
            }
        });
        ClickUtils.setFastOnClickListener(scanLayoutClose, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScanPop.dismiss();
            }
        });
        ClickUtils.setFastOnClickListener(this.toScan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the Intent by hand from the ARouter postcard: LogisticsCenter.completion
                // fills in the destination class and extras. This lets the fragment call
                // startActivityForResult itself, so the result comes back to onActivityResult
                // here.
                Postcard postcard = ARouter.getInstance().build("/QrCodeActivity/QrCodeActivity");
                LogisticsCenter.completion(postcard);
                Intent intent = new Intent(getActivity(), postcard.getDestination());
                Bundle bundle = postcard.getExtras();
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_FOR_SCAN);
            }
        });

        ClickUtils.setFastOnClickListener(this.toCertificate, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Acts only for doctors with isNewPracticeStatus. Those without a preliminary
                // status of 2 go through signPopShow, and the rest open QualificationPass with
                // azUseNew true.
                if (doctorDetailInfo.isNewPracticeStatus()) {
                    if (doctorDetailInfo.getPreliminaryStatus()!=2){
                        signPopShow();
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putInt("notEdit", doctorDetailInfo.getPlatformAuditStatus());
                        bundle.putBoolean("azUseNew", true);
                        HomeUtils.push(getContext(), "MyDoctorBundle", "QualificationPass",bundle);
                    }

                }
            }
        });
        ClickUtils.setFastOnClickListener(this.inquriySetting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Opens inquiry setup only when getTumorHasCharging is true; otherwise it falls
               // back to signPopShow routing.
               if (doctorDetailInfo.getTumorHasCharging()){
                   HomeUtils.push(getContext(),"HomeDoctorBundle","Inquirysetup");
               }else{
                   signPopShow();
               }
            }
        });


    }

    /**
     * Navigates only when the doctor has prescription support or an empty or null title name. In a
     * strong channel azUseNew picks the new or old verification page; outside one, the old page is
     * always used.
     */
    private void toPreliminary() {
        if (doctorDetailInfo.isPrescriptionSupport() || doctorDetailInfo.getTitleName() == null || doctorDetailInfo.getTitleName().isEmpty()) {
            if (doctorDetailInfo.isStrongChannel()) {
                if (doctorDetailInfo.isAzUseNew()) {
                    HomeUtils.push(getContext(), "MyDoctorBundle", "AutonymApprovePageNew");
                } else {
                    HomeUtils.push(getContext(), "MyDoctorBundle", "AutonymApprovePage");
                }
            } else {
                HomeUtils.push(getContext(), "MyDoctorBundle", "AutonymApprovePage");
            }
        }
    }

    /**
     * Opens the qualification flow. Only a strong channel with azUseNew goes to QualificationPass;
     * every other case goes to QualificationFirstPage. Unlike the other qualification routes, it
     * passes no bundle.
     */
    private void toPractice() {

        if (doctorDetailInfo.isStrongChannel()) {
            if (doctorDetailInfo.isAzUseNew()) {
                HomeUtils.push(getContext(), "MyDoctorBundle", "QualificationPass");
            } else {
                HomeUtils.push(getContext(), "MyDoctorBundle", "QualificationFirstPage");
            }
        } else {
            HomeUtils.push(getContext(), "MyDoctorBundle", "QualificationFirstPage");
        }
    }

    /**
     * Navigates directly and never shows signPop. Preliminary status 0 opens the new real-name
     * page. Any other status opens QualificationPass with the audit status as notEdit and
     * azUseNew.
     */
    private void signPopShow() {
        LogUtils.Log_e("guoshen", "sign pop show: " + doctorDetailInfo.getPreliminaryStatus());
        if (doctorDetailInfo == null)
            return;
        if (doctorDetailInfo.getPreliminaryStatus() == 0) {//去实名认证
            HomeUtils.push(getContext(), "MyDoctorBundle", "AutonymApprovePageNew");
        } else {//更新
            Bundle bundle = new Bundle();
            bundle.putInt("notEdit", doctorDetailInfo.getPlatformAuditStatus());
            bundle.putBoolean("azUseNew", doctorDetailInfo.isAzUseNew());
            HomeUtils.push(getContext(), "MyDoctorBundle", "QualificationPass",bundle);
        }

        if (doctorDetailInfo.getPreliminaryStatus() == 2 && ((doctorDetailInfo.getPracticeStatus() == 2) ||
                !doctorDetailInfo.isNewPracticeStatus())) {
            doctorDetailInfo.getWorkWebHospitalCode().equals("cd");
        }

    }

    /**
     * Creates every popup and dialog once per view. Each is only configured here; later code fills
     * in text and shows it. The popups listed before initProtocalDialog assign the view fields
     * that initEvent attaches listeners to.
     */
    private void initPopWindow() {
        initShowScanPop();
        initNewUserPop();
        showInfohint();
        shareDrugPop();
        initSignPop();
        initProtocalDialog();
        initPersonalTax();
        initMeetingPop();
    }

    /**
     * Reuses the sign popup layout with its own instance and meeting-specific text. It is
     * full-screen, not focusable and not closed by outside touches, so only its buttons dismiss
     * it; dismissal restores the window alpha.
     */
    private void initMeetingPop() {
        meetingPop = new PopupWindow();
        meetingPopView = LayoutInflater.from(getContext()).inflate(R.layout.popwindow_sign, null);
        meetingCentent = (TextView) meetingPopView.findViewById(R.id.sign_centent);
        meetingCancel = (TextView) meetingPopView.findViewById(R.id.sign_cancel);
        meetingSure = (TextView) meetingPopView.findViewById(R.id.sign_sure);
        meetingTitle = (TextView) meetingPopView.findViewById(R.id.sign_title);

        meetingPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        meetingPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        meetingPop.setContentView(meetingPopView);
        meetingPop.setOutsideTouchable(false);
        meetingPop.setFocusable(false);

        meetingPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        meetingCentent.setText("请您先签署讲者协议！");
        meetingTitle.setText("签署提示");
        meetingCancel.setText("取消");
        meetingSure.setText("去签署");

        ClickUtils.setFastOnClickListener(meetingCancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                meetingPop.dismiss();
            }
        });
        ClickUtils.setFastOnClickListener(meetingSure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays open when the meeting is missing or its id is 0, since there is no
                // agreement to open.
                if (meetingContentBean == null) {
                    return;
                }
                if (meetingContentBean.getId() != 0) {
                    HomeUtils.toJumeMeetProtocal(meetingContentBean.getId());
                    meetingPop.dismiss();
                }
            }
        });
    }

    /**
     * Builds the personal tax notice dialog without showing it. The positive button opens the web
     * page with the isPersonalTax flag and then dismisses the dialog, and setCancelable(false)
     * stops back presses from closing it.
     */
    private void initPersonalTax() {
        personalTaxDialogBuilder = new PersonalTaxDialog.Builder(getContext());
        personalTaxDialogBuilder.setPositiveButton("去看看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ARouter.getInstance().build("/WebActivity/WebActivity").withBoolean("isPersonalTax", true).navigation();
                personalTaxDialog.dismiss();
            }
        });
        personalTaxDialogBuilder.setTitle("通知");

        personalTaxDialogBuilder.setMessage("尊敬的医生，您好：\n" +
                "感谢您的信任和入驻星河康联互联网医院医生版平台，我们将会与第三方合作，为您提供相应的结算、税务申报及税收筹划等服务。在此情况下，需要经您同意，并授权星河康联互联网医院医生版向第三方提供部分必要个人信息，详见第三方服务协议。");


        personalTaxDialog = personalTaxDialogBuilder.create();

        personalTaxDialog.setCancelable(false);
    }

    /**
     * Reports how the confirmation popup was closed: 3 from the confirm button, 4 from the close
     * icon, sent together with the passport id. Any onSuccess call dismisses infoHintPop whatever
     * the code is, while failures and exceptions leave it open for another try.
     */
    void doctorConfirmClose(int isNoProcess) {

        String url = DevicesUtils.getCurrentUrl() + "/ihospital-doctor/ihospital/doctor/updateIsNoProcess";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("passportId", doctorDetailInfo.getDoctorPassportId());
            jsonObject.put("isNoProcess", isNoProcess);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetWorkUtils.initNetWorkUtils(getActivity())
                .get(url, jsonObject, new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String resultMsg, int code) {
                        LogUtils.Log_d("resultMsg", "resultMsg: " + resultMsg);
                        infoHintPop.dismiss();
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onException(Exception exception) {

                    }
                });
    }

    /**
     * Loads the information the doctor submitted and shows it for checking in infoHintPop. It
     * needs HTTP 200 and a true result, and the UI work is posted to the handler.
     */
    void doctorConfirm() {

        String url = DevicesUtils.getCurrentUrl() + "/ihospital-doctor/ihospital/doctor/doctorConfirm";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("doctorPassportId", doctorDetailInfo.getDoctorPassportId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetWorkUtils.initNetWorkUtils(getActivity())
                .get(url, jsonObject, new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String resultMsg, int code) {

                        if (code != 200) {
                            return;
                        }

                        DoctorTirmEntity doctorTirmEntity = new Gson().fromJson(resultMsg, DoctorTirmEntity.class);

                        if (!doctorTirmEntity.isResult()) {
                            return;
                        }

                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                DoctorTirmEntity.DataBean data = doctorTirmEntity.getData();

                                inithintCause.setText(data.getTips());

                                // Both date strings are split on spaces and only the first token
                                // is kept; for a value shaped like "<day> <time>" only "<day>" is
                                // shown. A value with no space is shown whole.
                                String practiceReceiveDate = data.getPracticeReceiveDate();
                                String dateArrays[] = practiceReceiveDate.split(" ");

                                String certReceiveDate = data.getCertReceiveDate();
                                String dateArrays1[] = certReceiveDate.split(" ");

                                inithintInfo.setText("以下为您提交多点执业的认证信息，请仔细核对\n" +
                                        "姓名：" + data.getName() + "\n" +
                                        "性别：" + data.getGenderName() + "\n" +
                                        "身份证号：" + data.getIdCardNo() + "\n" +
                                        "手机号码：" + data.getMobile() + "\n" +
                                        "执业证书编码：" + data.getPracticeNo() + "\n" +
                                        "执业证发证日期：" + dateArrays[0] + "\n" +
                                        "第一执业机构：" + data.getHospitalName() + "\n" +
                                        "执业类别：" + data.getPracticeType() + "\n" +
                                        "执业范围：" + data.getPracScopeApproval() + "\n" +
                                        "一级科室：" + data.getParentDepartmentName() + "\n" +
                                        "二级科室：" + data.getDepartmentName() + "\n" +
                                        "职称：" + data.getTitleName() + "\n" +
                                        "擅长专业：" + data.getAdvantage() + "\n" +
                                        "个人简介：" + data.getDescription() + "\n" +
                                        "资格证书编码：" + data.getDoctorNo() + "\n" +
                                        "资格证发证日期：" + dateArrays1[0] + "\n");


                                infoHintPop.showAtLocation(getActivity().getWindow().getDecorView(),
                                        Gravity.CENTER, 0, 0);

                                CommonUtils.setBackgroundAlpha(infoHintPop, getActivity(), 0.3f);

                            }
                        });
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onException(Exception exception) {

                    }
                });
    }

    /**
     * Loads the home detail with pageIndex 0 and pageSize 10, sent as strings. A successful
     * response refills notices and banners, starts getImAccount when needed, replaces
     * doctorDetailInfo and calls refreshDoctorDetail. An HTTP code other than 200 still calls
     * refreshDoctorDetail, which redraws from the previous data and closes the loading dialog.
     */
    void getDoctorDetail() {
        String url = DevicesUtils.getCurrentUrl() + "/vbp-doctor/doctor/home/detail";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageIndex", "0");
            jsonObject.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetWorkUtils.initNetWorkUtils(getActivity())
                .post(url, jsonObject, new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String resultMsg, int code) {

                        if (code == 200) {
                            HomeDoctorDetailEntity homeDoctorDetailEntity = new Gson().fromJson(resultMsg, HomeDoctorDetailEntity.class);


                            if (homeDoctorDetailEntity.isResult() && homeDoctorDetailEntity.getData() != null) {
                                if (homeDoctorDetailEntity.getData().getNoticeList() != null) {
                                    noticeListBeans.clear();
                                    for (int i = 0; i < homeDoctorDetailEntity.getData().getNoticeList().size(); i++) {
                                        noticeListBeans.add(homeDoctorDetailEntity.getData().getNoticeList().get(i));
                                    }

                                }

                                // Banner entries go in first, and activity entries are appended
                                // after them. Example: 2 banners and 1 activity give 3 images,
                                // with positions 0 and 1 linking to the banners and position 2 to
                                // the activity. If both lists are null, the previous images stay.
                                if (homeDoctorDetailEntity.getData().getBannerList() != null) {
                                    banners.clear();
                                    bannersUrl.clear();
                                    for (int i = 0; i < homeDoctorDetailEntity.getData().getBannerList().size(); i++) {
                                        banners.add(homeDoctorDetailEntity.getData().getBannerList().get(i).getImageUrl());
                                        bannersUrl.add(homeDoctorDetailEntity.getData().getBannerList().get(i).getUrl());
                                    }

                                }


                                if (homeDoctorDetailEntity.getData().getActivityResultList() != null) {
                                    // When the banner list is null the old entries have not been
                                    // cleared yet, so they are cleared here to keep activity
                                    // entries from adding to stale ones.
                                    if (homeDoctorDetailEntity.getData().getBannerList() == null) {
                                        banners.clear();
                                        bannersUrl.clear();
                                    }
                                    for (int i = 0; i < homeDoctorDetailEntity.getData().getActivityResultList().size(); i++) {
                                        banners.add(homeDoctorDetailEntity.getData().getActivityResultList().get(i).getBannerImage());
                                        bannersUrl.add(homeDoctorDetailEntity.getData().getActivityResultList().get(i).getUrl());
                                    }


                                }

                                // The messaging account is only fetched once the preliminary or
                                // practice status reaches 2.
                                if (homeDoctorDetailEntity.getData().getPreliminaryStatus() == 2 ||
                                        homeDoctorDetailEntity.getData().getPracticeStatus() == 2) {
                                    getImAccount();
                                }


                                doctorDetailInfo = null;
                                doctorDetailInfo = homeDoctorDetailEntity.getData();

                                refreshDoctorDetail();

                            } else {

                                // A response with a false result or no data keeps the previous
                                // doctorDetailInfo and shows the server's message as a toast.
                                loadingDialog.dismiss();
                                ToastUtils.showToast(getContext(), homeDoctorDetailEntity.getMsg() + "", 0);

                            }
                        } else {
                            refreshDoctorDetail();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onException(Exception exception) {
                        loadingDialog.dismiss();
                    }
                });

    }

    /**
     * Replaces the live list and toggles between the recycler and the empty placeholder. A
     * failure, an exception or a non-200 HTTP code shows the placeholder. A 200 response whose
     * body code is not "200", or that has no data or list, leaves the UI unchanged.
     */
    void getLiveList() {

        String url = DevicesUtils.getCurrentUrl() + "/media-county/api/live/live-home-list-examined";

        NetWorkUtils.initNetWorkUtils(getActivity())
                .get(url, new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String resultMsg, int code) {
                        LogUtils.Log_i("HomeFragment -- getLiveList()", resultMsg);
                        if (code == 200) {
                            LiveListEntity liveListEntity = new Gson().fromJson(resultMsg, LiveListEntity.class);

                            if (liveListEntity.getCode().equals("200")) {
                                if (liveListEntity.getData() != null) {
                                    if (liveListEntity.getData().getList() != null) {
                                        lives.clear();
                                        LogUtils.Log_i("HomeFragment -- get()", liveListEntity.getData().getList().size() + "");
                                        for (int i = 0; i < liveListEntity.getData().getList().size(); i++) {
                                            lives.add(liveListEntity.getData().getList().get(i));
                                        }
                                        liveAdapter.notifyDataSetChanged();
                                        if (liveListEntity.getData().getList().size() > 0) {
                                            liveRecycler.setVisibility(View.VISIBLE);
                                            findViewById(R.id.rv_live_none).setVisibility(View.GONE);
                                        } else {
                                            liveRecycler.setVisibility(View.GONE);
                                            findViewById(R.id.rv_live_none).setVisibility(View.VISIBLE);
                                        }

                                    }
                                }
                            }

                        } else {
                            liveRecycler.setVisibility(View.GONE);
                            findViewById(R.id.rv_live_none).setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        liveRecycler.setVisibility(View.GONE);
                        findViewById(R.id.rv_live_none).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onException(Exception exception) {
                        liveRecycler.setVisibility(View.GONE);
                        findViewById(R.id.rv_live_none).setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Shows the meeting card for the first meeting item. The card is hidden when the HTTP code is
     * not 200, the body is null, the body code is not "200", or the title, the content or its
     * first item is missing. onFailure leaves the card as it is, while onException hides it.
     */
    void getMeetingList() {

        String url = DevicesUtils.getCurrentUrl() + "/media-county/api/cms/cms";

        NetWorkUtils.initNetWorkUtils(getActivity())
                .get(url, new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String resultMsg, int code) {

                        if (code != 200 || resultMsg == null) {
                            homeFragmentMeeting.setVisibility(View.GONE);
                            return;
                        }
                        MeetingEntity meetingEntity = new Gson().fromJson(resultMsg, MeetingEntity.class);
                        if (!meetingEntity.getCode().equals("200") || meetingEntity.getData() == null) {
                            homeFragmentMeeting.setVisibility(View.GONE);
                            return;
                        }
                        // Set visible before the title and content checks, so those checks can
                        // still hide it again.
                        homeFragmentMeeting.setVisibility(View.VISIBLE);

                        MeetingEntity.DataBean dataBean = meetingEntity.getData();
                        if (dataBean == null) return;
                        MeetingEntity.DataBean.MeetingBean meetingBean = dataBean.getMeeting();
                        if (meetingBean == null) {
                            return;
                        }
                        if (meetingBean.getTitle() == null) {
                            homeFragmentMeeting.setVisibility(View.GONE);
                        } else {
                            homeFragmentMeetingTitle.setText(meetingBean.getTitle());
                        }

                        if (meetingBean.getContent() == null) {
                            homeFragmentMeeting.setVisibility(View.GONE);
                        } else {

                            List<MeetingEntity.DataBean.MeetingBean.ContentBean> meetingList = meetingBean.getContent();

                            if (meetingList.size() <= 0 || meetingList.get(0) == null) {
                                homeFragmentMeeting.setVisibility(View.GONE);
                                return;
                            }
                            meetingContentBean = meetingList.get(0);
                            refreshMeetingUi();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onException(Exception exception) {
                        homeFragmentMeeting.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Fills the meeting card from meetingContentBean. Each text field is set only when its value
     * is non-null, so a missing value keeps the earlier text. The scene 202/203 block runs last
     * and overrides the labels and visibility set by the scene 201 and status branches.
     */
    void refreshMeetingUi() {
        if (meetingContentBean != null) {
            if (meetingContentBean.getTitle() != null) {
                homeFragmentMeetingName.setText(meetingContentBean.getTitle());
            }
            if (meetingContentBean.getStarted_at() != null) {
                homeFragmentMeetingStartTime.setText(meetingContentBean.getStarted_date());
            }
            if (meetingContentBean.getStarted_date() != null) {
                homeFragmentMeetingStartDate.setText(meetingContentBean.getStarted_at());
            }
            if (meetingContentBean.getEnded_at() != null) {
                homeFragmentMeetingEndTime.setText(meetingContentBean.getEnded_date());
            }
            if (meetingContentBean.getEnded_date() != null) {
                homeFragmentMeetingEndDate.setText(meetingContentBean.getEnded_at());
            }
            // Example: a diffTime of 45 is shown as 45 followed by the minutes unit. Negative
            // values leave the previous text.
            if (meetingContentBean.getDiffTime() >= 0) {
                homeFragmentMeetingDuration.setText(meetingContentBean.getDiffTime() + "分钟");
            }
            if (meetingContentBean.getLive_status_text() != null) {
                homeFragmentMeetingStatus.setText(meetingContentBean.getLive_status_text());
            }
            if (meetingContentBean.getMeeting_url() != null) {
                homeFragmentMeetingUrl.setText("会议链接：" + meetingContentBean.getMeeting_url());
            }
            // Scene 201 hides the link and turns the copy button into the speaker agreement
            // button. It shows only when signing is needed and the status is not 99.
            if (meetingContentBean.getScene_type() == 201) {
                homeFragmentMeetingUrl.setVisibility(View.INVISIBLE);
                homeFragmentMeetingCopy.setText("讲者协议");
                if (meetingContentBean.getIs_need_sign() == 0 || meetingContentBean.getLive_status() == 99) {
                    homeFragmentMeetingCopy.setVisibility(View.INVISIBLE);
                } else {
                    homeFragmentMeetingCopy.setVisibility(View.VISIBLE);
                }
            } else {
                homeFragmentMeetingUrl.setVisibility(View.INVISIBLE);
                homeFragmentMeetingCopy.setVisibility(View.INVISIBLE);
            }

            // Status 50 and 51 set the dot's background and the button text; 60 and 61 hide the
            // dot and grey the status text. Any other status also hides the dot but keeps the
            // button text from before.
            if (meetingContentBean.getLive_status() == 50) {
                homeFragmentMeetingPoint.setBackground(getResources().getDrawable(R.drawable.home_fragment_meeting_point));
                homeFragmentMeetingStatus.setTextColor(Color.parseColor("#FF831F"));

                homeFragmentMeetingLook.setTextColor(Color.parseColor("#3776F9"));
                homeFragmentMeetingLook.setText("立即查看");
            } else if (meetingContentBean.getLive_status() == 51) {
                homeFragmentMeetingPoint.setBackground(getResources().getDrawable(R.drawable.home_fragment_meeting_point_green));
                homeFragmentMeetingStatus.setTextColor(Color.parseColor("#3776F9"));

                homeFragmentMeetingLook.setTextColor(Color.parseColor("#3776F9"));
                homeFragmentMeetingLook.setText("立即参会");
            } else if (meetingContentBean.getLive_status() == 60) {
                homeFragmentMeetingPoint.setVisibility(View.GONE);
                homeFragmentMeetingStatus.setTextColor(Color.parseColor("#999999"));

                homeFragmentMeetingLook.setTextColor(Color.parseColor("#3776F9"));
                homeFragmentMeetingLook.setText("立即查看");
            } else if (meetingContentBean.getLive_status() == 61) {
                homeFragmentMeetingPoint.setVisibility(View.GONE);
                homeFragmentMeetingStatus.setTextColor(Color.parseColor("#999999"));

                homeFragmentMeetingLook.setTextColor(Color.parseColor("#3776F9"));
                homeFragmentMeetingLook.setText("立即查看");
            } else {
                homeFragmentMeetingPoint.setVisibility(View.GONE);
                homeFragmentMeetingStatus.setTextColor(Color.parseColor("#999999"));
            }

            if (meetingContentBean.getScene_type() == 202 || meetingContentBean.getScene_type() == 203) {
                homeFragmentMeetingCopy.setText("复制会议地址");
                homeFragmentMeetingLook.setText("查看详情");

                homeFragmentMeetingUrl.setVisibility(View.VISIBLE);
                homeFragmentMeetingCopy.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Fetches the live reminder. When the response holds at least one live video, the first
     * video's title and content fill the HomePopWindowManager popup, which is then shown. The
     * parsed bean is kept for moveToAppointmentLiveDetail.
     */
    void getTerminalRemind() {
        String url = DevicesUtils.getCurrentUrl() + "/media-county/api/system/terminal-remind";
        NetWorkUtils.initNetWorkUtils(getActivity())
                .get(url, new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String resultMsg, int code) {
                        LogUtils.Log_i("code", "onSuccess: " + resultMsg);
                        if (code == 200) {
                            terminalRemindBean = new Gson().fromJson(resultMsg, TerminalRemindBean.class);
                            if (terminalRemindBean.getCode().equals("200")) {
                                if (terminalRemindBean.getData() != null && terminalRemindBean.getData().getLive() != null && terminalRemindBean.getData().getLive().getLivevideo() != null) {
                                    if (terminalRemindBean.getData().getLive().getLivevideo().size() > 0) {
                                        TerminalRemindBean.DataBean.LiveBean.LivevideoBean livevideoBean = terminalRemindBean.getData().getLive().getLivevideo().get(0);
                                        HomePopWindowManager.getInstance().setLiveliveContent(livevideoBean.getContent());
                                        HomePopWindowManager.getInstance().setLiveliveTitle(livevideoBean.getTitle());

                                        HomePopWindowManager.getInstance().setLiveliveSure("进入直播间");
                                        HomePopWindowManager.getInstance().setLiveliveCancel("知道了");
                                        HomePopWindowManager.getInstance().showLiveSign(getActivity());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onException(Exception exception) {

                    }
                });
    }

    /**
     * Opens the first reminded live, the same item getTerminalRemind showed. Any missing level of
     * the response, or an empty list, makes it return without navigating.
     */
    void moveToAppointmentLiveDetail() {
        if (terminalRemindBean == null
                || terminalRemindBean.getData() == null
                || terminalRemindBean.getData().getLive() == null
                || terminalRemindBean.getData().getLive().getLivevideo() == null
                || terminalRemindBean.getData().getLive().getLivevideo().size() <= 0)
            return;

        TerminalRemindBean.DataBean.LiveBean.LivevideoBean livevideoBean = terminalRemindBean.getData().getLive().getLivevideo().get(0);
        HomeUtils.toJumeLive(livevideoBean.getId());

    }

    /**
     * Redraws the whole screen from doctorDetailInfo on the handler. The loading dialog is
     * dismissed before the null check, so it closes even when there is no data to draw.
     */
    void refreshDoctorDetail() {

        handler.post(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();

                if (doctorDetailInfo == null)
                    return;


                // INVISIBLE keeps the layout's space when prescription support is off; GONE
                // removes it when support is on.
                if (!doctorDetailInfo.isPrescriptionSupport()) {
                    isSelfSupportLayout.setVisibility(View.INVISIBLE);
                } else {
                    isSelfSupportLayout.setVisibility(View.GONE);
                }

                // The clientId is persisted only when the server sends one, so an earlier value
                // survives a response without it.
                if(doctorDetailInfo.getClientId()!=null){
                    SpUtils.getInstance().save("clientId",doctorDetailInfo.getClientId());
                }

                // Sets the images again and restarts the banner with a centre-crop loader, which
                // replaces the plain loader from initView. The card is hidden when there are no
                // images.
                homeBanner.setImages(banners);
                homeBanner.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        Glide.with(context).load(path).transform(new CenterCrop()).into(imageView);
                    }
                });
                homeBanner.start();

                if (banners.size() == 0)
                    homebannerCardview.setVisibility(View.GONE);

                // isNewQrCode sets a static flag in CommonAdapter and two preference values. The
                // drug tile later reads "isShare" from these preferences.
                if (doctorDetailInfo.isNewQrCode()) {
                    CommonAdapter.isPrescriptionSupport = true;
                    SpUtils.getInstance().save("isShare", true);
                    SpUtils.getInstance().save("isNewQrCode",true);
                } else {
                    CommonAdapter.isPrescriptionSupport = false;
                    SpUtils.getInstance().save("isNewQrCode",false);
                    SpUtils.getInstance().save("isShare", false);
                }

                // With isNewPracticeStatus the certification entry gets full opacity and the theme
                // colour and becomes clickable; without it the text is dimmed to alpha 0.3 and the
                // entry is disabled.
                if (doctorDetailInfo.isNewPracticeStatus()) {
                    Glide.with(getContext()).load(R.mipmap.certificate_off).transform(new CenterCrop()).into(certificationIcon);
                    certificationText.setTextColor(getResources().getColor(R.color.color_333333));
                    certificationText.setAlpha(1f);
                    certificationTo.setTextColor(getResources().getColor(R.color.newTheme));
                    certificationTo.setAlpha(1);
                    toCertificate.setEnabled(true);
                } else {
                    Glide.with(getContext()).load(R.mipmap.certificate_no).transform(new CenterCrop()).into(certificationIcon);
                    certificationText.setTextColor(getResources().getColor(R.color.color_333333));
                    certificationText.setAlpha(0.3f);
                    certificationTo.setTextColor(getResources().getColor(R.color.color_333333));
                    certificationTo.setAlpha(0.3f);
                    toCertificate.setEnabled(false);
                }
                if (doctorDetailInfo.isNewHasCharges()&&!doctorDetailInfo.isPrescriptionSupport()){
                    inquriySetting.setVisibility(View.VISIBLE);
                }else{
                    inquriySetting.setVisibility(View.GONE);
                }

                // Tile availability. Example: preliminary status 2, isNewHasCharges true and no
                // prescription support enable the inquiry tile with inquiryCount as its badge. The
                // drug tile needs only preliminary status 2, and the scan tile also needs
                // isNewQrCode.
                updataMyRoonFunction(MY_INQURIY_ID, doctorDetailInfo.getInquiryCount(), doctorDetailInfo.isNewHasCharges() &&
                        doctorDetailInfo.getPreliminaryStatus() == 2 && !doctorDetailInfo.isPrescriptionSupport());

                updataMyRoonFunction(MY_PRESCRIPTION_ID, doctorDetailInfo.getPrescriptionCount(), doctorDetailInfo.isNewHasPrescribing() &&
                        doctorDetailInfo.getPreliminaryStatus() == 2);

                updataMyRoonFunction(MY_DRUG_ID, 0, doctorDetailInfo.getPreliminaryStatus() == 2);
                updataMyRoonFunction(MY_SCAN_ID, 0, doctorDetailInfo.isNewQrCode() &&
                        doctorDetailInfo.getPreliminaryStatus() == 2 &&
                        !doctorDetailInfo.isPrescriptionSupport());


                // Drops any tile with MY_LIVE_ID from the grid.
                for (int i = 0; i < myRoonEntities.size(); i++) {
                    if (myRoonEntities.get(i).getId() == MY_LIVE_ID) {
                        myRoonEntities.remove(i);
                    }
                }

                myRoom.setLayoutManager(new GridLayoutManager(getContext(), 4));
                myRoom.setAdapter(myRoomAdapter);

                // Sorts and reorders the tiles, then notifies the adapter once the flags above are
                // set.
                notifityLiveAdapter();

                if (doctorDetailInfo.isAzShowScan()) {
                    toScan.setVisibility(View.GONE);
                } else {
                    toScan.setVisibility(View.GONE);
                }

                // Preliminary statuses 1, 2 and 3 swap the default header for the verified one.
                // Each counter shows "-" for 0, so a patient count of 0 shows "-" and 12 shows
                // "12". A null avatar falls back to the default image, cropped to a circle.
                if (doctorDetailInfo.getPreliminaryStatus() != 0) {
                    if (doctorDetailInfo.getPreliminaryStatus() == 1) {

                        defaultNav.setVisibility(View.GONE);
                        passNav.setVisibility(View.VISIBLE);

                        homeServerPatiens.setText(doctorDetailInfo.getPatientCount() == 0 ? "-" : "" + doctorDetailInfo.getPatientCount());
                        homePatientCount.setText(doctorDetailInfo.getConfimCount() == 0 ? "-" : "" + doctorDetailInfo.getConfimCount());
                        homeInqurityCount.setText(doctorDetailInfo.getChargesCount() == 0 ? "-" : "" + doctorDetailInfo.getChargesCount());
                        homeName.setText(doctorDetailInfo.getName());
                        Glide.with(getContext()).load(doctorDetailInfo.getAvatar() == null ? R.mipmap.avatar_default : doctorDetailInfo.getAvatar())
                                .transform(new CenterCrop(), new CircleCrop())
                                .into(homeAvatar);
                        homeTitleName.setText(doctorDetailInfo.getTitleName());
                    } else if (doctorDetailInfo.getPreliminaryStatus() == 2) {

                        defaultNav.setVisibility(View.GONE);
                        passNav.setVisibility(View.VISIBLE);

                        homeServerPatiens.setText(doctorDetailInfo.getPatientCount() == 0 ? "-" : "" + doctorDetailInfo.getPatientCount());
                        homePatientCount.setText(doctorDetailInfo.getConfimCount() == 0 ? "-" : "" + doctorDetailInfo.getConfimCount());
                        homeInqurityCount.setText(doctorDetailInfo.getChargesCount() == 0 ? "-" : "" + doctorDetailInfo.getChargesCount());
                        homeName.setText(doctorDetailInfo.getName());
                        Glide.with(getContext()).load(doctorDetailInfo.getAvatar() == null ? R.mipmap.avatar_default : doctorDetailInfo.getAvatar())
                                .transform(new CenterCrop(), new CircleCrop())
                                .into(homeAvatar);
                        homeTitleName.setText(doctorDetailInfo.getTitleName());
                        // In this branch the finished badge is shown and the authentication card
                        // hidden.
                        if (doctorDetailInfo.getPracticeStatus() == 2 ||
                                (doctorDetailInfo.getPreliminaryStatus() == 2 && !doctorDetailInfo.isNewPracticeStatus()) ||
                                doctorDetailInfo.getPreliminaryStatus() == 2) {
                            //资格认证成功
                            isPassCertification.setVisibility(View.VISIBLE);
                            isPassCertification.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.authentication_finish_0));
                            authentication.setVisibility(View.GONE);
                        } else {
                            isPassCertification.setVisibility(View.GONE);
                            authentication.setVisibility(View.VISIBLE);
                        }
                    } else if (doctorDetailInfo.getPreliminaryStatus() == 3) {

                        defaultNav.setVisibility(View.GONE);

                        passNav.setVisibility(View.VISIBLE);

                        homeServerPatiens.setText(doctorDetailInfo.getPatientCount() == 0 ? "-" : "" + doctorDetailInfo.getPatientCount());
                        homePatientCount.setText(doctorDetailInfo.getConfimCount() == 0 ? "-" : "" + doctorDetailInfo.getConfimCount());
                        homeInqurityCount.setText(doctorDetailInfo.getChargesCount() == 0 ? "-" : "" + doctorDetailInfo.getChargesCount());
                        homeName.setText(doctorDetailInfo.getName());
                        Glide.with(getContext()).load(doctorDetailInfo.getAvatar() == null ? R.mipmap.avatar_default : doctorDetailInfo.getAvatar())
                                .transform(new CenterCrop(), new CircleCrop())
                                .into(homeAvatar);
                        homeTitleName.setText(doctorDetailInfo.getTitleName());
                    }
                }


                // Reads the cached statuses and the first-time flag, keyed by the doctor's mobile,
                // with defaults 0, 0 and true. These are what initNewUserPopShow compares against.
                infoStatus.setVisibility(View.GONE);
                localPreliminaryStatus = SpUtils.getInstance().getPop_Integer("preliminrtStatus" + doctorDetailInfo.getMobile(), 0);
                localPracticeStatus = SpUtils.getInstance().getPop_Integer("practiceStatus" + doctorDetailInfo.getMobile(), 0);
                isFirstAzUseNew = SpUtils.getInstance().getPop_Boolean("isFirstAzUseNew" + doctorDetailInfo.getMobile(), true);

                // Audit status 1 without isNewQrCode shows the under-review label, and audit
                // status 2 leaves the card as it is. Both return early, so the certification
                // result handling below does not run.
                if (doctorDetailInfo.getPlatformAuditStatus() == 1 && !doctorDetailInfo.isNewQrCode()) {
                    infoStatus.setVisibility(View.GONE);
                    authentication.setVisibility(View.VISIBLE);
                    certificationTo.setText("审核中");
                    return;
                } else if (doctorDetailInfo.getPlatformAuditStatus() == 2) {
                    return;
                } else if (doctorDetailInfo.getPlatformAuditStatus() == 3) {

                    infoStatus.setVisibility(View.GONE);
                }

                // Applies only to doctors with isNewPracticeStatus. Practice status 0, 2 and 3
                // fill the result popup texts and call initNewUserPopShow; status 1 only changes
                // the label to in-progress.
                if (doctorDetailInfo.isNewPracticeStatus()) {
                    authentication.setVisibility(View.VISIBLE);
                    if (doctorDetailInfo.getPreliminaryStatus() != 2) {
                        certificationTo.setText("去认证");
                    } else {
                        newUserPopTitle.setText("认证结果提示");
                        if (doctorDetailInfo.getPracticeStatus() == 0) {
                            newUserPopTitle.setText("验证结果提示");
                            certificationTo.setText("去认证");
                            certificationTo.setTextColor(getResources().getColor(R.color.newTheme));
                            newUserPopBt.setVisibility(View.GONE);
                            newUserPopResult.setText("恭喜您通过实名验证");
                            newUserPopCause.setText("患者可通过扫码关注您。");
                            newUserPopDetail.setText("");
                            initNewUserPopShow();
                        } else if (doctorDetailInfo.getPracticeStatus() == 1) {
                            certificationTo.setText("认证中");
                            certificationTo.setTextColor(getResources().getColor(R.color.newTheme));
                        } else if (doctorDetailInfo.getPracticeStatus() == 2) {
                            certificationTo.setText("认证成功");
                            certificationTo.setTextColor(getResources().getColor(R.color.color_0CBF89));

                            authentication.setVisibility(View.GONE);
                            isPassCertification.setVisibility(View.VISIBLE);

                            isPassCertification.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.authentication_finish));

                            // The success popup texts are set only when getTumorHasCharging is
                            // true; the label and badge are updated either way.
                            if (doctorDetailInfo.getTumorHasCharging()) {

                                newUserPopBt.setVisibility(View.VISIBLE);
                                newUserPopResult.setText("恭喜您，多点执业认证通过。");
                                newUserPopCause.setText("已为您开放【在线问诊】等所有功能权限，赶快邀请患者在线复诊吧！");
                                newUserPopDetail.setText("");
                                newUserPopBt.setText("开启在线问诊");
                                initNewUserPopShow();
                            }
                        } else if (doctorDetailInfo.getPracticeStatus() == 3) {
                            certificationTo.setText("认证失败，去修改");
                            certificationTo.setTextColor(getResources().getColor(R.color.color_FFA604));

                            newUserPopBt.setVisibility(View.VISIBLE);
                            newUserPopResult.setText("多点执业认证不通过");
                            newUserPopCause.setText(doctorDetailInfo.getAuditRemark());
                            newUserPopDetail.setText("您也可以将补充资料发送至邮箱：support@clinic.example,我们将尽快为您处理，谢谢！");
                            newUserPopBt.setText("去修改");
                            initNewUserPopShow();
                        }
                    }
                }


            }
        });

    }


    /**
     * Sorts the tiles by MyRoonEntity's natural order. With 5 or fewer tiles, a follow-up tile
     * that ends up last is moved to index 3. Example: [A,B,C,D,F] becomes [A,B,C,F,D]. At least
     * one tile must exist, because the last element is read; initData supplies four.
     */
    void notifityLiveAdapter() {
        if (myRoonEntities.size() > 5) {
            Collections.sort(myRoonEntities);
            myRoom.setLayoutManager(new GridLayoutManager(getContext(), 4));
            myRoom.setAdapter(myRoomAdapter);
        } else {
            Collections.sort(myRoonEntities);
            MyRoonEntity myRoonEntity = myRoonEntities.get(myRoonEntities.size() - 1);
            if (myRoonEntity.getId() == MY_FOLLOWUP_ID) {
                myRoonEntities.remove(myRoonEntity);
                myRoonEntities.add(3, myRoonEntity);
            }

            myRoom.setLayoutManager(new GridLayoutManager(getContext(), 4));
            myRoom.setAdapter(myRoomAdapter);
        }

        myRoomAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the full-screen QR code popup, which is not focusable and not closed by outside
     * touches. The MY_SCAN_ID tile fills its image and text before showing it, and dismissal
     * restores the window alpha.
     */
    void initShowScanPop() {
        showScanPop = new PopupWindow();
        showScanPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        showScanPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        showScanPopView = LayoutInflater.from(getContext()).inflate(R.layout.scan_layout, null);
        scanLayoutImageView = showScanPopView.findViewById(R.id.scan_layout_imageView);
        scanLayoutContent = showScanPopView.findViewById(R.id.scan_layout_content);
        scanLayoutClose = showScanPopView.findViewById(R.id.scan_layout_close);
        showScanPop.setContentView(showScanPopView);

        showScanPop.setFocusable(false);
        showScanPop.setOutsideTouchable(false);

        showScanPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    /**
     * Builds the result popup and assigns its text and button fields, which refreshDoctorDetail
     * fills and the click handlers use. On dismissal it also stores false under the mobile-keyed
     * first-time flag, so later refreshes read isFirstAzUseNew as false.
     */
    void initNewUserPop() {
        newUserPop = new PopupWindow();
        newUserPopView = LayoutInflater.from(getContext()).inflate(R.layout.new_user_pop, null);
        newUserPopTitle = (TextView) newUserPopView.findViewById(R.id.new_user_pop_title);
        newUserPopResult = (TextView) newUserPopView.findViewById(R.id.new_user_pop_result);
        newUserPopCause = (TextView) newUserPopView.findViewById(R.id.new_user_pop_cause);
        newUserPopDetail = (TextView) newUserPopView.findViewById(R.id.new_user_pop_detail);
        newUserPopBt = (Button) newUserPopView.findViewById(R.id.new_user_pop_bt);
        newUserPopClose = (ImageView) newUserPopView.findViewById(R.id.new_user_pop_close);
        Glide.with(getContext()).load(R.mipmap.new_user_pop_close).into(newUserPopClose);
        newUserPopImg = (ImageView) newUserPopView.findViewById(R.id.new_user_pop_img);
        newUserPop.setContentView(newUserPopView);
        newUserPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        newUserPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        newUserPop.setFocusable(false);
        newUserPop.setOutsideTouchable(false);
        newUserPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
                SpUtils.getInstance().savePop("isFirstAzUseNew" + doctorDetailInfo.getMobile(), false);
            }
        });
    }

    /**
     * Persists the server's preliminary and practice statuses under the mobile key when either
     * differs from the cached value or the first-time flag is still set. Example: cached practice
     * status 1 and server value 2 causes both to be saved.
     */
    void initNewUserPopShow() {
        if (localPreliminaryStatus != doctorDetailInfo.getPreliminaryStatus() || localPracticeStatus != doctorDetailInfo.getPracticeStatus() ||
                isFirstAzUseNew) {

            SpUtils.getInstance().savePop("preliminrtStatus" + doctorDetailInfo.getMobile(), doctorDetailInfo.getPreliminaryStatus());
            SpUtils.getInstance().savePop("practiceStatus" + doctorDetailInfo.getMobile(), doctorDetailInfo.getPracticeStatus());
        }
    }

    /**
     * Builds the submitted-info popup and assigns its fields without showing it. doctorConfirm
     * fills the text and shows it, and the close icon and confirm button report through
     * doctorConfirmClose.
     */
    void showInfohint() {
        infoHintPop = new PopupWindow();
        infoHintPopView = LayoutInflater.from(getActivity()).inflate(R.layout.info_hint, null);
        inithintCause = infoHintPopView.findViewById(R.id.inithint_cause);
        inithintInfo = infoHintPopView.findViewById(R.id.inithint_info);
        inithintTitle = infoHintPopView.findViewById(R.id.inithint_title);
        inithintBt = infoHintPopView.findViewById(R.id.inithint_bt);

        closeInfoPop = infoHintPopView.findViewById(R.id.close_infoPop);
        Glide.with(getContext()).load(R.mipmap.infohint_close).into(closeInfoPop);

        infoHintPop.setContentView(infoHintPopView);
        infoHintPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        infoHintPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        infoHintPop.setFocusable(false);
        infoHintPop.setOutsideTouchable(false);
        infoHintPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    /**
     * Builds the share popup. shareImg1 is the view drawn into the bitmap that the
     * share-to-friends and save-to-gallery handlers use.
     */
    void shareDrugPop() {
        shareDrugPop = new PopupWindow();
        shareDrugPopView = LayoutInflater.from(getContext()).inflate(R.layout.share_drug_pop, null);
        shareImg = shareDrugPopView.findViewById(R.id.shareImg);
        shareImg1 = shareDrugPopView.findViewById(R.id.shareImg1);
        shareImage = shareDrugPopView.findViewById(R.id.share_image);
        shareToFriends = shareDrugPopView.findViewById(R.id.share_to_friends);
        saveLocal = shareDrugPopView.findViewById(R.id.save_local);
        shareDrugClose = shareDrugPopView.findViewById(R.id.share_drugClose);

        shareDrugPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        shareDrugPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        shareDrugPop.setContentView(shareDrugPopView);
        shareDrugPop.setOutsideTouchable(false);
        shareDrugPop.setFocusable(false);

        shareDrugPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Builds the signing prompt popup that signSure and signCancel belong to. It is full-screen,
     * not focusable and not closed by outside touches, and dismissal restores the window alpha.
     */
    private void initSignPop() {
        signPop = new PopupWindow();
        signView = LayoutInflater.from(getContext()).inflate(R.layout.popwindow_sign, null);
        signCentent = (TextView) signView.findViewById(R.id.sign_centent);
        signCancel = (TextView) signView.findViewById(R.id.sign_cancel);
        signSure = (TextView) signView.findViewById(R.id.sign_sure);
        signTitle = (TextView) signView.findViewById(R.id.sign_title);


        signPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        signPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        signPop.setContentView(signView);
        signPop.setOutsideTouchable(false);
        signPop.setFocusable(false);

        signPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Sets the activity window's alpha and turns on FLAG_DIM_BEHIND. The popups' dismiss
        // listeners call it with 1f to undo the dimming applied on show.
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = bgAlpha; //0.0-1.0
        window.setAttributes(lp);
    }

    /**
     * Asks the server whether the agreement prompt is needed for the three document numbers, sent
     * as a single JSON-array string. A true "data" field opens the dialog through getRegistText; a
     * missing or non-boolean field ends in the caught JSONException.
     */
    void getIsShowText() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("documentNoList", "[\"hnylyszcxy\",\n" +
                    "                    \"hnylflsmjyszcys\",\n" +
                    "                    \"hnylysdjgbalwxy\"]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = DevicesUtils.getCurrentUrl() + "/apivbp/api/document/checkPreserveAgreement";

        NetWorkUtils.initNetWorkUtils(getActivity())
                .get(url, jsonObject, new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String resultMsg, int code) {

                        try {
                            if (code == 200) {
                                JSONObject jsonObject1 = new JSONObject(resultMsg);

                                boolean data = jsonObject1.getBoolean("data");

                                if (data)
                                    getRegistText();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onException(Exception exception) {

                    }
                });
    }

    /**
     * Builds the agreement text, makes each agreement title clickable, bold and dark, and shows
     * the dialog. The dialog cannot be cancelled, so only its buttons close it.
     */
    void getRegistText() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("documentNo", "authAgree");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The offsets are character positions in the text below. 66–86 covers the first bracketed
        // title (20 characters), 87–99 the second (12) and 100–113 the third (13); 162–182,
        // 183–195 and 196–209 cover the same titles where they repeat after "完整版". Changing the
        // wording requires recomputing every offset.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append("感谢您对星河康联互联网医院医生版互联网医疗平台的信任！为了更好地保护您的个人信息安全和合法权益，请您务必仔细阅读并充分理解我们最新的《星河康联互联网医院医生版医生注册协议》、《法律声明及隐私权政策》和《医师多机构备案劳务协议》。我们将严格按照您同意的各项条款使用和保护您的个人信息，并为您提供相关服务。\n" +
                "详细信息请阅读完整版《星河康联互联网医院医生版医生注册协议》、《法律声明及隐私权政策》和《医师多机构备案劳务协议》。");

        // Each range needs its own span instance; reusing one instance would move it.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                toWebAgreement(1);
            }
        }, 66, 86, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                toWebAgreement(1);
            }
        }, 162, 182, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                toWebAgreement(2);
            }
        }, 87, 99, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                toWebAgreement(2);
            }
        }, 183, 195, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                toWebAgreement(3);
            }
        }, 196, 209, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                toWebAgreement(3);
            }
        }, 100, 113, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Bold and colour spans repeat the same six ranges, so every clickable title is also
        // styled.
        builder.setSpan(new StyleSpan(Typeface.BOLD), 66, 86, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 162, 182, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new StyleSpan(Typeface.BOLD), 87, 99, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 183, 195, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new StyleSpan(Typeface.BOLD), 100, 113, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 196, 209, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1A1A1A")), 66, 86, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1A1A1A")), 162, 182, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1A1A1A")), 87, 99, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1A1A1A")), 183, 195, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1A1A1A")), 100, 113, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1A1A1A")), 196, 209, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The message is set on the builder created in initProtocalDialog, so that method must
        // have run first.
        protocalDialogBuilder.setMessage(builder);

        protocalDialog = protocalDialogBuilder.create();

        protocalDialog.setCancelable(false);

        protocalDialog.show();


    }

    /**
     * Opens agreement type 1, 2 or 3 in the web page, with the title from titles[type - 1]. The
     * production address appends urls[type - 1] as the id, while the test environment uses a fixed
     * address without an id.
     */
    void toWebAgreement(int type) {

        String url = "";
        if (DevicesUtils.isEnvironment()) {
            url = "https://test.clinic.example";
        } else {
            url = "https://www.clinic.example/document/index.html?id=" + urls[type - 1];
        }

        LogUtils.Log_i("toWebAgreement", "toWebAgreement: " + url);

        ARouter.getInstance().build("/WebActivity/WebActivity").withString("title", titles[type - 1])
                .withString("url", url)
                .withBoolean("ishtml", false)
                .navigation();
    }

    /**
     * Records agreement to the three documents. The dialog is dismissed only when the response's
     * "data" field is true; on failure it stays up, and since it cannot be cancelled the user must
     * tap again.
     */
    void agreeButton() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("documentNoList", "[\"hnylyszcxy\",\"hnylflsmjyszcys\",\"hnylysdjgbalwxy\"]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = DevicesUtils.getCurrentUrl() + "/apivbp/api/document/preserveAgreement";

        NetWorkUtils.initNetWorkUtils(getActivity()).get(url, jsonObject, new NetWorkCallBack() {

            @Override
            public void onSuccess(String resultMsg, int code) {

                try {
                    if (code == 200) {
                        JSONObject jsonObject1 = new JSONObject(resultMsg);
                        boolean data = jsonObject1.getBoolean("data");
                        if (data) {
                            protocalDialog.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onException(Exception exception) {

            }
        });


    }

    /**
     * Agreeing calls agreeButton. Disagreeing calls the MineBackApi onCancelLogout service through
     * ARouter.
     */
    void initProtocalDialog() {
        protocalDialogBuilder = new ProtocalDialog.Builder(getContext());
        protocalDialogBuilder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                agreeButton();
            }
        });
        protocalDialogBuilder.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((MineBackApi) ARouter.getInstance().build("/MineBackImpl/MineBackImpl").navigation()).onCancelLogout(getActivity(), getContext());
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadingDialog.show();
        if (requestCode == REQUEST_FOR_SCAN && resultCode == Activity.RESULT_OK) {
            int type = data.getIntExtra("result_type", 0);
            String content = data.getStringExtra("result_string");
            if (type == 1
                    && !TextUtils.isEmpty(content)) {
                final String qrcodeId=content.replace("qrcodeId=","");
                //调用扫码接口
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("bindQrCodeId", qrcodeId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                NetWorkUtils.initNetWorkUtils(getActivity())
                        .get(DevicesUtils.getCurrentUrl() + "/ihospital/doctor/wechatScanCodeSale", jsonObject,
                                new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String resultMsg, int code) {
                        loadingDialog.dismiss();
                        QrcodeGetEntity qrcodeGetEntity=new Gson().fromJson(resultMsg,QrcodeGetEntity.class);
                        if(code==200 && "200".equals(qrcodeGetEntity.getStatus()) && qrcodeGetEntity.getData()!=null){

                                // Any channel other than the one value compared here binds
                                // immediately with binded true. That one channel first shows a
                                // confirmation dialog with a countdown.
                                if(!"astrazeneca".equals(qrcodeGetEntity.getData().getChannel())){
                                    qrCodeBinding(qrcodeId,true,false);
                                }else{
                                    count=5;
                                    isMatchCanClick=false;
                                    View matchConfirmView= LayoutInflater.from(getContext()).inflate(R.layout.match_confirm,null);
                                    TextView tvTitle=(TextView) matchConfirmView.findViewById(R.id.tv_title);
                                    TextView tvDoctorName=(TextView) matchConfirmView.findViewById(R.id.tv_doctor_name);
                                    TextView tvDoctorTitle=(TextView) matchConfirmView.findViewById(R.id.tv_doctor_title);
                                    TextView tvDoctorHospital=(TextView) matchConfirmView.findViewById(R.id.tv_doctor_hospital);
                                    TextView subTimeTv=(TextView)matchConfirmView.findViewById(R.id.tv_sub_time);
                                    SpannableString spannableTitle=new SpannableString("医生您好，我是恒远制药的"+qrcodeGetEntity.getData().getSalesRepName()
                                            +"，工号"+qrcodeGetEntity.getData().getSalesRepId()+"，希望成为您的助手");
                                    StyleSpan styleSpan=new StyleSpan(Typeface.BOLD);
                                    // The fixed greeting before the representative's name is 12
                                    // characters, so the bold span starts at 12 and ends at 12
                                    // plus the name's length.
                                    spannableTitle.setSpan(styleSpan,12,qrcodeGetEntity.getData().getSalesRepName().length()+12,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tvTitle.setText(spannableTitle);
                                    tvDoctorName.setText(qrcodeGetEntity.getData().getDoctorName());
                                    tvDoctorTitle.setText(qrcodeGetEntity.getData().getDoctorTitle());
                                    tvDoctorHospital.setText(qrcodeGetEntity.getData().getDoctorHospitalName()+qrcodeGetEntity.getData().getDoctorDepartment());
                                    ForegroundColorSpan colorSpan=new ForegroundColorSpan(getResources().getColor(R.color.red));

                                    // The task fires at once and then every 1000 ms. Starting from
                                    // count 5, ticks at 0, 1, 2 and 3 seconds update the countdown
                                    // text and lower count to 1; the tick at about 4 seconds
                                    // enables the buttons, hides the text and cancels the timer.
                                    timer=new Timer();
                                    timerTask=new TimerTask() {
                                        @Override
                                        public void run() {
                                            if(count>1){
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        SpannableString subTimeSrt=new SpannableString("请仔细确认以上信息，"+count+"秒后按钮可点击");
                                                        // Offset 10 is just after the 10-character lead-in,
                                                        // so the red span covers the one-digit count.
                                                        subTimeSrt.setSpan(colorSpan,10,11,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                        subTimeTv.setText(subTimeSrt);
                                                    }
                                                });
                                                count--;
                                                isMatchCanClick=false;
                                            }else{
                                                isMatchCanClick=true;
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        subTimeTv.setVisibility(View.GONE);
                                                    }
                                                });
                                                timerTask.cancel();
                                                timer.cancel();
                                            }
                                        }
                                    };
                                    timer.schedule(timerTask,0,1000);

                                    // Both buttons do nothing until the countdown ends. Confirm
                                    // binds with binded true and Not Me with binded false, both
                                    // marked as coming from the confirmation dialog, and each
                                    // closes the dialog.
                                    matchConfirmView.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if(!isMatchCanClick){
                                                return;
                                            }
                                            qrCodeBinding(qrcodeId,true,true);
                                            matchDialog.dismiss();
                                        }
                                    });
                                    matchConfirmView.findViewById(R.id.tv_not_me).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if(!isMatchCanClick){
                                                return;
                                            }
                                            qrCodeBinding(qrcodeId,false,true);
                                            matchDialog.dismiss();
                                        }
                                    });

                                    // Dismissing the dialog cancels the timer and task, so a close
                                    // before the countdown finishes stops further ticks.
                                    matchDialog=new AlertDialog.Builder(getActivity(),R.style.TransparentDialog)
                                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialogInterface) {
                                                    if(timerTask!=null){
                                                        timerTask.cancel();
                                                    }
                                                    if(timer!=null){
                                                        timer.cancel();
                                                    }
                                                }
                                            })
                                            .setView(matchConfirmView)
                                            .setCancelable(false)
                                            .show();

                                }
                        }else{
                            // Shows the server message as a toast. On this branch, as on the
                            // success path, the loading dialog has already been dismissed.
                            ToastUtils.showToast(getContext(),qrcodeGetEntity.getMessage(),0);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        loadingDialog.dismiss();
                        ToastUtils.showToast(getContext(),msg,0);
                    }

                    @Override
                    public void onException(Exception exception) {
                        loadingDialog.dismiss();
                    }
                });
            }
        }
    }
    /**
     * Sends the scanned id and the binding choice. When the dialog was skipped (isAZ false), it
     * shows a confirmation whose button label depends on the statuses; when the choice came from
     * the dialog, it shows a bound or not-bound toast. Every successful bind then calls
     * getDoctorDetail so the home screen reflects the change.
     */
    private void qrCodeBinding(String qrcodeId, boolean isBinded, boolean isAZ){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bindQrCodeId", qrcodeId);
            jsonObject.put("binded", isBinded);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetWorkUtils.initNetWorkUtils(getActivity())
                .post(DevicesUtils.getCurrentUrl() + "/apivbp/api/doctor/binding/qrcode/binding",
                        jsonObject, new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String resultMsg, int code) {
                        QrcodeBindingEntity qrcodeBindingEntity=new Gson().fromJson(resultMsg,QrcodeBindingEntity.class);
                        if(code==200 && "200".equals(qrcodeBindingEntity.getStatus())){

                            if(!isAZ){
                                String btnContent="";
                                // A doctor with preliminary and practice status both 0 gets a
                                // register button that routes through toPreliminary; any other
                                // doctor gets a button that only closes the dialog.
                                if(doctorDetailInfo.getPreliminaryStatus()==0 && doctorDetailInfo.getPracticeStatus()==0){
                                    btnContent="去注册";
                                }else{
                                    btnContent="我知道了";
                                }
                                View confirmView=LayoutInflater.from(getContext()).inflate(R.layout.confirm_dialog,null);
                                TextView tvBtn=(TextView) confirmView.findViewById(R.id.tv_btn);
                                tvBtn.setText(btnContent);
                                tvBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if(confirmDialog!=null){
                                            confirmDialog.dismiss();
                                        }
                                        if(doctorDetailInfo.getPreliminaryStatus()==0
                                                && doctorDetailInfo.getPracticeStatus()==0){
                                            if (doctorDetailInfo.getPreliminaryStatus() == 0) {//去实名认证
                                                toPreliminary();
                                            } else {//更新
                                                toPractice();
                                            }
                                        }
                                    }
                                });
                                confirmDialog=new AlertDialog.Builder(getContext(),R.style.TransparentDialog)
                                        .setCancelable(false)
                                        .setView(confirmView)
                                        .show();
                            }else{
                                if(isBinded){
                                    ToastUtils.showToast(getContext(),"绑定成功！",0);
                                }else{
                                    ToastUtils.showToast(getContext(),"绑定失败！",0);
                                }
                            }
                            getDoctorDetail();

                        }else{
                            ToastUtils.showToast(getContext(),qrcodeBindingEntity.getMessage(),0);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.showToast(getContext(),msg,0);
                    }

                    @Override
                    public void onException(Exception exception) {

                    }
                });
    }


    /**
     * Sets the count and flag on every tile with this id and notifies the adapter. An id not in
     * the list changes nothing but still triggers a redraw.
     */
    void updataMyRoonFunction(int id, int unReadCount, boolean hasFunction) {
        for (MyRoonEntity item : myRoonEntities) {
            if (item.getId() == id) {
                item.setUnReadCount(unReadCount);
                item.setHasFunction(hasFunction);
            }
        }

        myRoomAdapter.notifyDataSetChanged();
    }
}
