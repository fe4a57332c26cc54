/*
 * Shows payment collection details for one order. The intent supplies the order code and customer
 * name, which fill the header, and onCreate then starts two independent POST requests. getList
 * fetches the individual payment records, sending the user id from loginBean, and reveals the
 * record list when any arrive; tapping a record opens ReceivePayDetailActivity for that record's
 * payNo. getSubList fetches the sub-order rows and the order totals, and fills the sub list and
 * the due and paid amounts. The requests run once per creation, not on resume, and only getList
 * shows and hides the loading indicator.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.adapter.CollectionDetailAdapter;
import com.zenvanor.zenvanor.android.adapter.CollectionDetailSubAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.CollectionDetailResponse;
import com.zenvanor.zenvanor.android.http.model.CollectionDetailSubResponse;
import com.zenvanor.zenvanor.android.model.CollectionDetailBean;
import com.zenvanor.zenvanor.android.model.CollectionDetailSubBean;
import com.zenvanor.zenvanor.android.util.TextDouUtil;
import com.zenvanor.zenvanor.android.util.TitleView;
import com.zenvanor.zenvanor.android.windows.Mylistview;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CollectionDetailActivity extends BaseActivity {
    private TextView needPay,alreadypay;
    private TextView mTextViewOrderCode,mCustomeName;
    private LinearLayout mRelativeLayout,mLinearLayout;
    private Mylistview mListView,mSubListView;
    private String customerName = "";
    private String ordercode = "";
    /**
     * Rebuilt at the start of each getList call and filled before the adapter is made over it, so
     * a list position in the click handler indexes the same record the row shows.
     */
    private ArrayList<CollectionDetailBean> allList;
    private CollectionDetailAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_detail);
        setvisiable();
        new TitleView(this).setTitle("回款明细", R.drawable.ic_arrow_back_black_24dp,"回款详情");
        mListView = (Mylistview) findViewById(R.id.collection_detail_listview);
        mSubListView = (Mylistview) findViewById(R.id.collection_detail_Sublistview);
        needPay = (TextView) findViewById(R.id.collection_detail_needpay);
        alreadypay = (TextView) findViewById(R.id.collection_detail_aleadypay);
        mCustomeName = (TextView) findViewById(R.id.collection_detail_customName);
        mTextViewOrderCode = (TextView) findViewById(R.id.collection_detail_orderCode);

        mLinearLayout = (LinearLayout) findViewById(R.id.collection_detail_sub);
        mRelativeLayout =  (LinearLayout) findViewById(R.id.collection_detail_relative);
        customerName= getIntent().getStringExtra("customerName");
        ordercode = getIntent().getStringExtra("orderCode");
        mTextViewOrderCode.setText(ordercode);
        mCustomeName.setText(customerName);
        // The position is used straight as an index into allList, which holds exactly the rows the
        // adapter was given; the extras tell the detail screen its back-label text and its
        // visibility flag.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CollectionDetailActivity.this , ReceivePayDetailActivity.class);
                intent.putExtra("isVisiable","false");
                intent.putExtra("payNo",allList.get(position).getPayNo());
                intent.putExtra("leftText","回款明细");
               startActivity(intent);
            }
        });
        // Both requests start back to back, and either response may arrive first; each writes only
        // to its own views, so the order does not matter.
        getList(ordercode);
        getSubList(ordercode);

    }

    public void getList(String orderCode) {
        // A fresh list per call keeps repeated calls from piling up records on top of earlier
        // ones.
        allList = new ArrayList<>();
        showLoading();
        RequestParams params = new RequestParams(true);
        params.addPartMd5("orderCode",orderCode);
        params.addPartMd5("uid",loginBean.getUid());
        HttpRequest.post(Contacts.CRMCOLLECDETAIL, params, new MyBaseHttpRequestCallback<CollectionDetailResponse>(this) {
            @Override
            public void onLogicSuccess(CollectionDetailResponse collectionDetailResponse) {
                super.onLogicSuccess(collectionDetailResponse);
                if (collectionDetailResponse != null && collectionDetailResponse.getData() != null) {
                    List<CollectionDetailBean> data = collectionDetailResponse.getData();
                    // With an empty list, mRelativeLayout keeps the visibility set in the layout
                    // and no adapter is attached, so the record section shows nothing new.
                    if (data.size() > 0) {
                        mRelativeLayout.setVisibility(View.VISIBLE);
                        allList.addAll(data);
                        adapter = new CollectionDetailAdapter(allList,"");
                        mListView.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and failure, so the loading indicator started in getList
                // is always dismissed.
                dismissLoading();
            }
        });
    }

    /**
     * Shows no loading indicator of its own; it runs alongside getList and depends on the
     * indicator that getList controls.
     */
    public void getSubList(String orderCode) {
        RequestParams params = new RequestParams(true);
        params.addPartMd5("orderCode",orderCode);
        HttpRequest.post(Contacts.CRMCOLLECDETAILSub, params, new MyBaseHttpRequestCallback<CollectionDetailSubResponse>(this) {
            @Override
            public void onLogicSuccess(CollectionDetailSubResponse collectionDetailSubResponse) {
                super.onLogicSuccess(collectionDetailSubResponse);
                if (collectionDetailSubResponse != null && collectionDetailSubResponse.getData() != null) {
                    CollectionDetailSubBean data = collectionDetailSubResponse.getData();
                    if (data != null) {
                        CollectionDetailSubBean.OrderPaysBean orderPays = data.getOrderPays();
                        List<CollectionDetailSubBean.SubOrderListBean> subOrderList = data.getSubOrderList();
                        // Sub-orders and totals are handled separately: a missing sub-order list
                        // leaves mSubListView without an adapter but still fills the amounts, and
                        // missing totals leave the two amount texts as they were.
                        if (subOrderList != null) {
                            CollectionDetailSubAdapter adapter = new CollectionDetailSubAdapter(subOrderList);
                            mSubListView.setAdapter(adapter);
                        }
                        if (orderPays != null) {
                            // The amounts arrive as double and are turned to plain text before
                            // formatting, for example 12345678.9 becomes "12345678.9" before
                            // TextDouUtil.getStr.
                            double totalMoney = orderPays.getTotalMoney();
                            double alreadyMoney = orderPays.getAlreadyMoney();
                            // BigDecimal.valueOf goes through Double.toString, which can yield
                            // exponent form; toPlainString expands it, so 1.0E7 reaches
                            // TextDouUtil.getStr as "10000000" rather than "1.0E7".
                            needPay.setText(TextDouUtil.getStr(BigDecimal.valueOf(totalMoney).toPlainString()));
                            alreadypay.setText(TextDouUtil.getStr(BigDecimal.valueOf(alreadyMoney).toPlainString()));
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is a fixed string, and onPause ends tracking under the same name, so each
        // visit is counted as one page view.
        MobclickAgent.onPageStart("CollectionDetailActivity");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CollectionDetailActivity");
        MobclickAgent.onPause(this);

    }

}
