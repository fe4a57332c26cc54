/*
 * Shows the account balance screen and decides whether withdrawal is allowed. Each time the screen
 * resumes, initData posts the company code and pay channel to the balance endpoint. A successful
 * reply goes to checkWithdrawControl, which fills the withdrawable and pending amounts, shows a
 * notice when the bank details are incomplete, and then calls the withdraw-control endpoint to
 * enable or disable the withdraw button. The field money keeps the last withdrawable amount so
 * that the withdraw button can pass it to the withdraw screen.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.model.CashDrawalBean;
import com.zenvanor.zenvanor.android.model.WithdrawControlBean;
import com.zenvanor.zenvanor.android.util.MoneyUtil;
import com.zenvanor.zenvanor.android.util.Title;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class BalancesActivity extends BaseActivity {
    private String NAME = "余额";
    private String leftName = "个人中心";
    private String rightName = "查看明细";
    @BindView(R.id.sumWithdrawMoney)
    TextView sumWithdrawMoney;
    @BindView(R.id.sumNoWithdrawMoney)
    TextView sumNoWithdrawMoney;
    @BindView(R.id.care)
    TextView care;
    @BindView(R.id.bank_management)
    TextView bank_management;
    @BindView(R.id.cash_drawal)
    TextView cash_drawal;
    /**
     * Last withdrawable amount as text, set only in checkWithdrawControl ("0" when the server
     * sends an empty value); it stays null until the first successful balance response arrives.
     */
    private String money;

    /**
     * Starts this screen with no extras; all data is fetched by the screen itself.
     */
    public static void skipBalancesActivity(Context mContext) {

        Intent intent = new Intent(mContext, BalancesActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Data is not requested here, because onResume runs right after onCreate and performs the
     * first load.
     */
    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_blances);
        ButterKnife.bind(this);

        initTitle();

        initEvent();

    }

    /**
     * Back arrow on the left closes the screen; the right-hand label opens the transaction detail
     * screen.
     */
    private void initTitle() {

        new Title(BalancesActivity.this).setTitle(R.drawable.ic_arrow_back_black_24dp, leftName,
                NAME, rightName, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看明细；
                        CashDetailActivity.skipCashDetailActivity(getContext());
                    }
                });
    }

    /**
     * One listener serves both buttons and picks the action by view id.
     */
    private void initEvent() {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.cash_drawal:
                        // Passes whatever money holds at click time, which may be the value from
                        // the previous load while a refresh is still running.
                        CashDrawalActivity.skipCashDrawalActivity(getContext(),money);
                        break;
                    case R.id.bank_management:
                        BankManagerActivity.skipBankManagerActivity(getContext());
                        break;
                    default:
                        break;
                }
            }
        };
        cash_drawal.setOnClickListener(clickListener);
        bank_management.setOnClickListener(clickListener);
    }
    /**
     * Balance request; loginBean comes from BaseActivity. On code "200" with data, the loading
     * indicator is left up and the second request in checkWithdrawControl dismisses it; on an
     * error or a non-200 code it is dismissed here and the withdrawable amount shows "¥ 0".
     */
    private void initData() {
        showLoading();
        OkHttpUtils.post()
                .addParams("companyCode",loginBean.getCompanyCode())
                .addParams("payChannel",loginBean.getActOrganization().getPayChannel())
                .url(Contacts.SEARCH_BALANCE_URL)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoading();
                if (!TextUtils.isEmpty(e.getMessage())) {

                    showToast(e.getMessage());
                }
                //当初始化请求出现错误时将金额显示成 0；
                sumWithdrawMoney.setText("¥ 0");

            }

            @Override
            public void onResponse(Call call, String response) {

                CashDrawalBean cashDrawalBean = JSON.parseObject(response, CashDrawalBean.class);
                String message = cashDrawalBean.getMessage();
                // The code is compared as a string, so "200" must arrive as text or a number that
                // fastjson maps to "200".
                if (cashDrawalBean.getCode().equals("200")) {

                    CashDrawalBean.DataBean cashDrawalBeanData = cashDrawalBean.getData();
                    if (cashDrawalBeanData != null) {

                        checkWithdrawControl(cashDrawalBeanData);
                    }
                } else {
                    if (!TextUtils.isEmpty(message)) {
                        showToast(message);
                    }
                    dismissLoading();
                    sumWithdrawMoney.setText("¥ 0");

                }
            }
        });
    }

    /**
     * Fills the balance views, then asks whether withdrawal is switched on. For example,
     * sumWithdrawMoney "" with sumNoWithdrawMoney null becomes money "0" and label "¥ 0", and the
     * pending line is hidden because an empty value skips MoneyUtil.isAvailableMoney and gives
     * false. The pending line is shown only when MoneyUtil accepts the amount.
     */
    @SuppressLint("SetTextI18n")
    private void checkWithdrawControl(CashDrawalBean.DataBean cashDrawalBeanData) {

        String sumWithdrawMoneyStr = cashDrawalBeanData.getSumWithdrawMoney();
        String sumNoWithdrawMoneyStr = cashDrawalBeanData.getSumNoWithdrawMoney();

        if (TextUtils.isEmpty(sumWithdrawMoneyStr)){
            sumWithdrawMoneyStr = "0";
        }
        money = sumWithdrawMoneyStr;
        sumWithdrawMoney.setText("¥ " + sumWithdrawMoneyStr);
        sumNoWithdrawMoney.setText("待入账金额 ¥ " + sumNoWithdrawMoneyStr);
        boolean isAvailableMoneySum = (TextUtils.isEmpty(sumNoWithdrawMoneyStr))?false:MoneyUtil.isAvailableMoney(sumNoWithdrawMoneyStr);
        sumNoWithdrawMoney.setVisibility((isAvailableMoneySum)?View.VISIBLE:View.GONE);
        boolean isBankInfoWhole = cashDrawalBeanData.isIsBankInfoWhole();
        // The notice is shown when the bank details are not complete and hidden when they are.
        care.setVisibility((isBankInfoWhole)? View.GONE:View.VISIBLE);

        // GET with no parameters; only its withdrawSwitch field is used.
        OkHttpUtils.get().url(Contacts.CHECK_WITHDRAW_CONTROL)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoading();
                if (!TextUtils.isEmpty(e.getMessage())) {

                    showToast(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, String response) {

                WithdrawControlBean withdrawControlBean = JSON.parseObject(response, WithdrawControlBean.class);
                String message = withdrawControlBean.getMessage();
                if (withdrawControlBean.getCode().equals("200")) {

                    WithdrawControlBean.DataBean withdrawControlBeanData = withdrawControlBean.getData();
                    if (withdrawControlBeanData != null) {

                        //提现开关、参数等的问题
                        boolean availableMoney = MoneyUtil.isAvailableMoney(BalancesActivity.this.money);
                        // All three must hold. For example, with bank info complete and money
                        // "100.00" (if MoneyUtil accepts it), a withdrawSwitch of 0 still disables
                        // the button.
                        boolean isCanCashDrawal = ((isBankInfoWhole)&&(availableMoney)&&(withdrawControlBeanData.getWithdrawSwitch() == 1));

                        // If this request fails, the button keeps whatever enabled state it had
                        // before.
                        cash_drawal.setEnabled(isCanCashDrawal);

                        dismissLoading();
                    }
                } else {
                    if (!TextUtils.isEmpty(message)) {
                        showToast(message);
                    }
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Runs after onCreate and again on return from the withdraw, bank or detail screens, so the
     * balance and button state are reloaded every time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //当界面返回时，重新请求余额

        initData();
    }
}
