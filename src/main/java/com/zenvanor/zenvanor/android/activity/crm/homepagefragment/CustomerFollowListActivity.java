/*
 * Lists the logged-in account's customer follow-up records, ten per page, with pull-down refresh
 * and pull-up load-more. Each onResume starts a full refresh. Every response is appended to one
 * list that backs the adapter, and the list's size is compared with the server's total to switch
 * off pull-up and show the end text once all records are loaded. Tapping an item opens the detail
 * screen by its id; the title action and the add text both open the add screen.
 */
package com.zenvanor.zenvanor.android.activity.crm.homepagefragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.adapter.FollowAllAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.model.Bean;
import com.zenvanor.zenvanor.android.model.FollowAllBean;
import com.zenvanor.zenvanor.android.util.Title;
import com.zenvanor.zenvanor.android.widget.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CustomerFollowListActivity extends BaseActivity {

    @BindView(R.id.customerfollow_scroll)
    PullToRefreshScrollView customerfollow_scroll;
    @BindView(R.id.add_text)
    TextView add_text;
    @BindView(R.id.myListView_goods)
    MyListView myListView_goods;
    @BindView(R.id.listview_all_goods)
    TextView listview_all_goods;
    @BindView(R.id.null_follow)
    ConstraintLayout null_follow;

    private FollowAllAdapter followAllAdapter;

    /**
     * The first request is always a refresh, which sets this to 1, so request page numbers start
     * at 1.
     */
    private int page = 0;
    private String pageSize = "10";
    /**
     * The adapter receives this list in initView, so it must be changed in place (clear, addAll)
     * and followed by notifyDataSetChanged, not replaced.
     */
    private List<FollowAllBean.DataBean.PageContentBean> pageContentBeanList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_follow_list);
        ButterKnife.bind(this);
        initTitle();
        initView();
        initEvent();

    }
    private void initTitle() {
        new Title(this).setTitle(R.drawable.ic_arrow_back_black_24dp, "客户跟进", R.drawable.ic_add_black_24dp, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddFollowActivity.skipAddFollow(getContext());
            }
        });
    }

    private void initView() {
        followAllAdapter = new FollowAllAdapter(getContext(), pageContentBeanList);
        myListView_goods.setAdapter(followAllAdapter);
    }
    /**
     * true resets to page 1 and drops the loaded records; false asks for the next page.
     */
    private void initData(final boolean isRefresh) {
        showLoading();
        if (isRefresh) {
            page = 1;
            // Cleared before the request, so the old records disappear at once; if the request
            // fails the list is empty and the empty view appears.
            pageContentBeanList.clear();
            followAllAdapter.notifyDataSetChanged();
        } else {
            // page moves forward before the request and back when loading more fails, so that
            // page is retried next time.
            page++;
        }
        // page is sent as a decimal string through string concatenation.
        OkHttpUtils.post().addParams("accountUid", loginBean.getUid()).addParams("pageSize", pageSize).addParams("pageNumber", "" + page).url(Contacts.Follow_All).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoading();
                if (!isRefresh) {
                    // Undoes the page++ made before a load-more request, so the same page is asked
                    // for again next time.
                    page--;
                }
                if (!TextUtils.isEmpty(e.getMessage())) {
                    showToast(e.getMessage());
                }
                // A network error hides the list only when no items are loaded.
                if (pageContentBeanList.isEmpty()) {
                    customerfollow_scroll.setVisibility(View.GONE);
                    null_follow.setVisibility(View.VISIBLE);
                }
                customerfollow_scroll.onRefreshComplete();
            }
            @Override
            public void onResponse(Call call, String response) {
                dismissLoading();
                Bean bean = JSON.parseObject(response, Bean.class);
                String code = bean.getCode();
                String message = bean.getMessage();
                // On "200" the body is parsed a second time as FollowAllBean to read the page
                // contents and totalElements.
                if (code.equals("200")) {
                    FollowAllBean followAllBean = JSON.parseObject(response, FollowAllBean.class);
                    FollowAllBean.DataBean data = followAllBean.getData();
                    List<FollowAllBean.DataBean.PageContentBean> pageContent = data.getPageContent();
                    int totalElements = data.getTotalElements();
                    // The list or the empty view is chosen by the server total, not by how many
                    // records have been loaded.
                    if (totalElements > 0) {
                        customerfollow_scroll.setVisibility(View.VISIBLE);
                        null_follow.setVisibility(View.GONE);
                    } else {
                        customerfollow_scroll.setVisibility(View.GONE);
                        null_follow.setVisibility(View.VISIBLE);
                    }
                    // A null or empty page adds nothing, so the size check below still compares
                    // the loaded records with the total.
                    if (pageContent != null && pageContent.size() > 0) {
                        pageContentBeanList.addAll(pageContent);
                    }
                    // Example with 23 records: after pages 1 and 2 the list holds 20, so pull-up
                    // stays on; page 3 adds 3, the size equals 23, and the end text shows with
                    // only pull-down left.
                    if (pageContentBeanList.size() == totalElements && totalElements >= 0) {
                        listview_all_goods.setVisibility(View.VISIBLE);
                        customerfollow_scroll.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        listview_all_goods.setVisibility(View.GONE);
                        customerfollow_scroll.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    followAllAdapter.notifyDataSetChanged();
                    customerfollow_scroll.onRefreshComplete();
                } else {
                    if (!TextUtils.isEmpty(message)) {
                        showToast(message);
                    }
                    // A non-200 answer rolls back a load-more page just as a network error does.
                    if (!isRefresh) {
                        page--;
                    }
                    if (pageContentBeanList.isEmpty()) {
                        customerfollow_scroll.setVisibility(View.GONE);
                        null_follow.setVisibility(View.VISIBLE);
                    }
                    customerfollow_scroll.onRefreshComplete();
                }
            }
        });
    }


    private void initEvent() {
        // Both directions are allowed until a response narrows the mode at the end of the list.
        customerfollow_scroll.setMode(PullToRefreshBase.Mode.BOTH);
        customerfollow_scroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Without a network no request is made and only the empty view is shown.
                if (BaseActivity.isNetworkAvailable(getContext())) {
                    customerfollow_scroll.setVisibility(View.VISIBLE);
                    null_follow.setVisibility(View.GONE);
                    initData(true);
                } else {
                    customerfollow_scroll.setVisibility(View.GONE);
                    null_follow.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (BaseActivity.isNetworkAvailable(getContext())) {
                    customerfollow_scroll.setVisibility(View.VISIBLE);
                    null_follow.setVisibility(View.GONE);
                    initData(false);
                } else {
                    customerfollow_scroll.setVisibility(View.GONE);
                    null_follow.setVisibility(View.VISIBLE);
                }
            }
        });
        myListView_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into pageContentBeanList, the list the
                // adapter shows.
                String id1 = pageContentBeanList.get(position).getId();
                CustomerFollowDetailActivity.skipFollowDetail(getContext(), id1);
            }
        });
        add_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddFollowActivity.skipAddFollow(getContext());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up records added, edited or deleted on other screens,
        // but it also drops the pages loaded beyond the first.
        initData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
