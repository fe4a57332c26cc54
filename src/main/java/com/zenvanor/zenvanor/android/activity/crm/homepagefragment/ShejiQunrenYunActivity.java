/*
 * Shows the logged-in salesperson's design orders that are waiting for confirmation, and lets the
 * user accept one, reject one or open its details. onCreate reads the title from the intent and
 * builds the title bar, the views and the adapter callbacks. onResume, both pull gestures and the
 * end of every accept request call getYunShejiQuerenList, which clears the shared row list and
 * posts a query for state "4". It then refills the list and shows exactly one of three panels: the
 * list, the empty view or the error view. Accepting posts state "5" for the chosen order, and
 * rejecting hands both codes to BohuiShejiActivity.
 */
package com.zenvanor.zenvanor.android.activity.crm.homepagefragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget.MyDataSetObserver;
import com.zenvanor.zenvanor.android.adapter.Sheji_DaiquerenAdapter2;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.BaseApiResponse;
import com.zenvanor.zenvanor.android.http.model.YunShejiQuerenResponse;
import com.zenvanor.zenvanor.android.model.YunShejiQuerenBean;
import com.zenvanor.zenvanor.android.util.Title;
import com.zenvanor.zenvanor.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 设计待确认
 */
public class ShejiQunrenYunActivity extends BaseActivity {

