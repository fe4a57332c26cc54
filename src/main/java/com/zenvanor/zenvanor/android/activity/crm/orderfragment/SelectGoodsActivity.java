/*
 * Lets the user pick one goods item for an order, searching the server page by page and returning
 * the choice to the caller. onCreate reads filter codes from the launching intent, builds the
 * title and the two lists, then loads page 1 with no keywords. initData posts the search and, on
 * success, fills a one-time "common goods" top-10 list and appends to the paged result list.
 * Typing restarts from page 1, while pulls refresh or load the next page. Each request takes a
 * sequence number, and only the newest one may change the page counter or the views. A click ends
 * the screen with result code 100 and the chosen item's extras.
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

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget.ClearEditText;
import com.zenvanor.zenvanor.android.adapter.CommonGoodsAdapter;
import com.zenvanor.zenvanor.android.adapter.SelectGoodsAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.model.Bean;
import com.zenvanor.zenvanor.android.model.GoodsBean;
import com.zenvanor.zenvanor.android.util.Title;
import com.zenvanor.zenvanor.android.widget.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 选择商品
 */

public class SelectGoodsActivity extends BaseActivity {

    private ClearEditText mClearEditText;// 输入框
    /**
     * Footer shown only once every page of results is loaded.
     */
    private TextView listview_all;
    private PullToRefreshScrollView pullToRefreshScrollView;
    private MyListView myListView;
    private MyListView myCommonGoodsListView;
    private TextView text_list_goods;
    private TextView text_common_goods;

    /**
     * Trimmed search text from the last edit, reused by both pull directions so a refresh keeps
     * the current search.
     */
    private String keywords = "";
    private SelectGoodsAdapter selectGoodsAdapter;
    /**
     * categoryCode and brandCode are sent as request filters; brandModelCode and goodsName only
     * decide which row is preselected.
     */
    private String categoryCode;
    private String brandCode;
    private String brandModelCode;
    private String goodsName;

    /**
     * Rows accumulated across pages; SelectGoodsAdapter holds this same list, so it is cleared and
     * appended in place and each change is followed by notifyDataSetChanged.
     */
    private List<GoodsBean.DataBean.PageGoodsListBean.PageContentBean> pageContentBeanList = new ArrayList<>();
    /**
     * Top-10 rows, filled only from the first successful empty-keyword page 1 and never cleared
     * afterwards.
     */
    private List<GoodsBean.DataBean.GoodsListTop10Bean> goodsListTop10BeanList = new ArrayList<>();
    private CommonGoodsAdapter commonGoodsAdapter;

