/*
 * Shows a paged list of withdrawal records inside a pull-to-refresh scroll view. onCreateView
 * binds the views and builds the adapter, loads page 1, then wires the listeners. Pull-down
 * reloads from page 1 and pull-up fetches the next page. Each server reply is parsed with
 * fastjson, and setModel maps it into WithdrawDepositRecordBean rows appended to the list the
 * adapter shares. setModel also switches pull-up off once the last page has arrived, and tapping a
 * row opens a detail screen for that record.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseFragment;
import com.zenvanor.zenvanor.android.adapter.WithDrawalFragmentAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.model.CashDrawalsRecordBean;
import com.zenvanor.zenvanor.android.model.LoginBean;
import com.zenvanor.zenvanor.android.model.WithdrawDepositRecordBean;
import com.zenvanor.zenvanor.android.util.TimeUtil;
import com.zenvanor.zenvanor.android.widget.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WithdrawalsrecordFragment extends BaseFragment {

    /**
     * Zero only until the first load; initData(true) sets it to 1 before any request, so the
     * server always receives 1-based page numbers.
     */
    private int page = 0;
    /**
     * Sent unchanged as the pageSize request parameter.
     */
    private String pageSize = "15";

    private WithDrawalFragmentAdapter withDrawalFragmentAdapter;
    /**
     * Backing list shared with the adapter and the item-click handler; rows are appended here and
     * the adapter is then notified, so a list position maps straight to an index.
     */
    private List<WithdrawDepositRecordBean> withdrawDepositRecordBeanList = new ArrayList<>();

    PullToRefreshScrollView pulltorefreshScrollView;
    MyListView myListView;
    TextView cash_num;
    RelativeLayout common_manager_listview_empty_Rela;

    /**
     * Taken from the organization of the login bean; stays null when getLoginBean returns null,
     * which selects the three-argument adapter.
     */
    public String mPayChannel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: initData clears and notifies the adapter that initView creates, so
        // calling it first would fail on a null adapter.
        view = inflater.inflate(R.layout.cash_recycleview, container, false);
        initView();
        initData(true);
        initEvent();
        return view;
    }

    /**
     * 初始化依赖控件
     */
    private void initView() {
        pulltorefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pulltorefreshScrollView);
        myListView = (MyListView) view.findViewById(R.id.myListView);
        common_manager_listview_empty_Rela = (RelativeLayout) view.findViewById(R.id.common_manager_listview_empty_Rela);
        cash_num = (TextView) view.findViewById(R.id.cash_num);

        // A local scoped to this method; only its organization's pay channel is kept.
        LoginBean loginBean = getLoginBean();

        if (loginBean!=null){
            mPayChannel = loginBean.getActOrganization().getPayChannel();
        }

        // Putting the literal first makes a null channel fall to the else branch instead of
        // throwing.
        if ("1".equals(mPayChannel)){
            withDrawalFragmentAdapter = new WithDrawalFragmentAdapter(getContext(), withdrawDepositRecordBeanList, "提现记录",true);
        }else {
            withDrawalFragmentAdapter = new WithDrawalFragmentAdapter(getContext(), withdrawDepositRecordBeanList, "提现记录");
        }
        myListView.setAdapter(withDrawalFragmentAdapter);
    }

    /**
     * Loads one page of withdrawal records. ref=true restarts at page 1 and clears the list, so a
     * pull-down replaces the rows; ref=false moves to the next page and appends. The page number
     * is advanced before the request and taken back when a page-up request fails.
     */
    private void initData(final boolean ref) {
        showLoading();
        if (ref) {
            page = 1;
            withdrawDepositRecordBeanList.clear();
            withDrawalFragmentAdapter.notifyDataSetChanged();
        } else {
            ++page;
        }

        // The company code comes from the loginBean field visible to this method, not the local in
        // initView; pageNumber is the already adjusted page turned into a string.
        OkHttpUtils.post()
                .addParams("companyCode", loginBean.getCompanyCode())
                .addParams("pageNumber", page + "")
                .addParams("pageSize", pageSize)
                .url(Contacts.WithdrawalsrecordFragment)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dismissLoading();
                        if (!ref) {
                            page--;
                        }
                        // A failure with no message skips the toast but still shows the error
                        // view.
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            showToast(e.getMessage());
                        }
                        showEmptyView("哎呀！页面出错啦！", R.mipmap.img_404);
                        pulltorefreshScrollView.setVisibility(View.VISIBLE);
                        pulltorefreshScrollView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        dismissLoading();
                        CashDrawalsRecordBean cashDrawalsRecordBean = JSON.parseObject(response, CashDrawalsRecordBean.class);
                        String message = cashDrawalsRecordBean.getMessage();
                        // Only the string code 200 counts as success; any other code shows the
                        // error view and, for a page-up, rolls the page back.
                        if (cashDrawalsRecordBean.getCode().equals("200")) {
                            CashDrawalsRecordBean.DataBean data = cashDrawalsRecordBean.getData();
                            // A success with no data object is treated as an empty history: the
                            // scroll view is hidden and the no-records view is shown.
                            if (data != null) {
                                setModel(data);
                            } else {
                                pulltorefreshScrollView.setVisibility(View.GONE);
                                showEmptyView("暂无提现记录", R.mipmap.tixian_null);
                            }
                        } else {
                            showEmptyView("哎呀！页面出错啦！", R.mipmap.img_404);
                            pulltorefreshScrollView.setVisibility(View.VISIBLE);
                            if (!ref) {
                                page--;
                            }
                            if (!TextUtils.isEmpty(message)){
                                showToast(message);
                            }
                        }

                        // Stops the pull-to-refresh spinner on every response branch, as onError does.
                        pulltorefreshScrollView.onRefreshComplete();
                    }
                });
    }

    private void initEvent() {
        // BOTH allows pull-down refresh and pull-up paging until setModel finds that the last page
        // has been reached.
        pulltorefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pulltorefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Without a network no request is sent and the page counter is untouched; the
                // spinner is still stopped so the gesture can be repeated.
                if (isNetworkAvailable(getContext())) {
                    initData(true);
                }else {
                    showEmptyView("哎呀！页面出错啦！", R.mipmap.img_404);
                    pulltorefreshScrollView.setVisibility(View.VISIBLE);
                    pulltorefreshScrollView.onRefreshComplete();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (isNetworkAvailable(getContext())) {
                    initData(false);
                }else {
                    showEmptyView("哎呀！页面出错啦！", R.mipmap.img_404);
                    pulltorefreshScrollView.setVisibility(View.VISIBLE);
                    pulltorefreshScrollView.onRefreshComplete();
                }
            }
        });

        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int posn, long arg3) {
                // posn is used as an index into the same list the adapter displays.
                WithdrawDepositRecordBean model = withdrawDepositRecordBeanList.get(posn);
                TixianDetailActivity.skipTixianDetailActivity(getContext(), model);
            }
        });
    }

    /**
     * Turns one server page into display rows and appends them, then decides whether pull-up
     * paging stays on.
     */
    private void setModel(CashDrawalsRecordBean.DataBean data) {
        int pageNumber = data.getPageNumber();
        int totalPages = data.getTotalPages();
        // A totalPages of zero means there are no records at all; the else branch hides the list
        // and shows the no-records view.
        if (totalPages >= 1) {
            List<WithdrawDepositRecordBean> withdrawDepositRecordBeans = new ArrayList<>();
            List<CashDrawalsRecordBean.DataBean.PageContentBean> pageContent = data.getPageContent();
            for (int i = 0; i < pageContent.size(); i++) {
                CashDrawalsRecordBean.DataBean.PageContentBean contentBean = pageContent.get(i);
                WithdrawDepositRecordBean withdrawDepositRecordBean = new WithdrawDepositRecordBean();
                if (contentBean.getOpenBank() != null) {
                    withdrawDepositRecordBean.setBankName(contentBean.getOpenBank());
                }
                String withdrawTime = contentBean.getWithdrawTime();
                // The current year and month are read for each row and compared as strings with
                // the values parsed from withdrawTime.
                String curentYear = TimeUtil.getCurentYear();
                String curentMonth = TimeUtil.getCurentMonth();

                // Labels group rows by month: the same year and month gives 本月; the same year but
                // another month gives the current year plus 年, the month and 月; any other year
                // uses the parsed year-and-month string.
                if (curentYear.equals(TimeUtil.parseTimeStringGetYear(withdrawTime))) {
                    if (curentMonth.equals(TimeUtil.parseTimeStringGetMonth(withdrawTime))) {
                        withdrawDepositRecordBean.setMonth("本月");
                    } else {
                        withdrawDepositRecordBean.setMonth(curentYear + "年" + TimeUtil.parseTimeStringGetMonth(contentBean.getWithdrawTime()) + "月");
                    }
                } else {
                    withdrawDepositRecordBean.setMonth(TimeUtil.parseTimeStringGetYearAndMonth(withdrawTime));
                }

                withdrawDepositRecordBean.setWithdrawDepositTime(withdrawTime);
                withdrawDepositRecordBean.setWithdrawDepositStatus(contentBean.getWithdrawResult());
                // The total amount is stored as text through string concatenation.
                withdrawDepositRecordBean.setWithdrawDepositMoney(contentBean.getTotalWithdrawMoney() + "");
                withdrawDepositRecordBean.setAccountingDate(TimeUtil.parseTimeString(contentBean.getReceiveTime()));

                withdrawDepositRecordBean.setWithdrawNo(contentBean.getWithdrawNo());
                withdrawDepositRecordBean.setTailNumber(contentBean.getReceiveAccount());
                withdrawDepositRecordBean.setWithdrawFee(contentBean.getWithdrawFee());

                withdrawDepositRecordBeans.add(withdrawDepositRecordBean);
            }

            // Rows are appended, not replaced: a pull-down has already cleared the list in
            // initData, so only page-ups accumulate.
            withdrawDepositRecordBeanList.addAll(withdrawDepositRecordBeans);
            withDrawalFragmentAdapter.notifyDataSetChanged();
        } else {
            pulltorefreshScrollView.setVisibility(View.GONE);
            showEmptyView("暂无提现记录", R.mipmap.tixian_null);
        }

        // Example: totalPages 3 with pageNumber 3 shows cash_num and limits the view to pull-down;
        // pageNumber 2 keeps BOTH, so the next pull-up asks for page 3.
        if (totalPages != 0) {
            if (totalPages == pageNumber) {
                cash_num.setVisibility(View.VISIBLE);
                pulltorefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                cash_num.setVisibility(View.GONE);
                pulltorefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            // With no pages the footer stays hidden and both pull directions are enabled again.
            cash_num.setVisibility(View.GONE);
            pulltorefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }
}
