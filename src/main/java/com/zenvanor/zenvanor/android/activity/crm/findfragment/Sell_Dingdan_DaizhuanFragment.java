/*
 * Lists sales orders that can still be transferred, six per request, inside a pull-to-refresh
 * scroll view. requestData(true) restarts at page 1 with an empty list, and requestData(false)
 * asks for the next page and appends it. The response callback chooses between the count view, the
 * empty view and the error view. Once every order is loaded, pull-up is switched off. Tapping a
 * row opens the order detail screen with a URL built from the order and login data. onStart
 * reloads the list when the host activity's getSendSuccess returns "success".
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmOrderDetailActivity;
import com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget.MyDataSetObserver;
import com.zenvanor.zenvanor.android.adapter.Sell_ZhuandanAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.DingdanListResponse;
import com.zenvanor.zenvanor.android.model.DingdanBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class Sell_Dingdan_DaizhuanFragment extends BaseFragment {

    private TextView genjindingdan_number; //订单个数

    private PullToRefreshScrollView genjindingdan_pulllistview;
    private ScrollView scrollView;
    private ListView myListView;

    //请求网络失败和数据为空的提示
    private RelativeLayout genjindingdan_real_empty; // 订单为空的提示视图
    private RelativeLayout genjindingdan_real_404; // 请求失败
    private TextView dingdan_all;// 全部显示

    /**
     * Stays 0 until the first request sets it to 1, so requests count pages from 1.
     */
    private int page = 0; //第几页
    private Sell_ZhuandanAdapter sell_zhuandanAdapter;
    /**
     * This same list object is handed to the adapter, so rows change on screen only after
     * notifyDataSetChanged. The click handler indexes it by row position.
     */
    private List<DingdanBean.ContentBean> distrilist = new ArrayList<>(); //订单列表
    private LinearLayout dingdan_list_linear; //整个listview 布局
    private LinearLayout dingdan_num_linear; //listview 个数布局
    private String sendSuccess;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dingdan_listview, container, false);

        initView();
        initEvent();

        // First load of page 1 when the view is created.
        requestData(true);
        return view;
    }
    /**
     * 获取订单转单状态，如果是success就刷新待转单列表
     */
    @Override
    public void onStart() {
        super.onStart();
        // The cast requires the host to be Sell_DanzhuandanActivity; any other host throws
        // ClassCastException.
        sendSuccess = ((Sell_DanzhuandanActivity)getActivity()).getSendSuccess();
        // The isEmpty check keeps equals off a null value, and only the exact string "success"
        // triggers a reload. The value is not cleared afterwards, so every onStart reloads while
        // it stays "success".
        if(!TextUtils.isEmpty(sendSuccess)&&sendSuccess.equals("success")){
            requestData(true);
        }
    }

    private void initView() {
        dingdan_list_linear = (LinearLayout) view.findViewById(R.id.dingdan_list_linear);
        dingdan_num_linear = (LinearLayout) view.findViewById(R.id.dingdan_num_linear);
        genjindingdan_number = (TextView) view.findViewById(R.id.genjindingdan_number);
        genjindingdan_pulllistview = (PullToRefreshScrollView) view.findViewById(R.id.genjindingdan_pulllistview);
        dingdan_all = (TextView) view.findViewById(R.id.dingdan_all);

        scrollView = genjindingdan_pulllistview.getRefreshableView();
        myListView = (ListView) view.findViewById(R.id.mylistview);

        //网络错误图片
        genjindingdan_real_404 = (RelativeLayout) view.findViewById(R.id.genjindingdan_real_404);
        //数据为空
        genjindingdan_real_empty = (RelativeLayout) view.findViewById(R.id.genjindingdan_real_empty);

        // The adapter is built on distrilist and a fixed label; MyDataSetObserver is registered on
        // it with myListView.
        sell_zhuandanAdapter = new Sell_ZhuandanAdapter(getContext(), distrilist, "待转单");
        sell_zhuandanAdapter.registerDataSetObserver(new MyDataSetObserver(myListView));
        myListView.setAdapter(sell_zhuandanAdapter);

        //让订单个数获取焦点
        genjindingdan_number.setFocusable(true);
        genjindingdan_number.setFocusableInTouchMode(true);
        genjindingdan_number.requestFocus();
    }

    private void initEvent() {
        // Both pull directions start enabled; onLogicSuccess narrows this to pull-down only once
        // every order is loaded.
        genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
        genjindingdan_pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (isNetworkAvailable(getContext())) {
                    //下拉刷新数据
                    requestData(true);
                } else {
                    // Without a network, requestData is not called, so the refresh indicator must
                    // be ended here and page and list stay as they were.
                    genjindingdan_pulllistview.onRefreshComplete();
                    genjindingdan_real_404.setVisibility(View.VISIBLE);
                    dingdan_list_linear.setVisibility(View.GONE);
                    genjindingdan_real_empty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (isNetworkAvailable(getContext())) {
                    //加载更多
                    requestData(false);
                } else {
                    genjindingdan_real_404.setVisibility(View.VISIBLE);
                    dingdan_list_linear.setVisibility(View.GONE);
                    genjindingdan_real_empty.setVisibility(View.GONE);
                    // page is not incremented when offline, so the next pull-up asks for the same
                    // page.
                    genjindingdan_pulllistview.onRefreshComplete();
                }
            }
        });
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Intent intent = new Intent(getContext(), CrmOrderDetailActivity.class);
                //转单页面
                intent.putExtra("loadUrl", Contacts.ZhuandanH5 + "order_code=" + distrilist.get(position).getOrderCode() +
                        "&uid=" + loginBean.getUid() +
                        "&companyCode=" + loginBean.getCompanyCode()+
                        "&transferStatus="+distrilist.get(position).getTransferStatus());
                intent.putExtra("orderCode", distrilist.get(position).getOrderCode());
                //返回按钮
                intent.putExtra("leftText", "返回");
                startActivity(intent);
                // Logged after startActivity, with the tapped order's code.
                buryfragmentHasOrder("37004", distrilist.get(position).getOrderCode());
            }
        });
    }

    private void requestData(boolean resetPage) {
        // Every path ends the loading view: the offline branch below, or onFinish after a request.
        showLoading();

        if (isNetworkAvailable(getContext())) {
            dingdan_list_linear.setVisibility(View.VISIBLE);
            genjindingdan_real_empty.setVisibility(View.GONE);
            genjindingdan_real_404.setVisibility(View.GONE);

            // Example: pull-down sets page to 1 and empties the list at once, so old rows vanish
            // before the reply arrives. A later pull-up moves page to 2.
            if (resetPage) {
                page = 1;
                distrilist.clear();
                sell_zhuandanAdapter.notifyDataSetChanged();
            } else {
                // The page number goes up before the request and back down in onFinish if the
                // request fails, so a retry asks for the same page.
                page++;
            }
            RequestParams params = new RequestParams(true);
            //当前登录人uid
            params.addPartMd5("salerUid", loginBean.getUid());
            // pageNumber is the 1-based page set above; each page holds up to the pageSize of 6.
            params.addPartMd5("pageNumber", page + "");
            //每一页多少条
            params.addPartMd5("pageSize", "6");
            params.addPartMd5("actType", "0");
            //是否可转单
            params.addPartMd5("isCanTransfer", "1");
            params.addPartMd5("phase", "tr0001");
            HttpRequest.post(Contacts.CRM_DingdanList, params, new MyBaseHttpRequestCallback<DingdanListResponse>(getContext()) {
                // One flag per callback instance, true only when onLogicSuccess ran. onFinish
                // reads it to undo a load-more increment.
                private boolean loaded;

                @Override
                public void onLogicSuccess(DingdanListResponse dingdanListResponse) {
                    super.onLogicSuccess(dingdanListResponse);
                    loaded = true;
                    DingdanBean dingdanBean = dingdanListResponse.getData();
                    // The server's total order count, not this page's size. It drives both the
                    // count text and the all-loaded check below.
                    final int totalElements = dingdanBean.getTotalElements();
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

                    List<DingdanBean.ContentBean> contentBeen = dingdanBean.getContent();
                    if (contentBeen != null && contentBeen.size() > 0) {
                        distrilist.addAll(contentBeen);
                    }

                    // Example: with a total of 14, pages give 6, 12 and then 14 rows, and only the
                    // third reply shows "all" and turns off pull-up. A total of 0 with no rows
                    // also matches, next to the empty view. If the total changes between pages,
                    // the sizes may never match, and pull-up stays on.
                    if (distrilist.size() == totalElements && totalElements >= 0) {
                        dingdan_all.setVisibility(View.VISIBLE);
                        //直接在下方显示全部,不可上拉
                        genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        dingdan_all.setVisibility(View.GONE);
                        genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                }

                @Override
                public void onLogicFailure(DingdanListResponse dingdanListResponse) {
                    super.onLogicFailure(dingdanListResponse);
                    // Rows already in distrilist are kept but hidden behind the error view.
                    dingdan_list_linear.setVisibility(View.GONE);
                    genjindingdan_real_empty.setVisibility(View.GONE);
                    genjindingdan_real_404.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // A failed load-more steps page back; a reset request leaves page at 1.
                    if (!resetPage && !loaded) {
                        page--;
                    }
                    //加载动画消失
                    dismissLoading();
                    // The adapter is notified after every outcome, so appended rows or a list
                    // cleared by a reset reach the screen.
                    sell_zhuandanAdapter.notifyDataSetChanged();
                    //刷新结束
                    genjindingdan_pulllistview.onRefreshComplete();

                }
            });
        } else {
            // Offline: page and list are left as they were, and only the error view is shown.
            dingdan_list_linear.setVisibility(View.GONE);
            genjindingdan_real_empty.setVisibility(View.GONE);
            genjindingdan_real_404.setVisibility(View.VISIBLE);
            dismissLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page name for analytics; onPause ends the page with the same name.
        MobclickAgent.onPageStart("Sell_Dingdan_DaizhuanFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Sell_Dingdan_DaizhuanFragment");
    }
}
