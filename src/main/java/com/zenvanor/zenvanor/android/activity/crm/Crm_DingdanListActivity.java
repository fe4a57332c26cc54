/*
 * Shows a paged list of CRM order rows in one of several modes, chosen by the "titlename" intent
 * extra: the logged-in user's 冷冻 or 死单 orders, contract lists, or sales-opportunity lists.
 * onCreate reads the intent extras and binds the views. initTitle then starts the first page
 * request and attaches a Sell_DingdanAdapter over contentBeanList, and initEvent wires pull-down
 * (reload from page 1) and pull-up (next page) to the same request method. The four request
 * methods share the page counter, contentBeanList and the visibility of the list, empty and
 * network-error panels. Each posts to Contacts.CRM_DingdanList with a page size of 6 and, when it
 * finishes, notifies the adapter and ends the refresh animation. Tapping a row opens one of two
 * detail activities with a URL chosen by mode, by whether the row belongs to the logged-in user,
 * and by the row's resultStatus.
 */
package com.zenvanor.zenvanor.android.activity.crm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.example.timeselector.Util.TextUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmOrderDetailActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmOrderDetailFinishActivity;
import com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget.MyDataSetObserver;
import com.zenvanor.zenvanor.android.adapter.Sell_DingdanAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.DingdanListResponse;
import com.zenvanor.zenvanor.android.model.DingdanBean;
import com.zenvanor.zenvanor.android.util.Title;
import com.zenvanor.zenvanor.android.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses loginBean, showLoading/dismissLoading, isNetworkAvailable, getContext, setVisiableBg and
 * bury from BaseActivity; several requests and every row tap read loginBean, so it must be
 * populated before initTitle runs.
 */
public class Crm_DingdanListActivity extends BaseActivity {

    /**
     * Number of the last page asked for. It starts at 0, every refresh sets it to 1, and each
     * pull-up raises it by one; onFinish lowers it again after a pull-up that did not succeed.
     */
    private int page = 0;

    /**
     * Shows totalElements from the latest successful response; it is written only when that total
     * is above 0.
     */
    private TextView genjindingdan_number;
    private MyListView myListView;
    // 下拉刷新
    private PullToRefreshScrollView genjindingdan_pulllistview;
    // 无数据
    private RelativeLayout genjindingdan_real_empty;
    // 404
    private RelativeLayout genjindingdan_real_404;

