/*
 * Shows a paged list of CRM orders for the logged-in user's saler uid, filtered by phase "tr0003".
 * Pulling down reloads from page 1, and pulling up appends the next page of six. onCreateView
 * binds the views, wires the listeners, then loads the first page through requestData. Each
 * request's callback switches between the list, empty and network-error layouts, appends rows to
 * distrilist and turns pull-up off once every order is present. The page counter is shared between
 * requestData and its callback, and tapping a row opens one of two detail activities depending on
 * who owns the order.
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

/**
 * 已报价
 */
public class Crm_Dingdan_YijiaFragment extends BaseFragment {

    /**
     * Last page number requested: 0 until the first requestData(true) sets it to 1, raised by each
     * pull-up and lowered again in onFinish if that page never loaded.
     */
    private int page = 0;
    /**
     * 列表
     */
    private MyListView myListView;

    /**
     * Adapter built over distrilist; each change to distrilist in this class is followed by
     * notifyDataSetChanged on it.
     */
    private Sell_DingdanAdapter sell_dingdanAdapter;
    /**
     * 列表数据
     */
    private List<DingdanBean.ContentBean> distrilist = new ArrayList<>();

    /**
     * 下拉刷新
     */
    private PullToRefreshScrollView genjindingdan_pulllistview;

    /**
     * After each update exactly one of this container, the empty layout and the network-error
     * layout is visible.
     */
    private LinearLayout dingdan_list_linear;
    /**
     * Visible only when distrilist holds as many rows as the server's total, marking the end of
     * the list.
     */
    private TextView dingdan_all;

    /**
     * Made visible on the first response with a positive total and never hidden again in this
     * class.
     */
    private LinearLayout dingdan_num_linear;
    //订单数
    private TextView genjindingdan_number;

    //网络异常
    private RelativeLayout genjindingdan_real_404;
    //无数据
    private RelativeLayout genjindingdan_real_empty;

