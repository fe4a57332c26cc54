/*
 * Shows one of four pending-work lists, chosen by the "titlename" Intent extra: 跟进提醒, 设计确认, 订单转接
 * or 云设计确认. onCreate reads the title; initView builds the matching adapter and wires its
 * row-button callbacks; initTitle sets the header; initEvent attaches pull-to-refresh and
 * row-click handlers. onResume does the first load and reloads each time the screen comes back.
 * Each loader posts to a server endpoint, fills a backing list, and switches among the list
 * container, an empty panel and a 404 panel; the 设计确认 and 订单转接 loaders page through results with
 * the shared page counter. Accept and reject actions post a request and reload their list when the
 * call finishes.
 */
package com.zenvanor.zenvanor.android.activity.crm.homepagefragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmOrderDetailActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmOrderDetailFinishActivity;
import com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget.MyDataSetObserver;
import com.zenvanor.zenvanor.android.adapter.Dingdan_DaiquerenAdapter;
import com.zenvanor.zenvanor.android.adapter.GenjinTiXingAdapter;
import com.zenvanor.zenvanor.android.adapter.Sheji_DaiquerenAdapter;
import com.zenvanor.zenvanor.android.adapter.YunSheji_DaiquerenAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.BaseApiResponse;
import com.zenvanor.zenvanor.android.http.model.DingdanListResponse;
import com.zenvanor.zenvanor.android.http.model.GenjinListResponse;
import com.zenvanor.zenvanor.android.http.model.ShouyeYunShejiResponse;
import com.zenvanor.zenvanor.android.model.DingdanBean;
import com.zenvanor.zenvanor.android.model.GenjinTixingModel;
import com.zenvanor.zenvanor.android.model.LoginBean;
import com.zenvanor.zenvanor.android.model.YunShejiModel;
import com.zenvanor.zenvanor.android.util.Title;
import com.zenvanor.zenvanor.android.util.ToastUtil;
import com.zenvanor.zenvanor.android.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GenjinTixingActivity extends BaseActivity {

    /**
     * Page number used only by the 设计确认 and 订单转接 loaders. A refresh sets it to 1 and a load-more
     * increments it. If a load-more request does not succeed, onFinish steps it back. onResume
     * always refreshes these titles, so the starting 0 is replaced before any page is requested.
     */
    private int page = 0;
    private MyListView myListView;
    private LinearLayout dingdan_list_linear;
    private LinearLayout dingdan_num_linear;
    private TextView genjindingdan_number;
    private PullToRefreshScrollView genjindingdan_pulllistview;
    private TextView dingdan_all;
    private RelativeLayout genjindingdan_real_404;
    private RelativeLayout genjindingdan_real_empty;
    private String titlename;
    /**
     * Only the adapter that matches titlename is created; the other two stay null. That is why the
     * action callbacks null-check an adapter before reloading its list.
     */
    private Sheji_DaiquerenAdapter sheji_daiquerenAdapter;
    private Dingdan_DaiquerenAdapter dingdan_daiquerenAdapter;
    private YunSheji_DaiquerenAdapter yunSheji_daiquerenAdapter;
    /**
     * Backing list passed to both the 设计确认 and 订单转接 adapters. At most one of those exists per
     * screen, so the two titles never fill it at the same time. Loaders clear and extend it in
     * place, then notify the adapter.
     */
    private List<DingdanBean.ContentBean> distrilist = new ArrayList<>();
    /**
     * Filled only by getGenjinTixingList and cleared at the start of every load, because that
     * endpoint returns the whole list at once.
     */
    private List<GenjinTixingModel> genjinlist = new ArrayList<>();
    private GenjinTiXingAdapter genjinTiXingAdapter;
    /**
     * Rebuilt on every cloud-design load from new ListBean objects rather than the server's own
     * items.
     */
    private List<YunShejiModel.ListBean> yunList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_genjin_tixing);
        setvisiable();
        // initData must run before initView and initEvent, because both branch on titlename. A
        // missing "titlename" extra leaves it null, and the first equals call throws.
        initData();
        initView();
        initTitle();
        initEvent();
    }

    private void initData() {
        // Also reused as the header text and as the analytics page name in onResume and onPause.
        titlename = getIntent().getStringExtra("titlename");
    }

    private void initView() {
        dingdan_list_linear = findViewById(R.id.dingdan_list_linear);
        dingdan_num_linear = findViewById(R.id.dingdan_num_linear);
        genjindingdan_number = findViewById(R.id.genjindingdan_number);
        genjindingdan_pulllistview = findViewById(R.id.genjindingdan_pulllistview);
        dingdan_all = findViewById(R.id.dingdan_all);
        myListView = findViewById(R.id.mylistview);
        genjindingdan_real_404 = findViewById(R.id.genjindingdan_real_404);
        genjindingdan_real_empty = findViewById(R.id.genjindingdan_real_empty);
        // A title that matches none of the four strings gets no adapter and no listeners, and
        // onResume starts no load, so the list stays blank.
        if (titlename.equals("跟进提醒")) {
            genjinTiXingAdapter = new GenjinTiXingAdapter(getContext(), genjinlist);
            genjinTiXingAdapter.registerDataSetObserver(new MyDataSetObserver(myListView));
            myListView.setAdapter(genjinTiXingAdapter);
        } else if (titlename.equals("设计确认")) {
            sheji_daiquerenAdapter = new Sheji_DaiquerenAdapter(getContext(), distrilist);
            sheji_daiquerenAdapter.registerDataSetObserver(new MyDataSetObserver(myListView));
            myListView.setAdapter(sheji_daiquerenAdapter);
            // Hands the adapter a Shuaxin callback for its row buttons. Each method receives the
            // order code of the row the adapter reports.
            sheji_daiquerenAdapter.refresh(new Sheji_DaiquerenAdapter.Shuaxin() {
                @Override
                public void shejiJieshou(final String orderCode) {
                    // Nothing is sent until 确定 is pressed. shejiyes then posts the approval and
                    // reloads this list from page 1 when the call ends.
                    showDilogNoMessage("确认同意完成设计吗？", "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //接受设计变更
                            shejiyes(orderCode);
                            dismissDilog();
                        }
                    });
                }

                @Override
                public void shejiNojieshou(String orderCode) {
                    //驳回设计
                    Intent intent = new Intent(getContext(), BohuiShejiActivity.class);
                    intent.putExtra("orderCode", orderCode);
                    startActivity(intent);
                }
            });
        } else if (titlename.equals("订单转接")) {
            dingdan_daiquerenAdapter = new Dingdan_DaiquerenAdapter(getContext(), distrilist);
            dingdan_daiquerenAdapter.registerDataSetObserver(new MyDataSetObserver(myListView));
            myListView.setAdapter(dingdan_daiquerenAdapter);
            dingdan_daiquerenAdapter.refresh(new Dingdan_DaiquerenAdapter.Shuaxin() {
                @Override
                public void updateJieshou(final String orderCode) {
                    LoginBean.ActOrganization actOrganization = loginBean.getActOrganization();
                    int isMis = actOrganization.getIsMis();
                    String isCloudDesign = actOrganization.getIsCloudDesign();
                    // Only when isMis is 0 and isCloudDesign is "0" is the order accepted directly
                    // after a confirm dialog. In every other case the order code goes to
                    // ZhuanJieSelectDesigner, where a designer is chosen, and onResume reloads the
                    // list on return.
                    if (isMis == 0 && isCloudDesign.equals("0")) {//单纯的crm
                        showDilogNoMessage("确认接受此订单吗？", "取消", "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jieshou(orderCode);
                                dismissDilog();
                            }
                        });
                    } else {
                        Intent intent = new Intent(getContext(), ZhuanJieSelectDesigner.class);
                        intent.putExtra("orderCode", orderCode);
                        startActivity(intent);
                    }
                }

                //拒绝订单
                @Override
                public void updateNojieshou(String orderCode) {
                    // Refusing also asks for confirmation first. nojieshou posts the refusal and
                    // reloads the 订单转接 list whether or not the server accepts it.
                    showDilogNoMessage("确认不接受此订单吗？别让机会就这样溜走。", "再想想", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            nojieshou(orderCode);
                            dismissDilog();
                        }
                    });
                }
            });
        } else if (titlename.equals("云设计确认")) {
            yunSheji_daiquerenAdapter = new YunSheji_DaiquerenAdapter(getContext(), yunList);
            yunSheji_daiquerenAdapter.registerDataSetObserver(new MyDataSetObserver(myListView));
            myListView.setAdapter(yunSheji_daiquerenAdapter);
            yunSheji_daiquerenAdapter.refresh(new YunSheji_DaiquerenAdapter.Shuaxin() {
                @Override
                public void yunshejiJieshou(final String cloudOrderCode) {
                    // Same confirm-then-post flow as 设计确认, but it sends the cloud order code
                    // through yunshejiyes, which shows its own loading indicator.
                    showDilogNoMessage("确认同意完成设计吗？", "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //接受设计变更
                            yunshejiyes(cloudOrderCode);
                            dismissDilog();
                        }
                    });
                }

                @Override
                public void yunshejiNojieshou(String orderCode) {
                    //驳回设计
                    Intent intent = new Intent(getContext(), BohuiShejiActivity.class);
                    intent.putExtra("orderCode", orderCode);
                    // Opens the same rejection screen as 设计确认, plus a "tag" extra of 云设计 that the
                    // 设计确认 path does not send.
                    intent.putExtra("tag", "云设计");
                    startActivity(intent);
                }

                @Override
                public void yunZidongQueren() {
                    //自动确认后刷新云设计列表
                    getYunShejiList();
                }
            });
        }
        genjindingdan_number.setFocusable(true);
        genjindingdan_number.setFocusableInTouchMode(true);
        genjindingdan_number.requestFocus();
    }

    private void initTitle() {
        new Title(this).setTitle("经营管理", R.drawable.ic_arrow_back_black_24dp,
                titlename, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back arrow in the title bar only finishes this activity; no result
                        // is returned.
                        GenjinTixingActivity.this.finish();
                    }
                });
    }

    private void initEvent() {
        // Starts with both pull directions enabled. The loaders switch to PULL_FROM_START once
        // every row is shown, which turns off pulling up, and back to BOTH while more pages
        // remain.
        genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
        genjindingdan_pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull down always restarts: the paged lists go back to page 1 and the other two
                // reload whole. When offline, onRefreshComplete must still be called or the
                // refresh header stays spinning, and the 404 panel replaces the list.
                if (BaseActivity.isNetworkAvailable(getContext())) {
                    if (titlename.equals("跟进提醒")) {
                        getGenjinTixingList();
                    } else if (titlename.equals("设计确认")) {
                        getShejiQuerenList(true);
                    } else if (titlename.equals("订单转接")) {
                        getDingdanZhuanjieList(true);
                    } else if (titlename.equals("云设计确认")) {
                        getYunShejiList();
                    }
                } else {
                    genjindingdan_pulllistview.onRefreshComplete();
                    genjindingdan_real_404.setVisibility(View.VISIBLE);
                    dingdan_list_linear.setVisibility(View.GONE);
                    genjindingdan_real_empty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (BaseActivity.isNetworkAvailable(getContext())) {
                    // Pull up fetches the next page only for the paged titles. For 跟进提醒 and 云设计确认
                    // it reloads the full list, just like pull down. Those two only allow pulling
                    // up while their list is empty, since a non-empty result switches the mode to
                    // PULL_FROM_START.
                    if (titlename.equals("跟进提醒")) {
                        getGenjinTixingList();
                    } else if (titlename.equals("设计确认")) {
                        getShejiQuerenList(false);
                    } else if (titlename.equals("订单转接")) {
                        getDingdanZhuanjieList(false);
                    } else if (titlename.equals("云设计确认")) {
                        getYunShejiList();
                    }
                } else {
                    genjindingdan_real_404.setVisibility(View.VISIBLE);
                    dingdan_list_linear.setVisibility(View.GONE);
                    genjindingdan_real_empty.setVisibility(View.GONE);
                    genjindingdan_pulllistview.onRefreshComplete();
                }
            }
        });
        // Row-click handlers exist only for three titles. 订单转接 rows get no click listener here, so
        // those rows act only through the adapter's buttons.
        if (titlename.equals("跟进提醒")) {
            myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A resultStatus of 1 opens the finished-order screen with the HeTongXiangqing
                    // URL; any other value opens the regular CRM detail. Both URLs append
                    // order_code, uid and companyCode to the base, e.g. order A1, uid 7, company C
                    // gives "order_code=A1&uid=7&companyCode=C" after the base string.
                    if (genjinlist.get(position).getResultStatus() == 1) {//已签单订单
                        Intent intent = new Intent(getContext(), CrmOrderDetailFinishActivity.class);
                        intent.putExtra("loadUrl", Contacts.HeTongXiangqing + "order_code=" + genjinlist.get(position)
                                .getOrderCode() + "&uid=" + loginBean.getUid() + "&companyCode=" + loginBean.getCompanyCode());
                        intent.putExtra("orderCode", genjinlist.get(position).getOrderCode());
                        intent.putExtra("leftText", "返回");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), CrmOrderDetailActivity.class);
                        intent.putExtra("loadUrl", Contacts.CRMORDERDETAIL + "order_code=" + genjinlist.get(position)
                                .getOrderCode() + "&uid=" + loginBean.getUid() + "&companyCode=" + loginBean.getCompanyCode());
                        intent.putExtra("orderCode", genjinlist.get(position).getOrderCode());
                        intent.putExtra("leftText", "返回");
                        startActivity(intent);
                    }

                }
            });
        } else if (titlename.equals("设计确认")) {
            myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getContext(), CrmOrderDetailActivity.class);
                    // Every 设计确认 row opens the regular CRM detail screen, whatever the order's
                    // status.
                    intent.putExtra("loadUrl", Contacts.CRMORDERDETAIL + "order_code=" + distrilist.get(position)
                            .getOrderCode() + "&uid=" + loginBean.getUid() + "&companyCode=" + loginBean.getCompanyCode());
                    intent.putExtra("orderCode", distrilist.get(position).getOrderCode());
                    intent.putExtra("leftText", "返回");
                    startActivity(intent);
                }
            });
        } else if (titlename.equals("云设计确认")) {
            myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getContext(), CrmOrderDetailFinishActivity.class);
                    // The cloud detail URL carries only cloudOrderCode, with no uid or
                    // companyCode, and the code is also passed on its own as the "cloudOrderCode"
                    // extra.
                    intent.putExtra("loadUrl", Contacts.YunSheji_XiangQing + "cloudOrderCode=" + yunList.get(position).getCloudOrderCode());
                    intent.putExtra("cloudOrderCode", yunList.get(position).getCloudOrderCode());
                    intent.putExtra("leftText", "返回");
                    startActivity(intent);
                }
            });
        }
    }

    /*跟进提醒*/
    private void getGenjinTixingList() {
        // The loading indicator is shown before the network check, so the offline branch below
        // must dismiss it itself. Otherwise onFinish dismisses it after the request.
        showLoading();
        if (BaseActivity.isNetworkAvailable(getContext())) {
            dingdan_list_linear.setVisibility(View.VISIBLE);
            genjindingdan_real_empty.setVisibility(View.GONE);
            genjindingdan_real_404.setVisibility(View.GONE);
            // The list is cleared before the request and only refilled on success. On failure it
            // stays empty. The adapter is notified at once and in onFinish, which runs after either
            // outcome.
            genjinlist.clear();
            genjinTiXingAdapter.notifyDataSetChanged();


            RequestParams requestParams = new RequestParams(true);
            requestParams.addPartMd5("salerUid", loginBean.getUid());
            HttpRequest.post(Contacts.GenjinTiXingList, requestParams, new MyBaseHttpRequestCallback<GenjinListResponse>(getContext()) {
                @Override
                public void onLogicSuccess(GenjinListResponse response) {
                    super.onLogicSuccess(response);
                    List<GenjinTixingModel> data = response.getData();
                    // A null data list counts as 0, so the header still reads "共有 0 条" instead of
                    // throwing.
                    int size = data == null ? 0 : data.size();
                    // An empty result still shows the list container and the count, never the
                    // empty panel, unlike the other three loaders.
                    dingdan_list_linear.setVisibility(View.VISIBLE);
                    dingdan_num_linear.setVisibility(View.VISIBLE);
                    genjindingdan_number.setText("共有 " + size + " 条");
                    genjindingdan_real_empty.setVisibility(View.GONE);
                    genjindingdan_real_404.setVisibility(View.GONE);
                    if (data != null && data.size() > 0) {
                        genjinlist.addAll(data);
                        dingdan_all.setVisibility(View.VISIBLE);
                        // The endpoint returns every row in one response, so once rows exist there
                        // is no next page and pulling up is turned off. An empty result leaves the
                        // mode unchanged.
                        genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }

                @Override
                public void onLogicFailure(GenjinListResponse response) {
                    super.onLogicFailure(response);
                    dingdan_list_linear.setVisibility(View.GONE);
                    genjindingdan_real_empty.setVisibility(View.GONE);
                    genjindingdan_real_404.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissLoading();
                    // Notifying here, after either outcome, lets the adapter pick up both the rows
                    // added on success and the cleared list left by a failure.
                    genjinTiXingAdapter.notifyDataSetChanged();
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

    /*设计确认列表*/
    private void getShejiQuerenList(boolean Refresh) {
        showLoading();
        if (BaseActivity.isNetworkAvailable(getContext())) {
            dingdan_list_linear.setVisibility(View.VISIBLE);
            genjindingdan_real_empty.setVisibility(View.GONE);
            genjindingdan_real_404.setVisibility(View.GONE);
            // 下拉列表刷新
            if (Refresh) {
                // Example: the first load requests page 1, and a pull up moves to page 2. If that
                // request fails, onFinish brings page back to 1, so the next pull up asks for page
                // 2 again instead of skipping it.
                page = 1;
                distrilist.clear();
                sheji_daiquerenAdapter.notifyDataSetChanged();
            } else {
                page++;
            }
            RequestParams requestParams = new RequestParams(true);
            requestParams.addPartMd5("saler_uid", loginBean.getUid());
            requestParams.addPartMd5("page_num", page + "");
            // Six rows per page. The end-of-list check below compares the accumulated row count
            // with the server total, not with this size.
            requestParams.addPartMd5("page_size", "6");
            HttpRequest.post(Contacts.ShejiQuerenList, requestParams, new MyBaseHttpRequestCallback<DingdanListResponse>(getContext()) {
                // Set only in onLogicSuccess. onFinish runs after either outcome and reads this
                // flag to tell whether the page was accepted.
                private boolean loaded;

                @Override
                public void onLogicSuccess(DingdanListResponse response) {
                    super.onLogicSuccess(response);
                    loaded = true;
                    DingdanBean data = response.getData();
                    int total = data.getTotalElements();
                    // total is the server's count across all pages. Zero hides the list and shows
                    // the empty panel, and a positive count shows the fixed 24-hour notice instead
                    // of a number.
                    if (total > 0) {
                        dingdan_list_linear.setVisibility(View.VISIBLE);
                        dingdan_num_linear.setVisibility(View.VISIBLE);
                        genjindingdan_number.setText("若您在 24 小时内没有确认，系统将自动同意完成设计。");
                        genjindingdan_real_empty.setVisibility(View.GONE);
                        genjindingdan_real_404.setVisibility(View.GONE);
                    } else {
                        dingdan_list_linear.setVisibility(View.GONE);
                        genjindingdan_real_404.setVisibility(View.GONE);
                        genjindingdan_real_empty.setVisibility(View.VISIBLE);
                    }
                    List<DingdanBean.ContentBean> content = data.getContent();
                    if (content != null && content.size() > 0) {
                        distrilist.addAll(content);
                    }
                    int size = distrilist.size();
                    // Example: with total 14 and six per page, pages 1 and 2 give 12 rows, so the
                    // mode stays BOTH. Page 3 brings the count to 14, which shows the dingdan_all
                    // label and turns off pulling up. With total 0 and no rows the two also match,
                    // but the list container is already hidden.
                    if (size == total && total >= 0) {
                        dingdan_all.setVisibility(View.VISIBLE);
                        genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        dingdan_all.setVisibility(View.GONE);
                        genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                }

                @Override
                public void onLogicFailure(DingdanListResponse response) {
                    super.onLogicFailure(response);
                    dingdan_list_linear.setVisibility(View.GONE);
                    genjindingdan_real_empty.setVisibility(View.GONE);
                    genjindingdan_real_404.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // A refresh has nothing to roll back, because page was reset to 1. Only a
                    // load-more that failed steps page back.
                    if (!Refresh && !loaded) {
                        page--;
                    }
                    dismissLoading();
                    // Runs after success and after failure, so a refresh that cleared distrilist
                    // and then failed leaves the adapter showing no rows.
                    sheji_daiquerenAdapter.notifyDataSetChanged();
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

    /*订单转接列表*/
    private void getDingdanZhuanjieList(boolean Refresh) {
        showLoading();
        if (BaseActivity.isNetworkAvailable(getContext())) {
            dingdan_list_linear.setVisibility(View.VISIBLE);
            genjindingdan_real_empty.setVisibility(View.GONE);
            genjindingdan_real_404.setVisibility(View.GONE);
            // 下拉列表刷新
            if (Refresh) {
                // Same paging scheme as 设计确认, but this endpoint takes camelCase parameter names
                // and an extra methodType of "1".
                page = 1;
                distrilist.clear();
                dingdan_daiquerenAdapter.notifyDataSetChanged();
            } else {
                page++;
            }
            RequestParams requestParams = new RequestParams(true);
            requestParams.addPartMd5("salerUid", loginBean.getUid());
            requestParams.addPartMd5("methodType", "1");
            requestParams.addPartMd5("pageNum", page + "");
            // Ten rows per page. Example: total 25 loads as 10, 20 and then 25 rows, and only the
            // third page switches the mode to PULL_FROM_START.
            requestParams.addPartMd5("pageSize", "10");
            HttpRequest.post(Contacts.DaiQueren, requestParams, new MyBaseHttpRequestCallback<DingdanListResponse>(getContext()) {
                private boolean loaded;

                @Override
                public void onLogicSuccess(DingdanListResponse response) {
                    super.onLogicSuccess(response);
                    loaded = true;
                    DingdanBean data = response.getData();
                    int total = data.getTotalElements();
                    if (total > 0) {
                        dingdan_list_linear.setVisibility(View.VISIBLE);
                        dingdan_num_linear.setVisibility(View.VISIBLE);
                        // Shown for any positive total, in place of a count, with a fixed 24-hour
                        // text.
                        genjindingdan_number.setText("若您在 24 小时内没有接受，系统会自动将订单退回给转单人。");
                        genjindingdan_real_empty.setVisibility(View.GONE);
                        genjindingdan_real_404.setVisibility(View.GONE);
                    } else {
                        dingdan_list_linear.setVisibility(View.GONE);
                        genjindingdan_real_404.setVisibility(View.GONE);
                        genjindingdan_real_empty.setVisibility(View.VISIBLE);
                    }
                    List<DingdanBean.ContentBean> content = data.getContent();
                    if (content != null && content.size() > 0) {
                        distrilist.addAll(content);
                    }
                    int size = distrilist.size();
                    // Same completeness rule as 设计确认: the mode and the dingdan_all label depend
                    // only on whether the accumulated row count equals the server total.
                    if (size == total && total >= 0) {
                        dingdan_all.setVisibility(View.VISIBLE);
                        genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        dingdan_all.setVisibility(View.GONE);
                        genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                }

                @Override
                public void onLogicFailure(DingdanListResponse response) {
                    super.onLogicFailure(response);
                    dingdan_list_linear.setVisibility(View.GONE);
                    genjindingdan_real_empty.setVisibility(View.GONE);
                    genjindingdan_real_404.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Rolls page back after a failed load-more, so the same page is requested
                    // again on the next pull up.
                    if (!Refresh && !loaded) {
                        page--;
                    }
                    dismissLoading();
                    dingdan_daiquerenAdapter.notifyDataSetChanged();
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

    //云设计确认列表
    private void getYunShejiList() {
        showLoading();
        if (BaseActivity.isNetworkAvailable(getContext())) {
            dingdan_list_linear.setVisibility(View.VISIBLE);
            genjindingdan_real_empty.setVisibility(View.GONE);
            genjindingdan_real_404.setVisibility(View.GONE);
            // Whole-list endpoint, so every call starts from an empty list, including calls made
            // from pull up.
            yunList.clear();
            yunSheji_daiquerenAdapter.notifyDataSetChanged();

            RequestParams requestParams = new RequestParams(true);
            requestParams.addPartMd5("salerUid", loginBean.getUid());
            HttpRequest.post(Contacts.ShouyeYunSheji, requestParams, new MyBaseHttpRequestCallback<ShouyeYunShejiResponse>(getContext()) {
                @Override
                public void onLogicSuccess(ShouyeYunShejiResponse response) {
                    super.onLogicSuccess(response);
                    YunShejiModel data = response.getData();
                    List<YunShejiModel.ListBean> list = data.getList();
                    // One server clock value comes with the whole response and is copied into
                    // every row below.
                    long newSystemTime = data.getNewSystemTime();
                    if (list != null && list.size() > 0) {
                        // The hour count in the notice is read from the first row only, e.g. a
                        // defaultTime of 48 gives "若您在 48 小时内没有确认，…". Other rows' values are not
                        // consulted.
                        int defaultTime = list.get(0).getDefaultTime();
                        dingdan_list_linear.setVisibility(View.VISIBLE);
                        dingdan_num_linear.setVisibility(View.VISIBLE);
                        genjindingdan_number.setText("若您在 " + defaultTime + " 小时内没有确认，系统将自动同意完成设计。");
                        genjindingdan_real_empty.setVisibility(View.GONE);
                        genjindingdan_real_404.setVisibility(View.GONE);
                    } else {
                        dingdan_list_linear.setVisibility(View.GONE);
                        genjindingdan_real_404.setVisibility(View.GONE);
                        genjindingdan_real_empty.setVisibility(View.VISIBLE);
                    }
                    // Builds each row anew and copies only the code, designer name, final time,
                    // sex and thumbnail, plus the shared newSystemTime. Any other field the server
                    // sends is not kept.
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            String cloudOrderCode = list.get(i).getCloudOrderCode();
                            long finalTime = list.get(i).getFinalTime();
                            String designerName = list.get(i).getDesignerName();
                            String userSex = list.get(i).getUserSex();
                            String thumbnail = list.get(i).getThumbnail();
                            YunShejiModel.ListBean listBean = new YunShejiModel.ListBean();
                            listBean.setNewSystemTime(newSystemTime);
                            listBean.setCloudOrderCode(cloudOrderCode);
                            listBean.setDesignerName(designerName);
                            listBean.setFinalTime(finalTime);
                            listBean.setUserSex(userSex);
                            listBean.setThumbnail(thumbnail);
                            yunList.add(listBean);
                        }
                        dingdan_all.setVisibility(View.VISIBLE);
                        // Rows present means the whole list is shown, so pulling up is turned off.
                        // An empty result leaves the mode as it was.
                        genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }

                @Override
                public void onLogicFailure(ShouyeYunShejiResponse response) {
                    super.onLogicFailure(response);
                    dingdan_list_linear.setVisibility(View.GONE);
                    genjindingdan_real_empty.setVisibility(View.GONE);
                    genjindingdan_real_404.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissLoading();
                    yunSheji_daiquerenAdapter.notifyDataSetChanged();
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

    private void jieshou(String orderCode) {
        // Accepts a transferred order for the current user: its uid and company code are sent as
        // the target.
        RequestParams requestParams = new RequestParams(true);
        requestParams.addPartMd5("orderCode", orderCode);
        requestParams.addPartMd5("targetUid", loginBean.getUid());
        requestParams.addPartMd5("targetCompanyCode", loginBean.getCompanyCode());
        HttpRequest.post(Contacts.ZhuanjieJieshou, requestParams, new MyBaseHttpRequestCallback<BaseApiResponse>(this) {
            @Override
            public void onLogicSuccess(BaseApiResponse response) {
                super.onLogicSuccess(response);
                // The server message is shown as a toast on both success and failure, and only
                // when it is non-empty.
                if (!TextUtils.isEmpty(response.getMessage())) {
                    ToastUtil.getInstance(getContext()).showToast(response.getMessage());
                }
            }

            @Override
            public void onLogicFailure(BaseApiResponse response) {
                super.onLogicFailure(response);
                if (!TextUtils.isEmpty(response.getMessage())) {
                    ToastUtil.getInstance(getContext()).showToast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The null check matches the fields comment: this adapter exists only for the 订单转接
                // title. The list is reloaded from page 1 whatever the outcome, so the handled
                // order's row reflects the server.
                if (dingdan_daiquerenAdapter != null) {
                    Log.e("===", "1111");
                    getDingdanZhuanjieList(true);
                }
            }
        });
    }

    private void nojieshou(String orderCode) {
        RequestParams requestParams = new RequestParams(true);
        requestParams.addPartMd5("orderCode", orderCode);
        // The refusal sends the current user as operatorUid, where acceptance sends it as
        // targetUid.
        requestParams.addPartMd5("operatorUid", loginBean.getUid());
        requestParams.addPartMd5("companyCode", loginBean.getCompanyCode());
        HttpRequest.post(Contacts.ZhuanjieNoJieshou, requestParams, new MyBaseHttpRequestCallback<BaseApiResponse>(this) {
            @Override
            public void onLogicSuccess(BaseApiResponse response) {
                super.onLogicSuccess(response);
                if (!TextUtils.isEmpty(response.getMessage())) {
                    ToastUtil.getInstance(getContext()).showToast(response.getMessage());
                }
            }

            @Override
            public void onLogicFailure(BaseApiResponse response) {
                super.onLogicFailure(response);
                if (!TextUtils.isEmpty(response.getMessage())) {
                    ToastUtil.getInstance(getContext()).showToast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Reloads the 订单转接 list after either outcome, the same as jieshou.
                if (dingdan_daiquerenAdapter != null) {
                    getDingdanZhuanjieList(true);
                }
            }
        });
    }

    /*同意变更*/
    private void shejiyes(String orderCode) {
        RequestParams requestParams = new RequestParams(true);
        requestParams.addPartMd5("order_code", orderCode);
        requestParams.addPartMd5("operator_uid", loginBean.getUid());
        requestParams.addPartMd5("company_code", loginBean.getCompanyCode());
        // Approval is sent as design_status "3" with an empty reject_cause. Rejections go through
        // BohuiShejiActivity instead.
        requestParams.addPartMd5("design_status", "3");
        requestParams.addPartMd5("reject_cause", "");
        HttpRequest.post(Contacts.ShejiBianGeng, requestParams, new MyBaseHttpRequestCallback<BaseApiResponse>(this) {
            @Override
            public void onLogicSuccess(BaseApiResponse response) {
                super.onLogicSuccess(response);
                // Success always shows the fixed "成功！" toast rather than the server message;
                // failure shows the server message only when it is non-empty.
                ToastUtil.getInstance(getContext()).showToast("成功！");
            }

            @Override
            public void onLogicFailure(BaseApiResponse response) {
                super.onLogicFailure(response);
                if (!TextUtils.isEmpty(response.getMessage())) {
                    ToastUtil.getInstance(getContext()).showToast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (sheji_daiquerenAdapter != null) {
                    // Reloads 设计确认 from page 1 after either outcome, which discards any extra
                    // pages already loaded.
                    getShejiQuerenList(true);
                }
            }
        });
    }

    /**
     * Unlike the other action methods it is public and shows its own loading indicator. The
     * indicator is dismissed in onFinish before getYunShejiList shows it again.
     */
    public void yunshejiyes(String cloudOrderCode) {
        showLoading();
        RequestParams requestParams = new RequestParams(true);
        requestParams.addPartMd5("cloudOrderCode", cloudOrderCode);
        // Sent with isAgree "0" and an empty rejectCause. The same endpoint is used for this
        // manual approval.
        requestParams.addPartMd5("isAgree", "0");
        requestParams.addPartMd5("rejectCause", "");
        requestParams.addPartMd5("salerUid", loginBean.getUid());
        HttpRequest.post(Contacts.YunShejiZidong, requestParams, new MyBaseHttpRequestCallback<BaseApiResponse>(getContext()) {
            @Override
            public void onLogicSuccess(BaseApiResponse response) {
                super.onLogicSuccess(response);
                ToastUtil.getInstance(getContext()).showToast("成功！");
            }

            @Override
            public void onLogicFailure(BaseApiResponse response) {
                super.onLogicFailure(response);
                if (!TextUtils.isEmpty(response.getMessage())) {
                    ToastUtil.getInstance(getContext()).showToast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
                // Reloads the cloud list after either outcome; the null check keeps this a no-op
                // for the other titles.
                if (yunSheji_daiquerenAdapter != null) {
                    getYunShejiList();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate means every return to this screen fetches fresh
        // data, for example after BohuiShejiActivity or ZhuanJieSelectDesigner. The paged lists
        // restart at page 1 each time.
        if (titlename.equals("跟进提醒")) {
            getGenjinTixingList();
        } else if (titlename.equals("设计确认")) {
            getShejiQuerenList(true);
        } else if (titlename.equals("订单转接")) {
            getDingdanZhuanjieList(true);
        } else if (titlename.equals("云设计确认")) {
            getYunShejiList();
        }
        // The page name used for analytics is the title string, so each of the four lists is
        // counted as its own page.
        MobclickAgent.onPageStart(titlename); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(titlename); //保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the cloud-design adapter is asked to cancel its timers, and only when it exists.
        // onResume then reloads the cloud list, which rebuilds its rows.
        if (yunSheji_daiquerenAdapter != null) {
            yunSheji_daiquerenAdapter.cancelAllTimers();
        }
    }
}
