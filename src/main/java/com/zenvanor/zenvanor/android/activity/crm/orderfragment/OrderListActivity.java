/*
 * Shows a paged list of orders for one year or one month, taken from the "time" extra, and opens a
 * detail page when a row is tapped. initData reads that period together with the current year and
 * year-month. initView turns the period into a start and end date and a title, then loads page 1.
 * Pulling down reloads from page 1 and pulling up fetches the next page. Both go through
 * requestData, which appends each page to distrilist, the list the adapter shows, and keeps the
 * page counter and pull mode in step with the server's total count.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget.MyDataSetObserver;
import com.zenvanor.zenvanor.android.adapter.Sell_DingdanAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.DingdanListResponse;
import com.zenvanor.zenvanor.android.model.DingdanBean;
import com.zenvanor.zenvanor.android.util.TimeUtil;
import com.zenvanor.zenvanor.android.util.Title;
import com.zenvanor.zenvanor.android.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OrderListActivity extends BaseActivity {
    private TextView title_zidingyi;
    private LinearLayout dingdan_list_linear;
    private LinearLayout dingdan_num_linear;
    private TextView genjindingdan_number;          //本页一共多少条订单
    private TextView dingdan_all;
    private PullToRefreshScrollView genjindingdan_pulllistview;
    private RelativeLayout genjindingdan_real_empty;
    private RelativeLayout genjindingdan_real_404;
    private MyListView myListView;
    /**
     * The adapter wraps this same list. requestData clears it on refresh and appends each page, so
     * row positions in onItemClick index straight into it.
     */
    private List<DingdanBean.ContentBean> distrilist = new ArrayList<>();
    /**
     * Holds 0 only before the first request. After that it is the 1-based page last asked for, and
     * onFinish rolls it back when a load-more fails.
     */
    private int page = 0;
    private Sell_DingdanAdapter sell_dingdanAdapter;
    private String shijian;              //传入的时间：年份或年-月
    /**
     * Today's short date cut at its last "-", so a year-month-day value becomes year-month.
     * initView compares it with shijian to detect the current month.
     */
    private String substring;
    private String currentYear;
    /**
     * The date bounds sent as salerProcessStartTime and salerProcessEndTime; they are set once in
     * initView and reused for every page.
     */
    private String currentEndTime;
    private String currentStartTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        setVisiableBg(getResources().getColor(R.color.manager_title_bg));
        // initData must run before initView, because initView reads shijian and currentYear and
        // ends by sending the first request.
        initData();
        initTitle();
        initView();
        initEvent();
    }

    private void initData() {
        // A null extra would fail at shijian.contains in initView.
        shijian = getIntent().getStringExtra("time");
        String stringDateShort = TimeUtil.getStringDateShort();
        substring = stringDateShort.substring(0, stringDateShort.lastIndexOf("-"));
        Calendar calendar = Calendar.getInstance();
        currentYear = String.valueOf(calendar.get(Calendar.YEAR));
    }

    private void initView() {
        title_zidingyi = (TextView) findViewById(R.id.title_zidingyi);
        dingdan_list_linear = (LinearLayout) findViewById(R.id.dingdan_list_linear);
        dingdan_num_linear = (LinearLayout) findViewById(R.id.dingdan_num_linear);
        genjindingdan_number = (TextView) findViewById(R.id.genjindingdan_number);
        genjindingdan_pulllistview = (PullToRefreshScrollView) findViewById(R.id.genjindingdan_pulllistview);
        dingdan_all = (TextView) findViewById(R.id.dingdan_all);
        myListView = (MyListView) findViewById(R.id.mylistview);
        genjindingdan_real_404 = (RelativeLayout) findViewById(R.id.genjindingdan_real_404);
        genjindingdan_real_empty = (RelativeLayout) findViewById(R.id.genjindingdan_real_empty);
        // The adapter holds distrilist itself rather than a copy of its rows, so later changes
        // appear after notifyDataSetChanged.
        sell_dingdanAdapter = new Sell_DingdanAdapter(getContext(), distrilist);
        sell_dingdanAdapter.registerDataSetObserver(new MyDataSetObserver(myListView));
        myListView.setAdapter(sell_dingdanAdapter);
        //防止弹出键盘
        genjindingdan_number.setFocusable(true);
        genjindingdan_number.setFocusableInTouchMode(true);
        genjindingdan_number.requestFocus();

        // With no "-" the value is a bare year, covering the first through the last day of that
        // year.
        if (!shijian.contains("-")) {
            currentStartTime = shijian + "-01-01";
            currentEndTime = shijian + "-12-31";
            if (shijian.equals(currentYear)) {
                title_zidingyi.setText("今年新增销售机会");
            } else {
                title_zidingyi.setText(shijian + "年新增销售机会");
            }
        } else {
            String[] split = shijian.split("-");
            // A year-month value runs from day 01 to the month length returned by TimeUtil. For a
            // month with 30 days, "Y-04" gives "Y-04-01" to "Y-04-30".
            int days = TimeUtil.getDaysOfMonth(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
            currentStartTime = shijian + "-01";
            currentEndTime = shijian + "-" + days;
            if (substring.equals(shijian)) {
                title_zidingyi.setText("本月新增销售机会");
            } else {
                // The date range is already built, so overwriting shijian only changes the title.
                // "Y-03" becomes "Y-3" and then "Y年3月".
                shijian = getNoZeroYue(shijian);
                shijian = shijian.replace("-", "年") + "月";
                title_zidingyi.setText(shijian + "新增销售机会");
            }
        }
        // The first load counts as a refresh, so page starts at 1.
        requestData(true);
    }

    public String getNoZeroYue(String shijian) {
        // Splits at the first "-" and parses the month as an int to drop a leading zero: "Y-07"
        // gives "Y-7". A non-numeric month throws NumberFormatException.
        String substring = shijian.substring(0, shijian.indexOf("-"));
        String substring1 = shijian.substring(shijian.indexOf("-") + 1, shijian.length());
        int i = Integer.parseInt(substring1);
        String s = String.valueOf(i);
        shijian = substring + "-" + s;
        return shijian;
    }

    private void initTitle() {
        // The title text here is fixed; the text for the chosen period is written into
        // title_zidingyi in initView.
        new Title(this).setTitle("CRM", R.drawable.ic_arrow_back_black_24dp, "本月新增销售机会", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initEvent() {
        // Both directions start enabled. onLogicSuccess switches to pull-down only once every row
        // has arrived.
        genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
        genjindingdan_pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (isNetworkAvailable(getContext())) {
                    requestData(true);
                } else {
                    // No request is sent here, so the pull animation has to be ended directly.
                    genjindingdan_pulllistview.onRefreshComplete();
                    genjindingdan_real_404.setVisibility(View.VISIBLE);
                    dingdan_list_linear.setVisibility(View.GONE);
                    genjindingdan_real_empty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (isNetworkAvailable(getContext())) {
                    // false makes requestData move to the next page instead of clearing the list.
                    requestData(false);
                } else {
                    genjindingdan_real_404.setVisibility(View.VISIBLE);
                    dingdan_list_linear.setVisibility(View.GONE);
                    genjindingdan_real_empty.setVisibility(View.GONE);
                    genjindingdan_pulllistview.onRefreshComplete();
                }
            }
        });

        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows whose salesperson is the logged-in user get the plain detail URLs. Other
                // users' rows get the "2" URLs with action=read appended.
                if (distrilist.get(position).getSalerUid().equals(loginBean.getUid())) {   //判断销售是自己的还是下属的，进入的页面也不一样
                    // For the user's own rows, status 1 opens CrmOrderDetailFinishActivity and any
                    // other status opens CrmOrderDetailActivity.
                    if (distrilist.get(position).getResultStatus() == 1) {                  //跳转进入合同详情
                        Intent intent = new Intent(getContext(), CrmOrderDetailFinishActivity.class);
                        intent.putExtra("loadUrl", Contacts.HeTongXiangqing + "order_code=" + distrilist.get(position).getOrderCode() + "&uid="
                                + loginBean.getUid() + "&companyCode=" + loginBean.getCompanyCode());
                        intent.putExtra("orderCode", distrilist.get(position).getOrderCode());
                        intent.putExtra("leftText", "返回");
                        startActivity(intent);
                    } else {
                        Intent intent1 = new Intent(getContext(), CrmOrderDetailActivity.class);
                        intent1.putExtra("loadUrl", Contacts.CRMORDERDETAIL + "order_code=" + distrilist.get(position).getOrderCode() + "&uid="
                                + loginBean.getUid() + "&companyCode=" + loginBean.getCompanyCode());
                        intent1.putExtra("orderCode", distrilist.get(position).getOrderCode());
                        intent1.putExtra("leftText", "返回");
                        startActivity(intent1);
                    }
                } else {    //不是自己的
                    if (distrilist.get(position).getResultStatus() == 1) {  //跳转进入合同详情
                        Intent intent2 = new Intent(getContext(), CrmOrderDetailFinishActivity.class);
                        intent2.putExtra("loadUrl", Contacts.HeTongXiangqing2 + "order_code=" + distrilist.get(position).getOrderCode()
                                + "&uid=" + loginBean.getUid() + "&companyCode=" + loginBean.getCompanyCode() + "&action=read");
                        intent2.putExtra("orderCode", distrilist.get(position).getOrderCode());
                        intent2.putExtra("leftText", "返回");
                        startActivity(intent2);
                    } else {
                        // For another user's row both statuses open CrmOrderDetailFinishActivity;
                        // only the URL differs.
                        Intent intent3 = new Intent(getContext(), CrmOrderDetailFinishActivity.class);
                        intent3.putExtra("loadUrl", Contacts.CRMORDERDETAIL2 + "order_code=" + distrilist.get(position).getOrderCode()
                                + "&uid=" + loginBean.getUid() + "&companyCode=" + loginBean.getCompanyCode() + "&action=read");
                        intent3.putExtra("orderCode", distrilist.get(position).getOrderCode());
                        intent3.putExtra("leftText", "返回");
                        startActivity(intent3);
                    }
                }
            }
        });
    }

    private void requestData(final boolean isRefresh) {
        // The loader is shown before the network check, so the offline branch below must dismiss
        // it itself.
        showLoading();
        if (isNetworkAvailable(getContext())) {
            dingdan_list_linear.setVisibility(View.VISIBLE);
            genjindingdan_real_empty.setVisibility(View.GONE);
            genjindingdan_real_404.setVisibility(View.GONE);
            if (isRefresh) {
                // The list is emptied before the request. If the request fails, the list stays
                // empty.
                page = 1;
                // The list is cleared before the request, so the empty list is shown until
                // onFinish calls notifyDataSetChanged again.
                distrilist.clear();
                sell_dingdanAdapter.notifyDataSetChanged();
            } else {
                // The page is advanced before the request. onFinish steps it back if nothing
                // loaded.
                page++;
            }

            RequestParams requestParams = new RequestParams(true);
            requestParams.addPartMd5("salerUid", loginBean.getUid());
            requestParams.addPartMd5("pageNumber", "" + page);
            // The fixed page size of 6 is what the total-count check below counts against.
            requestParams.addPartMd5("pageSize", "6");
            requestParams.addPartMd5("salerProcessStartTime", currentStartTime);
            requestParams.addPartMd5("salerProcessEndTime", currentEndTime);
            requestParams.addPartMd5("isCanTransfer", "0");
            HttpRequest.post(Contacts.CRM_DingdanList, requestParams, new MyBaseHttpRequestCallback<DingdanListResponse>(getContext()) {
                // Set only when a data object arrives. onFinish reads it to decide whether to undo
                // the page increment.
                private boolean loaded;

                @Override
                public void onLogicSuccess(DingdanListResponse data) {
                    super.onLogicSuccess(data);
                    if (data == null) {
                        return;
                    }
                    DingdanBean data1 = data.getData();
                    if (data1 == null) {
                        return;
                    }
                    loaded = true;
                    int totalElements = data1.getTotalElements();
                    // A positive total shows the list and count. Zero shows the empty view
                    // instead.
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
                    List<DingdanBean.ContentBean> content = data1.getContent();
                    if (content != null && content.size() > 0) {
                        distrilist.addAll(content);
                    }

                    // Once the appended rows match the server total, the "all loaded" marker shows
                    // and pull-up is turned off. With a total of 14, the list holds 6, then 12,
                    // then 14 rows, and pull-up is disabled only after the third page. An empty
                    // result, 0 of 0, also matches.
                    if ((distrilist.size() == totalElements) && totalElements >= 0) {
                        dingdan_all.setVisibility(View.VISIBLE);
                        genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        dingdan_all.setVisibility(View.GONE);
                        genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                }

                @Override
                public void onLogicFailure(DingdanListResponse errorResponse) {
                    super.onLogicFailure(errorResponse);
                    dingdan_list_linear.setVisibility(View.GONE);
                    genjindingdan_real_empty.setVisibility(View.GONE);
                    // A server-side failure shows the 404 view, which also hides rows already
                    // loaded.
                    genjindingdan_real_404.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissLoading();
                    // Undoes only a failed load-more. If page went from 2 to 3 and nothing
                    // arrived, it returns to 2 so the next pull retries page 3.
                    if (!isRefresh && !loaded) {
                        page--;
                    }
                    // This runs after success and after failure, so the adapter also sees the
                    // clear made at refresh time.
                    sell_dingdanAdapter.notifyDataSetChanged();
                    genjindingdan_pulllistview.onRefreshComplete();
                }
            });
        } else {
            dingdan_list_linear.setVisibility(View.GONE);
            genjindingdan_real_empty.setVisibility(View.GONE);
            genjindingdan_real_404.setVisibility(View.VISIBLE);
            dismissLoading();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        /**
         * 友盟统计
         */
        MobclickAgent.onPageStart("OrderListActivity");
        // Paired with onPageEnd and onPause in onPause; the page name must match in both.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        /**
         * 友盟统计
         */
        MobclickAgent.onPageEnd("OrderListActivity");
        // Same page name as in onResume, so analytics can close the page started there.
        MobclickAgent.onPause(this);
    }
}
