/*
 * Shows one status tab of the pharmacist prescription list as a pull-to-refresh, load-more list
 * backed by paged GET requests. getInstance stores the tab title and status code in the arguments,
 * and initView reads the status and binds an adapter to the prescriptions list, which every later
 * reply changes in place. initData and onRefresh reset paging to page 1 and call prescriptionList,
 * while onLoadMore continues from pageIndex; the success callback alone advances pageIndex and
 * sets hasNext. onResume applies one status change stored in the GlobalParamUtils singleton to the
 * matching row.
 */
package com.telteria.homedoctor.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.telteria.homedoctor.R;
import com.telteria.homedoctor.adapter.PrescriptionAdapter;
import com.telteria.homedoctor.entity.PrescriptionEntity;
import com.telteria.servicemanager.base.ModuleBaseFragment;
import com.telteria.servicemanager.interfaceapi.NetWorkCallBack;
import com.telteria.servicemanager.utils.DevicesUtils;
import com.telteria.servicemanager.utils.GlobalParamUtils;
import com.telteria.servicemanager.utils.ListUtil;
import com.telteria.servicemanager.utils.LoadingUtils;
import com.telteria.servicemanager.utils.NetWorkUtils;
import com.telteria.servicemanager.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePrescriptionFragment extends ModuleBaseFragment implements XRecyclerView.LoadingListener {

    private XRecyclerView prescriptionXrv;
    private List<PrescriptionEntity.DataList> prescriptions;
    private PrescriptionAdapter adapter;
    /**
     * Status filter for this tab; the default is replaced in initView by the argument, and the
     * same value is sent as the request filter, passed to the adapter and matched against the
     * global change record in onResume.
     */
    private int showStatus = 1;

    /**
     * Next page to request, starting at 1; it advances only after a non-empty successful page, and
     * hasNext turns false once pageIndex * pageSize reaches the server's total count.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private boolean hasNext = true;
    /**
     * Sent unchanged with every list request; nothing in this class reassigns it.
     */
    private String webHospitalCode = "hn";

    /**
     * Use this rather than the bare constructor so that initView finds showStatus in the
     * arguments; a key missing from a Bundle reads as 0.
     */
    public static HomePrescriptionFragment getInstance(String title, int showStatus) {
        HomePrescriptionFragment homePrescriptionFragment = new HomePrescriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("showStatus", showStatus);
        homePrescriptionFragment.setArguments(bundle);
        return homePrescriptionFragment;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public int bondLayout() {
        return R.layout.fragment_home_prescription;
    }

    @Override
    public void initView() {
        Bundle params = getArguments();
        showStatus = params.getInt("showStatus");
        prescriptionXrv = (XRecyclerView) findViewById(R.id.xrv_prescription);
        prescriptionXrv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        prescriptions = new ArrayList<>();
        adapter = new PrescriptionAdapter(getActivity(), prescriptions, showStatus);
        prescriptionXrv.setAdapter(adapter);
        prescriptionXrv.setPullRefreshEnabled(true);
        prescriptionXrv.setLoadingMoreEnabled(true);
        prescriptionXrv.setLoadingListener(this);
    }

    /**
     * Returns the title stored by getInstance, or an empty string when the fragment has no
     * arguments.
     */
    public String getTile() {
        Bundle params = getArguments();
        if (params != null) {
            return params.getString("title");
        } else {
            return "";
        }
    }

    @Override
    public void initData() {
        pageIndex = 1;
        hasNext = true;
        prescriptionList();
    }

    /**
     * Does nothing once the last page has been reached. The full-screen loading dialog appears
     * only for page 1, so later pages show progress only in the list footer.
     */
    private void prescriptionList() {
        if (!hasNext) {
            return;
        }
        if (pageIndex == 1) {
            LoadingUtils.getLoadingUtils(getActivity()).showLoading();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("showStatus", showStatus);
            params.put("webHospitalCode", webHospitalCode);
            params.put("pageIndex", pageIndex);
            params.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Snapshot of the page this request is for: if a refresh resets pageIndex to 1 while page
        // 3 is in flight, the late page-3 reply is dropped instead of being appended to the fresh
        // list.
        final int requestedPage = pageIndex;
        NetWorkUtils mNetWorkUtils = NetWorkUtils.initNetWorkUtils(getActivity());
        mNetWorkUtils.get(DevicesUtils.getCurrentUrl() +
                "/ihospital-doctor/ihospital/pharmacist/prescriptionList", params, new NetWorkCallBack() {
            @Override
            public void onSuccess(String json, int code) {
                LoadingUtils.getLoadingUtils(getActivity()).dismissLoading();
                // Both spinners are stopped on every success, including replies that are then
                // ignored, so neither the header nor the footer stays stuck.
                prescriptionXrv.loadMoreComplete();
                prescriptionXrv.refreshComplete();
                if (requestedPage != pageIndex) {
                    return;
                }
                if (code == 200 && !TextUtils.isEmpty(json)) {
                    PrescriptionEntity data = new Gson().fromJson(json, PrescriptionEntity.class);
                    if (data != null && data.isResult()) {
                        if (data.getData() != null &&
                                data.getData().getDataList() != null &&
                                data.getData().getDataList().size() > 0) {
                            PrescriptionEntity.Data data1 = data.getData();
                            // Page 1 replaces the list, later pages append. An empty or failed
                            // page leaves hasNext and pageIndex unchanged, so the same page is
                            // requested again; an empty page 1 still empties the list.
                            if (pageIndex == 1) {
                                prescriptions.clear();
                            }
                            prescriptions.addAll(data.getData().getDataList());
                            adapter.notifyDataSetChanged();
                            //判断是否有下一页
                            if (pageIndex * pageSize >= data1.getTotalCount()) {
                                hasNext = false;
                            } else {
                                hasNext = true;
                                pageIndex++;
                            }
                        } else if (pageIndex == 1) {
                            prescriptions.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                // Failure leaves pageIndex and hasNext untouched, so the next refresh or load-more
                // retries the same page; the dialog is dismissed only for page 1 because only page
                // 1 showed it.
                if (pageIndex == 1) {
                    LoadingUtils.getLoadingUtils(getActivity()).dismissLoading();
                }
                prescriptionXrv.loadMoreComplete();
                prescriptionXrv.refreshComplete();
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showToast(getActivity(), message);
                }
            }

            @Override
            public void onException(Exception e) {
                // Same cleanup as onFailure but without a toast.
                if (pageIndex == 1) {
                    LoadingUtils.getLoadingUtils(getActivity()).dismissLoading();
                }
                prescriptionXrv.loadMoreComplete();
                prescriptionXrv.refreshComplete();
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies at most one pending status update: the record must carry this tab's status and
        // point at an existing row, and it is then cleared so the same update is not applied again
        // on the next resume. A record for a different status is left in place.
        GlobalParamUtils.PharmacisthomeData data = GlobalParamUtils.getInstance().getPharmacisthomeData();
        if (data != null && data.getPharmacistType() == showStatus && data.getPharmacistIndex() >= 0 &&
                ListUtil.getSize(prescriptions) > data.getPharmacistIndex()) {
            prescriptions.get(data.getPharmacistIndex()).setPrescriptionStatus(data.getPharmacistStatus());
            prescriptionXrv.notifyItemChanged(data.getPharmacistIndex());
            GlobalParamUtils.getInstance().setPharmacisthomeData(null);
        }

    }

    @Override
    public void onRefresh() {
        // Restarts from page 1; the old rows stay visible until the page-1 reply clears and
        // replaces them.
        pageIndex = 1;
        hasNext = true;
        prescriptionList();
    }

    @Override
    public void onLoadMore() {
        // With no further pages the footer is completed here, because prescriptionList would
        // return without any callback to stop it.
        if (!hasNext) {
            ToastUtils.showToast(getActivity(), "暂无更多数据");
            prescriptionXrv.loadMoreComplete();
            return;
        }
        prescriptionList();
    }
}
