/*
 * Shows native pickers on request from JavaScript and settles a React Native promise with the
 * user's choice. getPicker reads mark, type, title and data from the request map. The time type
 * opens a year-month-day picker built here, and other types hand a string list to PickViewUtils.
 * On confirm, the time picker writes its selection as a JSON string into shared fields and then
 * resolves the promise with it. One shared instance holds these fields, so each request overwrites
 * the previous one's values.
 */
package com.telteria.auditdoctor.view.pickview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.telteria.auditdoctor.MyActivityManager;
import com.telteria.auditdoctor.R;
import com.telteria.auditdoctor.newpickview.PickViewCallback;
import com.telteria.auditdoctor.newpickview.PickViewUtils;
import com.telteria.servicemanager.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PickerView {

    private static final String TAG = "AASSDD";
    /**
     * 与js交流的标识
     */
    private String mark = null;

    /**
     * 标记选框的种类
     */
    private String type = null;

    /**
     * 选框标题
     */
    private String title = null;

    /**
     * 标记传递给js的值
     */
    private HashMap<String, Object> map = new HashMap<>();

    /**
     * Inner map placed under selInfo in the time result; it is a reused field, so its entries are
     * replaced on each selection.
     */
    private HashMap<String, Object> maps = new HashMap<>();

    /**
     * Null until the first time selection, then holds the latest result, even across later
     * requests.
     */
    private String returnString = null;

    /**
     * 选框中的data
     */
    private ReadableArray data;
    /**
     * 展示的数据
     */
    private List<String> list;

    private TimePickerView pvTime;

    private static volatile PickerView instance;

    private PickerView() {
    }

    public static PickerView getInstance(Context context) {
        if (instance == null) {
            instance = new PickerView();
            synchronized (PickerView.class) {
                if (null == instance) {
                    instance = new PickerView();
                }
            }
        }
        return instance;
    }

    public void getPicker(ReadableMap readableMap, Context context, Promise callback) {

        LogUtils.Log_d(TAG, "getPicker: 这里" + readableMap);
        mark = readableMap.getString("mark");
        type = readableMap.getString("type");
        title = readableMap.getString("title");
        data = readableMap.getArray("data");
        LogUtils.Log_d(TAG, "getPicker: mark ===" + mark + "-------type ====" + type + "-------title ====" + title);
        // Only the exact string time opens the date picker; any other type, null included, goes to
        // the list picker. The time path requires isMaxDate and isMinDate keys in the request.
        if ("time".equals(type)) {
            boolean isMaxDate = readableMap.getBoolean("isMaxDate");
            boolean isMinDate = readableMap.getBoolean("isMinDate");
            getTimePickerView(context, callback, isMaxDate, isMinDate);
        } else {
            // Local map, separate from the field of the same name used by the time picker; it
            // carries the options under data.
            HashMap<String, Object> map = new HashMap<>();
            list = new ArrayList<>();
            // Missing or empty data sends a null list rather than an empty one.
            if (data != null && data.size() != 0) {
                for (int i = 0; i < data.size(); i++) {
                    list.add(data.getString(i));
                }
            } else {
                list = null;
            }
            map.put("data", list);
            // The picker attaches to the current activity and its decor view, so a current
            // activity is needed; the confirm callback's string resolves the promise unchanged.
            PickViewUtils.getPickViewUtils().getPickViewShow(MyActivityManager.getInstance().getCurrentActivity(), type, title, "取消", "确定", mark, map,
                    MyActivityManager.getInstance().getCurrentActivity().getWindow().getDecorView(), new PickViewCallback() {
                        @Override
                        public void getSureResult(String s) {
                            LogUtils.Log_i("pickview", "getSureResult: " + s);
                            callback.resolve(s);
                        }
                    });
        }

    }

    private void getTimePickerView(Context context, Promise view, boolean isMaxDate, boolean isMinDate) {
        // Shows year, month and day columns and hides hour, minute and second.
        boolean[] booleans = {true, true, true, false, false, false};
        /**
         * 默认选框值
         */
        Calendar selDate = Calendar.getInstance();

        /**
         * 选框最大值和最小值
         */
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // mark is read as year-month-day, so 2020-03-15 gives year 2020, month index 2 and day 15,
        // because Calendar months start at zero. With fewer than three parts the picker starts at
        // today, and non-numeric parts throw.
        if (mark != null && !mark.isEmpty()) {
            String[] s1 = mark.split("-");
            if (s1.length > 2) {
                selDate.set(Integer.parseInt(s1[0]), Integer.parseInt(s1[1]) - 1, Integer.parseInt(s1[2]));
            }
        }

        int nowYear = selDate.get(Calendar.YEAR);
        int nowMonth = selDate.get(Calendar.MONTH);
        int nowDayOfMonth = selDate.get(Calendar.DAY_OF_MONTH);
        // isMaxDate makes the start date the latest choice, with the range reaching 100 years
        // back; isMinDate makes it the earliest, reaching 100 years ahead.
        if (isMaxDate) {
            startDate.set(nowYear - 100, nowMonth, nowDayOfMonth);

            endDate.set(nowYear, nowMonth, nowDayOfMonth);
        }

        // When both flags are true this block runs last, so the forward range wins.
        if (isMinDate) {
            startDate.set(nowYear, nowMonth, nowDayOfMonth);

            endDate.set(nowYear + 100, nowMonth, nowDayOfMonth);
        }

        // With neither flag set, the range spans 100 years on either side of the start date.
        if (!isMaxDate && !isMinDate) {
            startDate.set(nowYear - 100, nowMonth, nowDayOfMonth);

            endDate.set(nowYear + 100, nowMonth, nowDayOfMonth);
        }

        pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Stores the chosen day as yyyy-MM-dd under both mark and title of selInfo, while
                // the outer title echoes the request title; for example, selInfo gets mark and
                // title 2020-03-15.
                String format = new SimpleDateFormat("yyyy-MM-dd").format(date);
                maps.put("mark", format);
                maps.put("title", format);
                map.put("selInfo", maps);
                map.put("title", title);
                JSONObject jsonObject = new JSONObject(map);
                // Only saves the JSON text; the confirm button resolves the promise.
                returnString = jsonObject.toString();
            }
        })

                .setType(booleans)

                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示

                .setDate(selDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始和结束时间

                .setLayoutRes(R.layout.picker_time_layout, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.pickview_sure);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.pickview_cancel);
                        final TextView mTitle = (TextView) v.findViewById(R.id.pickview_title);
                        // The header always shows this fixed text; the request title appears only
                        // in the result.
                        mTitle.setText("时间");
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View clickView) {
                                // returnData makes the library call onTimeSelect with the wheels'
                                // current date, so it must run before resolve, or the promise
                                // would carry the previous or a null result.
                                pvTime.returnData();
                                view.resolve(returnString);
                                pvTime.dismiss();
                            }
                        });
                        // Cancel only closes the picker and leaves the promise unresolved.
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View clickView) {
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .isCyclic(false)//是否循环滚动
                .setLabel("年", "月", "日", "时", "分", "秒")//可单独设置每个单位的标签
                .setLineSpacingMultiplier(3.0f)//设置行间距
                .setTextXOffset(40, 0, -40, 0, 0, 0)//设置选项的文字的X轴偏移量
                .isCenterLabel(false) //是否只显示中间选中项的Label
                .setDividerColor(0xFFF4F4F4)
                .isDialog(false)
                .setOutSideCancelable(true)
                .build();
        // The picker appears at once; the result arrives later through the confirm button.
        pvTime.show();

    }

}
