/*
 * Shows the details of one withdrawal record passed in through the launching Intent, then asks the
 * server which system the payment belongs to and fills in the system row. onCreate reads the pay
 * channel from the login data to choose between two layouts, then binds views, reads the extras,
 * sets the title and fills the views, in that order, because initView needs both the bound views
 * and dataListBean. When the pay channel is "1", the compact layout also opens an order detail
 * page on tap and shows or hides a tips view according to the showTips extra. The server reply
 * arrives in a callback that writes into the system image, name and price views.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmOrderDetailFinishActivity;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.model.BelongSystemBean;
import com.zenvanor.zenvanor.android.model.LoginBean;
import com.zenvanor.zenvanor.android.model.WithdrawalBean;
import com.zenvanor.zenvanor.android.util.TimeUtil;
import com.zenvanor.zenvanor.android.util.Title;
import com.zenvanor.zenvanor.android.util.TransformPaymentCodeToPaymentType;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

// 提现明细
public class CashDrawalDetailActivity extends BaseActivity {

    /**
     * Title text handed to Title.setTitleBack in initTitle.
     */
    private String NAME="明细详情";

    @BindView(R.id.can_withdraw_deposit_money)
    TextView canWithdrawDepositMoney;
    @BindView(R.id.customer_name)
    TextView customerName;
    @BindView(R.id.payment_money)
    TextView paymentMoney;  //订单收款
    @BindView(R.id.service_charge)
    TextView serviceCharge;//服务费
    @BindView(R.id.already_withdraw_deposit)
    TextView alreadyWithdrawDeposit;    //已提现
    @BindView(R.id.payment_time)
    TextView paymentTime;
    @BindView(R.id.payment_way)
    TextView paymentWay;
    @BindView(R.id.serial_number)
    TextView serialNumber;
    @BindView(R.id.belong_to_order)
    TextView belongToOrder;

    /**
     * Record read from the "dataListBean" extra in getData; initView reads it without a null
     * check, so every launch must supply it.
     */
    private WithdrawalBean.DataBean.ResultListBean.DataListBean dataListBean;
    /**
     * Pay channel taken from the login data; it stays null when there is no login bean, which
     * selects the first layout and skips every compact-only step.
     */
    public String mPayChannel;
    @BindView(R.id.belong_to_system_ll)
    LinearLayout belongToSystemLl;
    @BindView(R.id.system_img)
    ImageView system_img;
    @BindView(R.id.system_name)
    TextView system_name;
    @BindView(R.id.system_price)
    TextView system_price;
    /**
     * Value of the "showTips" extra, defaulting to false; it is read only when the pay channel is
     * "1".
     */
    private boolean mShowTips;

    /**
     * Launches the detail screen with the tips view hidden by delegating with showTips set to
     * false.
     */
    public static void skipCashDrawalDetailActivity(Context context,
                                                    WithdrawalBean.DataBean.ResultListBean.DataListBean dataListBean) {
        skipCashDrawalDetailActivity(context, dataListBean, false);
    }

    public static void skipCashDrawalDetailActivity(Context context,
                                                    WithdrawalBean.DataBean.ResultListBean.DataListBean dataListBean,
                                                    boolean showTips) {
        Intent intent = new Intent(context, CashDrawalDetailActivity.class);
        // getData reads this back with getSerializableExtra under the same key.
        intent.putExtra("dataListBean", dataListBean);
        intent.putExtra("showTips", showTips);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginBean bean = getLoginBean();
        if (bean != null) {
            mPayChannel = bean.getActOrganization().getPayChannel();
        }
        // A channel of "1" selects activity_cash_drawal_detail2, while "0", any other value and
        // null all select activity_cash_drawal_detail. Whichever layout is chosen must contain
        // every view bound by ButterKnife, because required bindings throw when an id is missing.
        if ("0".equals(mPayChannel)) {
            setContentView(R.layout.activity_cash_drawal_detail);
        } else if ("1".equals(mPayChannel)) {
            setContentView(R.layout.activity_cash_drawal_detail2);
        } else {
            setContentView(R.layout.activity_cash_drawal_detail);
        }
        // Binding must follow setContentView so the views exist, and it must come before initView,
        // which writes to them.
        ButterKnife.bind(this);

        // Must run before initView, which dereferences dataListBean.
        getData();

        initTitle();
        initView();
    }

    private void getData() {
        Intent intent = getIntent();
        dataListBean = (WithdrawalBean.DataBean.ResultListBean.DataListBean)intent.getSerializableExtra("dataListBean");
        mShowTips = intent.getBooleanExtra("showTips", false);
    }

    private void initTitle() {
        Title title = new Title(this);
        title.setTitleBack(NAME);
    }


    private void initView() {
        // Each field is written only when present, so an absent value leaves the layout's default
        // text. With pay channel "1", a balance of "100.00" is shown as "+100.00".
        if (dataListBean.getBalance() != null) {
            String blance = "";
            if ("1".equals(mPayChannel)) {
                blance = "+";
            }
            canWithdrawDepositMoney.setText(blance + dataListBean.getBalance());
        }
        if (dataListBean.getCustomerName() != null) {
            customerName.setText(dataListBean.getCustomerName());
        }
        if (dataListBean.getPayMoney() != null) {
            paymentMoney.setText(dataListBean.getPayMoney());
        }
        if (dataListBean.getServiceFee() != null) {
            serviceCharge.setText(dataListBean.getServiceFee());
        }
        if (dataListBean.getWithdrawMoney() != null) {
            alreadyWithdrawDeposit.setText(dataListBean.getWithdrawMoney());
        }
        // A pay time of 0 counts as unset and leaves the time view untouched.
        if (dataListBean.getPayTime() != 0) {
            paymentTime.setText(TimeUtil.getYearMonthDayHourMin(dataListBean.getPayTime()));
        }
        if (dataListBean.getPaymentType() != null) {
            // The raw payment code is turned into display text by
            // TransformPaymentCodeToPaymentType.
            paymentWay.setText(TransformPaymentCodeToPaymentType.transPayType(dataListBean.getPaymentType()));
        }
        if (dataListBean.getPayNo() != null) {
            serialNumber.setText(dataListBean.getPayNo());
        }
        if (dataListBean.getOrderCode() != null) {
            belongToOrder.setText(dataListBean.getOrderCode());
        }
        if ("1".equals(mPayChannel)) {
            //压缩版
            LinearLayout cashDrawalDetailCompact = (LinearLayout) findViewById(R.id.cash_drawal_detail_compact);
            // Only the compact layout gets a tap handler; the id is looked up here rather than
            // bound, because only that layout is used on this path.
            cashDrawalDetailCompact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does nothing when the record has no order code.
                    if (dataListBean != null && dataListBean.getOrderCode() != null) {
                        String sellerUid = dataListBean.getSellerUid();
                        // If the logged-in user is the seller, the page opens from
                        // HeTongXiangqing; otherwise it opens from HeTongXiangqing2 with
                        // "&action=read" appended. A null sellerUid makes equals return false, so
                        // it takes the second branch. For example, order code A1, uid 7 and
                        // company C give HeTongXiangqing + "order_code=A1&uid=7&companyCode=C".
                        if (loginBean.getUid().equals(sellerUid)) {
                            Intent intent = new Intent(getContext(), CrmOrderDetailFinishActivity.class);
                            intent.putExtra("loadUrl", Contacts.HeTongXiangqing + "order_code="
                                    +dataListBean.getOrderCode()+"&uid="+loginBean.getUid()
                                    + "&companyCode=" + loginBean.getCompanyCode()
                            );
                            intent.putExtra("orderCode",dataListBean.getOrderCode());
                            intent.putExtra("leftText","返回");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), CrmOrderDetailFinishActivity.class);
                            intent.putExtra("loadUrl", Contacts.HeTongXiangqing2 + "order_code="
                                    + dataListBean.getOrderCode() + "&uid="
                                    + loginBean.getUid() + "&companyCode="
                                    + loginBean.getCompanyCode() + "&action=read"
                            );
                            intent.putExtra("orderCode", dataListBean.getOrderCode());
                            intent.putExtra("leftText","返回");
                            startActivity(intent);
                        }
                    }
                }
            });
            // waitcash_tips is looked up only on the compact path.
            if (mShowTips) {
                findViewById(R.id.waitcash_tips).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.waitcash_tips).setVisibility(View.GONE);
            }
        }
        // The system lookup is keyed by the serial number; without one, the system row keeps its
        // layout defaults.
        if (dataListBean.getPayNo() != null) {
            getSystemData(dataListBean.getPayNo());
        }
    }

    /**
     * Posts payNo to BELONG_TO_SYSTEM_URL. On code "200" it fills the system row from the first
     * detail entry; on any other code it toasts the server message if one is present.
     */
    private void getSystemData(String payNo) {
        OkHttpUtils.post()
                .addParams("payNo", payNo)
                .url(Contacts.BELONG_TO_SYSTEM_URL)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Errors whose message is empty are dropped without a toast.
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        // fastjson maps the whole reply onto BelongSystemBean, and the code is
                        // compared as the string "200".
                        BelongSystemBean belongSystemBean = JSON.parseObject(response, BelongSystemBean.class);
                        String message = belongSystemBean.getMessage();

                        if (belongSystemBean.getCode().equals("200")) {
                            BelongSystemBean.DataBean data = belongSystemBean.getData();
                            if (data != null) {
                                List<BelongSystemBean.DataBean.DetailsBean> details = data.getDetails();
                                if (details != null && details.size() > 0) {
                                    // Only the first entry is shown, even when details holds more.
                                    BelongSystemBean.DataBean.DetailsBean detailsBean = data.getDetails().get(0);

                                    String systemImage = detailsBean.getSystemImage();
                                    String systemName = detailsBean.getSystemName();
                                    String subSystemName = detailsBean.getSubSystemName();
                                    String payMoney = detailsBean.getPayMoney();

                                    // Picasso shows the placeholder mipmap until the image has
                                    // loaded.
                                    if (!TextUtils.isEmpty(systemImage) && !systemImage.equals("")) {
                                        Picasso.with(getContext()).load(systemImage).placeholder(R.mipmap.dingdan_chanpin_xinfeng).into(system_img);
                                    }
                                    if (!TextUtils.isEmpty(systemName)) {
                                        // The name is shown as "system/subsystem"; for example,
                                        // "A" and "B" give "A/B".
                                        system_name.setText(systemName + "/" + subSystemName);
                                    }
                                    if (!TextUtils.isEmpty(payMoney)) {
                                        system_price.setText(payMoney);
                                    }
                                }
                            }
                        }  else {
                            if (!TextUtils.isEmpty(message)) {
                                showToast(message);
                            }
                        }
                    }
                });
    }
}
