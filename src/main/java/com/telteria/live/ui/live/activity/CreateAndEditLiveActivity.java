/*
 * Drives the screen for creating a new live broadcast or editing an existing one. When ARouter has
 * injected a LiveDetailBean the page prefills from it; otherwise it starts empty with phone
 * streaming selected. Three wheel pickers fill the shared fields startedData, startedTime and
 * duration, and the radio group fills screenType. submit checks those fields and hands a
 * RequestParams to CreateAndEditLivePresenter as either a create or an edit. The presenter reports
 * back through the contract callbacks, which toggle loading, show errors, store the protocol
 * links, or close the page and post a refresh event.
 */
package com.telteria.live.ui.live.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.gzuliyujiang.basepicker.ConfirmPicker;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.impl.BirthdayFormatter;
import com.github.gzuliyujiang.wheelpicker.widget.BaseWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.telteria.live.R;
import com.telteria.live.bean.LiveProtocolUrlBean;
import com.telteria.live.bean.event.LiveRefreshEvent;
import com.telteria.live.common.dialog.CustomDatePicker;
import com.telteria.live.common.dialog.CustomTimePicker;
import com.telteria.live.common.dialog.DurationEntity;
import com.telteria.live.common.dialog.DurationPicker;
import com.telteria.live.common.dialog.DurationWheelLayout;
import com.telteria.live.databinding.McActivityLiveCreateBinding;
import com.telteria.mcbase.base.activity.BaseActivity;
import com.telteria.mcbase.bean.BaseBean;
import com.telteria.mcbase.bean.LiveDetailBean;
import com.telteria.mcbase.dialog.DialogUtils;
import com.telteria.mcbase.network.RequestParams;
import com.telteria.mcbase.utils.keyboard.KeyboardWatcher;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * desc :创建/编辑直播间页面
 */
@Route(path = "/live/CreateAndEditLiveActivity")
public class CreateAndEditLiveActivity extends BaseActivity implements CreateAndEditLiveContract.View {

    // 由 ARouter 按 "liveDetail" 注入
    public LiveDetailBean mLiveDetail;

    /**
     * Created in onCreate after the pickers are built; the create, edit and protocol-link requests
     * all go through it.
     */
    private CreateAndEditLivePresenter mPresenter;
    /**
     * Preset for the duration picker, set only in edit mode from the bean's total minutes.
     */
    private DurationEntity mDurationEntity;
    private CustomDatePicker mDatePicker;
    private CustomTimePicker mTimePicker;
    private DurationPicker mDurationPicker;
    private McActivityLiveCreateBinding mBinding;
    /**
     * Start date as "yyyy-MM-dd"; it stays null until the date picker's listener runs, and submit
     * refuses to send while it is null.
     */
    private String startedData;
    /**
     * Start time as "HH:mm:00"; it stays null until the time picker's listener runs.
     */
    private String startedTime;
    /**
     * duration is in minutes, and 0 means nothing has been chosen yet, which submit rejects;
     * screenType is 1 for PC and 0 for phone, and only the radio group listener sets it.
     */
    private int duration, screenType;
    /**
     * Preset date and time decoded from the bean's started_at_date_time in edit mode; they are
     * null in create mode or when parsing fails.
     */
    private DateEntity mDateEntity;
    private TimeEntity mTimeEntity;
    /**
     * Shared height value: wheels convert it to pixels with dp2px, while setPickerStyle passes it
     * unchanged to setBodyHeight.
     */
    private final int mPickerHeight = 230;
    private KeyboardWatcher mKeyboardWatcher;
    /**
     * Agreement and convention links from the server; null until the presenter's lookup succeeds,
     * which the protocol spans allow for.
     */
    private LiveProtocolUrlBean.Value mLiveUrlValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = McActivityLiveCreateBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        setToolBar("慧医直播", false);
        setToolbarTheme(true, R.color.background_color, R.color.background_color, R.color.black, R.color.black);
        // 设置最大字数
        setEditMaxLimit(mBinding.etEditTheme, mBinding.tvMaxTheme, 50);
        setEditMaxLimit(mBinding.etEditContent, mBinding.tvMaxContent, 500);

        // 直播屏幕类型
        mBinding.rgType.setOnCheckedChangeListener((group, checkedId) ->
                screenType = checkedId == R.id.rb_pc ? 1 : 0);

