/*
 * Shows the details of one withdrawal record, passed in as a serializable Intent extra by
 * skipTixianDetailActivity. onCreate reads the pay channel from the login data and picks a layout
 * by that channel. It then binds the views, reads the extra and fills the views from the record.
 * Views that must be filled depend on the channel: channel "1" also shows a fee and a success or
 * failure label.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.model.LoginBean;
import com.zenvanor.zenvanor.android.model.WithdrawDepositRecordBean;
import com.zenvanor.zenvanor.android.util.Title;

public class TixianDetailActivity extends BaseActivity {


    @BindView(R.id.withdraw_deposit_money)
    TextView withdrawDepositMoney;
    @BindView(R.id.bank_card_place)
    TextView bankCardPlace;
    @BindView(R.id.bank_card_last_four_number)
    TextView bankCardLastFourNumber;
    private WithdrawDepositRecordBean withdrawDepositRecordBean;
    @BindView(R.id.withdraw_deposit_complete_iv)
    ImageView withdrawDepositCompleteIv;
    @BindView(R.id.withdraw_deposit_schedule_time)
    TextView withdrawDepositScheduleTime;
    @BindView(R.id.withdraw_deposit_complete_tv)
    TextView withdrawDepositCompleteTv;
    @BindView(R.id.withdraw_deposit_complete_time)
    TextView withdrawDepositCompleteTime;
    @BindView(R.id.withdraw_deposit_time)
    TextView withdrawDepositTime;
    @BindView(R.id.withdraw_deposit_odd_number)
    TextView withdrawDepositOddNumber;

    /**
     * Stays null when there is no login data, which selects the default layout below.
     */
    public String mPayChannel;//支付通道

    public static void skipTixianDetailActivity(Context context, WithdrawDepositRecordBean withdrawDepositRecordBean) {
        Intent intent = new Intent(context, TixianDetailActivity.class);
        // The key must match the one read in getData.
        intent.putExtra("withdrawDepositRecordBean", withdrawDepositRecordBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        LoginBean loginBean = getLoginBean();
        if (loginBean != null) {
            mPayChannel = loginBean.getActOrganization().getPayChannel();
        }

        // Only channel "1" gets the second layout. "0", null and any other value fall back to
        // activity_tixian_detail, so both layouts need every id bound by ButterKnife.
        if ("0".equals(mPayChannel)) {
            setContentView(R.layout.activity_tixian_detail);
        } else if ("1".equals(mPayChannel)) {
            setContentView(R.layout.activity_tixian_detail2);
        } else {
            setContentView(R.layout.activity_tixian_detail);
        }

        // Binding must follow setContentView, and getData must run before initView, which reads
        // the record.
        ButterKnife.bind(this);
        initTitle();
        getData();
        initView();
    }

    private void initTitle() {
        Title title = new Title(this);
        title.setTitleBack("提现详情");
    }

    private void getData() {
        withdrawDepositRecordBean = (WithdrawDepositRecordBean) getIntent().getSerializableExtra("withdrawDepositRecordBean");

    }

    private void initView() {
        if (withdrawDepositRecordBean.getWithdrawDepositMoney() != null) {
            withdrawDepositMoney.setText(withdrawDepositRecordBean.getWithdrawDepositMoney());
        }

        if (withdrawDepositRecordBean.getBankName() != null) {
            bankCardPlace.setText(withdrawDepositRecordBean.getBankName());
        }

        // Shows the last four characters, e.g. "6222021234" gives "尾号 1234". Values shorter than
        // four leave the layout's text in place.
        if (withdrawDepositRecordBean.getTailNumber() != null && withdrawDepositRecordBean.getTailNumber().length() >= 4) {
            bankCardLastFourNumber.setText("尾号 " + withdrawDepositRecordBean.getTailNumber().substring(withdrawDepositRecordBean.getTailNumber().length() - 4, withdrawDepositRecordBean.getTailNumber().length()));
        }

        if ("1".equals(mPayChannel)){
            // The fee is an int amount in hundredths. For example, 1205 splits into yuan 12 and
            // fen 5, and fen/10 and fen%10 print the two digits as "05", so the text is "12.05元".
            int fee = withdrawDepositRecordBean.getWithdrawFee();
            int yuan = fee/100;
            int fen = fee%100;
            String num = yuan+"."+fen/10+""+fen%10+"元";
            // This view is looked up directly rather than bound, so it only has to exist in the
            // channel "1" layout, the only path that touches it.
            TextView withdrawFee = (TextView) findViewById(R.id.withdraw_fee);
            withdrawFee.setText(num);
        }

        if (withdrawDepositRecordBean.getWithdrawDepositTime() != null) {
            withdrawDepositScheduleTime.setText(withdrawDepositRecordBean.getWithdrawDepositTime());
        }


        if ("1".equals(mPayChannel)){
            // Status 2 shows success and 3 shows failure, both with the same image; other statuses
            // keep the layout's defaults.
            if (withdrawDepositRecordBean.getWithdrawDepositStatus() == 2) {
                withdrawDepositCompleteTv.setText("到账成功");
                withdrawDepositCompleteIv.setImageResource(R.drawable.withdraw_deposit_finish_pic);
            } else if(withdrawDepositRecordBean.getWithdrawDepositStatus() == 3){
                withdrawDepositCompleteTv.setText("提现失败");
                withdrawDepositCompleteIv.setImageResource(R.drawable.withdraw_deposit_finish_pic);
            }
        }else{
            if (withdrawDepositRecordBean.getWithdrawDepositStatus() == 2) {
                withdrawDepositCompleteIv.setImageResource(R.drawable.withdraw_deposit_finish_pic);
            }
        }


        if (withdrawDepositRecordBean.getAccountingDate() != null) {
            withdrawDepositCompleteTime.setText(withdrawDepositRecordBean.getAccountingDate());
        }

        if (withdrawDepositRecordBean.getWithdrawDepositTime() != null) {
            withdrawDepositTime.setText(withdrawDepositRecordBean.getWithdrawDepositTime());
        }

        if (withdrawDepositRecordBean.getWithdrawNo() != null) {
            withdrawDepositOddNumber.setText(withdrawDepositRecordBean.getWithdrawNo());
        }


    }


}
