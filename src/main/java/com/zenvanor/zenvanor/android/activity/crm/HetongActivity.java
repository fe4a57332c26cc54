/*
 * Shows the signed-in user's contracts as a paged list inside a pull-to-refresh scroll view,
 * switching between list, empty and no-network panels. onCreate sets the user id, binds views,
 * wires the pull and item-click handlers, then builds the adapter over the shared contentBeanList
 * and loads page 1. requestHetong is the only loader: a refresh resets the page and clears the
 * list, a pull-up advances the page, and its callback appends rows, shows the total, and narrows
 * or widens the pull mode. The adapter must exist before requestHetong runs, because a refresh
 * calls notifyDataSetChanged on it.
 */
package com.zenvanor.zenvanor.android.activity.crm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmOrderDetailFinishActivity;
import com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget.MyDataSetObserver;
import com.zenvanor.zenvanor.android.adapter.Sell_DingdanAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.DingdanListResponse;
import com.zenvanor.zenvanor.android.model.DingdanBean;
import com.zenvanor.zenvanor.android.util.Title;
import com.zenvanor.zenvanor.android.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同管理
 * */

public class HetongActivity  extends BaseActivity {
    private MyListView myListView; //合同列表
    /**
     * Made visible once the loaded row count equals the server's total, marking the end of the
     * list.
     */
    private TextView dingdan_all; //到底了
    private LinearLayout dingdan_list_linear; //合同列表
    private LinearLayout dingdan_num_linear; //合同数量
    private TextView genjindingdan_number; //合同数量
    private PullToRefreshScrollView genjindingdan_pulllistview; //下拉
    private RelativeLayout genjindingdan_real_404; //无网
    private RelativeLayout genjindingdan_real_empty; //空白
    private ImageView image_right_zidingyi; //自定义的图片
    //适配器
    private Sell_DingdanAdapter sell_dingdanAdapter;
    /**
     * 1-based number of the last page requested: 0 before the first load, reset to 1 by a refresh,
     * raised by a pull-up and lowered again in onFinish if that pull-up did not succeed.
     */
    private int page = 0;
    /**
     * Shared by reference with the adapter: requestHetong clears and appends to it, and item
     * clicks index into it by list position.
     */
    private List<DingdanBean.ContentBean> contentBeanList = new ArrayList<>();
    /**
     * Set from loginBean in initData and sent as salerUid on every list request.
     */
    private String SalerUid = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home_find1);
        // Must run before requestHetong so that SalerUid holds the user id rather than the empty
        // default.
        initData();
        initView();
        initEvent();
        initTitle();
        // Built after initView so myListView exists; it wraps contentBeanList, so rows added later
        // appear after notifyDataSetChanged.
        sell_dingdanAdapter = new Sell_DingdanAdapter(getContext(), contentBeanList,"hetong");
        sell_dingdanAdapter.registerDataSetObserver(new MyDataSetObserver(myListView));
        myListView.setAdapter(sell_dingdanAdapter);
        // The first load counts as a refresh, so page becomes 1 and the list starts empty.
        requestHetong(true, SalerUid);
    }

    private void initTitle() {
        new Title(this).setTitle(R.drawable.ic_arrow_back_black_24dp,"合同管理", new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               finish();
           }
        });
    }

    private void initData() {
        SalerUid = loginBean.getUid();
    }

    private void initView() {
        dingdan_list_linear = (LinearLayout) findViewById(R.id.dingdan_list_linear);
        dingdan_num_linear = (LinearLayout) findViewById(R.id.dingdan_num_linear);
        genjindingdan_number = (TextView) findViewById(R.id.genjindingdan_number);
        genjindingdan_pulllistview = (PullToRefreshScrollView) findViewById(R.id.genjindingdan_pulllistview);
        dingdan_all = (TextView) findViewById(R.id.dingdan_all);
        myListView = (MyListView) findViewById(R.id.mylistview);
        genjindingdan_real_404 = (RelativeLayout) findViewById(R.id.genjindingdan_real_404);
        genjindingdan_real_empty = (RelativeLayout) findViewById(R.id.genjindingdan_real_empty);
        image_right_zidingyi = (ImageView) findViewById(R.id.image_right_zidingyi);
        image_right_zidingyi.setVisibility(View.VISIBLE);
        image_right_zidingyi.setImageResource(R.mipmap.search_white);
        image_right_zidingyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Crm_Dingdan_SearchActivity.startDingdan_SearchActivity(getActivity(),"2");

            }
        });
    }

    private void initEvent() {
        // BOTH allows pull-down to reload from page 1 and pull-up to fetch the next page; the
        // success callback switches to PULL_FROM_START once every row is loaded.
        genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
        genjindingdan_pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (isNetworkAvailable(getContext())) {
                    requestHetong(true, SalerUid);
                } else {
                    // No request is started here, so the refresh indicator has to be stopped by
                    // hand before the no-network panel is shown.
                    genjindingdan_pulllistview.onRefreshComplete();
                    genjindingdan_real_404.setVisibility(View.VISIBLE);
                    dingdan_list_linear.setVisibility(View.GONE);
                    genjindingdan_real_empty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (isNetworkAvailable(getContext())) {
                    requestHetong(false, SalerUid);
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
                // For the user's own contract the detail page uses HeTongXiangqing. Otherwise it
                // logs event 200012 and uses HeTongXiangqing2 with action=read appended. Both URLs
                // carry order_code, uid and companyCode, and orderCode is also passed as its own
                // extra.
                if (contentBeanList.get(position).getSalerUid().equals(loginBean.getUid())){
                    Intent intent = new Intent(getContext(), CrmOrderDetailFinishActivity.class);
                    intent.putExtra("loadUrl", Contacts.HeTongXiangqing + "order_code=" + contentBeanList.get(position).getOrderCode() + "&uid=" + loginBean.getUid()+ "&companyCode=" + loginBean.getCompanyCode());
                    intent.putExtra("orderCode", contentBeanList.get(position).getOrderCode());
                    startActivity(intent);
                }else {
                    bury("200012");
                    Intent intent = new Intent(getContext(), CrmOrderDetailFinishActivity.class);
                    intent.putExtra("loadUrl", Contacts.HeTongXiangqing2 + "order_code=" + contentBeanList.get(position).getOrderCode() + "&uid=" + loginBean.getUid()+ "&companyCode=" + loginBean.getCompanyCode() + "&action=read" );
                    intent.putExtra("orderCode", contentBeanList.get(position).getOrderCode());
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * 请求合同列表数据
     */
    private void requestHetong(final boolean isRefresh, String salerUid) {
        // The loading indicator is shown in every case and dismissed either in onFinish or in the
        // offline branch below.
        showLoading();
        if (isNetworkAvailable(getContext())) {
            dingdan_list_linear.setVisibility(View.VISIBLE);
            genjindingdan_real_empty.setVisibility(View.GONE);
            genjindingdan_real_404.setVisibility(View.GONE);
            // Clearing and notifying before the request is sent keeps rows from the old list from
            // staying on screen while the new page 1 loads.
            if (isRefresh) {
                page = 1;
                contentBeanList.clear();
                sell_dingdanAdapter.notifyDataSetChanged();
            } else {
                // A pull-up after page 2 requests page 3; onFinish undoes this if the request does
                // not succeed.
                ++page;
            }
            RequestParams params = new RequestParams(true);
            params.addPartMd5("salerUid", salerUid);
            params.addPartMd5("pageNumber", page + "");
            // Fixed page size of 6: with a total of 14, pages 1, 2 and 3 return 6, 6 and 2 rows.
            params.addPartMd5("pageSize", 6 + "");
            params.addPartMd5("resultStatus", 1 + "");
            HttpRequest.post(Contacts.CRM_DingdanList, params, new MyBaseHttpRequestCallback<DingdanListResponse>(getContext()) {
                // Each request gets its own callback object, so this flag covers one request only.
                // It is set only on logical success and is read in onFinish to decide whether to
                // roll the page back.
                private boolean loaded = false;

                @Override
                public void onLogicSuccess(DingdanListResponse response) {
                    super.onLogicSuccess(response);
                    loaded = true;
                    DingdanBean data = response.getData();
                    // With no data the list and panels stay as they are; loaded is already true,
                    // so onFinish keeps the advanced page.
                    if (data == null) {
                        return;
                    }
                    List<DingdanBean.ContentBean> content = data.getContent();
                    int totalNum = data.getTotalElements();
                    // A positive total shows the list and its count; zero or less hides the list
                    // and shows the empty panel.
                    if (totalNum > 0) {
                        dingdan_list_linear.setVisibility(View.VISIBLE);
                        dingdan_num_linear.setVisibility(View.VISIBLE);
                        genjindingdan_number.setText(totalNum + "");

                        genjindingdan_real_empty.setVisibility(View.GONE);
                        genjindingdan_real_404.setVisibility(View.GONE);
                    } else {
                        dingdan_list_linear.setVisibility(View.GONE);
                        genjindingdan_real_404.setVisibility(View.GONE);
                        genjindingdan_real_empty.setVisibility(View.VISIBLE);
                    }
                    if (content != null && content.size() > 0) {
                        contentBeanList.addAll(content);
                    }
                    // With a total of 14, the third page brings the list to 14, so the end marker
                    // shows and pull-up is disabled. A total of 0 with an empty list also matches,
                    // so pull-up is disabled on an empty result.
                    if (contentBeanList.size() == totalNum && totalNum >= 0) {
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
                    // Only the panels change; rows already in contentBeanList are kept and redrawn
                    // in onFinish.
                    dingdan_list_linear.setVisibility(View.GONE);
                    genjindingdan_real_empty.setVisibility(View.GONE);
                    genjindingdan_real_404.setVisibility(View.VISIBLE);
                }


                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissLoading();
                    // A pull-up that was not successful moves the page back, for example from 3 to
                    // 2, so the next pull-up asks for page 3 again.
                    if (!isRefresh && !loaded) {
                        --page;
                    }
                    // Runs after the success or failure handler, so the list redraws with any
                    // appended rows and the pull indicator stops.
                    sell_dingdanAdapter.notifyDataSetChanged();
                    genjindingdan_pulllistview.onRefreshComplete();
                }
            });

        } else {
            // Offline, the page number and list are left untouched because this branch skips all
            // paging changes.
            dingdan_list_linear.setVisibility(View.GONE);
            genjindingdan_real_empty.setVisibility(View.GONE);
            genjindingdan_real_404.setVisibility(View.VISIBLE);
            dismissLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page-level statistics start here and end in onPause under the same page name.
        MobclickAgent.onPageStart("HetongActivity"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HetongActivity");
    }
}
