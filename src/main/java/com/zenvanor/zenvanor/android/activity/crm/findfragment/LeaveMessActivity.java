/*
 * Lists the messages received by the logged-in user, page by page, in a pull-to-refresh scroll
 * view. Pulling down reloads page 1 and pulling up asks for the next page. requestData posts the
 * author id and paging values, then merges each response into allList, the list the adapter reads.
 * If a later page fails, the page number is rolled back. Tapping a message whose replyStatus is
 * "0" opens the reply editor. When the editor returns result 0x889, that row is marked as replied
 * in place without fetching again.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.adapter.LeaveMessageAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.LeaveMessagePageResponse;
import com.zenvanor.zenvanor.android.model.LeavePageBean;
import com.zenvanor.zenvanor.android.windows.Mylistview;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description：收到的留言</p>
 */
public class LeaveMessActivity extends BaseActivity {
    PullToRefreshScrollView mScrollView;
    Mylistview mListView;
    /**
     * The same list object is shown by the adapter, so every change must be followed by
     * notifyDataSetChanged.
     */
    List<LeavePageBean> allList = new ArrayList<>();
    LeaveMessageAdapter adapter;
    TextView mTextAllData;

    /**
     * 1-based page number, moved by the pull gestures and rolled back in onFinish.
     */
    int page = 1;
    int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_mess);
        setvisiable();
        setTitle("收到的留言", true, getleftText());
        initView();
        // Created after initView because mListView is only assigned there.
        adapter = new LeaveMessageAdapter(this, allList);
        mListView.setAdapter(adapter);
        requestData();
    }

    private void initView() {
        mScrollView = findViewById(R.id.common_scroll);
        mScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Resetting to 1 makes onLogicSuccess replace the list instead of adding to it.
                page = 1;
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The page is raised before the request. onFinish lowers it again if the request
                // did not succeed.
                page++;
                requestData();
            }
        });
        mListView = findViewById(R.id.common_listview);
        mTextAllData = findViewById(R.id.set_dadta_dialog);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LeavePageBean mLeavePageBean = allList.get(position);
                String replyStatus = mLeavePageBean.getReplyStatus();
                // Only messages not yet replied to, with replyStatus "0", open the editor; a tap
                // on any other row does nothing.
                if (!TextUtils.isEmpty(replyStatus) && replyStatus.equals("0")) {
                    Intent intent = new Intent(LeaveMessActivity.this, EidtLeaveMessActivity.class);
                    intent.putExtra("cid", mLeavePageBean.getCid());
                    intent.putExtra("messageParentId", mLeavePageBean.getMessageId());
                    intent.putExtra("title", mLeavePageBean.getName());
                    intent.putExtra("userName", mLeavePageBean.getUserName());
                    intent.putExtra("path", "LeaveMessAcitivty");
                    // The position comes back in the result data so onActivityResult can find the
                    // row to update.
                    intent.putExtra("position", position);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 0x888);
                }
            }
        });
    }

    public void requestData() {
        showLoading();
        RequestParams requestParams = new RequestParams(true);
        requestParams.addPartMd5("authorId", loginBean.getUid());
        requestParams.addPartMd5("pageNum", "" + page);
        requestParams.addPartMd5("pageSize", "" + pageSize);
        HttpRequest.post(Contacts.LeaveMessageList, requestParams, new MyBaseHttpRequestCallback<LeaveMessagePageResponse>(this) {
            // Tracked per request: set only on logical success and read in onFinish to decide on
            // the rollback.
            private boolean loaded;

            @Override
            public void onLogicSuccess(LeaveMessagePageResponse response) {
                super.onLogicSuccess(response);
                loaded = true;
                dismisManagerEmptyView();
                if (response != null && response.getData() != null) {
                    List<LeavePageBean> data = response.getData();
                    // Page 1 replaces the list, and later pages are added to its end.
                    if (page == 1) {
                        allList.clear();
                    }
                    allList.addAll(data);
                    if (allList.size() > 0) {
                        //当前列表不为空-有数据，滑到底部显示没有更多数据了字段
                        if (allList.size() == 0 || data.size() >= pageSize) {
                            mTextAllData.setVisibility(View.GONE);
                            mScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            mTextAllData.setVisibility(View.VISIBLE);
                            mScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        adapter.notifyDataSetChanged();
                        mScrollView.setVisibility(View.VISIBLE);
                    } else if (allList.size() == 0) {
                        setManagerEmptyResource(getResources().getString(R.string.data_empty), R.mipmap.img_empty);
                        mScrollView.setVisibility(View.GONE);
                    } else {
                        mScrollView.setVisibility(View.VISIBLE);
                    }
                } else if (allList.size() == 0) {
                    setManagerEmptyResource(getResources().getString(R.string.data_empty), R.mipmap.img_empty);
                    mScrollView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                // Network and logic failures both hide the list and show the error placeholder,
                // even when earlier pages were loaded.
                mScrollView.setVisibility(View.GONE);
                setManagerEmptyResource(getResources().getString(R.string.data_404), R.mipmap.img_404);
            }

            @Override
            public void onLogicFailure(LeaveMessagePageResponse response) {
                super.onLogicFailure(response);
                mScrollView.setVisibility(View.GONE);
                setManagerEmptyResource(getResources().getString(R.string.data_404), R.mipmap.img_404);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Example: a pull-up moves page from 2 to 3, the request fails, and page goes back
                // to 2, so the next pull-up asks for 3 again.
                if (!loaded && page > 1) {
                    page--;
                }
                dismissLoading();
                // Ends the pull animation whatever the outcome.
                mScrollView.onRefreshComplete();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fixed analytics page name, unlike the address-derived name in KnowDetailActivity.
        MobclickAgent.onPageStart("LeaveMessActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LeaveMessActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x888 && resultCode == 0x889) {
            int position = data.getIntExtra("position", 0);
            // Setting the status to "1" updates the row's display and stops the row from opening
            // the editor again.
            LeavePageBean mLeavePageBean = allList.get(position);
            mLeavePageBean.setReplyStatus("1");
            adapter.notifyDataSetChanged();
        }
    }
}