    /**
     * 1-based number of the last page requested, rolled back when a load-more request fails.
     */
    private int page = 0;
    private int requestSeq = 0;//最近一次请求序号
    private LinearLayout linear_common_goods;
    private LinearLayout linear_goods;
    /**
     * Empty-state layout, shown when a request errors or no network is available on a pull.
     */
    private RelativeLayout contact_common_listview_empty_Lin;
    /**
     * Row offering the typed keyword as a custom goods entry, shown when a keyword search finds
     * nothing.
     */
    private RelativeLayout one_rela;
    private TextView text_goods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_goods);
        // getData must run before initData because the request reads the filter codes, and
        // initView must too because initData notifies the adapters.
        getData();
        initTitle();
        initView();
        initData("", true);
        initEvent();
    }

    /**
     * Missing extras leave the fields null.
     */
    private void getData() {
        Intent intent = getIntent();
        categoryCode = intent.getStringExtra("categoryCode");
        brandCode = intent.getStringExtra("brandCode");
        brandModelCode = intent.getStringExtra("brandModelCode");
        goodsName = intent.getStringExtra("goodsName");
    }

    private void initTitle() {
        new Title(SelectGoodsActivity.this).setTitle(
                "返回",
                R.drawable.ic_arrow_back_black_24dp,
                "选择商品", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * Both adapters wrap this activity's own lists, so later code updates those lists rather than
     * replacing them.
     */
    private void initView() {
        pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.goods_scrollview);
        myListView = (MyListView) findViewById(R.id.myListView_goods);
        myCommonGoodsListView = (MyListView) findViewById(R.id.myListView_commongoods);
        mClearEditText = (ClearEditText) findViewById(R.id.text_clearedit_goods);

        contact_common_listview_empty_Lin = (RelativeLayout) findViewById(R.id.contact_common_listview_empty_Lin_goods);

        linear_common_goods = (LinearLayout) findViewById(R.id.linear_common_goods);
        linear_goods = (LinearLayout) findViewById(R.id.linear_goods);
        text_common_goods = (TextView) findViewById(R.id.text_common_goods);
        text_list_goods = (TextView) findViewById(R.id.text_list_goods);
        one_rela = (RelativeLayout) findViewById(R.id.one_rela);
        text_goods = (TextView) findViewById(R.id.text_goods);

        listview_all = (TextView) findViewById(R.id.listview_all_goods);
        selectGoodsAdapter = new SelectGoodsAdapter(getContext(), pageContentBeanList);
        commonGoodsAdapter = new CommonGoodsAdapter(getContext(), goodsListTop10BeanList);

        myListView.setAdapter(selectGoodsAdapter);
        myCommonGoodsListView.setAdapter(commonGoodsAdapter);

        //输入框文字
        mClearEditText.setHint("搜索商品");
        mClearEditText.setHintTextColor(Color.parseColor("#999999"));
    }

    /**
     * 选择商品
     */
    private void initData(String keywords, boolean isFirst) {
        // A fresh search resets to page 1 and empties the shown rows before the request goes out.
        if (isFirst) {
            page = 1;
            pageContentBeanList.clear();
            selectGoodsAdapter.notifyDataSetChanged();
        } else {
            // Pulling up asks for the next 12-item page; with 24 items already loaded the request
            // carries pageNumber 3. A failed request takes the page back.
            page++;
        }
        // seq is this request's number; a later initData call raises requestSeq, marking this
        // request as stale.
        final int seq = ++requestSeq;

        // The loading indicator appears only for empty-keyword loads, but both callbacks dismiss
        // it.
        if (TextUtils.isEmpty(keywords)) {
            showLoading();
        }
        // Twelve rows per page; the keyword goes in the "goods" parameter, and location and
        // company codes come from the logged-in user.
        OkHttpUtils.post().addParams("goods", keywords).addParams("pageSize", "12").addParams("pageNumber", page + "")
                .addParams("provinceCode", loginBean.getProvince()).addParams("cityCode", loginBean.getCity()).
                addParams("brandCode", brandCode + "").addParams("categoryCode", categoryCode)
                .addParams("companyCode", loginBean.getActPlatform().getOrganizationCode()).addParams("storeCode", loginBean.getCompanyCode())
                .url(Contacts.SELECT_Goods).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoading();
                // Stale check: typing "a" then "ab" sends seq 1 and seq 2; if seq 1 answers last,
                // requestSeq is 2 and it returns here without touching page or views.
                if (seq != requestSeq) {
                    return;
                }
                // Only a load-more request moved page forward, so only it steps back.
                if (!isFirst) {
                    page--;
                }
                if (!TextUtils.isEmpty(e.getMessage())) {
                    showToast(e.getMessage());
                }
                contact_common_listview_empty_Lin.setVisibility(View.VISIBLE);
                listview_all.setVisibility(View.GONE);
                pullToRefreshScrollView.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call call, String response) {
                dismissLoading();
                // Same stale-response guard as onError, so an older search cannot append its rows
                // after a newer one cleared the list.
                if (seq != requestSeq) {
                    return;
                }
                pullToRefreshScrollView.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                // The generic Bean is parsed first to read code and message; the full GoodsBean is
                // parsed only when code is "200".
                Bean bean = gson.fromJson(response, Bean.class);
                String code = bean.getCode();
                String message = bean.getMessage();
                if ("200".equals(code)) {
                    GoodsBean goodsBean = gson.fromJson(response, GoodsBean.class);
                    GoodsBean.DataBean data = goodsBean.getData();

                    //当关键字为空时 说明是打开页面的数据
                    if (TextUtils.isEmpty(keywords)) {
                        //处理数据数量
                        List<GoodsBean.DataBean.GoodsListTop10Bean> goodsListTop10 = data.getGoodsListTop10();
                        if (goodsListTop10 == null || goodsListTop10.size() < 0) {
                            //没有查询到数据
                            linear_common_goods.setVisibility(View.GONE);
                        } else {
                            linear_common_goods.setVisibility(View.VISIBLE);
                            //判断是第一次显示的时候才赋值
                            if (page == 1 && goodsListTop10BeanList.size() == 0) {
                                // The top-10 list is filled once, on page 1 while it is still
                                // empty, so later refreshes keep the first set.
                                goodsListTop10BeanList.addAll(goodsListTop10);
                                commonGoodsAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // Keyword searches hide the common-goods section.
                        linear_common_goods.setVisibility(View.GONE);
                    }


                    //处理列表1数据
                    List<GoodsBean.DataBean.PageGoodsListBean.PageContentBean> pageContent = data.getPageGoodsList().getPageContent();
                    // Each page is appended, so after pages 1 and 2 the list holds up to 24 rows.
                    if (pageContent != null && pageContent.size() > 0) {
                        pageContentBeanList.addAll(pageContent);
                    }

                    //判断显示第一层还是第二层
                    int totalElements = data.getPageGoodsList().getTotalElements();

                    //当可以加载更多的时候，让其可以加载更多，否则让其不可以加载更多
                    if (pageContentBeanList.size() == totalElements && totalElements >= 0) {
                        //当总数为0
                        if (totalElements == 0 && !TextUtils.isEmpty(keywords)) {
                            // Keyword search with zero matches: the result list is hidden and the
                            // custom row shows the typed keyword for the user to pick instead.
                            pageContentBeanList.clear();
                            pullToRefreshScrollView.setVisibility(View.GONE);
                            one_rela.setVisibility(View.VISIBLE);
                            text_goods.setText(keywords);
                        } else {
                            // All rows loaded, e.g. total 30 after pages of 12, 12 and 6: the
                            // footer shows and pulling switches to refresh-only, with no
                            // load-more.
                            pullToRefreshScrollView.setVisibility(View.VISIBLE);
                            linear_goods.setVisibility(View.VISIBLE);
                            one_rela.setVisibility(View.GONE);
                            listview_all.setVisibility(View.VISIBLE);
                            pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    } else {
                        // More rows remain, e.g. 12 of 30, so the footer is hidden and pulling up
                        // may request the next page.
                        listview_all.setVisibility(View.GONE);
                        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    // Section headers show only when their list has rows.
                    if (pageContentBeanList != null && pageContentBeanList.size() > 0) {
                        text_list_goods.setVisibility(View.VISIBLE);
                    } else {
                        text_list_goods.setVisibility(View.GONE);
                    }

                    if (goodsListTop10BeanList != null && goodsListTop10BeanList.size() > 0) {
                        text_common_goods.setVisibility(View.VISIBLE);
                    } else {
                        text_common_goods.setVisibility(View.GONE);
                    }

                    // Only rows of the page just received are checked for preselection.
                    for (int i = 0; pageContent != null && i < pageContent.size(); i++) {
                        String brand_model_code = pageContent.get(i).getGoodsCode();
                        String goodsName1 = pageContent.get(i).getGoodsName();
                        // An incoming goods code is matched against goodsCode first; only when
                        // that code is empty does the match fall back to the goods name.
                        if (!TextUtils.isEmpty(brandModelCode)) {
                            if (brandModelCode.equals(brand_model_code)) {
                                selectGoodsAdapter.setSelectItem(i);
                            }
                        } else {
                            if (!TextUtils.isEmpty(goodsName) && goodsName.equals(goodsName1)) {
                                selectGoodsAdapter.setSelectItem(i);
                            }
                        }
                    }
                    // Ends the pull animation before the list redraws.
                    pullToRefreshScrollView.onRefreshComplete();
                    selectGoodsAdapter.notifyDataSetChanged();
                } else {
                    if (!TextUtils.isEmpty(message)) {
                        showToast(message);
                    }
                    // A non-200 reply also rolls back a load-more page, so the next pull asks for
                    // the same page again.
                    if (!isFirst) {
                        page--;
                    }
                    pullToRefreshScrollView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Wires search typing, pull-to-refresh and the three ways of choosing an item.
     */
    private void initEvent() {
        //搜索框的输入事件
        TextWatcher mTextWatcher = new TextWatcher() {
            // Untrimmed text length, so input of only spaces, e.g. "  ", gives length 2 and
            // keywords "", which runs the same empty-keyword load as clearing the box.
            int length = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            //文本变化后执行的方法
            public void afterTextChanged(Editable s) {
                // Each edit starts a new page-1 request; the sequence check discards replies to
                // earlier edits.
                length = s.length();
                keywords = s.toString().trim();
                if (length == 0) {
                    pageContentBeanList.clear();
                    initData("", true);
                } else {
                    initData(keywords, true);
                }
            }
        };
        //输入框加入监听
        mClearEditText.addTextChangedListener(mTextWatcher);

        // Starts in both directions; each successful response then narrows it to refresh-only or
        // keeps both.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Without a network no request is sent and the empty-state layout shows instead.
                if (isNetworkAvailable(getContext())) {
                    contact_common_listview_empty_Lin.setVisibility(View.GONE);
                    initData(keywords, true);
                } else {
                    contact_common_listview_empty_Lin.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Loads the next page for the current keywords; initData advances page.
                if (isNetworkAvailable(getContext())) {
                    contact_common_listview_empty_Lin.setVisibility(View.GONE);
                    initData(keywords, false);
                } else {
                    contact_common_listview_empty_Lin.setVisibility(View.VISIBLE);
                }
            }
        });

        //商品列表选中
        myCommonGoodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the top-10 list directly, since that list backs this adapter.
                GoodsBean.DataBean.GoodsListTop10Bean goodsListTop10Bean = goodsListTop10BeanList.get(position);
                String goodsName = goodsListTop10Bean.getGoodsName();
                String priceMj = goodsListTop10Bean.getPriceMj();
                String model = goodsListTop10Bean.getModel();
                String goodsCode = goodsListTop10Bean.getGoodsCode();
                String specification = goodsListTop10Bean.getSpecification();
                Intent intent = new Intent();
                intent.putExtra("goods", goodsName);
                intent.putExtra("price", priceMj);
                intent.putExtra("model", model);
                intent.putExtra("brandModelCode", goodsCode);
                intent.putExtra("specification", specification);
                // Result code 100 with extras goods, price, model, brandModelCode (taken from
                // goodsCode) and specification.
                setResult(100, intent);
                finish();
            }
        });

        //商品列表选中
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same result shape as a top-10 pick, read from the accumulated paged rows.
                GoodsBean.DataBean.PageGoodsListBean.PageContentBean pageContentBean = pageContentBeanList.get(position);
                String goodsName = pageContentBean.getGoodsName();
                String priceMj = pageContentBean.getPriceMj();
                String model = pageContentBean.getModel();
                String goodsCode = pageContentBean.getGoodsCode();
                String specification = pageContentBean.getSpecification();
                Intent intent = new Intent();
                intent.putExtra("goods", goodsName);
                intent.putExtra("price", priceMj);
                intent.putExtra("model", model);
                intent.putExtra("brandModelCode", goodsCode);
                intent.putExtra("specification", specification);
                setResult(100, intent);
                finish();
            }
        });

        one_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the typed keyword as a custom goods entry with empty codes and isCustom
                // "1"; no price or model is sent.
                String goods = text_goods.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("goods", goods);
                intent.putExtra("brandModelCode", "");
                intent.putExtra("specification", "");
                intent.putExtra("isCustom", "1");
                setResult(100, intent);
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests built with .tag(this), so their callbacks do not update this
        // screen's views after it is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
    }

}