    private LinearLayout dingdan_list_linear;
    private LinearLayout dingdan_num_linear;
    private TextView genjindingdan_number;
    private PullToRefreshScrollView genjindingdan_pulllistview;
    private RelativeLayout genjindingdan_real_404;
    private RelativeLayout genjindingdan_real_empty;
    private ListView myListView;
    /**
     * Rows for the screen, emptied and refilled by each load; item clicks read rows from it by
     * list position, so it must match what the ListView shows.
     */
    private List<YunShejiQuerenBean> yunShejiQuerenBeanList = new ArrayList<>();
    private String titlename;
    private Sheji_DaiquerenAdapter2 sheji_daiquerenAdapter2;
    private TextView dingdan_all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sheji_qunren_yun);
        setvisiable();

        // initData must run before initTitle because the title text is titlename from the intent;
        // initView must run before initEvent because initEvent attaches listeners to the views it
        // finds.
        initData();
        initTitle();
        initView();
        initEvent();
    }

    private void initData() {
        Intent intent = getIntent();
        // Null if the starting intent has no "titlename" extra; it is passed to Title as is.
        titlename = intent.getStringExtra("titlename");
    }

    private void initTitle() {
        new Title(this).setTitle("待办", R.drawable.ic_arrow_back_black_24dp, titlename, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        dingdan_list_linear = ((LinearLayout) findViewById(R.id.dingdan_list_linear));
        dingdan_num_linear = ((LinearLayout) findViewById(R.id.dingdan_num_linear));
        genjindingdan_number = ((TextView) findViewById(R.id.genjindingdan_number));
        genjindingdan_pulllistview = ((PullToRefreshScrollView) findViewById(R.id.genjindingdan_pulllistview));
        dingdan_all = (TextView)findViewById(R.id.dingdan_all);
        myListView = ((ListView) findViewById(R.id.mylistview));
        genjindingdan_real_404 = ((RelativeLayout) findViewById(R.id.genjindingdan_real_404));
        genjindingdan_real_empty = ((RelativeLayout) findViewById(R.id.genjindingdan_real_empty));

        sheji_daiquerenAdapter2 = new Sheji_DaiquerenAdapter2(getContext(), yunShejiQuerenBeanList);
        sheji_daiquerenAdapter2.registerDataSetObserver(new MyDataSetObserver(myListView));
        myListView.setAdapter(sheji_daiquerenAdapter2);
        // The adapter's row buttons call back here with the order code and design order code of
        // the tapped row.
        sheji_daiquerenAdapter2.refresh(new Sheji_DaiquerenAdapter2.Shuaxin() {
            @Override
            public void shejiJieshou(final String orderCode, final String designOrderCode) {
                // Accepting needs a confirm dialog first; only its confirm button sends the
                // request.
                showDilogNoMessage("确认同意完成设计吗？", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // shejiyes2 only starts an asynchronous request, so the dialog closes
                        // right away without waiting for the reply.
                        shejiyes2(orderCode, designOrderCode);
                        dismissDilog();
                    }
                });
            }

            @Override
            public void shejiNojieshou(String orderCode, String designOrderCode) {
                // The reject screen gets both codes, plus a tag naming this screen as the caller.
                Intent intent = new Intent(getContext(), BohuiShejiActivity.class);
                intent.putExtra("orderCode", orderCode);
                intent.putExtra("designOrderCode", designOrderCode);
                intent.putExtra("tag", "ShejiQunrenYunActivity");
                startActivity(intent);
            }
        });
    }

    private void initEvent() {
        // Both gestures start enabled; after each successful load the branch at the end of
        // onLogicSuccess can narrow this to PULL_FROM_START.
        genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
        genjindingdan_pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down and pull-up both do the same full reload; there is no paging. Offline,
                // no request runs, so onRefreshComplete must be called here or the pull spinner
                // stays up.
                if(isNetworkAvailable(getContext())){
                    getYunShejiQuerenList();
                }else{
                    genjindingdan_pulllistview.onRefreshComplete();
                    genjindingdan_real_404.setVisibility(View.VISIBLE);
                    dingdan_list_linear.setVisibility(View.GONE);
                    genjindingdan_real_empty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if(isNetworkAvailable(getContext())){
                    getYunShejiQuerenList();
                }else{
                    genjindingdan_real_404.setVisibility(View.VISIBLE);
                    dingdan_list_linear.setVisibility(View.GONE);
                    genjindingdan_real_empty.setVisibility(View.GONE);
                    genjindingdan_pulllistview.onRefreshComplete();
                }
            }
        });
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), CrmOrderDetailActivity.class);
                // The detail URL is Contacts.CRMORDERDETAIL with three query parameters appended.
                // For example, order code A1, uid 7 and company C give CRMORDERDETAIL +
                // "order_code=A1&uid=7&companyCode=C".
                intent.putExtra("loadUrl", Contacts.CRMORDERDETAIL+"order_code=" + yunShejiQuerenBeanList.get(position).getOrderCode() +"&uid=" + loginBean.getUid()+"&companyCode=" + loginBean.getCompanyCode());
                intent.putExtra("orderCode", yunShejiQuerenBeanList.get(position).getOrderCode());
                intent.putExtra("leftText", "返回");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back, for example on return from the reject screen
        // or the detail page, so the rows follow the server.
        getYunShejiQuerenList();
    }

    //获取设计确认云的列表数据
    private void getYunShejiQuerenList() {
        // The loading indicator is shown before the network check, so the offline branch below
        // must dismiss it too.
        showLoading();
        if(isNetworkAvailable(getContext())){
            dingdan_list_linear.setVisibility(View.VISIBLE);
            genjindingdan_real_empty.setVisibility(View.GONE);
            genjindingdan_real_404.setVisibility(View.GONE);

            // The list is emptied before the request is sent, so every load replaces the shown
            // rows rather than appending to them; the adapter is told of the emptied list at
            // once and of the new rows in onFinish, after the reply arrives.
            yunShejiQuerenBeanList.clear();
            // Called at once so the ListView drops the old rows while the request is in flight.
            sheji_daiquerenAdapter2.notifyDataSetChanged();
            RequestParams params = new RequestParams(true);
            params.addPartMd5("salerUid", loginBean.getUid());
            // This load filters by the seller's uid and state "4"; accepting in shejiyes2 sends
            // state "5".
            params.addPartMd5("state", "4");

            HttpRequest.post(Contacts.YunShejiDaiqueren, params, new MyBaseHttpRequestCallback<YunShejiQuerenResponse>(getContext
                    ()) {
                @Override
                public void onLogicSuccess(YunShejiQuerenResponse bean) {
                    super.onLogicSuccess(bean);

                    List<YunShejiQuerenBean> beanList = bean.getData();

                    int sizesize = beanList.size();
                    // A non-empty reply shows the list and hides the count row, the empty panel
                    // and the error panel; an empty reply shows only the empty panel.
                    if (sizesize > 0) {
                        yunShejiQuerenBeanList.addAll(beanList);

                        dingdan_list_linear.setVisibility(View.VISIBLE);
                        dingdan_num_linear.setVisibility(View.GONE);
                        genjindingdan_real_empty.setVisibility(View.GONE);
                        genjindingdan_real_404.setVisibility(View.GONE);
                    } else {
                        dingdan_list_linear.setVisibility(View.GONE);

                        genjindingdan_real_404.setVisibility(View.GONE);
                        genjindingdan_real_empty.setVisibility(View.VISIBLE);
                    }
                    // The list was cleared before the request, so after addAll its size equals
                    // sizesize. For example, a 3-row reply gives 3 == 3, which shows dingdan_all
                    // and switches pull-up off. sizesize can never be negative, so only a size
                    // mismatch leads to the else branch.
                    if (yunShejiQuerenBeanList.size() == sizesize && sizesize >= 0) {
                        dingdan_all.setVisibility(View.VISIBLE);
                        genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                    } else {
                        dingdan_all.setVisibility(View.GONE);
                        genjindingdan_pulllistview.setMode(PullToRefreshBase.Mode.BOTH);

                    }
                }

                @Override
                public void onLogicFailure(YunShejiQuerenResponse bean) {
                    super.onLogicFailure(bean);

                    // Any logic failure reported for this load shows the error panel in place of
                    // the list and the empty view.
                    dingdan_list_linear.setVisibility(View.GONE);
                    genjindingdan_real_empty.setVisibility(View.GONE);
                    genjindingdan_real_404.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinish() {
                    // This is the shared final step for both outcomes. It hides the loader, tells
                    // the adapter about the rows that onLogicSuccess added, and ends any pull
                    // refresh in progress.
                    super.onFinish();
                    dismissLoading();
                    sheji_daiquerenAdapter2.notifyDataSetChanged();

                    genjindingdan_pulllistview.onRefreshComplete();
                }
            });
        }else {
            // Offline path: only the error panel is shown. No refresh completion is called here
            // because the pull handlers check the network themselves before calling this method.
            dingdan_list_linear.setVisibility(View.GONE);
            genjindingdan_real_empty.setVisibility(View.GONE);
            genjindingdan_real_404.setVisibility(View.VISIBLE);
            dismissLoading();
        }
    }

    /**
     * code is the order code and code1 is the design order code, both from the adapter's accept
     * callback; they are sent with state "5".
     */
    private void shejiyes2(String code, String code1) {
            RequestParams params = new RequestParams(true);
            params.addPartMd5("orderCode", code);
            params.addPartMd5("designOrderCode", code1);
            params.addPartMd5("state", "5");
            HttpRequest.post(Contacts.YunShejiQuerenorBohui, params, new MyBaseHttpRequestCallback<BaseApiResponse>(this) {

                @Override
                public void onLogicSuccess(BaseApiResponse bean) {
                    super.onLogicSuccess(bean);

                    // A generic success toast; the reply body is not read here.
                    ToastUtil.getInstance(getContext()).showToast("成功！");
                }

                @Override
                public void onLogicFailure(BaseApiResponse bean) {
                    super.onLogicFailure(bean);

                    // A failure toast appears only when the server sent a non-empty message;
                    // otherwise the failure passes without a notice.
                    if (!TextUtils.isEmpty(bean.getMessage())) {
                        ToastUtil.getInstance(getContext()).showToast(bean.getMessage());
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();

                    // Reloads the list after either outcome so it shows the server's state after
                    // the accept attempt. The null check skips the reload if initView has not yet
                    // created the adapter.
                    if (sheji_daiquerenAdapter2 != null) {
                        getYunShejiQuerenList();
                    }
                }
            });
    }
}
