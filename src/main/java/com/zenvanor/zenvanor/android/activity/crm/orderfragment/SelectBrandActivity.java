/*
 * Shows a searchable, paged list of brands for the category passed in the launching intent and
 * returns the chosen brand to the caller. onCreate reads the intent, builds the title and views,
 * starts a first unfiltered refresh and only then wires the listeners. Every load goes through
 * initData, which posts the category, company, store, keyword and page to the brand endpoint and
 * fills the shared pageContentBeanList that the adapter shows. Typing in the search box refreshes
 * with the trimmed text, pulling down refreshes and pulling up loads the next page. Tapping a
 * hot-search tag or a list row finishes with result code 100, carrying brandName and brandCode
 * extras.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget.ClearEditText;
import com.zenvanor.zenvanor.android.adapter.SelectBrandAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.model.Bean;
import com.zenvanor.zenvanor.android.model.BrandBean;
import com.zenvanor.zenvanor.android.util.Title;
import com.zenvanor.zenvanor.android.widget.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 选择品牌
 */
public class SelectBrandActivity extends BaseActivity {

    /**
     * Holds the trimmed search text so pull-down and pull-up reuse the current filter; only the
     * text watcher writes it, and initData's parameter of the same name shadows it.
     */
    private String keywords = "";//筛选关键字
    private RelativeLayout contact_common_listview_empty_Lin;
    private PullToRefreshScrollView pullToRefreshScrollView;
    private SelectBrandAdapter selectBrandAdapter;
    private MyListView myListView;
    /**
     * The same list object is handed to the adapter and is only cleared or appended in place,
     * never reassigned, with each change followed by notifyDataSetChanged.
     */
    private List<BrandBean.DataBean.PageBrandListBean.PageContentBean> pageContentBeanList = new ArrayList<>();
    private ClearEditText mClearEditText;//搜索框
    private TagContainerLayout mTagContainerLayout;//热门搜索
    private LinearLayout linear_common;
    /**
     * mListName and mListCode are parallel: index i of each belongs to the same hot-search brand,
     * so a tag's position picks its code. Both are rebuilt only by a successful unfiltered
     * response.
     */
    private List<String> mListName;
    private List<String> mListCode;
    private int page = 0;
    private TextView listview_all;
    private String categoryCode;
    /**
     * Raised by one for each request. A callback whose captured number no longer matches is
     * dropped, so only the newest request updates the views. For example, the first load is 1;
     * typing "a" then "ab" sends 2 and 3, and if 2 answers after 3 it is ignored.
     */
    private int requestSeq = 0;//最近一次请求序号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_brand);
        // getData must come before initData, because every request sends categoryCode.
        getData();
        initTitle();
        // initView must come before initData, which clears the list and notifies
        // selectBrandAdapter.
        initView();
        initData("", true);
        initEvent();
    }

    private void getData() {
        // Read once; every request sends this value as categoryCode.
        categoryCode = getIntent().getStringExtra("categoryCode");
    }

    //初始化title
    private void initTitle() {
        new Title(SelectBrandActivity.this).
                setTitle("返回", R.drawable.ic_arrow_back_black_24dp, "选择品牌", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes without calling setResult, so the caller gets the default
                        // cancelled result.
                        finish();
                    }
                });
    }

    //初始化view
    private void initView() {
        pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.brand_scrollview);
        myListView = (MyListView) findViewById(R.id.myListView);
        mClearEditText = (ClearEditText) findViewById(R.id.text_clearedit);
        contact_common_listview_empty_Lin = (RelativeLayout) findViewById(R.id.contact_common_listview_empty_Lin);
        listview_all = (TextView) findViewById(R.id.listview_all);
        linear_common = (LinearLayout) findViewById(R.id.linear_common);
        selectBrandAdapter = new SelectBrandAdapter(getContext(), pageContentBeanList);
        myListView.setAdapter(selectBrandAdapter);
        mTagContainerLayout = (TagContainerLayout) findViewById(R.id.tagcontainerLayout);
        //设置搜索框
        mClearEditText.setHint("搜索品牌");
        mClearEditText.setHintTextColor(Color.parseColor("#999999"));
    }

    //网络请求
    private void initData(final String keywords, final boolean refresh) {
        // A refresh restarts at page 1 and empties the list before the request goes out. A
        // load-more advances the page, taken back if the request fails, and appends. The field
        // starts at 0, but the first call always sets it to 1, so requests are 1-based. With
        // pageSize 12, page 3 asks for items 25–36.
        if (refresh) {
            page = 1;
            pageContentBeanList.clear();
            selectBrandAdapter.notifyDataSetChanged();
        } else {
            page += 1;
        }
        // Captured for this call so both callbacks below can tell whether a newer request has
        // started since.
        final int seq = ++requestSeq;

        // The company code and store code come from loginBean. Tagging the request with the
        // activity lets onDestroy cancel it.
        OkHttpUtils.post().addParams("categoryCode", categoryCode)
                .addParams("companyCode",  loginBean.getActPlatform().getOrganizationCode())
                .addParams("keyword", keywords)
                .addParams("pageNumber", page + "")
                .addParams("pageSize", "12")
                .addParams("storeCode", loginBean.getCompanyCode())
                .url(Contacts.SELECT_Brand).tag(this).build()

                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A stale error must not touch page or the views, because a newer request
                        // now owns them.
                        if (seq != requestSeq) {
                            return;
                        }
                        if (!refresh) {
                            page -= 1;
                        }
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            showToast(e.getMessage());
                        }
                        // Any failure, including a failed load-more, hides the list and shows the
                        // empty view, even when earlier pages were already loaded.
                        contact_common_listview_empty_Lin.setVisibility(View.VISIBLE);
                        listview_all.setVisibility(View.GONE);
                        pullToRefreshScrollView.setVisibility(View.GONE);

                    }
                    @Override
                    public void onResponse(Call call, String response) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // Every current response first brings the list back and hides the empty
                        // view; the branches below may switch them again.
                        pullToRefreshScrollView.setVisibility(View.VISIBLE);
                        contact_common_listview_empty_Lin.setVisibility(View.GONE);
                        // Parsed first as the generic Bean to read code and message. The typed
                        // BrandBean parse happens only for code "200".
                        Bean bean = JSON.parseObject(response, Bean.class);
                        String code = bean.getCode();
                        String message = bean.getMessage();
                        if (code.equals("200")) {
                            BrandBean brandBean = JSON.parseObject(response, BrandBean.class);
                            BrandBean.DataBean data = brandBean.getData();
                            // Hot-search tags are rebuilt only when the request had no keyword. A
                            // keyword search hides the tag area and leaves the previous name and
                            // code lists as they were.
                            if (TextUtils.isEmpty(keywords)) {
                                mListName = new ArrayList<>();
                                mListCode = new ArrayList<>();
                                List<BrandBean.DataBean.BrandListBean> brandList = data.getBrandList();
                                if (brandList != null && brandList.size() != 0) {
                                    linear_common.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < brandList.size(); i++) {
                                        String brandname = brandList.get(i).getBrandName();
                                        String brandcode = brandList.get(i).getBrandCode();
                                        mListName.add(brandname);
                                        mListCode.add(brandcode);
                                    }
                                } else {
                                    linear_common.setVisibility(View.GONE);
                                }
                                // An empty brandList still resets the tags to an empty list,
                                // though the container is hidden.
                                mTagContainerLayout.setTags(mListName);
                            } else {
                                linear_common.setVisibility(View.GONE);
                            }

                            List<BrandBean.DataBean.PageBrandListBean.PageContentBean> pageContent =
                                    data.getPageBrandList().getPageContent();
                            // An empty or missing page adds no rows, but the completeness check
                            // below still runs.
                            if (pageContent != null && pageContent.size() > 0) {
                                pageContentBeanList.addAll(pageContent);
                            }
                            // Ends the pull indicator for both a refresh and a load-more.
                            pullToRefreshScrollView.onRefreshComplete();
                            selectBrandAdapter.notifyDataSetChanged();

                            //是否能加载更多
                            int totalElements = data.getPageBrandList().getTotalElements();//数据条目
                            // Compares the rows held with the server total. Once they are equal no
                            // more pages exist, so only pull-down is allowed. Example: with a
                            // total of 30 and pageSize 12, page 2 holds 24 rows and the mode stays
                            // BOTH; page 3 adds 6, reaches 30 and stops load-more.
                            if (pageContentBeanList.size() == totalElements && totalElements >= 0) {

                                // A total of 0 means no brand matched, so the empty view replaces
                                // the list; otherwise the all-loaded footer is shown.
                                if (totalElements == 0) {
                                    pullToRefreshScrollView.setVisibility(View.GONE);
                                    contact_common_listview_empty_Lin.setVisibility(View.VISIBLE);
                                } else {
                                    contact_common_listview_empty_Lin.setVisibility(View.GONE);
                                    listview_all.setVisibility(View.VISIBLE);
                                    pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                }

                            } else {
                                listview_all.setVisibility(View.GONE);
                                pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);

                            }
                        } else {
                            // A non-200 code keeps the rows already shown. It only shows the
                            // server message, returns page to its previous value for a load-more
                            // and ends the pull indicator.
                            if (!TextUtils.isEmpty(message)) {
                                showToast(message);
                            }
                            if (!refresh) {
                                page -= 1;
                            }
                            pullToRefreshScrollView.onRefreshComplete();
                        }

                    }
                });
    }


    private void initEvent() {

        //品牌编辑框
        TextWatcher textWatcher = new TextWatcher() {
            // Length of the raw text before trimming; only whether it is zero is used.
            int length = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                length = s.length();
                // Every edit starts a refresh, so each keystroke sends a request; requestSeq keeps
                // only the last reply.
                keywords = s.toString().trim();

                // Text made only of spaces has a non-zero length and takes the else branch, but
                // keywords is already empty after trimming, so it sends the same request as the
                // empty case.
                if (length == 0) {
                    initData("", true);
                } else {
                    initData(keywords, true);
                }
            }
        };
        mClearEditText.addTextChangedListener(textWatcher);

        mTagContainerLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                Intent data = new Intent();
                data.putExtra("brandName", text);

                // Position indexes mListCode, which was filled in the same order as the tag names.
                data.putExtra("brandCode", mListCode.get(position));
                // Both selection paths return code 100 with the same two extras.
                setResult(100, data);
                finish();
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });

        // Starts with both directions. onResponse narrows it to pull-down once everything is
        // loaded and widens it again otherwise.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Without a network, nothing is sent, page is left unchanged and the empty view is
                // shown.
                if (isNetworkAvailable(getContext())) {
                    contact_common_listview_empty_Lin.setVisibility(View.GONE);
                    initData(keywords, true);
                } else {
                    contact_common_listview_empty_Lin.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (isNetworkAvailable(getContext())) {
                    contact_common_listview_empty_Lin.setVisibility(View.GONE);

                    // Load-more reuses the current keyword, so the next page matches the rows
                    // already listed.
                    initData(keywords, false);
                } else {
                    contact_common_listview_empty_Lin.setVisibility(View.VISIBLE);
                }
            }
        });

        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is used directly as the index into pageContentBeanList, the
                // list given to the adapter.
                String brandName = pageContentBeanList.get(position).getBrandName();
                String brandCode = pageContentBeanList.get(position).getBrandCode();
                Intent data = new Intent();
                data.putExtra("brandName", brandName);
                data.putExtra("brandCode", brandCode);
                setResult(100, data);
                finish();
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still running that initData tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
