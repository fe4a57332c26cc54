/*
 * Lists the user's newly signed contracts for one period, given by the "time" extra as a
 * year-month string or a bare year, in a pull-to-refresh scroll view that wraps a plain ListView.
 * initView turns the period into a first-to-last-day range stored in currentStartTime and
 * currentEndTime, sets the header and loads the first page. requestHetong sends that range with a
 * page size of 6 and appends the results to contentBeanList, the list given to the adapter.
 * Pull-down reloads from page 1 and pull-up asks for the next page; both check connectivity first
 * and show the 404 layout when offline. Tapping a row opens a contract detail page whose URL
 * depends on whether the user is that row's saler.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget.MyDataSetObserver;
import com.zenvanor.zenvanor.android.adapter.Sell_DingdanAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.DingdanListResponse;
import com.zenvanor.zenvanor.android.model.CrmReportRecPayBean;
import com.zenvanor.zenvanor.android.model.DingdanBean;
import com.zenvanor.zenvanor.android.util.TimeUtil;
import com.zenvanor.zenvanor.android.util.Title;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CrmReportRefreActivity extends BaseActivity {
    private PullToRefreshScrollView genjindingdan_pulllistview;

    private TextView dingdan_all, title_zidingyi;
    private ListView myListView;
    private RelativeLayout genjindingdan_real_404;
    private RelativeLayout genjindingdan_real_empty;
    /**
     * Starts at 0, but no request is sent before requestHetong(true) sets it to 1.
     */
    private int page = 0;
    private List<DingdanBean.ContentBean> contentBeanList = new ArrayList<>();
    private List<CrmReportRecPayBean.ResultListBean> recePayBeanList = new ArrayList<>();

    private Sell_DingdanAdapter sell_dingdanAdapter;

    private LinearLayout dingdan_list_linear;
    private LinearLayout dingdan_num_linear;
    private TextView genjindingdan_number;
    /**
     * Chooses the click target: a value containing 合同 opens the contract detail page.
     */
    private String titlename;
    private String shijian;
    private String substring;
    private String currentYear;
    /**
     * Inclusive sign-date range sent as signStartTime and signEndTime; initView fills both for
     * either kind of period.
     */
    private String currentStartTime;
    private String currentEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_report_refre);
        setVisiableBg(getResources().getColor(R.color.manager_title_bg));
        initData();
        initTitle();
        initView();
        initEvent();
    }


    private void initData() {
        Intent intent = this.getIntent();
        titlename = intent.getStringExtra("titlename");
        shijian = intent.getStringExtra("time");

        String stringDateShort = TimeUtil.getStringDateShort();
        substring = stringDateShort.substring(0, stringDateShort.lastIndexOf("-"));
        currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }


    private void initTitle() {
        Title title = new Title(this);
        title.setTitle("CRM", R.drawable.ic_arrow_back_black_24dp, "本月新签合同", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        title_zidingyi = (TextView) findViewById(R.id.title_zidingyi);
        dingdan_list_linear = (LinearLayout) findViewById(R.id.dingdan_list_linear);
        dingdan_num_linear = (LinearLayout) findViewById(R.id.dingdan_num_linear);
        genjindingdan_number = (TextView) findViewById(R.id.genjindingdan_number);
        genjindingdan_pulllistview = (PullToRefreshScrollView) findViewById(R.id.genjindingdan_pulllistview);
        dingdan_all = (TextView) findViewById(R.id.dingdan_all);
        myListView = (ListView) findViewById(R.id.mylistview);
        genjindingdan_real_404 = (RelativeLayout) findViewById(R.id.genjindingdan_real_404);
        genjindingdan_real_empty = (RelativeLayout) findViewById(R.id.genjindingdan_real_empty);

        sell_dingdanAdapter = new Sell_DingdanAdapter(getContext(), contentBeanList, "hetong");
        sell_dingdanAdapter.registerDataSetObserver(new MyDataSetObserver(myListView));
        myListView.setAdapter(sell_dingdanAdapter);

        if (shijian.contains("-")) {
            // A month period is split on "-" so that TimeUtil.getDaysOfMonth can supply the last
            // day; the range runs from day 01 to that day, each appended to the unchanged
            // year-month text.
            String[] splitArr = shijian.split("-");
            int mYear = Integer.parseInt(splitArr[0]);
            int mMonth = Integer.parseInt(splitArr[1]);
            int daysOfMonth = TimeUtil.getDaysOfMonth(mYear, mMonth);
            currentStartTime = shijian + "-01";
            currentEndTime = shijian + "-" + daysOfMonth;
            if (substring.equals(shijian)) {
                title_zidingyi.setText("本月新签合同");
            } else {
                // shijian is rewritten into header text only after the range has been built from
                // it; moving these lines above would put header text into the dates. shijian is
                // not read again afterwards, so the rewrite affects only the header.
                shijian = getNoZeroYue(shijian);
                shijian = shijian.replace("-", "年") + "月";
                title_zidingyi.setText(shijian + "新签合同");
            }
        } else {
            // A bare year covers its whole calendar year, from January 1 to December 31.
            currentStartTime = shijian + "-01-01";
            currentEndTime = shijian + "-12-31";
            if (shijian.equals(currentYear)) {
                title_zidingyi.setText("今年新签合同");
            } else {
                title_zidingyi.setText(shijian + "年新签合同");
            }
        }
        // The first load clears the list and starts at page 1.
        requestHetong(true);
    }

    private void initEvent() {
        genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
        genjindingdan_pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // When offline, requestHetong returns without ending the refresh, so each handler
                // checks the network itself and calls onRefreshComplete; otherwise the view would
                // stay in its refreshing state.
                if (isNetworkAvailable(getContext())) {
                    requestHetong(true);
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
                    requestHetong(false);
                } else {
                    genjindingdan_pulllistview.onRefreshComplete();
                    genjindingdan_real_404.setVisibility(View.VISIBLE);
                    dingdan_list_linear.setVisibility(View.GONE);
                    genjindingdan_real_empty.setVisibility(View.GONE);
                }
            }
        });

        // 设置点击事件
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (titlename.contains("合同")) {
                    // The position indexes contentBeanList directly because the listener is on the
                    // inner ListView. Rows whose salerUid equals the logged-in uid get the
                    // HeTongXiangqing URL; all other rows get HeTongXiangqing2 with action=read
                    // appended.
                    if (contentBeanList.get(position).getSalerUid().equals(loginBean.getUid())) {
                        Intent intent1 = new Intent(getContext(), CrmOrderDetailFinishActivity.class);
                        // The query is built by plain concatenation of order_code, uid and
                        // companyCode onto the base URL; the order code is also passed as its own
                        // extra.
                        intent1.putExtra("loadUrl", Contacts.HeTongXiangqing + "order_code=" + contentBeanList.get(position).getOrderCode() + "&uid=" + loginBean.getUid() + "&companyCode=" + loginBean.getCompanyCode());
                        intent1.putExtra("orderCode",contentBeanList.get(position).getOrderCode());
                        intent1.putExtra("leftText", "返回");
                        startActivity(intent1);
                    } else {
                        Intent intent = new Intent(getContext(), CrmOrderDetailFinishActivity.class);
                        intent.putExtra("loadUrl", Contacts.HeTongXiangqing2 + "order_code=" + contentBeanList.get(position).getOrderCode() + "&uid=" + loginBean.getUid() + "&companyCode="
                                + loginBean.getCompanyCode() + "&action=read");
                        intent.putExtra("orderCode",contentBeanList.get(position).getOrderCode());
                        intent.putExtra("leftText", "返回");
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getContext(), ReceivePayDetailActivity.class);
                    intent.putExtra("isVisiable", "false");
                    intent.putExtra("payNo", recePayBeanList.get(position).getPayNo());
                    intent.putExtra("leftText", "回款明细");
                    startActivity(intent);
                }

            }
        });
    }


    /**
     * isFirst chooses between a reload from page 1 and the next page. The network check runs
     * first, so an offline call leaves page and the list untouched, shows only the 404 layout and
     * hides the loading indicator itself, because no request callback will do it.
     */
    private void requestHetong(boolean isFirst) {
        showLoading();
        if (isNetworkAvailable(getContext())) {
            dingdan_list_linear.setVisibility(View.VISIBLE);
            genjindingdan_real_empty.setVisibility(View.GONE);
            genjindingdan_real_404.setVisibility(View.GONE);
        } else {
            dingdan_list_linear.setVisibility(View.GONE);
            genjindingdan_real_empty.setVisibility(View.GONE);
            genjindingdan_real_404.setVisibility(View.VISIBLE);
            dismissLoading();
            return;
        }

        // A first load resets to page 1 and clears the rows; otherwise the page is advanced before
        // the request and restored in onFinish if it fails.
        if (isFirst) {
            page = 1;
            contentBeanList.clear();
            sell_dingdanAdapter.notifyDataSetChanged();
        } else {
            page++;
        }
        RequestParams params = new RequestParams(true);
        params.addPartMd5("salerUid", loginBean.getUid());
        params.addPartMd5("pageNumber", "" + page);
        // Fixed page size of 6; resultStatus and finished are always sent as "1".
        params.addPartMd5("pageSize", "6");
        params.addPartMd5("resultStatus", "1");
        params.addPartMd5("finished", "1");


        // Each bound is added only when non-empty; initView sets both, in either branch, before
        // the first request.
        if (!TextUtils.isEmpty(currentStartTime)) {
            params.addPartMd5("signStartTime", currentStartTime);
        }

        if (!TextUtils.isEmpty(currentEndTime)) {
            params.addPartMd5("signEndTime", currentEndTime);
        }

        HttpRequest.post(Contacts.CRM_DingdanList, params, new MyBaseHttpRequestCallback<DingdanListResponse>(this) {
            // Defaults to false and is set only in onLogicSuccess; onFinish uses it to undo a
            // failed load-more.
            private boolean loaded;

            @Override
            public void onLogicSuccess(DingdanListResponse dingdanListResponse) {
                super.onLogicSuccess(dingdanListResponse);
                loaded = true;
                // A missing data object ends the handler early with loaded already true, so
                // onFinish keeps the page number and the views stay as they were.
                DingdanBean genjinDingdan = dingdanListResponse.getData();
                if (genjinDingdan == null) {
                    return;
                }
                List<DingdanBean.ContentBean> list = genjinDingdan.getContent();
                // The total counts matching contracts across all pages and drives the counter and
                // the empty view.
                int totalNum = genjinDingdan.getTotalElements();
                if (totalNum > 0) {
                    dingdan_list_linear.setVisibility(View.VISIBLE);
                    dingdan_num_linear.setVisibility(View.VISIBLE);
                    genjindingdan_number.setText("" + totalNum);
                    genjindingdan_real_empty.setVisibility(View.GONE);
                    genjindingdan_real_404.setVisibility(View.GONE);
                } else {
                    dingdan_list_linear.setVisibility(View.GONE);
                    genjindingdan_real_404.setVisibility(View.GONE);
                    genjindingdan_real_empty.setVisibility(View.VISIBLE);
                }
                if (list != null && list.size() > 0) {
                    contentBeanList.addAll(list);
                }
                // With a total of 14 and pages of 6, the list holds 6, then 12, then 14 rows, so
                // after page 3 the all-loaded marker shows and pull-up is switched off. A total of
                // 0 with no rows also matches, which disables pull-up on an empty result.
                if (contentBeanList.size() == totalNum && totalNum >= 0) {
                    dingdan_all.setVisibility(View.VISIBLE);
                    genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    dingdan_all.setVisibility(View.GONE);
                    genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }

            @Override
            public void onLogicFailure(DingdanListResponse dingdanListResponse) {
                super.onLogicFailure(dingdanListResponse);
                dingdan_list_linear.setVisibility(View.GONE);
                genjindingdan_real_empty.setVisibility(View.GONE);
                genjindingdan_real_404.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Only a load-more gives back its page, because a first load has already set page
                // to 1; for example, a failed request for page 4 leaves page at 3.
                if (!isFirst && !loaded) {
                    page--;
                }
                dismissLoading();
                // Refreshes the adapter once the request ends, covering both the clear done for a
                // first load and any appended rows.
                sell_dingdanAdapter.notifyDataSetChanged();
                genjindingdan_pulllistview.onRefreshComplete();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page and session tracking, paired with the calls in onPause.
        MobclickAgent.onPageStart("CrmReportRefreActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CrmReportRefreActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Same conversion as in CrmReportRecePayActivity: the text before the first "-" stays, and the
     * month part is parsed as an int so "07" becomes "7"; a missing "-" or a non-numeric month
     * throws.
     */
    public String getNoZeroYue(String mon) {
        String mYear = mon.substring(0, mon.indexOf("-"));
        int monInt = Integer.parseInt(mon.substring(mon.indexOf("-") + 1));
        String month = String.valueOf(monInt);
        return mYear + "-" + month;
    }
}
