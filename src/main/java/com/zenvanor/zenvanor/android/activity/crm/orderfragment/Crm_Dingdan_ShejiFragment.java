/*
 * Shows the logged-in user's sales orders limited to a single phase, loaded six per page into a
 * pull-to-refresh list. View binding, listeners and the paging flow follow the same steps as
 * Crm_Dingdan_AllFragment; the request differs in sending a fixed phase code instead of an empty
 * one. requestData owns the page counter and the shared distrilist that the adapter reads, and its
 * callback's onFinish ends the loading state and the pull gesture. Tapping a row opens one of two
 * detail screens, chosen by whether the order's seller is the current user.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseFragment;
import com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget.MyDataSetObserver;
import com.zenvanor.zenvanor.android.adapter.Sell_DingdanAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.DingdanListResponse;
import com.zenvanor.zenvanor.android.model.DingdanBean;
import com.zenvanor.zenvanor.android.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class Crm_Dingdan_ShejiFragment extends BaseFragment {
    private TextView genjindingdan_number, dingdan_all;
    private PullToRefreshScrollView genjindingdan_pulllistview;
    private MyListView myListView;
    private Sell_DingdanAdapter sell_dingdanAdapter;
    private RelativeLayout genjindingdan_real_404, genjindingdan_real_empty;
    private LinearLayout dingdan_list_linear, dingdan_num_linear;
    /**
     * 1-based page last requested; 0 before the first load, set to 1 on reload and stepped by one
     * on pull-up.
     */
    private int page = 0;
    /**
     * Accumulated orders for every loaded page; the adapter holds this same list, so rows change
     * only through it plus a notify call.
     */
    private List<DingdanBean.ContentBean> distrilist = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must be stored before initView, which looks up every child through the inherited view
        // field.
        view = inflater.inflate(R.layout.dingdan_listview, container, false);
        initView();
        initEvent();
        // First load starts at page 1 with an empty list.
        requestData(true);
        return view;
    }

    private void initView() {
        dingdan_list_linear = (LinearLayout) view.findViewById(R.id.dingdan_list_linear);
        dingdan_num_linear = (LinearLayout) view.findViewById(R.id.dingdan_num_linear);
        genjindingdan_number = (TextView) view.findViewById(R.id.genjindingdan_number);
        genjindingdan_pulllistview = (PullToRefreshScrollView) view.findViewById(R.id.genjindingdan_pulllistview);
        dingdan_all = (TextView) view.findViewById(R.id.dingdan_all);
        myListView = (MyListView) view.findViewById(R.id.mylistview);
        genjindingdan_real_404 = (RelativeLayout) view.findViewById(R.id.genjindingdan_real_404);
        genjindingdan_real_empty = (RelativeLayout) view.findViewById(R.id.genjindingdan_real_empty);
        // The adapter reads distrilist directly; the registered observer is told of each dataset
        // change.
        sell_dingdanAdapter = new Sell_DingdanAdapter(getContext(), distrilist);
        sell_dingdanAdapter.registerDataSetObserver(new MyDataSetObserver(myListView));
        myListView.setAdapter(sell_dingdanAdapter);
        genjindingdan_number.setFocusable(true);
        genjindingdan_number.setFocusableInTouchMode(true);
        genjindingdan_number.requestFocus();
    }

    private void initEvent() {
        // Pull-up stays available until onLogicSuccess finds every order loaded.
        genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
        genjindingdan_pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Offline, requestData is skipped, so the refresh is completed here and the error
                // view replaces the list.
                if (isNetworkAvailable(getContext())) {
                    requestData(true);
                } else {
                    genjindingdan_pulllistview.onRefreshComplete();
                    genjindingdan_real_404.setVisibility(View.VISIBLE);
                    dingdan_list_linear.setVisibility(View.GONE);
                    genjindingdan_real_empty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (isNetworkAvailable(getContext())) {
                    requestData(false);
                } else {
                    genjindingdan_pulllistview.onRefreshComplete();
                    genjindingdan_real_404.setVisibility(View.VISIBLE);
                    dingdan_list_linear.setVisibility(View.GONE);
                    genjindingdan_real_empty.setVisibility(View.GONE);
                }
            }
        });

        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item's seller id is compared with the logged-in uid: equal opens
                // CrmOrderDetailActivity on CRMORDERDETAIL, otherwise CrmOrderDetailFinishActivity
                // on CRMORDERDETAIL2 with action=read. The order code, uid and company code go
                // into the query string, and the order code is also sent as an extra.
                if (distrilist.get(position).getSalerUid().equals(loginBean.getUid())) {
                    Intent intent = new Intent(getContext(), CrmOrderDetailActivity.class);
                    intent.putExtra("loadUrl", Contacts.CRMORDERDETAIL + "order_code=" + distrilist.get(position).getOrderCode() + "&uid=" + loginBean.getUid() + "&companyCode=" + loginBean.getCompanyCode());
                    intent.putExtra("orderCode", distrilist.get(position).getOrderCode());
                    intent.putExtra("leftText", "返回");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), CrmOrderDetailFinishActivity.class);
                    intent.putExtra("loadUrl", Contacts.CRMORDERDETAIL2 + "order_code=" + distrilist.get(position).getOrderCode() + "&uid=" + loginBean.getUid() + "&companyCode=" + loginBean.getCompanyCode() + "&action=read");
                    intent.putExtra("orderCode", distrilist.get(position).getOrderCode());
                    intent.putExtra("leftText", "返回");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * key true restarts at page 1 and clears the list; key false requests the following page and
     * appends to it.
     */
    private void requestData(boolean key) {
        showLoading();
        if (isNetworkAvailable(getContext())) {
            dingdan_list_linear.setVisibility(View.VISIBLE);
            genjindingdan_real_empty.setVisibility(View.GONE);
            genjindingdan_real_404.setVisibility(View.GONE);
            if (key) {
                page = 1;
                // Rows are cleared before sending, so a failed reload leaves the list empty.
                distrilist.clear();
                sell_dingdanAdapter.notifyDataSetChanged();
            } else {
                // Page is incremented before the request and rolled back in onFinish if the
                // page was not loaded, so a failed pull-up retries that page.
                page++;
            }
            RequestParams params = new RequestParams(true);
            params.addPartMd5("salerUid", loginBean.getUid());
            // pageNumber carries the page computed above; pageSize asks for six orders.
            params.addPartMd5("pageNumber", page + "");
            params.addPartMd5("pageSize", "6");
            // The phase is fixed to this tab's code, the only request field that differs from
            // Crm_Dingdan_AllFragment.
            params.addPartMd5("phase", "tr0002");
            params.addPartMd5("isSuspend", "0");
            params.addPartMd5("finished", "0");
            params.addPartMd5("isCanTransfer", "0");
            params.addPartMd5("isTransferring", "0");

            HttpRequest.post(Contacts.CRM_DingdanList, params, new MyBaseHttpRequestCallback<DingdanListResponse>(getContext()) {
                // Set as soon as onLogicSuccess runs, before the body is read, so any logical
                // success counts as loaded for the page rollback in onFinish.
                private boolean loaded;

                @Override
                public void onLogicSuccess(DingdanListResponse response) {
                    super.onLogicSuccess(response);
                    loaded = true;
                    DingdanBean bean = response.getData();
                    // The server's total, not the page size, decides the count label, the empty
                    // view and when paging ends.
                    int total = bean.getTotalElements();
                    if (total > 0) {
                        dingdan_list_linear.setVisibility(View.VISIBLE);
                        dingdan_num_linear.setVisibility(View.VISIBLE);
                        genjindingdan_number.setText(total + "");
                        genjindingdan_real_empty.setVisibility(View.GONE);
                        genjindingdan_real_404.setVisibility(View.GONE);
                    } else {
                        dingdan_list_linear.setVisibility(View.GONE);
                        genjindingdan_real_404.setVisibility(View.GONE);
                        genjindingdan_real_empty.setVisibility(View.VISIBLE);
                    }
                    List<DingdanBean.ContentBean> contentList = bean.getContent();
                    // A null or empty content list adds nothing, so a page with no rows still
                    // leaves distrilist unchanged.
                    if (contentList != null && contentList.size() > 0) {
                        distrilist.addAll(contentList);
                    }
                    // Ends paging when every order is held. With total 8: page 1 gives 6 rows and
                    // both pull modes stay; page 2 adds 2, making 8, so the end label shows and
                    // only pull-down remains.
                    if (distrilist.size() == total && total >= 0) {
                        dingdan_all.setVisibility(View.VISIBLE);
                        genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        dingdan_all.setVisibility(View.GONE);
                        genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                }

                @Override
                public void onLogicFailure(DingdanListResponse response) {
                    // Only the error view stays visible; rows already in distrilist are kept.
                    dingdan_list_linear.setVisibility(View.GONE);
                    genjindingdan_real_empty.setVisibility(View.GONE);
                    genjindingdan_real_404.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Undoes the pre-request increment when a pull-up loaded nothing: page goes 3
                    // to 2, so the next pull-up retries page 3.
                    if (!key && !loaded) {
                        page--;
                    }
                    dismissLoading();
                    // Refreshes rows after append or after the clear done at reload.
                    sell_dingdanAdapter.notifyDataSetChanged();
                    genjindingdan_pulllistview.onRefreshComplete();
                }
            });

        } else {
            dingdan_list_linear.setVisibility(View.GONE);
            genjindingdan_real_empty.setVisibility(View.GONE);
            genjindingdan_real_404.setVisibility(View.VISIBLE);
            // Nothing was sent, so the indicator is dismissed here rather than in onFinish.
            dismissLoading();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period is tracked once.
        MobclickAgent.onPageStart("Crm_Dingdan_ShejiFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Crm_Dingdan_ShejiFragment");
    }
}
