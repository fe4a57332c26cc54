/*
 * Lists withdrawal records with withdrawStatus "1" for the logged-in company, page by page, in a
 * pull-to-refresh list. onCreateView builds the views and adapter, loads page 1 and then attaches
 * the pull and tap listeners. initData keeps the page counter and the shared row list, and hands a
 * successful reply to setModel. setModel flattens the grouped rows into that list and switches to
 * pull-down only when the last page is reached. Tapping a row opens the withdrawal detail screen
 * with that row.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseFragment;
import com.zenvanor.zenvanor.android.adapter.WithDrawalFragmentAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.model.WithdrawalBean;
import com.zenvanor.zenvanor.android.widget.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 可提现fragment
 */
public class WithdrawableFragment extends BaseFragment {
    /**
     * Its pull mode is the switch that allows or blocks loading further pages.
     */
    PullToRefreshScrollView pulltorefreshScrollView;
    MyListView myListView;
    /**
     * Made visible only when the loaded page is the last one; setModel hides it otherwise.
     */
    TextView cash_num;
    //当前页
    private int page = 0;
    //每页显示的条数
    private String pageSize = "15";
    //提现状态码
    private String withdrawStatus = "1";
    private WithDrawalFragmentAdapter withDrawalFragmentAdapter;
    /**
     * Holds every row loaded so far, flattened in page order. The adapter is created on it, and
     * onItemClick reads it by the tapped position.
     */
    private List<WithdrawalBean.DataBean.ResultListBean.DataListBean> dataListBeanList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.cash_recycleview, container, false);
        // Must come before initData(true), which clears this list and calls notifyDataSetChanged
        // on the adapter created here.
        initView();
        // The first request is asynchronous, so initEvent runs before its reply; setModel can then
        // change the mode that initEvent sets.
        initData(true);
        initEvent();


        return view;
    }

    private void initView() {
        pulltorefreshScrollView = view.findViewById(R.id.pulltorefreshScrollView);
        myListView = view.findViewById(R.id.myListView);
        cash_num = view.findViewById(R.id.cash_num);

        withDrawalFragmentAdapter = new WithDrawalFragmentAdapter(getContext(), dataListBeanList);
        myListView.setAdapter(withDrawalFragmentAdapter);

    }

    /**
     * page++ happens before the request and is undone when a load-more fails, so the next pull-up
     * asks for that page again.
     */
    private void initData(final boolean isRefresh) {
        showLoading();
        if (isRefresh) {
            page = 1;
            dataListBeanList.clear();
            withDrawalFragmentAdapter.notifyDataSetChanged();
        } else {
            page++;
        }

        // The endpoint constant is the same one WaitCashDrawalsFragment uses; the only request
        // value that differs is withdrawStatus "1".
        OkHttpUtils.post()
                .addParams("companyCode", loginBean.getCompanyCode())
                .addParams("pageNumber", page + "")
                .addParams("pageSize", pageSize)
                .addParams("withdrawStatus", withdrawStatus)
                .url(Contacts.WaitCashDrawalsFragment).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dismissLoading();
                        if (!isRefresh) {
                            page--;
                        }
                        // The exception text is toasted only when non-empty. The list stays
                        // visible under the error view, and the refresh indicator is closed.
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            showToast(e.getMessage());
                        }
                        pulltorefreshScrollView.setVisibility(View.VISIBLE);
                        showEmptyView("哎呀！页面出错啦！", R.mipmap.img_404);
                        pulltorefreshScrollView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        dismissLoading();
                        WithdrawalBean bean = JSON.parseObject(response, WithdrawalBean.class);

                        String message = bean.getMessage();
                        // A reply counts as successful only when its code is "200"; the body is
                        // parsed with fastjson.
                        if (bean.getCode().equals("200")) {
                            WithdrawalBean.DataBean data = bean.getData();
                            //空页面
                            if (data != null && data.getPage().getTotalElements() != 0) {
                                // A null data block or zero totalElements hides the list and shows
                                // the empty-state image instead.
                                setModel(data);
                            } else {
                                pulltorefreshScrollView.setVisibility(View.GONE);
                                showEmptyView("暂无可提现金额明细",R.mipmap.cashdrawal_null);
                            }
                        } else {
                            // 错误界面
                            pulltorefreshScrollView.setVisibility(View.VISIBLE);
                            // Any other code shows the error view, rolls back a load-more's page
                            // bump and toasts the server message if one is present.
                            showEmptyView("哎呀！页面出错啦！", R.mipmap.img_404);
                            if (!isRefresh) {
                                page--;
                            }
                            if (!TextUtils.isEmpty(message)) {
                                showToast(message);
                            }
                        }
                        // Reached on both success and failure, so the pull header is always
                        // released.
                        pulltorefreshScrollView.onRefreshComplete();
                    }
                });
    }


    private void initEvent() {
        // Both directions start enabled. setModel narrows this to pull-down only after the last
        // page, and a later refresh that lands on a non-last page widens it again.
        pulltorefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pulltorefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ScrollView> sv) {
                // With no network the counter stays untouched and no request is sent; the error
                // view appears and the gesture is ended immediately.
                if (BaseFragment.isNetworkAvailable(getContext())) {
                    initData(true);
                } else {
                    showEmptyView("哎呀！页面出错啦！", R.mipmap.img_404);
                    pulltorefreshScrollView.setVisibility(View.VISIBLE);
                    pulltorefreshScrollView.onRefreshComplete();
                }

            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ScrollView> sv) {
                if (BaseFragment.isNetworkAvailable(getContext())) {
                    initData(false);
                } else {
                    showEmptyView("哎呀！页面出错啦！", R.mipmap.img_404);
                    pulltorefreshScrollView.setVisibility(View.VISIBLE);
                    pulltorefreshScrollView.onRefreshComplete();
                }

            }

        });


        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到 提现详情页面
                WithdrawalBean.DataBean.ResultListBean.DataListBean dataListBean = dataListBeanList.get(position);
                // Every row opens the detail screen through the two-argument call, with no
                // pay-channel check.
                CashDrawalDetailActivity.skipCashDrawalDetailActivity(getContext(), dataListBean);
            }
        });

    }

    /**
     * Adds one reply page to the shared list and picks the pull mode from that reply's page number
     * and total pages.
     */
    private void setModel(WithdrawalBean.DataBean bean) {


        // 数据分页
        WithdrawalBean.DataBean.PageBean pageBean = bean.getPage();
        //当前为第几页
        int currentPage = pageBean.getPageNumber();
        int totalpages = pageBean.getTotalPages();


        if (totalpages >= 1) {
            // 有数据
            List<WithdrawalBean.DataBean.ResultListBean> resultListBeans = bean.getResultList();
            // Result groups are walked in order, and each non-empty dataList is appended with an
            // adapter refresh after it, so list positions follow page and group order.
            if (resultListBeans != null && resultListBeans.size() > 0) {
                for (int i = 0; i < resultListBeans.size(); i++) {
                    List<WithdrawalBean.DataBean.ResultListBean.DataListBean> dataList = resultListBeans.get(i).getDataList();
                    if (dataList != null && dataList.size() > 0) {
                        dataListBeanList.addAll(dataList);
                        withDrawalFragmentAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            // 空页面
            pulltorefreshScrollView.setVisibility(View.GONE);
            showEmptyView("暂无可提现金额明细",R.mipmap.cashdrawal_null);

        }

        // For example, currentPage 2 with totalPages 2 leaves only pull-down and shows cash_num,
        // while 1 of 2 keeps pull-up on. totalPages 0 is excluded so an empty result never counts
        // as the last page.
        if (totalpages != 0 && totalpages == currentPage) {
            cash_num.setVisibility(View.VISIBLE);
            pulltorefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            cash_num.setVisibility(View.GONE);
            pulltorefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

}
