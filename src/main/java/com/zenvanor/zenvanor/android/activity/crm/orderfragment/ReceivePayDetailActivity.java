/*
 * Shows one payment receipt, identified by the "payNo" intent extra. onCreate picks a layout from
 * the company pay channel in the login data, binds the views, and calls getInfo, which posts the
 * payNo to the detail endpoint and fills in the amount, customer, time, type, number, order code
 * and a list of detail rows. With pay channel "1" it also binds a status label, a refresh button
 * and a contract row. refresh posts to a check endpoint and rewrites only the status, at most once
 * a minute per payNo, with the last time kept in SharedPreferences. onResume and onPause report
 * page start and end to the analytics agent.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.timeselector.Util.TextUtil;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.adapter.ReceiveSystemAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.ReceivePayDetailBean;
import com.zenvanor.zenvanor.android.http.model.ReceivePayDetailResponse;
import com.zenvanor.zenvanor.android.model.LoginBean;
import com.zenvanor.zenvanor.android.util.TextDouUtil;
import com.zenvanor.zenvanor.android.util.TimeUtil;
import com.zenvanor.zenvanor.android.util.TitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;


public class ReceivePayDetailActivity extends BaseActivity {

    private LinearLayout mLinearLayoutDetail;
    private ListView mListView;
    private TextView mTextViewMoney;
    private TextView mTextViewName;
    private TextView mTextViewTime;
    private TextView mTextViewType;
    private TextView mTextViewPayNo;
    private TextView mTextViewOrder;
    /**
     * Empty until a load returns a non-empty order code; a tap on the bill row before that sends
     * "" as "orderCode".
     */
    private String orderode = "";
    /**
     * Overwritten on every load that has a pay record, even with null or empty, and passed as
     * "customerName" to the collection detail screen.
     */
    private String customName = "";
    private String leftText = "";
    /**
     * Stays null when there is no login bean; only "1" selects the second layout and the status
     * views, and "0", null or any other value falls back to the first layout.
     */
    public String mPayChannel;
    /**
     * This field and the next are looked up only when mPayChannel is "1", so they stay null for
     * other channels.
     */
    private TextView mTextViewStatus;
    private TextView mTextViewStatusRefresh;
    private String payNo;
    private LinearLayout mLinearLayoutCompact;
    /**
     * Last loaded record, or null before the first successful load or when a load had no pay
     * records; the contract row ignores taps while it is null.
     */
    private ReceivePayDetailBean.PayRecordsBean mPayRecordBean;
    /**
     * Epoch milliseconds of the last allowed refresh for this payNo, seeded from preferences so
     * the limit still holds after the screen is closed and reopened; 0 means never refreshed.
     */
    private long mCurrentRefreshTime = 0;

    /**
     * Keyed by payNo in the private "refresh_time" file; apply() writes in the background, so the
     * call does not block the UI thread.
     */
    private void saveLastRefreshTime(String payNo, long time) {
        SharedPreferences preferences = getSharedPreferences("refresh_time", MODE_PRIVATE);
        preferences.edit().putLong(payNo, time).apply();
    }

    /**
     * Returns 0 when no entry exists, so the first refresh always passes the one-minute check,
     * because the current time minus 0 is far above 60000.
     */
    private long getLastRefreshTime(String payNo) {
        SharedPreferences preferences = getSharedPreferences("refresh_time", MODE_PRIVATE);
        long aLong = preferences.getLong(payNo, 0);
        return aLong;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //公司支付渠道

        LoginBean loginBean = getLoginBean();
        if (loginBean != null
                ) {
            mPayChannel = loginBean.getActOrganization().getPayChannel();//0  1

        }
        // Layout 2 carries the status, refresh and contract views that are bound further down only
        // for channel "1"; every other channel value uses the first layout.
        if ("0".equals(mPayChannel)) {
            setContentView(R.layout.activity_receive_pay_detail);
        } else if ("1".equals(mPayChannel)) {
            setContentView(R.layout.activity_receive_pay_detail2);
        } else {
            setContentView(R.layout.activity_receive_pay_detail);
        }
        setvisiable();
        payNo = getIntent().getStringExtra("payNo");
        leftText = getIntent().getStringExtra("leftText");

        // Read before the button is wired, so a refresh made on an earlier visit still blocks taps
        // within the same minute.
        mCurrentRefreshTime = getLastRefreshTime(payNo);
        TitleView view = new TitleView(this);
        // With no leftText extra the back label falls back to "返回".
        if (!TextUtils.isEmpty(leftText)) {
            view.setTitle("回款详情", R.drawable.ic_arrow_back_black_24dp, leftText);

        } else {
            view.setTitle("回款详情", R.drawable.ic_arrow_back_black_24dp, "返回");
        }
        mLinearLayoutDetail = (LinearLayout) findViewById(R.id.receive_pay_bill_detail);
        mListView = (ListView) findViewById(R.id.receive_pay_detail_listview);
        mTextViewMoney = (TextView) findViewById(R.id.receive_pay_detail_money);
        mTextViewName = (TextView) findViewById(R.id.receive_pay_detail_Name);
        mTextViewTime = (TextView) findViewById(R.id.receive_pay_detail_Time);
        mTextViewType = (TextView) findViewById(R.id.receive_pay_detail_type);
        mTextViewPayNo = (TextView) findViewById(R.id.receive_pay_detail_payNo);
        mTextViewOrder = (TextView) findViewById(R.id.receive_pay_detail_order);
        // These views exist only in the channel "1" layout, so looking them up for other channels
        // would find nothing.
        if ("1".equals(mPayChannel)) {
            mLinearLayoutCompact = (LinearLayout) findViewById(R.id.receive_pay_detail_compact);
            mTextViewStatus = (TextView) findViewById(R.id.receive_pay_detail_status);
            mTextViewStatusRefresh = (TextView) findViewById(R.id.receive_pay_detail_refresh);
            mTextViewStatusRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 同一单据一分钟内只允许刷新一次
                    if (System.currentTimeMillis() - mCurrentRefreshTime < 60000) {
                        showToast("刷新频率过高，请稍后再试。");
                    } else {
                        // The time is stored before the request is sent, so a failed request still
                        // uses up the minute. Example: last refresh at 1,000,000 ms, tap at
                        // 1,045,000 gives 45,000 < 60000 and shows the toast; a tap at 1,061,000
                        // gives 61,000 and refreshes.
                        mCurrentRefreshTime = System.currentTimeMillis();
                        saveLastRefreshTime(payNo, mCurrentRefreshTime);
                        refresh();
                    }


                }
            });
            mLinearLayoutCompact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPayRecordBean == null) {
                        return;
                    }
                    String sellerUid = mPayRecordBean.getSellerUid();
                    // If the logged-in uid matches the record's seller, the HeTongXiangqing URL
                    // opens; otherwise HeTongXiangqing2 opens with "&action=read" appended. Both
                    // carry the order code, uid and company code as query parameters.
                    if (loginBean.getUid().equals(sellerUid)) {
                        Intent intent = new Intent(getContext(), CrmOrderDetailFinishActivity.class);
                        intent.putExtra("loadUrl", Contacts.HeTongXiangqing + "order_code="+mPayRecordBean.getOrderCode()+"&uid="+loginBean.getUid()+"&companyCode="+loginBean.getCompanyCode());
                        intent.putExtra("orderCode", mPayRecordBean.getOrderCode());
                        intent.putExtra("leftText", "返回");
                        startActivity(intent);

                    } else {
                        Intent intent = new Intent(getContext(), CrmOrderDetailFinishActivity.class);
                        intent.putExtra("loadUrl", Contacts.HeTongXiangqing2 + "order_code="+mPayRecordBean.getOrderCode()+"&uid="+loginBean.getUid()+"&companyCode="+loginBean.getCompanyCode()+"&action=read");
                        intent.putExtra("orderCode", mPayRecordBean.getOrderCode());
                        intent.putExtra("leftText", "返回");
                        startActivity(intent);
                    }
                }

            });
        }


        // Only the exact string "false" hides the bill row; a missing extra or any other value
        // leaves it visible.
        String isVisiable = getIntent().getStringExtra("isVisiable");
        if (!TextUtils.isEmpty(isVisiable)) {
            if (isVisiable.equals("false")) {
                mLinearLayoutDetail.setVisibility(View.GONE);
            }
        }

        // Passes whatever orderode and customName the latest load left, not values from the
        // intent.
        mLinearLayoutDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReceivePayDetailActivity.this, CollectionDetailActivity.class);
                intent.putExtra("orderCode", orderode);
                intent.putExtra("customerName", customName);
                startActivity(intent);
                bury("24003");

            }
        });

        // false skips the loading overlay and the refresh-button toggling, so this first load runs
        // for every channel layout.
        getInfo(false);

    }

    /**
     * Disables the refresh button while the request is in flight so it cannot be sent twice; both
     * onSuccess and onFailure enable it again.
     */
    private void refresh() {
        showLoading("刷新中");
        mTextViewStatusRefresh.setEnabled(false);
        RequestParams params = new RequestParams(true);
        params.addPartMd5("payNo", payNo);
        HttpRequest.post(Contacts.CRMRECEIVEDETAIL_CHECK, params, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String responseString) {
                super.onSuccess(responseString);
                dismissLoading();
                mTextViewStatusRefresh.setEnabled(true);
                // An empty body, a body that parses to null, or a code other than "200" leaves the
                // status text unchanged after the spinner closes.
                if (TextUtil.isEmpty(responseString)) {
                    return;
                }
                JSONObject json = JSON.parseObject(responseString);
                if (json == null) return;
                //{"code":"200","message":"SUCCESS","page":null,"data":3}
                String code = json.getString("code");
                if (!"200".equals(code)) {
                    return;
                }
                // fastjson's getIntValue yields 0 for a missing or null "data", which the switch
                // shows as "未支付".
                int data = json.getIntValue("data");
                // Codes 0 to 5 each map to a label and only 1 turns the text orange; an unknown
                // code keeps the old text, yet still hides the button below because it is not 1.
                switch (data) {
                    case 0:
                        mTextViewStatus.setText("未支付");
                        break;
                    case 1:
                        mTextViewStatus.setText("支付中");
                        mTextViewStatus.setTextColor(Color.parseColor("#F25328"));
                        break;
                    case 2:
                        mTextViewStatus.setText("支付失败");
                        break;
                    case 3:
                        mTextViewStatus.setText("支付成功");
                        break;
                    case 4:
                        mTextViewStatus.setText("支付超时");
                        break;
                    case 5:
                        mTextViewStatus.setText("手动成功");
                        break;
                }
                // The button stays visible only while a payment is in progress, so once the status
                // settles the user can no longer refresh.
                if (data == 1) {
                    mTextViewStatusRefresh.setVisibility(View.VISIBLE);

                } else {
                    mTextViewStatusRefresh.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                dismissLoading();
                mTextViewStatusRefresh.setEnabled(true);
            }
        });

    }

    /**
     * With isRefresh true it shows a spinner and toggles mTextViewStatusRefresh, which is bound
     * only in the channel "1" layout; onCreate passes false.
     */
    public void getInfo(final boolean isRefresh) {
        if (isRefresh) {
            showLoading("刷新中");
            mTextViewStatusRefresh.setEnabled(false);
        }
        RequestParams params = new RequestParams(true);
        params.addPartMd5("payNo", payNo);
        HttpRequest.post(Contacts.CRMRECEIVEDETAIL, params,
                new MyBaseHttpRequestCallback<ReceivePayDetailResponse>(this) {


                    @Override
                    public void onLogicSuccess(ReceivePayDetailResponse response) {
                        super.onLogicSuccess(response);
                        if (isRefresh) {
                            dismissLoading();
                            mTextViewStatusRefresh.setEnabled(true);
                        }
                        // A null response or null data leaves the screen as it was; the spinner
                        // has already been dismissed above.
                        if (response == null) return;
                        if (response.getData() == null) return;
                        ReceivePayDetailBean data = response.getData();
                        ReceivePayDetailBean.PayRecordsBean payRecordsBean = data.getPayRecords();
                        // Assigned even when null, so a load without pay records makes the
                        // contract row ignore taps.
                        mPayRecordBean = payRecordsBean;
                        if (payRecordsBean != null) {
                            float payMoney = payRecordsBean.getPayMoney();
                            String moneyStr = TextDouUtil.getStr(String.valueOf(payMoney));
                            // Only amounts above zero get a "+" prefix; zero and negative amounts
                            // show the formatted string as is.
                            if (payMoney > 0) {
                                moneyStr = "+" + moneyStr;
                            }
                            mTextViewMoney.setText(moneyStr);
                            int payStatus = payRecordsBean.getPayStatus();
                            // Same status mapping as in refresh, applied only for channel "1"
                            // because the status views are bound only then.
                            if ("1".equals(mPayChannel)) {
                                switch (payStatus) {
                                    case 0:
                                        mTextViewStatus.setText("未支付");
                                        break;
                                    case 1:
                                        mTextViewStatus.setText("支付中");
                                        mTextViewStatus.setTextColor(Color.parseColor("#F25328"));

                                        break;
                                    case 2:
                                        mTextViewStatus.setText("支付失败");
                                        break;
                                    case 3:
                                        mTextViewStatus.setText("支付成功");
                                        break;
                                    case 4:
                                        mTextViewStatus.setText("支付超时");
                                        break;
                                    case 5:
                                        mTextViewStatus.setText("手动成功");
                                        break;
                                }
                                if (payStatus == 1) {
                                    mTextViewStatusRefresh.setVisibility(View.VISIBLE);

                                } else {
                                    mTextViewStatusRefresh.setVisibility(View.GONE);
                                }

                            }
                            String customerName = payRecordsBean.getCustomerName();
                            if (!TextUtils.isEmpty(customerName)) {
                                mTextViewName.setText(customerName);
                            }
                            customName = customerName;
                            // Formatted with TimeUtil.getDate4 and set unconditionally, unlike the
                            // neighbouring fields, which keep their old text when the value is
                            // empty.
                            mTextViewTime.setText(TimeUtil.getDate4(payRecordsBean.getPayTime()));
                            String paymentTypeName = payRecordsBean.getPaymentTypeName();
                            if (!TextUtils.isEmpty(paymentTypeName)) {
                                mTextViewType.setText(paymentTypeName);
                            }
                            // This local shadows the payNo field, so the key used for requests and
                            // the refresh-time entry is not overwritten.
                            String payNo = payRecordsBean.getPayNo();
                            if (!TextUtils.isEmpty(payNo)) {
                                mTextViewPayNo.setText(payNo);
                            }
                            String orderCode = payRecordsBean.getOrderCode();
                            if (!TextUtils.isEmpty(orderCode)) {
                                // Updated only for a non-empty code, so an empty value keeps the
                                // previous order code for the bill-row click.
                                orderode = orderCode;
                                mTextViewOrder.setText(orderCode);
                            }

                        }

                        // A fresh adapter is built on each load; when details is null the previous
                        // list stays on screen.
                        List<ReceivePayDetailBean.DetailsBean> details = data.getDetails();
                        if (details != null) {
                            ReceiveSystemAdapter adapter = new ReceiveSystemAdapter(details);
                            mListView.setAdapter(adapter);

                        }


                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        // On failure only the spinner and button are reset; fields already on
                        // screen keep their earlier values.
                        if (isRefresh) {
                            dismissLoading();
                            mTextViewStatusRefresh.setEnabled(true);
                        }
                    }

                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This page name must match the one passed to onPageEnd in onPause so the analytics agent
        // can pair the start and end of the page.
        MobclickAgent.onPageStart("ReceivePayDetailActivity"); //统计页面
        MobclickAgent.onResume(this);       //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume in reverse order: the page end is reported first, then the session
        // pause.
        MobclickAgent.onPageEnd("ReceivePayDetailActivity");
        MobclickAgent.onPause(this);
    }
}
