/*
 * Shows the organisation's bank account details on a read-only screen. The account info endpoint
 * is called once in onCreate with the company code sent as organizationCode. On code "200" with
 * data, setModel copies each non-null field into its text view. On a network error the details
 * block is hidden and a refresh image is shown, while a non-200 reply only shows its message as a
 * toast.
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
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.model.BankManagerBean;
import com.zenvanor.zenvanor.android.util.Title;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class BankManagerActivity extends BaseActivity {

    private String NAME ="银行账户管理";
    @BindView(R.id.account_type)
    TextView accountType;
    @BindView(R.id.account_name)
    TextView accountName;
    @BindView(R.id.opening_bank)
    TextView openingBank;
    @BindView(R.id.account_number)
    TextView accountNumber;
    @BindView(R.id.correspondent_number)
    TextView correspondentNumber;
    @BindView(R.id.bank_card_number)
    TextView bankCardNumber;
    @BindView(R.id.opening_bank_place)
    TextView openingBankPlace;
    @BindView(R.id.account_info_ll)
    LinearLayout accountInfoLl;
    @BindView(R.id.refresh_data_iv)
    ImageView refreshDataIv;

    /**
     * Starts this screen with no extras.
     */
    public static void skipBankManagerActivity(Context mContext) {
        Intent intent = new Intent(mContext, BankManagerActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Loads the data once here; unlike the balance screen, it is not reloaded when the screen
     * resumes.
     */
    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_bank_manager);
        ButterKnife.bind(this);

        initTitle();

        initData();


    }

    /**
     * Title bar whose back arrow closes this screen.
     */
    private void initTitle() {
        //标题
        new Title(BankManagerActivity.this).setTitle("余额",R.drawable.ic_arrow_back_black_24dp, NAME, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Posts the company code as organizationCode and shows the loading indicator until either
     * callback runs.
     */
    private void initData(){
        showLoading();
        OkHttpUtils.post()
                .addParams("organizationCode",loginBean.getCompanyCode())
                .url(Contacts.SEARCH_BANK_ACCOUNT_INFO_URL)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoading();
                if (!TextUtils.isEmpty(e.getMessage())) {

                    showToast(e.getMessage());
                }
                // On failure, the empty details block is replaced by the refresh image.
                accountInfoLl.setVisibility(View.GONE);
                refreshDataIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call call, String response) {
                // Dismissed before parsing, so the indicator is cleared whether or not the reply
                // contains data.
                dismissLoading();

                BankManagerBean bankManagerBean = JSON.parseObject(response, BankManagerBean.class);
                String message = bankManagerBean.getMessage();
                if (bankManagerBean.getCode().equals("200")){

                    BankManagerBean.DataBean bankManagerBeanData = bankManagerBean.getData();
                    if (bankManagerBeanData != null){

                        setModel(bankManagerBeanData);
                    }
                }else {

                    if (!TextUtils.isEmpty(message)) {

                        showToast(message);
                    }
                }
            }
        });
    }
    /**
     * accountType 1 shows the corporate-account label and 2 the personal-account label; any other
     * value leaves the layout's text as it is. Null fields also keep the layout text, but empty
     * strings overwrite it. The field mapping is not one-to-one by name: accountBank goes to the
     * account name view, coupletNumber to the correspondent number, accountAddress to the branch
     * location and bankCode to the card number.
     */
    private void setModel(BankManagerBean.DataBean bankManagerBeanData) {

        if (bankManagerBeanData.getAccountType() == 1){
            accountType.setText("对公账户");
        }else if (bankManagerBeanData.getAccountType() == 2){
            accountType.setText("对私账户");
        }
        if (bankManagerBeanData.getAccountBank() != null){

            accountName.setText(bankManagerBeanData.getAccountBank());
        }
        if (bankManagerBeanData.getOpenBank() != null){

            openingBank.setText(bankManagerBeanData.getOpenBank());
        }
        if (bankManagerBeanData.getAccountNumber() != null){

            accountNumber.setText(bankManagerBeanData.getAccountNumber());
        }
        if (bankManagerBeanData.getCoupletNumber() != null){

            correspondentNumber.setText(bankManagerBeanData.getCoupletNumber());
        }
        if (bankManagerBeanData.getAccountAddress() != null){

            openingBankPlace.setText(bankManagerBeanData.getAccountAddress());
        }
        if (bankManagerBeanData.getBankCode() != null){

            bankCardNumber.setText(bankManagerBeanData.getBankCode());
        }
    }
}
