/*
 * Lists push messages with pull-to-refresh and load-more, paging by row key rather than by page
 * number. getMessageList posts the rowKey of the last loaded message and a page size; an empty
 * rowKey asks for the first page, whose successful reply replaces the list, while later replies
 * append to it. Every reply, success or not, ends in refreshMessageList, which switches between
 * the list and the empty view, enables load-more from hasNextPage and stops all spinners. Tapping
 * a message opens its scheme through HomeUtils and, if it is unread, reports it read and marks the
 * row once the server answers 200.
 */
package com.telteria.homedoctor.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.telteria.homedoctor.HomeUtils;
import com.telteria.homedoctor.R;
import com.telteria.homedoctor.adapter.PushMessageAdapter;
import com.telteria.homedoctor.entity.PushMessageEntity;
import com.telteria.servicemanager.base.ModuleBaseActivity;
import com.telteria.servicemanager.interfaceapi.NetWorkCallBack;
import com.telteria.servicemanager.utils.ClickUtils;
import com.telteria.servicemanager.utils.DevicesUtils;
import com.telteria.servicemanager.utils.LoadingUtils;
import com.telteria.servicemanager.utils.LogUtils;
import com.telteria.servicemanager.utils.NetWorkUtils;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/PushMessageListActivity/PushMessageListActivity")
public class PushMessageListActivity extends ModuleBaseActivity {

    private View backIv;
    private SmartRefreshLayout messageSmartRefresh;
    private RecyclerView messageRecyclerView;
    private View messageEmptyView;
    private List<PushMessageEntity.Data> messagesList;
    private PushMessageAdapter adapter;
    /**
     * Cursor for the next request: empty means start from the first message, otherwise it is the
     * rowKey of the last message in messagesList.
     */
    private String rowKey = "";
    private int pageSize = 10;
    /**
     * Set from the last successful reply: false once a reply brings no messages, which disables
     * load-more.
     */
    private boolean hasNextPage = true;

    @Override
    public int bondLayout() {
        return R.layout.activity_push_message_list;
    }

    @Override
    public void initView() {
        StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.white));
        StatusUtil.setSystemStatus(this, false, true);
        messagesList = new ArrayList<>();
        backIv = (View) findViewById(R.id.back_iv);
        messageSmartRefresh = (SmartRefreshLayout) findViewById(R.id.message_smart);
        messageRecyclerView = (RecyclerView) findViewById(R.id.message_recyclerview);
        messageEmptyView = (View) findViewById(R.id.message_empty_ll);
        messageSmartRefresh.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PushMessageAdapter(messagesList);
        messageRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getMessageList();
    }

    private void getMessageList() {
        // The loading dialog is shown for every request, including load-more, and dismissed in
        // refreshMessageList.
        LoadingUtils.getLoadingUtils(this).showLoading();
        JSONObject params = new JSONObject();
        try {
            params.put("rowKey", rowKey);
            // page stays 0 on every call; the position in the list is carried by rowKey alone.
            params.put("page", 0);
            params.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetWorkUtils mNetWorkUtils = NetWorkUtils.initNetWorkUtils(this);
        mNetWorkUtils.post(DevicesUtils.getCurrentUrl() + "/vbp-message/messagePushApi/queryPushMessage", params, new NetWorkCallBack() {
            @Override
            public void onSuccess(String json, int code) {
                LogUtils.Log_e("pushdebug", "get list: " + rowKey + " ==> " + json);
                PushMessageEntity object = new Gson().fromJson(json, PushMessageEntity.class);
                // The code compared here is the string inside the body, not the HTTP code; a reply
                // with any other code changes nothing but still refreshes the views.
                if (object.getCode().equals("200")) {
                    // Clearing only when rowKey is empty keeps the old rows on screen during a
                    // refresh until its reply arrives; an empty first page leaves the list empty.
                    if (TextUtils.isEmpty(rowKey)) {
                        messagesList.clear();
                    }
                    if (object.getData() != null && object.getData().size() > 0) {
                        messagesList.addAll(object.getData());
                        hasNextPage = true;
                        // Example: after a first page of 10 messages, rowKey becomes the tenth
                        // message's key, and the next load-more continues after it.
                        rowKey = messagesList.get(messagesList.size() - 1).getRowKey();
                    } else {
                        hasNextPage = false;
                    }
                }
                refreshMessageList();
            }

            @Override
            public void onFailure(String message) {
                // Failure keeps rowKey and hasNextPage as they were, so the next load-more repeats
                // the same request.
                refreshMessageList();
            }

            @Override
            public void onException(Exception e) {
                refreshMessageList();
            }

        });

    }

    /**
     * Must run after every request, since it is the only place that stops the refresh header, the
     * load-more footer and the loading dialog.
     */
    public void refreshMessageList() {
        if (messagesList != null && messagesList.size() > 0) {
            messageEmptyView.setVisibility(View.GONE);
            messageRecyclerView.setVisibility(View.VISIBLE);
        } else {
            messageEmptyView.setVisibility(View.VISIBLE);
            messageRecyclerView.setVisibility(View.GONE);
        }
        messageSmartRefresh.setEnableLoadMore(hasNextPage);
        adapter.notifyDataSetChanged();
        messageSmartRefresh.finishRefresh();
        messageSmartRefresh.finishLoadMore();
        LoadingUtils.getLoadingUtils(this).dismissLoading();
    }

    @Override
    public void initEvent() {
        ClickUtils.setFastOnClickListener(backIv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PushMessageListActivity.this.finish();
            }
        });
        messageSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no next page nothing is requested; setEnableLoadMore(false) in
                // refreshMessageList is what normally keeps this branch from being reached.
                if (hasNextPage) {
                    getMessageList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the cursor makes the reply replace the list instead of being appended
                // to it.
                rowKey = "";
                getMessageList();
            }
        });

        ClickUtils.setAdapterItemFastOnClickListener(adapter, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds and null checks skip any position that is outside the current list or
                // holds no message.
                if (messagesList != null && messagesList.size() > position && messagesList.get(position) != null) {
                    PushMessageEntity.Data entity = messagesList.get(position);
                    LogUtils.Log_e("clickdebug", "onItemClick: " + position + " " + entity.getIsRead());
                    HomeUtils.dealPushMessage(PushMessageListActivity.this, entity.getScheme());
                    // Only messages whose isRead is "0" are reported; the scheme is handled before
                    // the report, whether or not the report succeeds.
                    if ("0".equals(entity.getIsRead())) {
                        JSONObject params = new JSONObject();
                        try {
                            params.put("rowKey", entity.getRowKey());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        NetWorkUtils mNetWorkUtils = NetWorkUtils.initNetWorkUtils(PushMessageListActivity.this);
                        mNetWorkUtils.post(DevicesUtils.getCurrentUrl() + "/vbp-message/messagePushApi/isRead", params, new NetWorkCallBack() {
                            @Override
                            public void onSuccess(String json, int code) {
                                // The row is marked read only after HTTP 200; otherwise it stays
                                // unread and a later tap reports it again.
                                if (code == 200) {
                                    entity.setIsRead("1");
                                    adapter.notifyItemChanged(position);
                                }
                            }

                            @Override
                            public void onFailure(String message) {

                            }

                            @Override
                            public void onException(Exception e) {

                            }
                        });
                    }
                }
            }
        });
    }
}