    /**
     * Single list instance shared by the adapter and every request callback: a refresh clears it,
     * each page appends to it, and onFinish notifies the adapter. The adapter is built over this
     * instance, so the code changes it in place and never reassigns it. Row clicks index it by
     * list position.
     */
    private List<DingdanBean.ContentBean> contentBeanList = new ArrayList<>();
    /**
     * Created in initTitle only for titles it recognises; contract modes use the constructor that
     * takes the extra "hetong" argument. Every request's onFinish calls notifyDataSetChanged on
     * it.
     */
    private Sell_DingdanAdapter sell_dingdanAdapter;
    private LinearLayout dingdan_list_linear;
    /**
     * Count row; this code only ever sets it to VISIBLE, when a total above 0 arrives, and never
     * hides it again.
     */
    private LinearLayout dingdan_num_linear;
    /**
     * End-of-list marker, shown when the accumulated rows equal the server's total and hidden
     * otherwise.
     */
    private TextView dingdan_all;
    /**
     * Mode selector from the intent. It picks the request method, the adapter variant, the
     * row-click target and the analytics page name. It is compared with both equals and contains,
     * so the order of the branches decides which mode wins.
     */
    private String titlename;
    /**
     * 总经理申请的 销售跳过来的 私有 参数
     */
    private String SalerUid = "";
    /**
     * Optional upper time bound from the intent, skipped when null or empty; the contract requests
     * send it as signEndTime, the opportunity request as salerProcessEndTime, and requestData
     * ignores it.
     */
    private String currentEndTime;
    /**
     * Optional lower time bound, handled like currentEndTime: signStartTime for contracts,
     * salerProcessStartTime for opportunities, not sent by requestData.
     */
    private String currentStartTime;
    //营销中心 传递 当前的营销中心Code
    private String organizationCode;
    //返回
    private String leftText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell__genjin_dingdan);
        setVisiableBg(getResources().getColor(R.color.manager_title_bg));

        // initData must run first because initTitle and the listeners read titlename and the other
        // extras. initView must come before initTitle, which sets the adapter on myListView and
        // starts a request that changes panel visibility. initEvent adds the listeners last.
        initData();
        initView();
        initTitle();
        initEvent();
    }

    private void initData() {
        // Every caller must supply titlename; initTitle, the listeners and the lifecycle methods
        // call equals and contains on it with no null check.
        titlename = getIntent().getStringExtra("titlename");
        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // default; this value is the saler filter for the company-contract and opportunity
        // requests.
        SalerUid = getIntent().getStringExtra("SalerUid");
        currentEndTime=getIntent().getStringExtra("endTime");
        currentStartTime=getIntent().getStringExtra("startTime");
        // Sent as salerCompanyCode by the company-contract and opportunity requests.
        organizationCode=getIntent().getStringExtra("organizationCode");
        // initTitle only tests this for emptiness; the text passed in is never shown.
        leftText=getIntent().getStringExtra("leftText");
    }

    private void initTitle() {
        Title title = new Title(this);
        // Branch order matters. The exact "hetong" test comes before the contains("合同") test, so
        // "hetong" loads the logged-in user's contracts, while any other title containing 合同, such
        // as "新签合同", loads contracts for SalerUid and organizationCode. A title that matches no
        // branch starts no request. The adapter is assigned further down; the callbacks use it
        // only in onFinish.
        if (titlename.equals("冷冻")) {
            // 冷冻 sends isSuspend "1" with resultStatus "0"; 死单 passes an empty isSuspend, which
            // requestData leaves out, and sends resultStatus "2".
            requestData("1", "0", true);
        } else if (titlename.equals("死单")) {
            requestData("", "2", true);
        }else if (titlename.equals("hetong")){
            requestHetong(true,loginBean.getUid());
        }else if (titlename.contains("合同")){
            requestGongsiHetong(true,SalerUid);
        }else if (titlename.contains("机会")) {
            requestJihuiData(true,SalerUid,organizationCode);
        }

        // Any non-empty leftText extra becomes "返回"; a missing or empty one becomes "经营管理".
        if (TextUtil.isEmpty(leftText)){
            leftText="经营管理";
        }else {
            leftText="返回";
        }
        // The "hetong" mode shows the fixed title 合同, a back action and a search icon that opens
        // Crm_Dingdan_SearchActivity with "2". Every other mode shows a back action with titlename
        // itself as the title.
        if (titlename.equals("hetong")){
            title.setTitle(R.drawable.ic_arrow_back_black_24dp,leftText, "合同",R.drawable.ic_search_black_24dp, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            },new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Crm_Dingdan_SearchActivity.startDingdan_SearchActivity(getContext(),"2");
                }
            });

        }else {
            title.setTitle(leftText,R.drawable.ic_arrow_back_black_24dp, titlename, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // The adapter choice follows the request dispatch above; both "hetong" and titles
        // containing 合同 pass the "hetong" argument. Each adapter gets a MyDataSetObserver built
        // with myListView, so it is notified on every notifyDataSetChanged from the request
        // callbacks.
        if (titlename.equals("冷冻")) {
            sell_dingdanAdapter = new Sell_DingdanAdapter(getContext(), contentBeanList);
            sell_dingdanAdapter.registerDataSetObserver(new MyDataSetObserver(myListView));
            myListView.setAdapter(sell_dingdanAdapter);
        } else if (titlename.equals("死单")) {
            sell_dingdanAdapter = new Sell_DingdanAdapter(getContext(), contentBeanList);
            sell_dingdanAdapter.registerDataSetObserver(new MyDataSetObserver(myListView));
            myListView.setAdapter(sell_dingdanAdapter);
        }else if (titlename.contains("合同")||titlename.equals("hetong")){
            sell_dingdanAdapter = new Sell_DingdanAdapter(getContext(), contentBeanList,"hetong");
            sell_dingdanAdapter.registerDataSetObserver(new MyDataSetObserver(myListView));
            myListView.setAdapter(sell_dingdanAdapter);

        }else if (titlename.contains("机会")) {
            sell_dingdanAdapter = new Sell_DingdanAdapter(getContext(), contentBeanList);
            sell_dingdanAdapter.registerDataSetObserver(new MyDataSetObserver(myListView));
            myListView.setAdapter(sell_dingdanAdapter);
        }
    }

    private void initView() {
        dingdan_list_linear = (LinearLayout) findViewById(R.id.dingdan_list_linear);
        dingdan_num_linear = (LinearLayout) findViewById(R.id.dingdan_num_linear);
        genjindingdan_number = (TextView) findViewById(R.id.genjindingdan_number);
        genjindingdan_pulllistview = (PullToRefreshScrollView) findViewById(R.id.genjindingdan_pulllistview);
        dingdan_all = (TextView) findViewById(R.id.dingdan_all);
        myListView = (MyListView) findViewById(R.id.mylistview);
        // 网络不好
        genjindingdan_real_404 = (RelativeLayout) findViewById(R.id.genjindingdan_real_404);
        // 无数据
        genjindingdan_real_empty = (RelativeLayout) findViewById(R.id.genjindingdan_real_empty);
    }

    private void initEvent() {
        // Both pull directions start enabled; each successful response narrows this to
        // PULL_FROM_START once every row is loaded, and widens it back to BOTH otherwise.
        genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
        genjindingdan_pulllistview
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                        // Pull-down repeats initTitle's dispatch with refresh true, which resets
                        // to page 1 and clears the rows before the request.
                        if (isNetworkAvailable(getContext())) {
                            if (titlename.equals("冷冻")) {
                                requestData("1", "0", true);
                            } else if (titlename.equals("死单")) {
                                requestData("", "2", true);
                            }else if (titlename.equals("hetong")){
                                requestHetong(true,loginBean.getUid());
                            }else if (titlename.contains("合同")){
                                requestGongsiHetong(true, SalerUid);
                            }else if (titlename.contains("机会")) {
                                requestJihuiData(true,SalerUid,organizationCode);
                            }
                        } else {
                            // With no network no request runs, so the refresh animation has to be
                            // stopped here; only the network-error panel stays visible.
                            genjindingdan_pulllistview.onRefreshComplete();
                            genjindingdan_real_404.setVisibility(View.VISIBLE);
                            dingdan_list_linear.setVisibility(View.GONE);
                            genjindingdan_real_empty.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                        // Pull-up uses the same dispatch with refresh false: it asks for the next
                        // page and appends the rows to the existing list.
                        if (isNetworkAvailable(getContext())) {
                            if (titlename.equals("冷冻")) {
                                requestData("1", "0", false);
                            } else if (titlename.equals("死单")) {
                                requestData("", "2", false);
                            }else if (titlename.equals("hetong")){
                                requestHetong(false,loginBean.getUid());
                            }else if (titlename.contains("合同")){
                                requestGongsiHetong(false, SalerUid);
                            }else if (titlename.contains("机会")) {
                                requestJihuiData(false,SalerUid,organizationCode);
                            }
                        } else {
                            genjindingdan_pulllistview.onRefreshComplete();
                            genjindingdan_real_404.setVisibility(View.VISIBLE);
                            dingdan_list_linear.setVisibility(View.GONE);
                            genjindingdan_real_empty.setVisibility(View.GONE);
                        }
                    }
                });
        // A row tap picks the detail screen from titlename, from whether the row's salerUid equals
        // the logged-in uid, and, outside the contract modes, from resultStatus. Every target
        // receives orderCode and leftText "返回" as extras.
        myListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        // position indexes contentBeanList directly, which matches the rows
                        // because this code adds no header rows to myListView. The 冷冻 and 死单 lists
                        // always open CrmOrderDetailActivity with the CRMORDERDETAIL URL.
                        if (titlename.equals("冷冻") || titlename.equals("死单")) {
                            Intent intent = new Intent(getContext(), CrmOrderDetailActivity.class);
                            // Each detail URL is a base from Contacts followed by the order_code,
                            // uid and companyCode pairs, built by plain string concatenation.
                            intent.putExtra("loadUrl", Contacts.CRMORDERDETAIL+"order_code="+ contentBeanList.get(position).getOrderCode()+"&uid="+loginBean.getUid()+"&companyCode="+loginBean.getCompanyCode());
                            intent.putExtra("orderCode", contentBeanList.get(position).getOrderCode());
                            intent.putExtra("leftText","返回");
                            startActivity(intent);
                        }else if (titlename.contains("合同")|| titlename.equals("hetong")) {
                            // In contract modes, rows owned by the logged-in user open the
                            // HeTongXiangqing page; rows of other salers open HeTongXiangqing2
                            // with "&action=read" appended.
                            if (contentBeanList.get(position).getSalerUid().equals(loginBean.getUid())) {
                            Intent intent = new Intent(getContext(), CrmOrderDetailFinishActivity.class);
                            intent.putExtra("loadUrl", Contacts.HeTongXiangqing + "order_code=" +
                                    contentBeanList.get(position).getOrderCode() + "&uid=" +
                                    loginBean.getUid() + "&companyCode=" + loginBean.getCompanyCode());
                            intent.putExtra("orderCode", contentBeanList.get(position).getOrderCode());
                            intent.putExtra("leftText", "返回");
                            startActivity(intent);
                            }else {
                                //点击打点
                                if (titlename.contains("的合同")){
                                    bury("200012");
                                }
                                Intent intent = new Intent(getContext(), CrmOrderDetailFinishActivity.class);
                                intent.putExtra("loadUrl", Contacts.HeTongXiangqing2 + "order_code=" +
                                        contentBeanList.get(position).getOrderCode() + "&uid=" +
                                        loginBean.getUid() + "&companyCode=" + loginBean.getCompanyCode()+"&action=read");
                                intent.putExtra("orderCode", contentBeanList.get(position).getOrderCode());
                                intent.putExtra("leftText", "返回");
                                startActivity(intent);
                            }
                        } else {

                            // Remaining titles, such as those containing 机会, split own rows by
                            // resultStatus. A value of 1 opens CrmOrderDetailFinishActivity with
                            // HeTongXiangqing; any other value opens CrmOrderDetailActivity with
                            // CRMORDERDETAIL.
                            if (contentBeanList.get(position).getSalerUid().equals(loginBean.getUid())) {
                                Intent intent = null;
                                int resultStatus = contentBeanList.get(position).getResultStatus();
                                if (resultStatus == 1) {
                                    intent = new Intent(getContext(), CrmOrderDetailFinishActivity.class);
                                    intent.putExtra("loadUrl", Contacts.HeTongXiangqing + "order_code=" +
                                            contentBeanList.get(position).getOrderCode() + "&uid=" +
                                            loginBean.getUid() + "&companyCode=" + loginBean.getCompanyCode());
                                    intent.putExtra("orderCode", contentBeanList.get(position).getOrderCode());
                                    intent.putExtra("leftText", "返回");
                                    startActivity(intent);
                                } else {
                                    intent = new Intent(getContext(), CrmOrderDetailActivity.class);
                                    intent.putExtra("loadUrl", Contacts.CRMORDERDETAIL + "order_code=" +
                                            contentBeanList.get(position).getOrderCode() + "&uid=" +
                                            loginBean.getUid() + "&companyCode=" + loginBean.getCompanyCode());
                                    intent.putExtra("orderCode", contentBeanList.get(position).getOrderCode());
                                    intent.putExtra("leftText", "返回");
                                    startActivity(intent);
                                }
                            }else {
                                //点击打点
                                if (titlename.contains("的销售机会")){
                                    bury("200010");
                                }
                                if (contentBeanList.get(position).getResultStatus() == 1) {
                                    Intent intent = new Intent(getContext(), CrmOrderDetailFinishActivity.class);
                                    intent.putExtra("loadUrl", Contacts.HeTongXiangqing2 + "order_code=" +
                                            contentBeanList.get(position).getOrderCode() + "&uid=" +
                                            loginBean.getUid() + "&companyCode=" + loginBean.getCompanyCode()+"&action=read");
                                    intent.putExtra("orderCode", contentBeanList.get(position).getOrderCode());
                                    intent.putExtra("leftText", "返回");
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getContext(), CrmOrderDetailFinishActivity.class);
                                    intent.putExtra("loadUrl", Contacts.CRMORDERDETAIL2 + "order_code=" +
                                            contentBeanList.get(position).getOrderCode() + "&uid=" +
                                            loginBean.getUid() + "&companyCode=" + loginBean.getCompanyCode()+"&action=read");
                                    intent.putExtra("orderCode", contentBeanList.get(position).getOrderCode());
                                    intent.putExtra("leftText", "返回");
                                    startActivity(intent);
                                }
                            }
                        }

                    }
                });
    }

    /**
     * 合同
     *
     * @param refresh
     * @param salerUid
     */
    private void requestHetong(final boolean refresh, String salerUid) {
        // The loading indicator is shown before the network check; the offline branch dismisses it
        // at once, the online branch in onFinish.
        showLoading();
        if (isNetworkAvailable(getContext())) {
            // Shows the list and hides the other panels before the request; the response handlers
            // then choose the final panel.
            dingdan_list_linear.setVisibility(View.VISIBLE);
            genjindingdan_real_empty.setVisibility(View.GONE);
            genjindingdan_real_404.setVisibility(View.GONE);

            // A refresh restarts at page 1 and drops the old rows; a pull-up moves to the next
            // page and keeps them. For example, after pages 1 and 2 have loaded, a pull-up sends
            // pageNumber 3.
            if (refresh) {
                page = 1;
                contentBeanList.clear();
            } else {
                page++;
            }
            // Page size is fixed at 6 and resultStatus at "1"; the sign-time bounds are added only
            // when the intent supplied them.
            RequestParams requestParams = new RequestParams(true);
            requestParams.addPartMd5("salerUid", salerUid);
            requestParams.addPartMd5("pageNumber", page + "");
            requestParams.addPartMd5("pageSize", "6");
            requestParams.addPartMd5("resultStatus", "1");
            if (!TextUtils.isEmpty(currentStartTime)) {
                requestParams.addPartMd5("signStartTime", currentStartTime);
            }
            if (!TextUtils.isEmpty(currentEndTime)) {
                requestParams.addPartMd5("signEndTime", currentEndTime);
            }
            // The saler filter here is whatever the caller passes; initTitle and the listeners
            // pass the logged-in uid.
            HttpRequest.post(Contacts.CRM_DingdanList, requestParams, new MyBaseHttpRequestCallback<DingdanListResponse>(this) {
                // Set on any successful logical response, even one without data. It lives in this
                // callback instance, so each request tracks its own outcome.
                private boolean loaded;

                @Override
                public void onLogicSuccess(DingdanListResponse dingdanListResponse) {
                    super.onLogicSuccess(dingdanListResponse);
                    loaded = true;
                    DingdanBean data = dingdanListResponse.getData();
                    // A null data block returns early and leaves the rows and the pre-request
                    // panel state unchanged; onFinish still runs.
                    if (data == null){
                        return;
                    }
                    List<DingdanBean.ContentBean> content = data.getContent();
                    int totalElements = data.getTotalElements();
                    // totalElements counts the whole query, not this page; a total of 0 or less
                    // shows the empty panel instead of the list.
                    if (totalElements > 0) {
                        dingdan_list_linear.setVisibility(View.VISIBLE);
                        dingdan_num_linear.setVisibility(View.VISIBLE);
                        genjindingdan_number.setText(totalElements + "");
                        genjindingdan_real_empty.setVisibility(View.GONE);
                        genjindingdan_real_404.setVisibility(View.GONE);
                    } else {
                        dingdan_list_linear.setVisibility(View.GONE);
                        genjindingdan_real_404.setVisibility(View.GONE);
                        genjindingdan_real_empty.setVisibility(View.VISIBLE);
                    }
                    // Appends rather than replaces; after a refresh the list was cleared first, so
                    // it then holds page 1 only. A null or empty page adds nothing.
                    if (content != null && content.size() > 0) {
                        contentBeanList.addAll(content);
                    }
                    // 刷新
                    if (contentBeanList.size() == totalElements
                            && totalElements >= 0) {
                        // Reached when the accumulated rows match the total. With 14 records:
                        // after page 1 there are 6 rows and after page 2 there are 12, both below
                        // 14, so BOTH stays; page 3 brings 14, the marker appears and only
                        // pull-down remains. An empty result, 0 rows against a total of 0, also
                        // lands here.
                        dingdan_all.setVisibility(View.VISIBLE);
                        // 设置下拉可用
                        genjindingdan_pulllistview
                                .setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        // More rows remain on the server, so pull-up stays available and the end
                        // marker is hidden.
                        dingdan_all.setVisibility(View.GONE);
                        // 设置都可用
                        genjindingdan_pulllistview
                                .setMode(PullToRefreshBase.Mode.BOTH);
                    }
                }

                @Override
                public void onLogicFailure(DingdanListResponse dingdanListResponse) {
                    // A logical failure shows the network-error panel; rows already loaded stay in
                    // contentBeanList but are hidden with the list.
                    super.onLogicFailure(dingdanListResponse);
                    dingdan_list_linear.setVisibility(View.GONE);
                    genjindingdan_real_empty.setVisibility(View.GONE);
                    genjindingdan_real_404.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Rolls back the counter after a pull-up that got no successful response, so
                    // the next pull-up asks for the same page again. For example, page was 2, the
                    // pull-up raised it to 3, the request failed, and page returns to 2. A refresh
                    // leaves page at 1.
                    if (!refresh && !loaded) {
                        page--;
                    }
                    // Runs after either outcome: loading is dismissed, the adapter is told about
                    // any change to contentBeanList, and the pull animation stops.
                    dismissLoading();
                    sell_dingdanAdapter.notifyDataSetChanged();
                    genjindingdan_pulllistview.onRefreshComplete();
                }
            });
        } else {
            // Offline: the error panel is shown and loading dismissed, without touching page or
            // the rows.
            dingdan_list_linear.setVisibility(View.GONE);
            genjindingdan_real_empty.setVisibility(View.GONE);
            genjindingdan_real_404.setVisibility(View.VISIBLE);
            dismissLoading();
        }
    }

    /**
     * 合同
     *
     * @param refresh
     * @param salerUid
     */
    private void requestGongsiHetong(final boolean refresh, String salerUid) {
        showLoading();
        if (isNetworkAvailable(getContext())) {
            // Same panel reset as requestHetong before the request is sent.
            dingdan_list_linear.setVisibility(View.VISIBLE);
            genjindingdan_real_empty.setVisibility(View.GONE);
            genjindingdan_real_404.setVisibility(View.GONE);

            // Same paging rule: a refresh goes to page 1 with a cleared list, a pull-up goes one
            // page forward.
            if (refresh) {
                page = 1;
                contentBeanList.clear();
            } else {
                page++;
            }
            RequestParams requestParams = new RequestParams(true);
            requestParams.addPartMd5("salerUid", salerUid);
            // The only parameter difference from requestHetong: the company filter
            // salerCompanyCode is added from organizationCode, and the saler filter is SalerUid
            // from the intent.
            requestParams.addPartMd5("salerCompanyCode", organizationCode);
            requestParams.addPartMd5("pageNumber", page + "");
            requestParams.addPartMd5("pageSize", "6");
            requestParams.addPartMd5("resultStatus", "1");
            if (!TextUtils.isEmpty(currentStartTime)) {
                requestParams.addPartMd5("signStartTime", currentStartTime);
            }
            if (!TextUtils.isEmpty(currentEndTime)) {
                requestParams.addPartMd5("signEndTime", currentEndTime);
            }
            // The callback follows requestHetong step for step: a per-request loaded flag, an
            // early return on null data, the panel chosen from the total, the completeness check,
            // and the page rollback in onFinish.
            HttpRequest.post(Contacts.CRM_DingdanList, requestParams, new MyBaseHttpRequestCallback<DingdanListResponse>(this) {
                private boolean loaded;

                @Override
                public void onLogicSuccess(DingdanListResponse dingdanListResponse) {
                    super.onLogicSuccess(dingdanListResponse);
                    loaded = true;
                    DingdanBean data = dingdanListResponse.getData();
                    if (data == null){
                        return;
                    }
                    List<DingdanBean.ContentBean> content = data.getContent();
                    int totalElements = data.getTotalElements();
                    if (totalElements > 0) {
                        dingdan_list_linear.setVisibility(View.VISIBLE);
                        dingdan_num_linear.setVisibility(View.VISIBLE);
                        genjindingdan_number.setText(totalElements + "");
                        genjindingdan_real_empty.setVisibility(View.GONE);
                        genjindingdan_real_404.setVisibility(View.GONE);
                    } else {
                        dingdan_list_linear.setVisibility(View.GONE);
                        genjindingdan_real_404.setVisibility(View.GONE);
                        genjindingdan_real_empty.setVisibility(View.VISIBLE);
                    }
                    if (content != null && content.size() > 0) {
                        contentBeanList.addAll(content);
                    }
                    // 刷新
                    if (contentBeanList.size() == totalElements
                            && totalElements >= 0) {
                        // All rows are loaded, so pull-up is switched off and the end marker
                        // shown.
                        dingdan_all.setVisibility(View.VISIBLE);
                        // 设置下拉可用
                        genjindingdan_pulllistview
                                .setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        dingdan_all.setVisibility(View.GONE);
                        // 设置都可用
                        genjindingdan_pulllistview
                                .setMode(PullToRefreshBase.Mode.BOTH);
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
                    // A failed pull-up returns page to its previous value, so the same page is
                    // requested next time.
                    if (!refresh && !loaded) {
                        page--;
                    }
                    dismissLoading();
                    sell_dingdanAdapter.notifyDataSetChanged();
                    genjindingdan_pulllistview.onRefreshComplete();
                }
            });
        } else {
            dingdan_list_linear.setVisibility(View.GONE);
            genjindingdan_real_empty.setVisibility(View.GONE);
            genjindingdan_real_404.setVisibility(View.VISIBLE);
            dismissLoading();
        }
    }

    /**
     * 机会
     *
     * @param refresh
     * @param salerUid
     * @param organizationCode
     */
    private void requestJihuiData(final boolean refresh, String salerUid, String organizationCode) {
        // The organizationCode parameter shadows the field of the same name; every caller in this
        // class passes that field.
        showLoading();
        if (isNetworkAvailable(getContext())) {
            dingdan_list_linear.setVisibility(View.VISIBLE);
            genjindingdan_real_empty.setVisibility(View.GONE);
            genjindingdan_real_404.setVisibility(View.GONE);

            if (refresh) {
                page = 1;
                contentBeanList.clear();
            } else {
                page++;
            }
            RequestParams requestParams = new RequestParams(true);
            requestParams.addPartMd5("salerUid", salerUid);
            requestParams.addPartMd5("salerCompanyCode", organizationCode);
            requestParams.addPartMd5("pageNumber", page + "");
            requestParams.addPartMd5("pageSize", "6");
            // Sends isCanTransfer "0" and no resultStatus, and maps the intent time bounds to
            // salerProcessStartTime and salerProcessEndTime instead of the sign-time names.
            requestParams.addPartMd5("isCanTransfer", "0");
            if (!TextUtils.isEmpty(currentStartTime)) {
                requestParams.addPartMd5("salerProcessStartTime", currentStartTime);
            }
            if (!TextUtils.isEmpty(currentEndTime)) {
                requestParams.addPartMd5("salerProcessEndTime", currentEndTime);
            }
            // This callback is built with getContext() rather than this, and it also returns early
            // on a null response object; otherwise it behaves like the contract callbacks.
            HttpRequest.post(Contacts.CRM_DingdanList, requestParams, new MyBaseHttpRequestCallback<DingdanListResponse>(getContext()) {
                private boolean loaded;

                @Override
                public void onLogicSuccess(DingdanListResponse dingdanListResponse) {
                    super.onLogicSuccess(dingdanListResponse);
                    loaded = true;
                    // loaded is already true here, so even an empty response counts as success and
                    // a pull-up keeps its page number.
                    if (dingdanListResponse == null){
                        return;
                    }
                    DingdanBean data = dingdanListResponse.getData();
                    if (data == null){
                        return;
                    }
                    int totalElements = data.getTotalElements();
                    if (totalElements > 0) {
                        dingdan_list_linear.setVisibility(View.VISIBLE);
                        dingdan_num_linear.setVisibility(View.VISIBLE);
                        genjindingdan_number.setText(totalElements + "");
                        genjindingdan_real_empty.setVisibility(View.GONE);
                        genjindingdan_real_404.setVisibility(View.GONE);
                    } else {
                        dingdan_list_linear.setVisibility(View.GONE);
                        genjindingdan_real_404.setVisibility(View.GONE);
                        genjindingdan_real_empty.setVisibility(View.VISIBLE);
                    }
                    List<DingdanBean.ContentBean> content = data.getContent();

                    // Rows are appended only after the panels have been set from the total; the
                    // order does not change the result.
                    if (content != null && content.size() > 0) {
                        contentBeanList.addAll(content);
                    }
                    // 刷新
                    if (contentBeanList.size() == totalElements
                            && totalElements >= 0) {
                        // Every row is loaded: the end marker is shown and only pull-down remains
                        // enabled.
                        dingdan_all.setVisibility(View.VISIBLE);
                        // 设置下拉可用
                        genjindingdan_pulllistview
                                .setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        dingdan_all.setVisibility(View.GONE);
                        // 设置都可用
                        genjindingdan_pulllistview
                                .setMode(PullToRefreshBase.Mode.BOTH);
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
                    // Same rollback of page after a pull-up that got no successful response.
                    if (!refresh && !loaded) {
                        page--;
                    }
                    dismissLoading();
                    sell_dingdanAdapter.notifyDataSetChanged();
                    genjindingdan_pulllistview.onRefreshComplete();
                }
            });
        } else {
            dingdan_list_linear.setVisibility(View.GONE);
            genjindingdan_real_empty.setVisibility(View.GONE);
            genjindingdan_real_404.setVisibility(View.VISIBLE);
            dismissLoading();
        }
    }

	/**
     * 销售跟进订单
     *
     * @param isSuspend
     * @param resultStatus
     * @param refresh
     */
    private void requestData(String isSuspend, String resultStatus, final boolean refresh) {
        // Handles the 冷冻 and 死单 modes only; see the branches in initTitle and the pull listeners.
        showLoading();
        if (isNetworkAvailable(getContext())) {
            dingdan_list_linear.setVisibility(View.VISIBLE);
            genjindingdan_real_empty.setVisibility(View.GONE);
            genjindingdan_real_404.setVisibility(View.GONE);

            if (refresh) {
                page = 1;
                contentBeanList.clear();
            } else {
                page++;
            }
            RequestParams requestParams = new RequestParams(true);
            // Always filters by the logged-in user's uid and ignores the intent's SalerUid,
            // organizationCode and time bounds.
            requestParams.addPartMd5("salerUid", loginBean.getUid());
            requestParams.addPartMd5("pageNumber", page + "");
            requestParams.addPartMd5("pageSize", "6");
            // An empty isSuspend, as passed by the 死单 mode, leaves the parameter out; resultStatus
            // is always sent.
            if (!TextUtils.isEmpty(isSuspend)){
                requestParams.addPartMd5("isSuspend", isSuspend);
            }
            requestParams.addPartMd5("resultStatus", resultStatus);
            // The callback mirrors the contract requests, including the per-request loaded flag
            // and the rollback in onFinish.
            HttpRequest.post(Contacts.CRM_DingdanList, requestParams, new MyBaseHttpRequestCallback<DingdanListResponse>(this) {
                private boolean loaded;

                @Override
                public void onLogicSuccess(DingdanListResponse dingdanListResponse) {
                    super.onLogicSuccess(dingdanListResponse);
                    loaded = true;
                    DingdanBean data = dingdanListResponse.getData();
                    if (data == null){
                        return;
                    }
                    List<DingdanBean.ContentBean> content = data.getContent();
                    int totalElements = data.getTotalElements();
                    if (totalElements > 0) {
                        dingdan_list_linear.setVisibility(View.VISIBLE);
                        dingdan_num_linear.setVisibility(View.VISIBLE);
                        genjindingdan_number.setText(totalElements + "");
                        genjindingdan_real_empty.setVisibility(View.GONE);
                        genjindingdan_real_404.setVisibility(View.GONE);
                    } else {
                        dingdan_list_linear.setVisibility(View.GONE);
                        genjindingdan_real_404.setVisibility(View.GONE);
                        genjindingdan_real_empty.setVisibility(View.VISIBLE);
                    }
                    if (content != null && content.size() > 0) {
                        contentBeanList.addAll(content);
                    }
                    // 刷新
                    if (contentBeanList.size() == totalElements
                            && totalElements >= 0) {
                        // The accumulated rows match the total, so pull-up is disabled and the end
                        // marker shown.
                        dingdan_all.setVisibility(View.VISIBLE);
                        // 设置下拉可用
                        genjindingdan_pulllistview
                                .setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        dingdan_all.setVisibility(View.GONE);
                        // 设置都可用
                        genjindingdan_pulllistview
                                .setMode(PullToRefreshBase.Mode.BOTH);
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
                    // A failed pull-up returns page to its previous value.
                    if (!refresh && !loaded) {
                        page--;
                    }
                    dismissLoading();
                    sell_dingdanAdapter.notifyDataSetChanged();
                    genjindingdan_pulllistview.onRefreshComplete();
                }
            });
        } else {
            dingdan_list_linear.setVisibility(View.GONE);
            genjindingdan_real_empty.setVisibility(View.GONE);
            genjindingdan_real_404.setVisibility(View.VISIBLE);
            dismissLoading();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each onPageStart name must match the onPageEnd name chosen in onPause for the same
        // title, so both chains keep the same order and conditions. The exact "合同" test comes
        // before the contains test, and other 合同 titles are tracked as "新签合同". The title "hetong"
        // matches no branch, so only the session call below runs for it.
        if (titlename.equals("冷冻")) {
            MobclickAgent.onPageStart("冷冻");//统计页面
        } else if (titlename.equals("死单")) {
            MobclickAgent.onPageStart("死单");//统计页面
        }else if (titlename.equals("合同")) {
            MobclickAgent.onPageStart("合同");//统计页面
        }else if ((!titlename.equals("合同")) &&titlename.contains("合同")){
            MobclickAgent.onPageStart("新签合同");
        }else if (titlename.contains("机会")){
            MobclickAgent.onPageStart("销售机会");
        }
        // Session-level resume call, made for every title after any page call.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume branch for branch, so each page started there ends under the same name.
        if (titlename.equals("冷冻")) {
            MobclickAgent.onPageEnd("冷冻");//统计页面
        } else if (titlename.equals("死单")) {
            MobclickAgent.onPageEnd("死单");//统计页面
        }else if (titlename.equals("合同")) {
            MobclickAgent.onPageEnd("合同");//统计页面
        }else if ((!titlename.equals("合同")) &&titlename.contains("合同")){
            MobclickAgent.onPageEnd("新签合同");
        }else if (titlename.contains("机会")){
            MobclickAgent.onPageEnd("销售机会");
        }
        // Session-level pause call, made for every title after any page call.
        MobclickAgent.onPause(this);
    }
}