    /**
     * initView must run before initEvent, because the listeners use the fields it fills; the first
     * load is a refresh so that page becomes 1.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dingdan_listview, container, false);
        initView();
        initEvent();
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

        //网络异常
        genjindingdan_real_404 = (RelativeLayout) view.findViewById(R.id.genjindingdan_real_404);
        //无数据
        genjindingdan_real_empty = (RelativeLayout) view.findViewById(R.id.genjindingdan_real_empty);

        // The observer is registered before the list gets the adapter, so it is told of every
        // later notifyDataSetChanged.
        sell_dingdanAdapter = new Sell_DingdanAdapter(getContext(), distrilist);
        sell_dingdanAdapter.registerDataSetObserver(new MyDataSetObserver(myListView));
        myListView.setAdapter(sell_dingdanAdapter);

        // Makes the count text focusable in touch mode and requests focus for it, so focus starts
        // on the count instead of on a list row.
        genjindingdan_number.setFocusable(true);
        genjindingdan_number.setFocusableInTouchMode(true);
        genjindingdan_number.requestFocus();
    }


    private void initEvent() {
        // Both pull directions start enabled; the request callback narrows this to pull-down only
        // once every order is loaded and widens it again when more remain.
        genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
        genjindingdan_pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                // Offline, the gesture is ended here with onRefreshComplete; requestData's own
                // offline branch does not call it, so the refresh indicator would otherwise keep
                // spinning.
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
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                // Same offline handling as pull-down; page is not touched on this path.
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
                // Orders whose saler uid equals the logged-in uid open CrmOrderDetailActivity; all
                // others open the finish-detail page with action=read. Both URLs carry the order
                // code, uid and company code.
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
     * @param isRefresh true 下拉刷新
     */
    private void requestData(final boolean isRefresh) {
        // The loading indicator is shown before the network check, and both branches dismiss it:
        // the offline branch directly, the online one in onFinish.
        showLoading();
        if (isNetworkAvailable(getContext())) {

            // Resets to the list layout, so an earlier empty or error screen is cleared while the
            // request runs.
            dingdan_list_linear.setVisibility(View.VISIBLE);
            genjindingdan_real_empty.setVisibility(View.GONE);
            genjindingdan_real_404.setVisibility(View.GONE);
            // A refresh restarts at page 1 and clears the rows at once, so old orders are gone
            // before the new page arrives.
            if (isRefresh) {
                page = 1;
                distrilist.clear();
                sell_dingdanAdapter.notifyDataSetChanged();
            } else {
                // The page counter is advanced before the request is sent and is rolled back in
                // onFinish when no page data arrives, so a failed pull-up asks for the same page again.
                page++;
            }
            RequestParams params = new RequestParams(true);
            params.addPartMd5("salerUid", loginBean.getUid());
            params.addPartMd5("pageNumber", page + "");
            // Six orders per page: with 14 in total, pages 1, 2 and 3 bring distrilist to 6, 12
            // and 14 rows.
            params.addPartMd5("pageSize", "6");
            //我的订单(0003:已报价)
            params.addPartMd5("phase", "tr0003");
            params.addPartMd5("isSuspend", "0");
            params.addPartMd5("finished", "0");
            params.addPartMd5("isCanTransfer", "0");
            params.addPartMd5("isTransferring", "0");

            // A new callback is created per request, so pageLoaded and the captured isRefresh
            // belong to this one call.
            HttpRequest.post(Contacts.CRM_DingdanList, params, new MyBaseHttpRequestCallback<DingdanListResponse>(getContext()) {
                // Set in onLogicSuccess once the response data has been read; onFinish uses it to
                // decide whether a pull-up's page++ must be undone.
                private boolean pageLoaded;

                @Override
                public void onLogicSuccess(DingdanListResponse response) {
                    super.onLogicSuccess(response);
                    DingdanBean data = response.getData();
                    int totalElements = data.getTotalElements();
                    pageLoaded = true;
                    // A positive total shows the list and the count; zero or less shows the empty
                    // layout, though any returned rows are still appended.
                    if (totalElements > 0) {
                        dingdan_list_linear.setVisibility(View.VISIBLE);
                        dingdan_num_linear.setVisibility(View.VISIBLE);
                        genjindingdan_number.setText(totalElements + "");
                        genjindingdan_real_empty.setVisibility(View.GONE);
                        genjindingdan_real_404.setVisibility(View.GONE);
                    } else {
                        dingdan_list_linear.setVisibility(View.GONE);
                        genjindingdan_real_404.setVisibility(View.GONE);
                        genjindingdan_real_empty.setVisibility(View.VISIBLE);
                    }

                    List<DingdanBean.ContentBean> content = data.getContent();
                    if (content != null && content.size() > 0) {
                        distrilist.addAll(content);
                    }

                    // Continuing the 14-order example, after page 3 distrilist has 14 rows, so the
                    // end text appears and pull-up is switched off. A total of 0 with no rows also
                    // matches (0 == 0) and disables pull-up.
                    if (distrilist.size() == totalElements && totalElements >= 0) {
                        dingdan_all.setVisibility(View.VISIBLE);
                        genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        dingdan_all.setVisibility(View.GONE);
                        genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                }

                // A logical failure shows the error layout and leaves pageLoaded false, so a
                // pull-up's page number is rolled back in onFinish.
                @Override
                public void onLogicFailure(DingdanListResponse response) {
                    super.onLogicFailure(response);
                    dingdan_list_linear.setVisibility(View.GONE);
                    genjindingdan_real_empty.setVisibility(View.GONE);
                    genjindingdan_real_404.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Only pull-ups are rolled back, since a refresh sets page to 1 anyway: after
                    // page 2, a failed request for page 3 puts page back to 2.
                    if (!isRefresh && !pageLoaded) {
                        page--;
                    }
                    dismissLoading();
                    // Notifying after every request, successful or not, keeps the adapter in step
                    // with rows appended in onLogicSuccess; onRefreshComplete then ends the pull
                    // gesture.
                    sell_dingdanAdapter.notifyDataSetChanged();
                    genjindingdan_pulllistview.onRefreshComplete();
                }
            });
        } else {
            // Offline without a gesture, as on the first load: the error layout is shown and page
            // and distrilist stay as they were.
            dingdan_list_linear.setVisibility(View.GONE);
            genjindingdan_real_empty.setVisibility(View.GONE);
            genjindingdan_real_404.setVisibility(View.VISIBLE);
            dismissLoading();
        }
    }

    /**
     * Analytics page start and end are paired in onResume and onPause under the class name.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Crm_Dingdan_YijiaFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Crm_Dingdan_YijiaFragment");
    }
}