        // The check-change listener is attached before setEditPage, so the rgType.check call
        // inside setEditPage also sets screenType. setEditPage must run before the three init
        // calls, because they read the preset entities it fills.
        setEditPage();
        initDatePicker();
        initTimePicker();
        initDurationPicker();

        mPresenter = new CreateAndEditLivePresenter(this);

        // 新增默认手机直播
        if (!isEditPage()) mBinding.rgType.check(R.id.rb_app);

        // Each row reopens the single picker instance built above rather than creating a new one.
        mBinding.llDate.setOnClickListener(v -> mDatePicker.show());
        mBinding.llTime.setOnClickListener(v -> mTimePicker.show());
        mBinding.llDuration.setOnClickListener(v -> mDurationPicker.show());
        // 界面收起软键盘
        mBinding.clContent.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(v); // 收起输入法
            // The bottom bar is shown here directly as well as in the keyboard callback below, so
            // it returns as soon as the content area is tapped.
            mBinding.clBottom.setVisibility(View.VISIBLE);
        });

        mKeyboardWatcher = KeyboardWatcher.get();
        // The bottom bar holding cancel and submit is hidden while the soft keyboard is up and
        // faded back in when it closes; the watcher is released in onDestroy.
        mKeyboardWatcher.init(this, this.getWindow().getDecorView(), (isShow, size) -> {
            mBinding.clBottom.setVisibility(isShow ? View.GONE : View.VISIBLE);
            if (!isShow) { //键盘隐藏弹出动画
                YoYo.with(Techniques.FadeIn)
                        .duration(10)
                        .repeat(1)
                        .playOn(mBinding.clBottom);
            }
        });

        // 取消直播申请
        mBinding.tvCancel.setOnClickListener(v -> DialogUtils.showTips(this, "请确认是否取消直播申请?",
                (dialog, which) -> finish()));
        // 提交直播
        mBinding.tvSubmit.setOnClickListener(v -> submit());

        // 获取协议链接
        mPresenter.getLiveProtocolUrl();
        // 创建成功即代表阅读并同意 《直播协议》及《内容创作公约》
        mBinding.tvProtocol.setText("创建成功即代表阅读并同意");
        // Two clickable titles follow the plain lead-in text; the boolean argument picks which
        // server link each title opens.
        mBinding.tvProtocol.append(getUrlSpannable("直播协议", true));
        mBinding.tvProtocol.append("及");
        mBinding.tvProtocol.append(getUrlSpannable("内容创作公约", false));
        // LinkMovementMethod is what routes taps to the ClickableSpans, and the transparent
        // highlight keeps the tapped span from being tinted.
        mBinding.tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvProtocol.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * 获取Spannable
     *
     * @param title    名称
     * @param callBack 是否为直播协议
     * @return Spannable
     */
    private SpannableString getUrlSpannable(String title, boolean callBack) {
        // Wraps the title in book-title brackets, so "直播协议" becomes "《直播协议》", and makes the whole
        // string clickable.
        SpannableString text = new SpannableString("《" + title + "》");
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The URL is read at tap time, not when the span is built, so links that arrive
                // after onCreate are still used; before they arrive, the web page opens with an
                // empty url.
                String url = "";
                if (mLiveUrlValue != null) {
                    url = callBack ? mLiveUrlValue.getAgreement() : mLiveUrlValue.getConvention();
                }
                ARouter.getInstance().build("/base/WebActivity")
                        .withString("title", title)
                        .withString("url", url)
                        .navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Uses the paint's link color and turns off the underline that the ClickableSpan
                // base style draws.
                ds.setColor(ds.linkColor);
                //去除超链接的下划线
                ds.setUnderlineText(false);
            }
        }, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A second span over the full range colors the text with the theme color.
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.mc_color_theme)),
                0, text.length(), Spannable.SPAN_COMPOSING);
        return text;
    }

    /**
     * Edit Page -- 编辑页面数据处理
     */
    private void setEditPage() {
        // Does nothing in create mode. In edit mode it copies the bean into the views and into the
        // preset entities that the picker setup reads afterwards.
        if (!isEditPage()) return;
        getToolbarUtil().setToolbarTitle("编辑直播");
        // 1 pc、 0 手机
        int type = mLiveDetail.getScreen_type();
        // Any screen type other than 1 selects the phone button.
        mBinding.rgType.check(type == 1 ? R.id.rb_pc : R.id.rb_app);

        String date = mLiveDetail.getStarted_at();
        if (!StringUtils.isTrimEmpty(date)) {
            // A started_at with a date part and a time part separated by a space fills both views;
            // one without a space fills only the date view.
            String[] split = date.split(" ");
            mBinding.tvDate.setText(split[0]);
            if (split.length > 1) mBinding.tvTime.setText(split[1]);
        }
        // The started_at_date_time value is parsed separately to preset the pickers; on a
        // ParseException the entities stay null and the pickers fall back to their create-mode
        // defaults.
        SimpleDateFormat sdf = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date_time = sdf.parse(mLiveDetail.getStarted_at_date_time());
            Calendar calendar = Calendar.getInstance();
            if (date_time != null) {
                calendar.setTime(date_time);
                // Calendar.MONTH counts from 0, so 1 is added to match the picker's 1-based month.
                mDateEntity = DateEntity.target(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
                // Seconds are dropped, since the time picker's listener always appends ":00".
                mTimeEntity = TimeEntity.target(calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE), 0);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int minutes = mLiveDetail.getMinutes();
        // Splits total minutes into hours and minutes; for example, 135 gives floor(2.25) = 2
        // hours and 135 % 60 = 15 minutes.
        mDurationEntity = DurationEntity.target((int) Math.floor(minutes / 60.0), minutes % 60);

        mBinding.etEditTheme.setText(mLiveDetail.getTitle());
        mBinding.etEditContent.setText(mLiveDetail.getContent());
        // Only the label is set here; the duration field itself is filled when initDurationPicker
        // confirms the preset.
        mBinding.tvDuration.setText(mLiveDetail.getDiff_time());
    }

    // 是否为编辑页面
    private boolean isEditPage() {
        // Edit mode is decided solely by whether ARouter supplied a LiveDetailBean.
        return mLiveDetail != null;
    }

    /**
     * 直播信息提交
     */
    private void submit() {
        // Checks run in a fixed order and stop at the first failure with a toast: date, time,
        // duration, title, then the agreement checkbox. The description may be empty.
        if (startedData == null) {
            ToastUtils.showLong("请选择日期");
            return;
        }
        if (startedTime == null) {
            ToastUtils.showLong("请选择时刻");
            return;
        }
        if (duration == 0) {
            ToastUtils.showLong("请选择直播时长");
            return;
        }
        // The title is captured now, while the description is read only when the confirm dialog is
        // accepted.
        String theme = mBinding.etEditTheme.getText().toString();
        if (TextUtils.isEmpty(theme)) {
            ToastUtils.showLong("请输入直播主题");
            return;
        }
        if (!mBinding.cbProtocol.isChecked()) {
            ToastUtils.showLong("请阅读并同意《直播协议》及《内容创作公约》");
            return;
        }

        DialogUtils.showTips(this, "确认提交直播申请？", (dialog, which) -> {
            String content = mBinding.etEditContent.getText().toString();
            RequestParams params = new RequestParams();
            params.put("screen_type", screenType);
            // Joins date and time with a space; for example, "yyyy-03-07" and "09:05:00" give
            // "yyyy-03-07 09:05:00".
            params.put("started_at", startedData + " " + startedTime);
            params.put("duration", duration);
            params.put("title", theme);
            params.put("content", content);
            // Edit mode sends the same fields to reEdit with the bean's id, and create mode sends
            // them to submit.
            if (isEditPage()) { // 编辑直播
                mPresenter.reEdit(mLiveDetail.getId(), params);
            } else {  // 创建直播
                mPresenter.submit(params);
            }
        });
    }

    /**
     * 限制输入最大长度处理
     *
     * @param et       编辑框
     * @param tv       显示数字的Textview
     * @param maxCount 最大字数
     */
    private void setEditMaxLimit(EditText et, TextView tv, int maxCount) {
        // Only the counter text is updated; for example, 12 characters with maxCount 50 show
        // "12/50". Nothing in this method stops input beyond maxCount.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged also fires for the setText calls in setEditPage, which run
                // after this watcher is attached, so prefilled text updates the counter too.
                int strSize = s.length();
                tv.setText(String.format("%d/%d", strSize, maxCount));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Loading callbacks from the presenter; the message passed to onShowLoading is not displayed.
     */
    @Override
    public void onHideLoading() {
        hideLoadingDialog();
    }

    /**
     * Left empty; the presenter reports results through the submit and protocol callbacks instead.
     */
    @Override
    public void onSetData(BaseBean data) {

    }

    @Override
    public void onShowLoading(String loadingMsg) {
        showLoadingDialog();
    }

    /**
     * 直播开始日期
     */
    private void initDatePicker() {
        // Builds the date picker only once; later calls do nothing.
        if (mDatePicker == null) {
            mDatePicker = new CustomDatePicker(this);
            mDatePicker.getTitleView().setText("选择直播开始日期");
            DateWheelLayout wheelLayout = mDatePicker.getWheelLayout();
            wheelLayout.setDateMode(0);
            // The selectable range ends 30 years ahead, with today given as the third value.
            wheelLayout.setRange(DateEntity.target(2000, 1, 1), DateEntity.yearOnFuture(30), DateEntity.today());
            wheelLayout.getYearWheelView().getLayoutParams().height = SizeUtils.dp2px(mPickerHeight);
            wheelLayout.getMonthWheelView().getLayoutParams().height = SizeUtils.dp2px(mPickerHeight);
            wheelLayout.getDayWheelView().getLayoutParams().height = SizeUtils.dp2px(mPickerHeight);
            wheelLayout.setDateFormatter(new BirthdayFormatter());
            setWheelViewStyle(wheelLayout.getYearWheelView());
            setWheelViewStyle(wheelLayout.getMonthWheelView());
            setWheelViewStyle(wheelLayout.getDayWheelView());
            setPickerStyle(mDatePicker, wheelLayout);

            mDatePicker.setOnDatePickedListener((year, month, day) -> {
                // Zero-pads month and day; for example, month 3 and day 7 become "03" and "07",
                // giving startedData "yyyy-03-07" and the label "yyyy年03月07日".
                String startMonth = month < 10 ? "0" + month : String.valueOf(month);
                String startDay = day < 10 ? "0" + day : String.valueOf(day);
                startedData = year + "-" + startMonth + "-" + startDay;
                mBinding.tvDate.setText(String.format("%d年%s月%s日", year, startMonth, startDay));
            });
            // performOkClick runs only after the listener above is registered, so in edit mode the
            // confirmed preset reaches it and fills startedData. In create mode the wheel only
            // defaults to tomorrow, and startedData stays null until the user confirms.
            if (mDateEntity != null) {
                wheelLayout.setDefaultValue(mDateEntity);
                mDatePicker.performOkClick();
            } else {
                wheelLayout.setDefaultValue(DateEntity.dayOnFuture(1));
            }
        }
    }

    /**
     * 初始化直播开始时刻
     */
    public void initTimePicker() {
        if (mTimePicker == null) {
            mTimePicker = new CustomTimePicker(this);
            mTimePicker.getTitleView().setText("选择直播开始时间");
            TimeWheelLayout wheelLayout = mTimePicker.getWheelLayout();
            // Allows any time of day from 00:00:00 to 23:59:59.
            wheelLayout.setRange(TimeEntity.target(0, 0, 0), TimeEntity.target(23, 59, 59));
            wheelLayout.setTimeMode(0);
            wheelLayout.setTimeLabel(":", "", "");
            try { // 当前时刻
                // This default is overwritten further down by the edit preset or by 9:00.
                wheelLayout.setDefaultValue(TimeEntity.now());
            } catch (Exception e) {
                e.printStackTrace();
            }
            wheelLayout.getHourWheelView().getLayoutParams().height = SizeUtils.dp2px(mPickerHeight);
            wheelLayout.getMinuteWheelView().getLayoutParams().height = SizeUtils.dp2px(mPickerHeight);
            setWheelViewStyle(wheelLayout.getHourWheelView());
            setWheelViewStyle(wheelLayout.getMinuteWheelView());
            setPickerStyle(mTimePicker, wheelLayout);
            // Called after setPickerStyle, so this width replaces the 320 set there.
            mTimePicker.setBodyWidth(140);

            mTimePicker.setOnTimePickedListener((hour, minute, second) -> {
                // For example, hour 9 and minute 5 give "09:05:00", which is used both for the
                // label and for submit.
                String hourStr = hour < 10 ? "0" + hour : String.valueOf(hour);
                String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
                startedTime = String.format("%s:%s:00", hourStr, minuteStr);
                mBinding.tvTime.setText(startedTime);
            });

            // Works like the date picker: edit mode confirms the preset and fills startedTime,
            // while create mode only sets the wheel to 9:00 and leaves startedTime null.
            if (mTimeEntity != null) {
                wheelLayout.setDefaultValue(mTimeEntity);
                mTimePicker.performOkClick();
            } else {
                wheelLayout.setDefaultValue(TimeEntity.target(9, 0, 0));
            }
        }
    }

    /**
     * 初始化直播时长选择
     */
    public void initDurationPicker() {
        if (mDurationPicker == null) {
            mDurationPicker = new DurationPicker(this);
            mDurationPicker.getTitleView().setText("选择时长");
            DurationWheelLayout wheelLayout = mDurationPicker.getWheelLayout();
            setWheelViewStyle(wheelLayout.getHourWheelView());
            setWheelViewStyle(wheelLayout.getMinuteWheelView());
            setPickerStyle(mDurationPicker, wheelLayout);

            // The picker reports a display string and a total in minutes; the minutes go straight
            // into the duration parameter sent to the server.
            mDurationPicker.setOnDurationSelectedListener((duration_str, minutes) -> {
                mBinding.tvDuration.setText(duration_str);
                duration = minutes;
            });
            // Edit mode confirms the preset from the bean. Create mode defaults the wheels to 1
            // hour 0 minutes, while duration stays 0 until the user confirms.
            if (mDurationEntity != null) {
                wheelLayout.setDefaultValue(mDurationEntity);
                mDurationPicker.performOkClick();
            } else {
                wheelLayout.setDefaultValue(DurationEntity.target(1, 0));
            }
        }
    }

    /**
     * Common wheel appearance applied to every wheel of the three pickers.
     */
    private void setWheelViewStyle(WheelView wheelView) {
        wheelView.setCyclicEnabled(true); // 是否循环滚动
        wheelView.setCurvedEnabled(true); // 是否开启弧线样式
        wheelView.setCurvedMaxAngle(50); // 开启弧线样式时的最大弧形角度
    }

    /**
     * Common body size, header, indicator and text styling for all three pickers; called before
     * any per-picker override such as the time picker's width.
     */
    private void setPickerStyle(ConfirmPicker picker, BaseWheelLayout wheelLayout) {
        picker.setBodyHeight(mPickerHeight);
        picker.setBodyWidth(320);
        // 选择器背景
        picker.setBackgroundResource(R.drawable.mc_bg_no_bottom);
        picker.getHeaderView().setBackgroundResource(R.drawable.mc_bg_no_bottom);
        // 选择器头部取消、标题、确定
        picker.getHeaderView().getLayoutParams().height = SizeUtils.dp2px(48);
        picker.getTitleView().setTextColor(ContextCompat.getColor(this, R.color.text_main));
        // 滚轮线
        wheelLayout.setIndicatorEnabled(true); // 是否有指示器
        wheelLayout.setIndicatorColor(ContextCompat.getColor(this, R.color.background_color));
        wheelLayout.setIndicatorSize(SizeUtils.dp2px(1));
        // 选项文字
        wheelLayout.setTextColor(ContextCompat.getColor(this, R.color.text_main));
        wheelLayout.setSelectedTextColor(ContextCompat.getColor(this, R.color.text_main));
        wheelLayout.setVisibleItemCount(5);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the keyboard watcher that was set up on the decor view in onCreate.
        mKeyboardWatcher.release();
    }

    @Override
    public void onSubmitSuccess(String msg) {
        // Shows the server message, closes the page, and posts LiveRefreshEvent so that
        // subscribers can reload.
        ToastUtils.showLong(msg);
        finish();
        // 通知直播列表刷新
        EventBus.getDefault().post(new LiveRefreshEvent());
    }

    @Override
    public void onSubmitFailure(String errorMsg, int errorCode) {
        // Shows the error in a dialog and keeps the page open with its inputs intact.
        DialogUtils.showTips(this, errorMsg);
    }

    @Override
    public void onGetLiveProtocolUrlSuccess(LiveProtocolUrlBean.Value data) {
        // Stored for the protocol spans, which read it at tap time.
        mLiveUrlValue = data;
    }
}
