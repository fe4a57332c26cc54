/*
 * Shows a pull-to-refresh list of records fetched page by page from the CRMRECEIVEPAY endpoint,
 * and opens ReceivePayDetailActivity with the payNo of a tapped row. onCreate picks a header
 * layout from the organization's pay channel, wires pull-down (back to page 1) and pull-up (next
 * page) to getList, and loads the first page. Each response is flattened from titled groups into
 * allList, which backs the adapter. The page counter is read when a request is built and adjusted
 * again in onFinish, where allList's size is compared with the server total to decide whether
 * pull-up stays enabled. getReceivePayList is a variant that sends no payChannel and never rolls
 * page back.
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
import com.zenvanor.zenvanor.android.adapter.ReceivePayAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.ReceivePayResponse;
import com.zenvanor.zenvanor.android.model.ReceivePayBean;
import com.zenvanor.zenvanor.android.util.TitleView;
import com.zenvanor.zenvanor.android.windows.Mylistview;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ReceivePayActivity extends BaseActivity {
    private PullToRefreshListView mPulltoScrollView;
    /**
     * One-based page number sent as currPage; reset to 1 by pull-down and raised by pull-up.
     */
    private int page = 1;
    /**
     * Total taken from the last page response; onFinish compares it with allList.size(), and it
     * stays 0 until a response with a page block arrives.
     */
    private int pages = 0;
    ReceivePayAdapter adapter;
    /**
     * Flattened rows from every loaded page, handed to the adapter; after each change the code
     * calls notifyDataSetChanged so the list redraws.
     */
    ArrayList<ReceivePayBean.ResultListBean.DataListBean> allList = new ArrayList<>();
    private TextView mTextiew;
    private TextView mTitleTextVew;
    private String title = "";
    private TextView common_title_leftText;
    private Mylistview mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_pay);
        setvisiable();
        TitleView tv = new TitleView(this);
        tv.setTitle("回款", R.drawable.ic_arrow_back_black_24dp, "经营管理");
        mPulltoScrollView = (PullToRefreshListView) findViewById(R.id.receive_pay_scrollview);
        // BOTH allows pull-down and pull-up at first; onFinish narrows this to PULL_FROM_START
        // once every row is loaded.
        mPulltoScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        View header_view = View.inflate(this, R.layout.receive_pay_item, null);//添加头布局
        // A pay channel of "1" selects the second header layout, and the same flag is passed to
        // the adapter and sent as payChannel in getList.
        boolean equals = "1".equals(loginBean.getActOrganization().getPayChannel());
        if (equals) {
            header_view = View.inflate(this, R.layout.receive_pay_item2, null);//添加头布局
        }
        LinearLayout linearItem = (LinearLayout) header_view.findViewById(R.id.receive_pay_item_linear);
        mTitleTextVew = (TextView) header_view.findViewById(R.id.receive_pay_item_month);
        common_title_leftText = (TextView) findViewById(R.id.common_title_leftText);
        common_title_leftText.setText(getIntent().getStringExtra("leftText"));
        mTitleTextVew.setVisibility(View.VISIBLE);
        // In the header only the title TextView is shown; its item row is hidden. The text is
        // filled from the first group title of page 1.
        linearItem.setVisibility(View.GONE);
        mPulltoScrollView.getRefreshableView().addHeaderView(header_view);
        mPulltoScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 are not data rows, so a data row sits two places ahead of its
                // allList index; for example, position 2 opens allList.get(0).
                if (position >= 2) {
                    Intent intent = new Intent(ReceivePayActivity.this, ReceivePayDetailActivity.class);
                    intent.putExtra("payNo", allList.get(position - 2).getPayNo());
                    intent.putExtra("leftText", "回款");
                    startActivity(intent);
                    bury("24002");
                }
            }
        });

        mPulltoScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The next getList clears allList before requesting, so pull-down replaces the
                // list rather than adding to it.
                page = 1;//设置1下次刷新获取第一页的数据
                getList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page is incremented before the request and is rolled back in onFinish when the
                // request fails, so the next pull-up asks for that page again.
                page++;
                getList();
            }
        });
        // The adapter is created after the listeners but before the first getList, which calls
        // adapter.notifyDataSetChanged and would fail if the adapter were still null.
        adapter = new ReceivePayAdapter(allList, "visiable", equals);
        mPulltoScrollView.setAdapter(adapter);
        getList();
    }

    public void getList() {
        // Clearing and notifying before the request empties the visible list at once on a refresh,
        // so stale rows are not shown while the first page loads.
        if (page == 1) {
            allList.clear();
            adapter.notifyDataSetChanged();
        }
        showLoading();
        RequestParams params = new RequestParams(true);
        params.addPartMd5("currPage", page + "");
        params.addPartMd5("pageSize", "");
        params.addPartMd5("uid", loginBean.getUid());
        params.addPartMd5("payChannel", loginBean.getActOrganization().getPayChannel());
        HttpRequest.post(Contacts.CRMRECEIVEPAY, params, new MyBaseHttpRequestCallback<ReceivePayResponse>(ReceivePayActivity.this) {
            // Set only by onLogicSuccess, so onFinish can tell whether this request delivered data
            // and roll back page if it did not.
            private boolean loaded = false;

            @Override
            public void onLogicSuccess(ReceivePayResponse response) {
                super.onLogicSuccess(response);
                loaded = true;
                dismisManagerEmptyView();
                mPulltoScrollView.setVisibility(View.VISIBLE);
                if (response != null && response.getData() != null) {
                    ReceivePayBean data = response.getData();
                    ReceivePayBean.PageBean pageBean = data.getPage();
                    // With no page block, the method returns before adding rows or updating pages;
                    // onFinish still runs and redraws the list.
                    if (pageBean == null) {//无数据
                        return;
                    }
                    List<ReceivePayBean.ResultListBean> resultList = data.getResultList();
                    // An empty result shows the empty view only when no rows are loaded; an empty
                    // later page keeps the rows already in allList visible.
                    if (resultList.size() > 0 || !allList.isEmpty()) {
                        for (int i = 0; i < resultList.size(); i++) {
                            ReceivePayBean.ResultListBean resultListBean = resultList.get(i);
                            // Only the first group of the first page sets the header title; later
                            // pages leave it unchanged because allList is no longer empty.
                            if (i == 0 && allList.size() == 0) {
                                String title = resultListBean.getTitle();
                                mTitleTextVew.setText(title);
                            }
                            if (resultListBean != null) {
                                List<ReceivePayBean.ResultListBean.DataListBean> dataList = resultListBean.getDataList();
                                String aTitle = resultListBean.getTitle();
                                // Each row is stamped with its group's title before it joins
                                // allList, so rows from different groups keep their group label
                                // after flattening.
                                for (int j = 0; j < dataList.size(); j++) {
                                    ReceivePayBean.ResultListBean.DataListBean dataListBean = dataList.get(j);
                                    dataListBean.setTitle(aTitle);
                                    allList.add(dataListBean);
                                }
                            }
                        }
                        // pages is updated only when rows were processed; an empty later page
                        // leaves the earlier total in place.
                        pages = pageBean.getTotal();
                    } else {
                        setManagerEmptyResource("抱歉，暂无数据", R.mipmap.img_empty);//展示空管理视图
                        mPulltoScrollView.setVisibility(View.GONE);
                    }
                } else {
                    setManagerEmptyResource("抱歉，暂无数据", R.mipmap.img_empty);//展示空管理视图
                    mPulltoScrollView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // A failure on any page hides the whole list behind the error view, including rows
                // already loaded.
                setManagerEmptyResource("哎呀，页面出错了！", R.mipmap.img_404);//展示空管理视图
                mPulltoScrollView.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mPulltoScrollView.onRefreshComplete();
                // Rolls back the increment from pull-up when no data came back; for example, a
                // failed request for page 3 leaves page at 2, so the next pull-up asks for page 3
                // again. Page 1 is never lowered.
                if (!loaded && page > 1) {
                    page--;
                }
                // When the row count equals the total, pull-up is turned off; for example, with
                // pages = 25, loading the 25th row leaves only pull-down. If nothing has loaded
                // yet, 0 equals 0 and pull-up is also off.
                if (allList.size() == pages) {//全部加载完成
                    mPulltoScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mPulltoScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // The adapter is notified here rather than in onLogicSuccess, so the list redraws
                // after success, failure and early return alike.
                adapter.notifyDataSetChanged();
                dismissLoading();
            }
        });
    }

    public void getReceivePayList() {
        // Unlike getList, this clears allList without notifying the adapter at once; the list is
        // redrawn only in onFinish.
        if (page == 1) {
            allList.clear();
        }
        showLoading();
        RequestParams params = new RequestParams(true);
        params.addPartMd5("currPage", page + "");
        params.addPartMd5("pageSize", "");
        params.addPartMd5("uid", loginBean.getUid());
        HttpRequest.post(Contacts.CRMRECEIVEPAY, params, new MyBaseHttpRequestCallback<ReceivePayResponse>(ReceivePayActivity.this) {
            @Override
            public void onLogicSuccess(ReceivePayResponse response) {
                super.onLogicSuccess(response);
                dismisManagerEmptyView();
                mPulltoScrollView.setVisibility(View.VISIBLE);
                if (response != null && response.getData() != null) {
                    ReceivePayBean data = response.getData();
                    ReceivePayBean.PageBean pageBean = data.getPage();
                    if (pageBean == null) {//无数据
                        return;
                    }
                    List<ReceivePayBean.ResultListBean> resultList = data.getResultList();
                    // Here an empty page always shows the empty view and hides the list, even when
                    // earlier pages were loaded.
                    if (resultList.size() > 0) {
                        for (int i = 0; i < resultList.size(); i++) {
                            ReceivePayBean.ResultListBean resultListBean = resultList.get(i);
                            if (i == 0 && allList.size() == 0) {
                                String title = resultListBean.getTitle();
                                mTitleTextVew.setText(title);
                            }
                            if (resultListBean != null) {
                                List<ReceivePayBean.ResultListBean.DataListBean> dataList = resultListBean.getDataList();
                                String aTitle = resultListBean.getTitle();
                                for (int j = 0; j < dataList.size(); j++) {
                                    ReceivePayBean.ResultListBean.DataListBean dataListBean = dataList.get(j);
                                    dataListBean.setTitle(aTitle);
                                    allList.add(dataListBean);
                                }
                            }
                        }
                        pages = pageBean.getTotal();
                    } else {
                        setManagerEmptyResource("抱歉，暂无数据", R.mipmap.img_empty);//展示空管理视图
                        mPulltoScrollView.setVisibility(View.GONE);
                    }
                } else {
                    setManagerEmptyResource("抱歉，暂无数据", R.mipmap.img_empty);//展示空管理视图
                    mPulltoScrollView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                setManagerEmptyResource("哎呀，页面出错了！", R.mipmap.img_404);//展示空管理视图
                mPulltoScrollView.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mPulltoScrollView.onRefreshComplete();
                // This variant has no loaded flag, so a failed pull-up leaves page raised and the
                // next pull-up skips that page.
                if (allList.size() == pages) {//全部加载完成
                    mPulltoScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mPulltoScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                adapter.notifyDataSetChanged();
                dismissLoading();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name, so each visit to this
        // screen is reported as one start and one matching end.
        MobclickAgent.onPageStart("ReceivePayActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ReceivePayActivity");
        MobclickAgent.onPause(this);
    }
}
