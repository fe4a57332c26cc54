/*
 * Shows one CRM customer's details loaded from the server and offers call, SMS, follow-up and edit
 * actions. onCreate reads the intent extras, builds the title bar and wires the click listeners.
 * The detail request runs in onResume, so the screen is refilled every time it comes back to the
 * front, for instance after the edit web page or the follow-up screen closes. A successful
 * response fills the name, salutation, source, remark, follow state, contact rows and address
 * list. It also stores the phone number that the call and SMS dialogs read later.
 */
package com.zenvanor.zenvanor.android.activity.crm.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.CrmCustomWebActivity;
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.OneCustomFollowActivity;
import com.zenvanor.zenvanor.android.adapter.ProAndAddressAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.model.Bean;
import com.zenvanor.zenvanor.android.model.CustomerDetailBean;
import com.zenvanor.zenvanor.android.util.TextDouUtil;
import com.zenvanor.zenvanor.android.util.Title;
import com.zenvanor.zenvanor.android.widget.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class CustomerDetailActivity extends BaseActivity {

    @BindView(R.id.name_customer)
    TextView name_customer;
    @BindView(R.id.type_customer)
    TextView type_customer;
    @BindView(R.id.from_customer)
    TextView from_customer;
    @BindView(R.id.beizhu_customer)
    TextView beizhu_customer;
    /**
     * Tapping this area opens the follow-up screen for the current customerDataUid.
     */
    @BindView(R.id.select_statefollow)
    ConstraintLayout select_statefollow;
    @BindView(R.id.state_follow)
    TextView state_follow;
    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.weixin)
    TextView weixin;
    @BindView(R.id.qq)
    TextView qq;
    /**
     * img_tel and img_message open the call and SMS confirm dialogs; the response handler makes
     * them visible only when the customer has a phone number.
     */
    @BindView(R.id.img_tel)
    RelativeLayout img_tel;
    @BindView(R.id.img_message)
    RelativeLayout img_message;
    ///////////////////////////////////////////////////////////////////////////
    // 地址 adapter
    ///////////////////////////////////////////////////////////////////////////
    private ProAndAddressAdapter proAndAddressAdapter;
    /**
     * Hidden whenever the response carries a null or empty address list.
     */
    @BindView(R.id.list_proOrAddress)
    MyListView list_proOrAddress;

    /**
     * lin_wenxin, lin_qq and lin_phone are each hidden when the matching contact value in the
     * response is empty.
     */
    @BindView(R.id.lin_wenxin)
    LinearLayout lin_wenxin;
    @BindView(R.id.lin_qq)
    LinearLayout lin_qq;
    @BindView(R.id.lin_phone)
    LinearLayout lin_phone;

    /**
     * Key of this customer, from the "customerDataUid" extra; it is sent in the detail request,
     * the edit URL and the follow-up screen.
     */
    private String customerDataUid;

    /**
     * Set only by a successful detail response and null before it; the call and SMS dialogs use
     * whatever the last load stored.
     */
    private String phone;

    /**
     * Optional "flag" extra; only the value "rightNoShow" has an effect, hiding the right-hand
     * title area.
     */
    private String flag;
    /**
     * Looked up by id after the title is built, not bound through ButterKnife.
     */
    private LinearLayout lin_right_zidingyi;

    ///////////////////////////////////////////////////////////////////////////
    // 生命周期
    ///////////////////////////////////////////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: binding must come before initEvent, which attaches listeners to bound
        // views, and getData must come before initTitle, which tests flag.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detail);
        ButterKnife.bind(this);
        getData();
        initTitle();
        initEvent();
    }

    /**
     * Puts only the customer uid into the intent, so flag stays null and the edit action stays
     * visible when the screen is opened this way.
     */
    public static void skipCustomerDetail(Context context, String customerDataUid) {
        Intent intent = new Intent(context, CustomerDetailActivity.class);
        intent.putExtra("customerDataUid", customerDataUid);
        context.startActivity(intent);
    }

    private void getData() {
        // Either extra is null if the caller did not supply it.
        customerDataUid = getIntent().getStringExtra("customerDataUid");
        flag = getIntent().getStringExtra("flag");
    }

    private void initTitle() {
        new Title(this).setTitle(R.drawable.ic_arrow_back_black_24dp, "返回", "客户详情", "编辑", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CrmCustomWebActivity.class);
                // Built at click time from the current fields, e.g. uid "u1", company "c1" and
                // customer "d9" give EDITCUSTOM +
                // "?accountUid=u1&companyCode=c1&customerdataUid=d9".
                String loadUrl = Contacts.EDITCUSTOM + "?accountUid=" + loginBean.getUid() + "&companyCode=" + loginBean.getCompanyCode() + "&customerdataUid=" + customerDataUid;
                intent.putExtra("loadUrl", loadUrl);
                startActivity(intent);
            }
        });
        lin_right_zidingyi = (LinearLayout) findViewById(R.id.lin_right_zidingyi);
        // The isEmpty check keeps equals from running on a null flag; any value other than
        // "rightNoShow" leaves the area shown.
        if (!TextUtils.isEmpty(flag)) {
            if (flag.equals("rightNoShow")) {
                lin_right_zidingyi.setVisibility(View.GONE);
            }
        }

    }


    ///////////////////////////////////////////////////////////////////////////
    // 初始化事件
    ///////////////////////////////////////////////////////////////////////////
    private void initEvent() {

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One listener serves three views and dispatches on the view id; clicks on any
                // other id do nothing.
                switch (view.getId()) {
                    case R.id.img_tel:
                        sendPhone();
                        break;

                    case R.id.img_message:
                        sendSMS();
                        break;
                    case R.id.select_statefollow:
                        OneCustomFollowActivity.skipOneCustomerFollow(getContext(), customerDataUid);
                        break;
                }
            }
        };
        select_statefollow.setOnClickListener(clickListener);
        img_tel.setOnClickListener(clickListener);
        img_message.setOnClickListener(clickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here instead of in onCreate picks up changes made on screens opened from this
        // one.
        initData();
    }

    private void initData() {
        // Both callbacks dismiss the loading indicator before anything else, so it closes on
        // failure too.
        showLoading();
        OkHttpUtils.post()
                .addParams("customerDataUid", customerDataUid)
                .url(Contacts.CustomerDetail)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoading();
                // A toast appears only when the exception carries a non-empty message.
                if (!TextUtils.isEmpty(e.getMessage())) {
                    showToast(e.getMessage());
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call call, String response) {
                dismissLoading();
                // The body is parsed twice: first into the generic Bean to read code and message,
                // then into CustomerDetailBean only when code is the string "200".
                Bean bean = JSON.parseObject(response, Bean.class);
                String code = bean.getCode();
                String message = bean.getMessage();

                if ("200".equals(code)) {
                    CustomerDetailBean beanJson = JSON.parseObject(response, CustomerDetailBean.class);
                    CustomerDetailBean.DataBean dataBean = beanJson.getData();
                    List<CustomerDetailBean.DataBean.AddressListBean> addressList = dataBean.getAddressList();


                    // The new adapter is set before the visibility check, so an empty list is
                    // attached but hidden.
                    proAndAddressAdapter = new ProAndAddressAdapter(getContext(), addressList);
                    list_proOrAddress.setAdapter(proAndAddressAdapter);
                    if (addressList != null && addressList.size() > 0) {
                        list_proOrAddress.setVisibility(View.VISIBLE);
                    } else {
                        list_proOrAddress.setVisibility(View.GONE);
                    }

                    if (proAndAddressAdapter != null) {
                        proAndAddressAdapter.notifyDataSetChanged();
                    }

                    String customerName = dataBean.getCustomerName();
                    name_customer.setText(customerName);
                    String sex = dataBean.getSex();
                    String tagName = dataBean.getTagName();
                    tagName = TextDouUtil.IsEmptyAndGetStr(tagName);
                    // Example: sex "0" with tag "VIP" shows "先生 VIP"; any other sex value, null
                    // included, shows "女士 " followed by the tag.
                    if ("0".equals(sex)) {
                        type_customer.setText("先生 " + tagName);
                    } else {
                        type_customer.setText("女士 " + tagName);
                    }
                    String sourceName = dataBean.getSourceName();
                    // The source and remark lines are hidden when empty; otherwise they get a
                    // label prefix.
                    if (TextUtils.isEmpty(sourceName)) {
                        from_customer.setVisibility(View.GONE);
                    } else {
                        from_customer.setVisibility(View.VISIBLE);
                        from_customer.setText("客户来源：" + sourceName);
                    }

                    String remark = dataBean.getRemark();
                    if (TextUtils.isEmpty(remark)) {
                        beizhu_customer.setVisibility(View.GONE);
                    } else {
                        beizhu_customer.setVisibility(View.VISIBLE);
                        beizhu_customer.setText("备注：" + remark);
                    }
                    String followName = dataBean.getFollowName();
                    state_follow.setText(followName);

                    // Stored in the field, not a local variable, because sendPhone and sendSMS
                    // read it later.
                    phone = dataBean.getCustomerPhone();
                    String weichart = dataBean.getWeichart();
                    String qq = dataBean.getQq();
                    // An empty phone hides only lin_phone; a non-empty one shows the row and both
                    // action buttons.
                    if (TextUtils.isEmpty(phone)) {
                        lin_phone.setVisibility(View.GONE);

                    } else {
                        lin_phone.setVisibility(View.VISIBLE);
                        img_tel.setVisibility(View.VISIBLE);
                        img_message.setVisibility(View.VISIBLE);
                        tel.setText("手机：" + TextDouUtil.IsEmptyAndGetStr(phone));
                    }
                    if (TextUtils.isEmpty(weichart)) {
                        lin_wenxin.setVisibility(View.GONE);
                    } else {
                        lin_wenxin.setVisibility(View.VISIBLE);
                        weixin.setText("微信：" + TextDouUtil.IsEmptyAndGetStr(weichart));
                    }
                    if (TextUtils.isEmpty(qq)) {
                        lin_qq.setVisibility(View.GONE);
                    } else {
                        lin_qq.setVisibility(View.VISIBLE);
                        // The local String qq hides the TextView field of the same name, so the
                        // outer instance is named explicitly.
                        CustomerDetailActivity.this.qq.setText("Q  Q：" + TextDouUtil.IsEmptyAndGetStr(qq));
                    }

                } else {
                    // On a non-200 code the views keep their earlier contents and only the server
                    // message, if any, is shown.
                    if (!TextUtils.isEmpty(message)) {
                        showToast(message);
                    }
                }
            }
        });
    }


    private void sendPhone() {
        // Shows a confirm dialog with the number as its text; the cancel and call labels are its
        // buttons.
        showDilogNoMessage(phone, "取消", "呼叫", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                dismissDilog();
            }
        });

    }

    private void sendSMS() {
        showDilogNoMessage(phone, "取消", "发短信", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the stored
                // number.
                Intent sMDintent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
                startActivity(sMDintent);
                dismissDilog();
            }
        });
    }

}
