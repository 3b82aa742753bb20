/*
 * Loads the conversation list page by page from the doctor message list endpoint and shows either
 * the list or an empty view. Each request remembers the page and the generation it was sent for.
 * refresh raises the generation and goes back to page 1, so replies from an older load, or for a
 * page already passed, are dropped. A refresh happens on resume while the tab is visible, when the
 * tab is shown again, and on the new-message broadcast; load-more requests the current page.
 */
package com.telteria.imdoctor.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.telteria.imdoctor.R;
import com.telteria.imdoctor.adapter.ConversationAdapter;
import com.telteria.imdoctor.entity.ConversationBean;
import com.telteria.servicemanager.base.ModuleBaseFragment;
import com.telteria.servicemanager.interfaceapi.IMBackApi;
import com.telteria.servicemanager.interfaceapi.NetWorkCallBack;
import com.telteria.servicemanager.utils.ClickUtils;
import com.telteria.servicemanager.utils.DevicesUtils;
import com.telteria.servicemanager.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The message tab: the doctor's conversations, newest first, with their last message and unread
 * marker. Pages are 1-based and the next one loads when the list is scrolled to its end. A tap
 * opens the conversation's chat page through IMBackApi.
 */
@Route(path = "/IMFragment/IMFragment")
public class IMFragment extends ModuleBaseFragment {

    private RecyclerView conversationRecycler;
    private View conversationEmpty;
    private final List<ConversationBean.DataBean.DoctorImMsgListBean> conversations = new ArrayList<>();
    private ConversationAdapter adapter;
    /**
     * The next page to request, starting at 1. It advances only after a successful reply that
     * reports another page, so a failed load retries the same page.
     */
    private int pageIndex = 1;
    /**
     * Each request asks the server for 20 entries.
     */
    private int pageSize = 20;
    /**
     * Counts refreshes. A request captures the value it was sent under, and its reply is ignored
     * if a refresh happened since. For example, page 2 sent at generation 3 is dropped if a
     * broadcast moves the generation to 4 before the reply arrives.
     */
    private int listGeneration = 0;

    @Override
    public int bondLayout() {
        return R.layout.fragment_im;
    }

    @Override
    public void initView() {
        conversationRecycler = findViewById(R.id.im_conversation_recycler);
        conversationEmpty = findViewById(R.id.im_conversation_empty);
        conversationRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ConversationAdapter(conversations);
        conversationRecycler.setAdapter(adapter);
        // MainActivity and EMMessageUtils send this action with "receiverMsg" for each new IM
        // message, so the open tab shows it at once.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.nangch.broadcasereceiver.MYRECEIVER");
        // The receiver is registered each time the view is created, so onDestroyView must
        // unregister it to keep the two calls balanced.
        getContext().registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerReceiver in initView.
        getContext().unregisterReceiver(broadcastReceiver);
    }

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only intents with receiverMsg set to true reload the list; other intents with the
            // same action are ignored.
            if (intent.getBooleanExtra("receiverMsg", false)) {
                refresh();
            }
        }
    };

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for pageIndex, which already points past the last page loaded.
                getConversationList();
            }
        }, conversationRecycler);
        ClickUtils.setAdapterItemFastOnClickListener(adapter, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes conversations directly because the adapter was built on this
                // same list object.
                ConversationBean.DataBean.DoctorImMsgListBean item = conversations.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("patientImAccount", item.getPatientImAccount());
                bundle.putString("name", item.getName());
                bundle.putLong("patientId", item.getPatientId());
                bundle.putInt("inquiringPatientId", item.getInquiringPatientId());
                bundle.putInt("chargesListId", item.getChargesListId());
                // The chat page is opened through the IMBackApi service found by its route, with
                // the patient's IM account, name and ids in the bundle.
                IMBackApi imBackApi = (IMBackApi) ARouter.getInstance().build("/IMBackImpl/IMBackImpl").navigation();
                imBackApi.OnClickMessageList(getContext(), "IMDoctorBundle", "Chat", bundle);
            }
        });
    }

    /**
     * The list reloads from the first page whenever the tab comes on screen: on resume while shown,
     * and when the main screen shows it again.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The isHidden check stops the list from loading on resume while another tab is the one
        // shown.
        if (!isHidden()) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    private void refresh() {
        // The generation is raised before page 1 is requested, so any reply still in flight is
        // already stale when it arrives.
        listGeneration++;
        pageIndex = 1;
        getConversationList();
    }

    private void getConversationList() {
        // These values are captured at send time so the reply can be compared with the state it
        // was requested under.
        final int requestedPage = pageIndex;
        final int requestedGeneration = listGeneration;
        JSONObject params = new JSONObject();
        try {
            params.put("pageIndex", pageIndex);
            params.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkUtils.initNetWorkUtils(getActivity()).post(DevicesUtils.getCurrentUrl() + "/ihospital-doctor/ihospital/im/queryDoctorMsgList", params, new NetWorkCallBack() {
            @Override
            public void onSuccess(String json, int code) {
                // A reply is dropped when a refresh has started since it was sent (the generation
                // changed), or when pageIndex has moved on. An example is a second load-more reply
                // for a page that already advanced the index.
                if (requestedGeneration != listGeneration || requestedPage != pageIndex) {
                    return;
                }
                // A non-200 code is treated the same as a body that cannot be used.
                ConversationBean bean = code == 200 ? new Gson().fromJson(json, ConversationBean.class) : null;
                if (bean == null || !bean.isResult() || bean.getData() == null) {
                    // On a bad reply the list keeps what it already had, and load-more is marked
                    // failed so the user can retry the same page.
                    adapter.loadMoreFail();
                    refreshConversationList();
                    return;
                }
                // Page 1 replaces the list and later pages append; the whole list is then sorted
                // again, newest first.
                if (requestedPage == 1) {
                    conversations.clear();
                }
                if (bean.getData().getDoctorImMsgList() != null) {
                    conversations.addAll(bean.getData().getDoctorImMsgList());
                }
                // Sorting uses the item type's natural ordering, so entries from a later page can
                // move ahead of entries loaded earlier.
                Collections.sort(conversations);
                // pageIndex advances only when the server reports another page; otherwise
                // loadMoreEnd stops further load-more calls.
                if (bean.getData().isHasNextPage()) {
                    pageIndex++;
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
                refreshConversationList();
            }

            @Override
            public void onFailure(String message) {
                // A network failure or an exception takes the same path as a bad reply.
                adapter.loadMoreFail();
                refreshConversationList();
            }

            @Override
            public void onException(Exception e) {
                adapter.loadMoreFail();
                refreshConversationList();
            }
        });
    }

    private void refreshConversationList() {
        // Only one of the empty view and the list is visible, chosen by whether any conversation
        // is held after this reply.
        conversationEmpty.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        conversationRecycler.setVisibility(conversations.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }
}
