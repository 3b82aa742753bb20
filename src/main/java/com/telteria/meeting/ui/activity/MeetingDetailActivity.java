/*
 * Shows one meeting's details and rebuilds the dynamic part of the page each time the screen
 * resumes. onResume asks MeetingDetailPresenter for the meeting by meetingId, and the presenter
 * toggles the loading dialog and then calls back onSetData or onShowError. onSetData clears
 * clContent and fills the fixed header from the bean. It then sets status colours and button
 * visibility, and appends the link, speaker, protocol, document, imaging and guest rows in display
 * order through the add helpers. On Android 11 and later, opening a non-image document may first
 * pass through the all-files-access settings screen, and mFileData carries the chosen file across
 * to onActivityResult.
 */
package com.telteria.meeting.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.liteav.meeting.bean.MeetingDetailBean;
import com.telteria.mcbase.MCBase;
import com.telteria.mcbase.base.activity.BaseActivity;
import com.telteria.mcbase.dialog.DialogUtils;
import com.telteria.mcbase.utils.ImagePreviewUtil;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.telteria.mcconfig.constants.MCCommon;
import com.telteria.meeting.R;
import com.telteria.meeting.databinding.McActivityMeetingDetailBinding;
import com.telteria.meeting.databinding.McActivityMeetingDetailItemBinding;
import com.telteria.meeting.databinding.McActivityMeetingDetailItemDocBinding;
import com.telteria.meeting.databinding.McActivityMeetingDetailLinkBinding;
import com.telteria.meeting.databinding.McActivityMeetingDetailMemberBinding;
import com.telteria.meeting.databinding.McActivityMeetingDetailTitleBinding;

import java.io.File;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

/**
 * Reached through ARouter at this path. The caller passes meetingId as an int extra, which
 * MeetingDetailActivity$$ARouter$$Autowired.inject copies into the field.
 */
