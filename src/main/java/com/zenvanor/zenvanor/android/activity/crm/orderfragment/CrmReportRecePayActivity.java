/*
 * Shows a paged, pull-to-refresh list of payment-receipt rows for one period, given by the "time"
 * extra as either a year-month string containing "-" or a bare year. onCreate calls initData
 * before initView because initView needs the period, the current month and the current year to
 * pick its header; initView then loads the first page. Pull-down and pull-up both go through
 * getReportReceList, which posts the page number, a page size of 10, the user id and the period.
 * It appends the results to allList, the list given to the adapter. The request callback updates
 * the counter and the empty views; its onFinish gives back the page on failure and turns off
 * pull-up once every row is loaded.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.adapter.CrmReportRecPayAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.CrmReportRecPayResponse;
import com.zenvanor.zenvanor.android.model.CrmReportRecPayBean;
import com.zenvanor.zenvanor.android.util.TimeUtil;
import com.zenvanor.zenvanor.android.util.Title;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CrmReportRecePayActivity extends BaseActivity {
    private TextView title_zidingyi;
    private CrmReportRecPayAdapter adapter;
    private PullToRefreshListView mListView;
    private TextView mTextViewNum; //展示条数
    private LinearLayout mLinearLayout;

    /**
     * Rows shown by the adapter; it is only cleared or appended in place, each time followed by
     * notifyDataSetChanged.
     */
    private List<CrmReportRecPayBean.ResultListBean> allList = new ArrayList<>();
    /**
     * One-based page number sent as currPage; pull-down resets it to 1 and pull-up raises it.
     */
    private int page = 1;
    /**
     * Server total from the last response that had page data; onFinish compares it with
     * allList.size() to decide whether pull-up stays enabled.
     */
    private int totalNum = 0;
    /**
     * Period from the "time" extra, sent unchanged as yearAndMonth; a "-" in it marks a single
     * month, otherwise a whole year.
     */
    private String shijian;
    private String substring;
    private String currentYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_report_rece_pay);
        initData();
        initTitle();
        initView();
        initEvent();
    }

    private void initData() {
        Intent intent = this.getIntent();
        shijian = intent.getStringExtra("time");

        String stringDateShort = TimeUtil.getStringDateShort();
        // Cuts the short date from TimeUtil at its last "-"; initView compares the result with
        // shijian, and a match selects the current-month header.
        substring = stringDateShort.substring(0, stringDateShort.lastIndexOf("-"));
        currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    private void initTitle() {
        Title title = new Title(this);
        title.setTitle("CRM", R.drawable.ic_arrow_back_black_24dp, "本月回款明细", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        title_zidingyi = (TextView) findViewById(R.id.title_zidingyi);
        mListView = (PullToRefreshListView) findViewById(R.id.report_receive_listview);
        mTextViewNum = (TextView) findViewById(R.id.report_receive_list_num);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);

        mLinearLayout = (LinearLayout) findViewById(R.id.recepay_num_linear);
        adapter = new CrmReportRecPayAdapter(allList);
        mListView.setAdapter(adapter);

        if (shijian.contains("-")) {
            if (substring.equals(shijian)) {
                title_zidingyi.setText("本月回款明细");
            } else {
                // shijian stays unchanged, it is sent as yearAndMonth
                String s = getNoZeroYue(shijian).replace("-", "年") + "月";
                title_zidingyi.setText(s + "回款明细");
            }
        } else {
            if (shijian.equals(currentYear)) {
                title_zidingyi.setText("今年回款明细");
            } else {
                title_zidingyi.setText(shijian + "年回款明细");
            }
        }
        // Runs with page still 1, so getReportReceList starts from an empty list.
        getReportReceList();
    }

    private void initEvent() {
        //跳转到回款详情
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CrmReportRecePayActivity.this, ReceivePayDetailActivity.class);
                intent.putExtra("isVisiable", "false");
                // The index is taken as one less than the reported position, so the first row, at
                // position 1, maps to allList index 0.
                intent.putExtra("payNo", allList.get(position - 1).getPayNo());
                intent.putExtra("leftText", "回款明细");
                startActivity(intent);
            }
        });

        // 设置刷新监听事件
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes getReportReceList clear allList before the request, so a
                // refresh replaces rows instead of appending to them.
                page = 1;
                getReportReceList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page advances before the request and is rolled back in onFinish when the
                // request fails.
                page++;
                getReportReceList();
            }
        });
    }


    private void getReportReceList() {
        showLoading();
        // Clears the old rows and tells the adapter before the request is sent, so a first-page
        // load never mixes stale rows with new ones.
        if (page == 1) {
            allList.clear();
            adapter.notifyDataSetChanged();
        }
        RequestParams params = new RequestParams(true);
        params.addPartMd5("currPage", page + "");
        params.addPartMd5("pageSize", "10");
        params.addPartMd5("salerUid", loginBean.getUid());
        params.addPartMd5("yearAndMonth", shijian);

        HttpRequest.post(Contacts.CRMREPORTRECEIVEPAY, params, new MyBaseHttpRequestCallback<CrmReportRecPayResponse>(this) {
            // Per-request flag, set only in onLogicSuccess; onFinish reads it to decide whether a
            // failed load-more must give back its page.
            private boolean loaded = false;

            @Override
            public void onLogicSuccess(CrmReportRecPayResponse crmReportRecPayResponse) {
                super.onLogicSuccess(crmReportRecPayResponse);
                loaded = true;
                dismisManagerEmptyView();
                mListView.setVisibility(View.VISIBLE);
                // With no response body or data, totalNum keeps its previous value and only the
                // empty view is shown.
                if (crmReportRecPayResponse != null && crmReportRecPayResponse.getData() != null) {
                    CrmReportRecPayBean crmReportRecPayBean = crmReportRecPayResponse.getData();
                    CrmReportRecPayBean.PageBean pageBean = crmReportRecPayBean.getPage();
                    if (pageBean != null) {
                        totalNum = pageBean.getTotal();
                        // A total of zero hides the counter and the list and shows the empty image
                        // instead.
                        if (totalNum > 0) {
                            mLinearLayout.setVisibility(View.VISIBLE);
                            mTextViewNum.setText(totalNum + "");
                        } else {
                            mLinearLayout.setVisibility(View.GONE);
                            setManagerEmptyResource("抱歉，暂无数据", R.mipmap.img_empty);
                            mListView.setVisibility(View.GONE);
                        }
                    }
                    List<CrmReportRecPayBean.ResultListBean> resultList = crmReportRecPayBean.getResultList();
                    if (resultList != null && resultList.size() > 0) {
                        // New rows are appended here; the adapter is told in onFinish.
                        allList.addAll(resultList);
                    }
                } else {
                    setManagerEmptyResource("抱歉，暂无数据", R.mipmap.img_empty);
                    mListView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLogicFailure(CrmReportRecPayResponse crmReportRecPayResponse) {
                super.onLogicFailure(crmReportRecPayResponse);
                mListView.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.GONE);
                setManagerEmptyResource("哎呀，页面出错了", R.mipmap.img_404);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
                adapter.notifyDataSetChanged();
                mListView.onRefreshComplete();
                // A failed request for page 3 sets page back to 2, so the next pull-up asks for
                // page 3 again.
                if (!loaded && page > 1) {
                    page--;
                }
                // With a total of 23 and pages of 10, allList reaches 23 after page 3, so only
                // pull-down remains; while fewer rows are loaded, both directions stay enabled.
                if (allList.size() == totalNum) {
                    mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mListView.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page and session tracking, paired with the onPageEnd and onPause calls in onPause.
        MobclickAgent.onPageStart("CrmReportRecePayActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CrmReportRecePayActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Expects a "-" in mon: the text before the first "-" is kept, and the text after it is parsed
     * as an int, so "07" becomes "7"; a non-numeric month part throws NumberFormatException.
     */
    public String getNoZeroYue(String mon) {
        String mYear = mon.substring(0, mon.indexOf("-"));
        int monInt = Integer.parseInt(mon.substring(mon.indexOf("-") + 1));
        String month = String.valueOf(monInt);
        return mYear + "-" + month;
    }
}
