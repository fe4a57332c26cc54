/*
 * Searches the user's contracts by keyword and lists them; tapping an item opens its detail page.
 * Every text change in the search box posts a request for the first 20 matches, and the success
 * callback refills contentBeanList, which the adapter shares, then refreshes the list. A tap reads
 * the order code from the same list to build the detail URL.
 */
package com.zenvanor.zenvanor.android.activity.crm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ListView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmOrderDetailFinishActivity;
import com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget.ClearEditText;
import com.zenvanor.zenvanor.android.adapter.Sell_DingdanAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.DingdanListResponse;
import com.zenvanor.zenvanor.android.model.DingdanBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同搜索：每次输入按关键字查询自己的合同，点击进入合同详情
 */
public class Crm_Dingdan_SearchActivity extends BaseActivity {
    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced.
     */
    private List<DingdanBean.ContentBean> contentBeanList = new ArrayList<>();
    private Sell_DingdanAdapter adapter;

    public static void startDingdan_SearchActivity(Context context, String type) {
        Intent intent = new Intent(context, Crm_Dingdan_SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_dingdan_search);
        findViewById(R.id.crm_dingdan_search_finish).setOnClickListener(v -> finish());
        ListView listView = findViewById(R.id.crm_dingdan_search_list);
        adapter = new Sell_DingdanAdapter(getContext(), contentBeanList, "hetong");
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes contentBeanList, which backs the adapter's rows.
            String orderCode = contentBeanList.get(position).getOrderCode();
            Intent intent = new Intent(getContext(), CrmOrderDetailFinishActivity.class);
            // Detail URL: Contacts.HeTongXiangqing followed by order_code, uid and companyCode
            // query parameters.
            intent.putExtra("loadUrl", Contacts.HeTongXiangqing + "order_code=" + orderCode
                    + "&uid=" + loginBean.getUid() + "&companyCode=" + loginBean.getCompanyCode());
            intent.putExtra("orderCode", orderCode);
            intent.putExtra("leftText", "返回");
            startActivity(intent);
        });
        ((ClearEditText) findViewById(R.id.crm_dingdan_search_edit)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, including clearing the box, which searches with an empty
                // keyword.
                search(s.toString());
            }
        });
    }

    private void search(String keyword) {
        RequestParams params = new RequestParams(true);
        params.addPartMd5("salerUid", loginBean.getUid());
        params.addPartMd5("keyword", keyword);
        // Fixed filters: resultStatus "1", and only the first page of 20 rows.
        params.addPartMd5("resultStatus", "1");
        params.addPartMd5("pageNumber", "1");
        params.addPartMd5("pageSize", "20");
        HttpRequest.post(Contacts.CRM_DingdanList, params, new MyBaseHttpRequestCallback<DingdanListResponse>(this) {
            @Override
            public void onLogicSuccess(DingdanListResponse response) {
                super.onLogicSuccess(response);
                // Cleared first so each result replaces the last; missing data or content leaves
                // the list empty.
                contentBeanList.clear();
                if (response.getData() != null && response.getData().getContent() != null) {
                    contentBeanList.addAll(response.getData().getContent());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLogicFailure(DingdanListResponse response) {
                super.onLogicFailure(response);
                // Shows the server's message; the list keeps its previous rows.
                showToast(response.getMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in onPause for Umeng to pair the two.
        MobclickAgent.onPageStart("Crm_Dingdan_SearchActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Crm_Dingdan_SearchActivity");
        MobclickAgent.onPause(this);
    }
}