@Route(path = "/meeting/MeetingDetailActivity")
public class MeetingDetailActivity extends BaseActivity implements MeetingDetailContract.View {
    private MeetingDetailPresenter mPresenter;
    /**
     * Id of the meeting to load, also passed to the protocol and meeting-room routes. It stays 0
     * if the extra was not supplied.
     */
    @Autowired
    public int meetingId;
    private MeetingDetailBean meeting;
    private McActivityMeetingDetailBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MCBase.tryAgainInitTbsSdk();
        mBinding = McActivityMeetingDetailBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setToolBar("会议详情", false);
        setToolbarTheme(true, R.color.background_color, R.color.background_color, R.color.black, R.color.black);
        // The presenter is created here but only asked for data in onResume, so the first load
        // happens when the activity first resumes and every later resume loads again.
        mPresenter = new MeetingDetailPresenter(this);
    }

    @Override
    public void onSetData(MeetingDetailBean t) {
        // onSetData runs after every resume, so without this clear each section would be appended
        // again below the previous copy.
        mBinding.clContent.removeAllViews();
        meeting = t;


        mBinding.tvTitle.setText(t.getTitle());
        mBinding.tvStartTime.setText(t.getStarted_date());
        mBinding.tvStartDate.setText(t.getStarted_at());
        mBinding.tvEndTime.setText(t.getEnded_date());
        mBinding.tvEndDate.setText(t.getEnded_at());
        mBinding.tvDuration.setText(MessageFormat.format("{0}分钟", t.getDiffTime()));
        mBinding.tvStatus.setText(t.getLive_status_text());
        // The status drives the dot colour, the status text colour and the two bottom buttons.
        // Later steps may override the button visibility set in this switch.
        MCCommon.LiveCreatedStatus status = MCCommon.LiveCreatedStatus.getStatus(t.getLive_status());
        switch (status) {
            case To_start:
                mBinding.civDot.setVisibility(View.VISIBLE);
                mBinding.civDot.setColorFilter(ContextCompat.getColor(this, R.color.mc_meeting_status_dot));
                mBinding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.mc_meeting_status));
                mBinding.tvButtonProtocol.setVisibility(View.VISIBLE);
                mBinding.tvButtonMeeting.setVisibility(View.VISIBLE);
                break;
            case Started:
                mBinding.civDot.setVisibility(View.VISIBLE);
                mBinding.civDot.setColorFilter(Color.parseColor("#57CE68"));
                mBinding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.mc_color_theme));
                mBinding.tvButtonProtocol.setVisibility(View.VISIBLE);
                mBinding.tvButtonMeeting.setVisibility(View.VISIBLE);
                break;
            // Cancelled has no break. It shows the cancel reason and the divider, then falls into
            // default, which also hides the dot and the meeting button and greys the status text.
            case Cancelled:
                mBinding.tvCancelReason.setText(String.format("取消原因：%s", t.getCancel_reason()));
                mBinding.tvCancelReason.setVisibility(View.VISIBLE);
                mBinding.viewLine.setVisibility(View.VISIBLE);
            // Reached by any status other than To_start and Started, including End, and also by
            // Cancelled after its own steps.
            default:
                mBinding.civDot.setVisibility(View.GONE);
                mBinding.tvButtonMeeting.setVisibility(View.GONE);
                mBinding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.mc_color_gray_deep));
                break;
        }

        int scene_type = t.getScene_type();
        //WEB
        if (scene_type == 203 || scene_type == 202) {
            McActivityMeetingDetailLinkBinding linkBinding = McActivityMeetingDetailLinkBinding.inflate(getLayoutInflater());
            linkBinding.tvLink.setText(t.getMeeting_url());
            linkBinding.tvCopy.setOnClickListener(v -> {
                ClipboardUtils.copyText(t.getMeeting_url());
                ToastUtils.showLong("会议地址复制成功，请在电脑端浏览器中开哦～");
            });

            mBinding.clContent.addView(linkBinding.getRoot());
            addLine();
        }

        List<MeetingDetailBean.SpeakerData> speaker_data = t.getSpeaker_data();
        // Only the first speaker in the list is shown: the name goes on the right in main text
        // colour, the hospital goes in the centre, and the row has no click action.
        if (speaker_data != null && speaker_data.size() > 0) {
            MeetingDetailBean.SpeakerData speakerData = speaker_data.get(0);
            addItem("会议主讲人", speakerData.getName(), R.color.text_main, speakerData.getHospital_name(), null);
        }

        //需要签署协议
        if (t.getIs_need_sign() == 1) {
            // Example: is_sign 1 gives the title 讲者协议(已签署) with the action 查看. Any other value
            // gives 讲者协议(待签署) with 立即签署.
            String title = "讲者协议(" + (t.getIs_sign() == 1 ? "已" : "待") + "签署)";
            String right = t.getIs_sign() == 1 ? "查看" : "立即签署";
            //已取消，或已结束且未签署时，协议置灰且不可点击
            boolean canClick = (status == MCCommon.LiveCreatedStatus.Cancelled);
            boolean endClick = (status == MCCommon.LiveCreatedStatus.End && t.getIs_sign() == 0);
            addItem(title, right, canClick || endClick ? R.color.mc_color_gray_disabled : 0, null, v -> {
                if (status == MCCommon.LiveCreatedStatus.Cancelled)
                    return;
                if (endClick) return;

                ARouter.getInstance().build("/meeting/MeetingProtocolActivity").withInt("meetingId", meetingId).navigation();
            });
            // The bottom protocol button opens the protocol screen without any status check.
            // Whether it is visible is decided just below.
            mBinding.tvButtonProtocol.setOnClickListener(v -> ARouter.getInstance().build("/meeting/MeetingProtocolActivity").withInt("meetingId", meetingId).navigation());
        }

        //未签署
        if (t.getIs_need_sign() == 1 && t.getIs_sign() == 0 && status != MCCommon.LiveCreatedStatus.End && status != MCCommon.LiveCreatedStatus.Cancelled) {
            mBinding.tvButtonProtocol.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvButtonProtocol.setVisibility(View.GONE);
        }

        // When signing is required but is_sign is 0, joining shows the protocol dialog instead of
        // navigating. Otherwise meetingId is sent to the meeting-room route.
        mBinding.tvButtonMeeting.setOnClickListener(v -> {
            if (t.getIs_need_sign() == 1 && t.getIs_sign() == 0) {
                DialogUtils.showMeetingProtocol(this, meetingId);
                return;
            }
            ARouter.getInstance().build("/tui/MeetingMainActivity").withInt("meetingId", meetingId).navigation();
        });

        //WEB
        if (scene_type == 203 || scene_type == 202) {
            mBinding.tvButtonMeeting.setText("复制会议地址");

            mBinding.tvButtonMeeting.setOnClickListener(v -> {
                ClipboardUtils.copyText(t.getMeeting_url());
                ToastUtils.showLong("会议地址复制成功，请在电脑端浏览器中开哦～");
            });

            if (status == MCCommon.LiveCreatedStatus.Cancelled)
                mBinding.tvButtonMeeting.setVisibility(View.GONE);
            else
                mBinding.tvButtonMeeting.setVisibility(View.VISIBLE);
        }


        List<MeetingDetailBean.FileData> file_data = t.getFile_data();
        if (file_data != null && file_data.size() > 0) {
            addTitle("文档资料");
            for (MeetingDetailBean.FileData fileData : file_data) {
                addDocItem(fileData.getFile_name(), v -> {
                    String fileType = fileData.getFile_type();
                    // Extensions are matched exactly and case-sensitively against this lowercase
                    // list. So "png" opens in the image previewer, while "PNG" or a null type
                    // takes the document path.
                    String[] images = {"jpg", "png", "jpeg", "gif", "bmp", "webp"};
                    //图片类型
                    if (fileType != null && Arrays.asList(images).contains(fileType)) {
                        ImagePreviewUtil.readImg(fileData.getFile_url());
                    } else {
                        // From API 30 onward, a non-image file opens directly only if all-files
                        // access is granted and the yl_office folder exists or can be created.
                        // Below API 30 it opens directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                            //手动创建个文件夹
                            File file = new File(sdPath, "/yl_office/");

                            // Because of short-circuiting, the folder is checked or created only
                            // after access is confirmed.
                            if (Environment.isExternalStorageManager(file) && (file.exists() || file.mkdirs())) {
                                navigationFile(fileData);
                            } else {
                                // Remembered so onActivityResult can open this file once the user
                                // returns from the settings screen.
                                mFileData = fileData;
                                // The dialog cannot be dismissed, so the user must pick an action.
                                // Confirming opens the system all-files-access page with
                                // ALL_FILES_ACCESS_PERMISSION as the request code. The other
                                // action shows a toast and tries to open the file anyway.
                                DialogUtils.showTips(this,
                                        "由于系统限制，我们需要\"所有文件访问权限\"，才能使用第三方APP打开该文档",
                                        (dialog, which) -> startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), ALL_FILES_ACCESS_PERMISSION),
                                        (dialog, which) -> {
                                            ToastUtils.showLong("请授予所有文件访问的管理权限。");
                                            navigationFile(fileData);
                                        }).setCancelable(false);
                            }
                        } else {
                            navigationFile(fileData);
                        }

                    }
                });
            }
            addLine();
        }

        // Each patient gets a grey header row that is 30dp tall, bottom-aligned and has no action,
        // followed by one row per file. Null patients and null files are skipped, and a patient
        // whose file list is null keeps only the header.
        List<MeetingDetailBean.PatientData> patient_data = t.getPatient_data();
        if (patient_data != null && patient_data.size() > 0) {
            addTitle("影像资料");
            for (MeetingDetailBean.PatientData data : patient_data) {
                if (data == null) continue;
                McActivityMeetingDetailItemDocBinding itemDocBinding = addDocItem("患者：" + data.getName() + "  " + data.getGender_text() + "  " + data.getAge() + "岁", null);
                itemDocBinding.tvRight.setVisibility(View.GONE);
                itemDocBinding.tvTitle.getLayoutParams().height = ConvertUtils.dp2px(30f);
                itemDocBinding.tvTitle.requestLayout();
                itemDocBinding.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.mc_text_gray));
                itemDocBinding.tvTitle.setGravity(Gravity.BOTTOM);
                List<MeetingDetailBean.PatientFileData> patient_file_data = data.getPatient_file_data();
                if (patient_file_data == null) continue;
                for (MeetingDetailBean.PatientFileData fileData : patient_file_data) {
                    if (fileData == null) continue;
                    // Clicking does nothing while the preview URL is blank or whitespace.
                    // Otherwise it opens the preview URL in the web route, using the file name as
                    // the title.
                    McActivityMeetingDetailItemDocBinding docBinding = addDocItem(fileData.getFile_name(), v -> {
                        if (StringUtils.isTrimEmpty(fileData.getPreview_url())) return;
                        ARouter.getInstance().build("/base/WebActivity").withString("url", fileData.getPreview_url()).withString("title", fileData.getFile_name()).navigation();
                    });
                    // The same blank check labels the row with an upload-in-progress text in
                    // orange, so the label and the disabled click always agree.
                    if (StringUtils.isTrimEmpty(fileData.getPreview_url())){

                        docBinding.tvRight.setText("文件上传中");
                        docBinding.tvRight.setTextColor(Color.parseColor("#FF831F"));
                    }
                }
            }
            addLine();
        }

        // Guest rows end the content, which is why no divider is added after them, unlike the
        // sections above.
        List<MeetingDetailBean.MemberData> member_data = t.getMember_data();
        if (member_data != null && member_data.size() > 0) {
            addTitle("会议嘉宾");
            for (MeetingDetailBean.MemberData memberData : member_data) {
                if (memberData == null) continue;

                McActivityMeetingDetailMemberBinding memberBinding = McActivityMeetingDetailMemberBinding.inflate(getLayoutInflater());
                memberBinding.tvName.setText(memberData.getName());
                memberBinding.tvJobTitle.setText(memberData.getTitle_name());
                memberBinding.tvHospital.setText(memberData.getHospital_name());
                mBinding.clContent.addView(memberBinding.getRoot());
            }
        }

    }

    /**
     * Appends a section heading row to the end of clContent.
     */
    private void addTitle(String title) {
        McActivityMeetingDetailTitleBinding titleBinding = McActivityMeetingDetailTitleBinding.inflate(getLayoutInflater());
        titleBinding.tvTitle.setText(title);
        mBinding.clContent.addView(titleBinding.getRoot());
    }

    /**
     * Builds a row with title, centre and right texts and appends it. A textColorRes of 0 keeps
     * the layout's own right-text colour; any other value is resolved as a colour resource. A null
     * listener leaves the right text with no action.
     */
    private void addItem(String title, String right, int textColorRes, String centerText, View.OnClickListener rightListener) {
        McActivityMeetingDetailItemBinding itemBinding = McActivityMeetingDetailItemBinding.inflate(getLayoutInflater());
        itemBinding.tvTitle.setText(title);
        itemBinding.tvRight.setText(right);
        itemBinding.tvRight.setOnClickListener(rightListener);
        itemBinding.tvCenter.setText(centerText);
        mBinding.clContent.addView(itemBinding.getRoot());
        if (textColorRes != 0) {
            itemBinding.tvRight.setTextColor(ContextCompat.getColor(this, textColorRes));
        }
    }

    /**
     * Inflates straight into clContent with attachToParent true, so unlike addItem it needs no
     * addView. It returns the binding so callers can restyle the row or change its right text.
     */
    private McActivityMeetingDetailItemDocBinding addDocItem(String title, View.OnClickListener rightListener) {
        McActivityMeetingDetailItemDocBinding docBinding = McActivityMeetingDetailItemDocBinding.inflate(getLayoutInflater(), mBinding.clContent, true);
        docBinding.tvTitle.setText(title);
        docBinding.tvRight.setOnClickListener(rightListener);
        return docBinding;
    }

    /**
     * Adds a full-width divider 0.5dp tall, with 20dp above and 10dp below, drawn black at 6%
     * opacity.
     */
    private void addLine() {
        View view = new View(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(0.5f));
        layoutParams.topMargin = ConvertUtils.dp2px(20f);
        layoutParams.bottomMargin = ConvertUtils.dp2px(10f);
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(Color.BLACK);
        view.setAlpha(0.06f);
        mBinding.clContent.addView(view);
    }

    @Override
    public void onShowLoading(String message) {
        showLoadingDialog();
    }

    @Override
    public void onHideLoading() {
        hideLoadingDialog();
    }

    /**
     * Shows only the message as a long toast; the code is not used.
     */
    @Override
    public void onShowError(int code, String message) {
        ToastUtils.showLong(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads again on every resume, so the page is fetched anew after returning from the
        // protocol, meeting-room or settings screens.
        mPresenter.request(meetingId);
    }

    /**
     * Document chosen when the all-files-access dialog was shown, and read back in
     * onActivityResult. It is null until then, and navigationFile ignores null.
     */
    private MeetingDetailBean.FileData mFileData;

    /**
     * Opens a document through the X5OpenFileActivity route, passing its URL, name and type.
     */
    private void navigationFile(MeetingDetailBean.FileData fileData) {
        if (fileData == null) return;
        ARouter.getInstance().build("/base/X5OpenFileActivity")
                .withString("url", fileData.getFile_url())
                .withString("title", fileData.getFile_name())
                .withString("fileType", fileData.getFile_type())
                .navigation();
    }

    /**
     * Request code that links the settings-screen result back here. Only its match in
     * onActivityResult matters.
     */
    private final static int ALL_FILES_ACCESS_PERMISSION = 4;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs whether or not access was granted, since resultCode is not checked. The loading
        // dialog appears after 1 second, and after 5 seconds it is hidden and mFileData is opened.
        // Any exception in that step is printed and swallowed.
        if (requestCode == ALL_FILES_ACCESS_PERMISSION) {
            MCBase.tryAgainInitTbsSdk();
            ViewUtils.runOnUiThreadDelayed(this::showLoadingDialog, 1000);
            ViewUtils.runOnUiThreadDelayed(() -> {
                try {
                    hideLoadingDialog();
                    navigationFile(mFileData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 5000);
        }
    }


}
