/*
 * Shows one page-by-page list of orders for the logged-in seller and opens an order's detail page
 * when a row is tapped. onCreateView builds the views, attaches the pull listeners and makes the
 * first request. Pull-down and pull-up both go through requestData. That method posts the page
 * request, and its callback appends rows to distrilist, which the adapter shares. The callback
 * also switches between the list, empty and 404 views. The field page and the pull mode carry
 * paging state between calls, and the mode is narrowed to pull-down only once every row has
 * arrived.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseFragment;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmOrderDetailFinishActivity;
import com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget.MyDataSetObserver;
import com.zenvanor.zenvanor.android.adapter.Sell_ZhuandanAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.DingdanListResponse;
import com.zenvanor.zenvanor.android.model.DingdanBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 已转单
 */
public class Sell_Dingdan_YizhuanFragment extends BaseFragment {

    /**
     * Container for the list and count. It is hidden whenever the empty or 404 view is shown, so
     * at most one of the three is visible.
     */
    private LinearLayout dingdan_list_linear;     //有无订单
    private ListView myListView;     //listView
    private LinearLayout dingdan_num_linear;
    private TextView genjindingdan_number;
    private ScrollView scrollView;
    private PullToRefreshScrollView genjindingdan_pulllistview;
    /**
     * Last page number requested. A refresh resets it to 1 and each pull-up moves it forward by
     * one, so 0 only holds before the first load.
     */
    private int page = 0;
    private TextView dingdan_all;

    private RelativeLayout genjindingdan_real_404,genjindingdan_real_empty;
    private Sell_ZhuandanAdapter sell_zhuandanAdapter;

