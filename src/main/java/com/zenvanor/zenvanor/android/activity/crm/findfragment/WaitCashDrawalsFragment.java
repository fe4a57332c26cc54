/*
 * Shows a paged list of withdrawal records with withdrawStatus "0" for the logged-in company,
 * fetched by POST into a pull-to-refresh list. onCreateView finds the views, starts the first load
 * and then attaches listeners. Pull-down calls initData(true) and pull-up calls initData(false),
 * each only when the network check passes. initData owns the page counter and the shared
 * dataListBeanList. setModel flattens each reply into that list and turns pull-up off once the
 * last page has arrived, and tapping a row opens the detail screen, choosing the call by the
 * login's pay channel.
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
import com.zenvanor.zenvanor.android.model.LoginBean;
import com.zenvanor.zenvanor.android.model.WithdrawalBean;
import com.zenvanor.zenvanor.android.widget.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 待入账 fragment
 */

public class WaitCashDrawalsFragment extends BaseFragment {
    /**
     * Set in initView; its pull mode decides whether pull-up (load-more) is possible at all.
     */
    PullToRefreshScrollView pulltorefreshScrollView;
    MyListView myListView;
    /**
     * Shown only when the last page has been loaded and hidden otherwise; see setModel.
     */
    TextView cash_num;

    //当前页
    private int page = 0;
    //每页显示的条数
    private String pageSize = "15";
    //提现状态码
    private String withdrawStatus = "0";

    private WithDrawalFragmentAdapter withDrawalFragmentAdapter;
    /**
     * Flat list of rows from all loaded pages, in arrival order. The adapter is built on it and
     * onItemClick reads it by list position, so its order must match what the list shows.
     */
    private List<WithdrawalBean.DataBean.ResultListBean.DataListBean> dataListBeanList = new ArrayList<>();
    /**
     * Re-read from the login data on each row tap. If no login is available it keeps its earlier
     * value, null at first, which leads to the default detail call.
     */
    public String mPayChannel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.cash_recycleview, container, false);
        // initView must run first, because initData(true) clears the list and notifies the adapter
        // that initView creates.
        initView();
        // Loads page 1 at once. The reply arrives asynchronously, so setModel may later override
        // the pull mode that initEvent sets.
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
     * A refresh resets to page 1 and empties the list; a load-more bumps the counter, and a failed
     * load-more takes it back.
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

        // The page number and page size are sent as strings; companyCode comes from the loginBean
        // inherited from BaseFragment.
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
                        // Only a non-empty message is toasted. The error view is then shown with
                        // the list kept visible, and the pull indicator is ended so the user can
                        // try again.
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
                        // fastjson maps the body onto WithdrawalBean, and only the code "200" is
                        // treated as success.
                        WithdrawalBean bean = JSON.parseObject(response, WithdrawalBean.class);

                        String message = bean.getMessage();
                        if (bean.getCode().equals("200")) {
                            WithdrawalBean.DataBean data = bean.getData();
                            // A null data block or zero total elements means there is nothing to
                            // show, so the list is hidden and the empty-state image appears. On a
                            // refresh the list was already cleared before the request.
                            if (data != null && data.getPage().getTotalElements() != 0) {
                                setModel(data);
                            } else {
                                pulltorefreshScrollView.setVisibility(View.GONE);
                                showEmptyView("暂无待入账金额明细",R.mipmap.cashdrawal_null);
                            }
                        } else {
                            //错误界面
                            showEmptyView("哎呀！页面出错啦！", R.mipmap.img_404);
                            // A non-200 reply is handled like a network error: on a load-more the
                            // page bump is undone, and the server's message is toasted if it has
                            // one.
                            pulltorefreshScrollView.setVisibility(View.VISIBLE);
                            if (!isRefresh) {
                                page--;
                            }
                            if (!TextUtils.isEmpty(message)) {
                                showToast(message);
                            }
                        }
                        // Runs on every reply path so the pull header never stays in its
                        // refreshing state.
                        pulltorefreshScrollView.onRefreshComplete();
                    }
                });
    }


    private void initEvent() {
        pulltorefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pulltorefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ScrollView> sv) {
                // With no network, no request is made and the page counter is left as is; the
                // error view is shown and the pull gesture is ended at once.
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
                LoginBean loginBean = getLoginBean();
                if (loginBean != null) {
                    mPayChannel = loginBean.getActOrganization().getPayChannel();
                }
                // "1" opens the detail screen with the extra true argument; any other value,
                // including null, uses the two-argument form.
                if ("1".equals(mPayChannel)) {
                    CashDrawalDetailActivity.skipCashDrawalDetailActivity(getContext(), dataListBean, true);
                } else {
                    CashDrawalDetailActivity.skipCashDrawalDetailActivity(getContext(), dataListBean);
                }
            }
        });

    }

    /**
     * Appends one reply page to the list and sets the pull mode from that page's paging info.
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
            // Each result group has its own dataList. Groups are flattened in order, null or empty
            // ones are skipped, and the adapter is notified after each append.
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
            // 没有数据
            pulltorefreshScrollView.setVisibility(View.GONE);
            showEmptyView("暂无待入账金额明细",R.mipmap.cashdrawal_null);
        }


        //设置加载方式
        if (totalpages != 0 && totalpages == currentPage) {
            // On the last page, e.g. currentPage 3 of totalPages 3, pull-up is turned off and
            // cash_num is shown. At page 2 of 3 both directions stay on, and totalPages 0 never
            // counts as the last page.
            cash_num.setVisibility(View.VISIBLE);
            pulltorefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            cash_num.setVisibility(View.GONE);
            pulltorefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }
}