    /**
     * The same list instance backs the adapter, so every clear or addAll here must be followed by
     * notifyDataSetChanged for the ListView to match.
     */
    private List<DingdanBean.ContentBean> distrilist = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.dingdan_listview, container, false);
        // Views are found before initEvent attaches listeners to them, and the first request runs
        // as a refresh so page starts at 1.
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
        scrollView = genjindingdan_pulllistview.getRefreshableView();
        myListView = (ListView) view.findViewById(R.id.mylistview);
        genjindingdan_real_404 = (RelativeLayout) view.findViewById(R.id.genjindingdan_real_404);
        genjindingdan_real_empty = (RelativeLayout) view.findViewById(R.id.genjindingdan_real_empty);
        // The adapter is handed distrilist itself rather than a copy, which is how later appends
        // reach the list.
        sell_zhuandanAdapter = new Sell_ZhuandanAdapter(getContext(), distrilist, "已转单");
        sell_zhuandanAdapter.registerDataSetObserver(new MyDataSetObserver(myListView));
        myListView.setAdapter(sell_zhuandanAdapter);
        genjindingdan_number.setFocusable(true);
        genjindingdan_number.setFocusableInTouchMode(true);
        genjindingdan_number.requestFocus();
    }

    private void initEvent() {
        // BOTH allows pull-down to reload and pull-up to fetch the next page; the success callback
        // narrows this once the list is complete.
        genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
        genjindingdan_pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (isNetworkAvailable(getContext())){
                    requestData(true);
                }else {
                    // Offline, no request runs, so the pull indicator must be ended here or it
                    // would keep spinning.
                    genjindingdan_pulllistview.onRefreshComplete();
                    genjindingdan_real_404.setVisibility(View.VISIBLE);
                    dingdan_list_linear.setVisibility(View.GONE);
                    genjindingdan_real_empty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (isNetworkAvailable(getContext())){
                    requestData(false);
                }else {
                    genjindingdan_real_404.setVisibility(View.VISIBLE);
                    dingdan_list_linear.setVisibility(View.GONE);
                    genjindingdan_real_empty.setVisibility(View.GONE);
                    genjindingdan_pulllistview.onRefreshComplete();
                }

            }
        });
        //点击listView
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //已转单跳转到详情
                int resultStatus = distrilist.get(position).getResultStatus();
                buryfragmentHasOrder("37005",distrilist.get(position).getOrderCode());
                // A resultStatus of 1 opens the page built from HeTongXiangqing2, and any other
                // value uses CRMORDERDETAIL2. Both get the same query, e.g. order A1 gives base +
                // "order_code=A1&uid=<uid>&companyCode=<code>&action=read".
                if (resultStatus == 1) {
                    Intent intent = new Intent(getContext(), CrmOrderDetailFinishActivity.class);
                    intent.putExtra("loadUrl", Contacts.HeTongXiangqing2 + "order_code=" + distrilist.get(position).getOrderCode() + "&uid=" + loginBean.getUid() + "&companyCode=" + loginBean.getCompanyCode() + "&action=read");
                    intent.putExtra("orderCode",distrilist.get(position).getOrderCode());
                    intent.putExtra("leftText", "返回");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), CrmOrderDetailFinishActivity.class);
                    intent.putExtra("loadUrl", Contacts.CRMORDERDETAIL2 + "order_code=" + distrilist.get(position).getOrderCode() + "&uid=" + loginBean.getUid() + "&companyCode=" + loginBean.getCompanyCode() + "&action=read");
                    intent.putExtra("orderCode",distrilist.get(position).getOrderCode());
                    intent.putExtra("leftText", "返回");
                    startActivity(intent);
                }
            }
        });
    }


    private void requestData(final boolean pullToRefresh) {
        // Each showLoading here is balanced by dismissLoading, either in onFinish or in the
        // offline branch below.
        showLoading();
        if (isNetworkAvailable(getContext())) {
            dingdan_list_linear.setVisibility(View.VISIBLE);
            genjindingdan_real_empty.setVisibility(View.GONE);
            genjindingdan_real_404.setVisibility(View.GONE);
            if (pullToRefresh) {
                page = 1;
                // Rows are cleared before the response arrives so a refresh never appends page 1
                // onto stale rows.
                distrilist.clear();
                sell_zhuandanAdapter.notifyDataSetChanged();
            }else {
                // The page number is advanced before the request and rolled back in onFinish if
                // the request fails, so that page is asked for again on the next pull-up.
                page++;
            }
            RequestParams params = new RequestParams(true);
            params.addPartMd5("salerUid", loginBean.getUid());
            params.addPartMd5("pageNum", "" + page); //页码
            // Six rows per page, which the end check in onLogicSuccess relies on to reach
            // totalElements over several pulls.
            params.addPartMd5("pageSize", "" + 6);
            params.addPartMd5("methodType", "2");   //type
            HttpRequest.post(Contacts.YiZhuandan, params, new MyBaseHttpRequestCallback<DingdanListResponse>(getContext()) {
                // Each request gets its own callback, so this flag records whether this one
                // request succeeded, for the rollback in onFinish.
                private boolean loaded;

                @Override
                public void onLogicSuccess(DingdanListResponse response) {
                    super.onLogicSuccess(response);
                    loaded = true;
                    //显示数量
                    DingdanBean orderDistr = response.getData();
                    int totalElements = orderDistr.getTotalElements();
                    // The count and list are shown only for a positive total; a total of 0
                    // switches to the empty view.
                    if (totalElements > 0) {
                        dingdan_list_linear.setVisibility(View.VISIBLE);
                        dingdan_num_linear.setVisibility(View.VISIBLE);
                        genjindingdan_number.setText("" + totalElements);
                        genjindingdan_real_empty.setVisibility(View.GONE);
                        genjindingdan_real_404.setVisibility(View.GONE);
                    } else {
                        dingdan_list_linear.setVisibility(View.GONE);
                        genjindingdan_real_404.setVisibility(View.GONE);
                        genjindingdan_real_empty.setVisibility(View.VISIBLE);
                    }

                    List<DingdanBean.ContentBean> content = orderDistr.getContent();

                    if(content != null && content.size() > 0){
                        distrilist.addAll(content);
                    }

                    // The end is reached when the loaded rows equal the server's total. With a
                    // total of 14 and pages of 6, the lists hold 6, 12 and then 14 rows, so the
                    // third page shows dingdan_all and turns off pull-up. A total of 0 with no
                    // rows also matches, so pull-up is disabled then too.
                    if (distrilist.size() == totalElements && totalElements >= 0) {
                        dingdan_all.setVisibility(View.VISIBLE);
                        genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        dingdan_all.setVisibility(View.GONE);
                        genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                }

                @Override
                public void onLogicFailure(DingdanListResponse response) {
                    super.onLogicFailure(response);
                    // A logic failure leaves loaded false, so a failed pull-up also has its page
                    // rolled back in onFinish.
                    dingdan_list_linear.setVisibility(View.GONE);
                    genjindingdan_real_empty.setVisibility(View.GONE);
                    genjindingdan_real_404.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (!pullToRefresh && !loaded) {
                        page--;
                    }
                    dismissLoading();
                    // The adapter is notified here, after success or failure, so appended rows
                    // appear and the indicator is closed in one place.
                    sell_zhuandanAdapter.notifyDataSetChanged();
                    genjindingdan_pulllistview.onRefreshComplete();
                }
            });
        } else {
            // Only the first load from onCreateView gets here, since the pull listeners check the
            // network before calling. page is left unchanged.
            dingdan_list_linear.setVisibility(View.GONE);
            genjindingdan_real_empty.setVisibility(View.GONE);
            genjindingdan_real_404.setVisibility(View.VISIBLE);
            dismissLoading();
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // The same label string is used in onPause so the analytics page start and end pair up.
        MobclickAgent.onPageStart("Sell_Dingdan_YizhuanFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Sell_Dingdan_YizhuanFragment");
    }
}
