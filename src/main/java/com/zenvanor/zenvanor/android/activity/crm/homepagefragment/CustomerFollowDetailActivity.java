/*
 * Shows one customer follow-up record, fetched by id, and lets the user mark it complete or not
 * complete, delete it, open its customer, or send its current values to the edit screen. Callers
 * start it through one of two static launchers, which put the id and, in one case, a completeFlag
 * into the Intent. onCreate reads these extras and wires the title and click handlers. Every
 * onResume posts the id to the detail endpoint and refills the views, storing the customer uid and
 * completion flag in fields that the handlers later read. Marking and deleting post to their own
 * endpoints, then update the views or close the screen when the server answers code "200".
 */
package com.zenvanor.zenvanor.android.activity.crm.homepagefragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.crm.custom.CustomerDetailActivity;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.model.Bean;
import com.zenvanor.zenvanor.android.model.FollowDetailBean;
import com.zenvanor.zenvanor.android.util.TimeUtil;
import com.zenvanor.zenvanor.android.util.Title;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CustomerFollowDetailActivity extends BaseActivity {

    @BindView(R.id.title_FollowDetail)
    EditText title_FollowDetail;
    @BindView(R.id.selectCustomer_FollowDetail)
    ConstraintLayout selectCustomer_FollowDetail;
    @BindView(R.id.beizhu_FollowDetail)
    EditText beizhu_FollowDetail;
    @BindView(R.id.sign_Follow)
    TextView sign_Follow;
    @BindView(R.id.sign_Follow_time)
    TextView sign_Follow_time;
    @BindView(R.id.name_customerDetail)
    TextView name_customerDetail;
    @BindView(R.id.remind_timeDetail)
    TextView remind_timeDetail;
    @BindView(R.id.del_Follow)
    TextView del_Follow;
    @BindView(R.id.img_completeFlag)
    ImageView img_completeFlag;
    @BindView(R.id.lin_sign)
    LinearLayout lin_sign;
    @BindView(R.id.lin_right_zidingyi)
    LinearLayout lin_right_zidingyi;

    /**
     * Static, so every instance shares it; it is sent unchanged as the customerOperation.source
     * parameter of each mark request.
     */
    private static String customerOperationType = "1";
    /**
     * id comes from the Intent and keys all three requests. completeFlag starts as the Intent
     * value and is overwritten by each successful detail response. customerDataUid stays null
     * until the first detail response arrives.
     */
    private String id, completeFlag, customerDataUid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_follow_detail);
        // Binding must come before getData and initEvent, because both touch the bound views.
        ButterKnife.bind(this);
        getData();
        initTitle();
        initEvent();
    }

    /**
     * 跳转到本页
     *
     * @param context
     * @param id
     */
    public static void skipFollowDetail(Context context, String id) {
        // With no completeFlag extra, getData leaves lin_right_zidingyi visible.
        Intent intent = new Intent(context, CustomerFollowDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 跳转到本页
     *
     * @param context
     * @param id
     * @param completeFlag
     */
    public static void skipFollowDetail2(Context context, String id, String completeFlag) {
        // Any non-empty completeFlag makes getData hide lin_right_zidingyi; only emptiness is
        // checked, so "0" hides it just as "1" does.
        Intent intent = new Intent(context, CustomerFollowDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("completeFlag", completeFlag);
        context.startActivity(intent);
    }

    private void getData() {
        id = getIntent().getStringExtra("id");
        completeFlag = getIntent().getStringExtra("completeFlag");
        // Clearing focus and turning off focusability lets the two EditTexts only display text on
        // this screen.
        title_FollowDetail.clearFocus();
        title_FollowDetail.setFocusable(false);
        beizhu_FollowDetail.clearFocus();
        beizhu_FollowDetail.setFocusable(false);
        // Visibility is decided here from the Intent value only. The server's completeFlag loaded
        // later does not change it; only signData does.
        if (TextUtils.isEmpty(completeFlag)) {
            lin_right_zidingyi.setVisibility(View.VISIBLE);
        } else {
            lin_right_zidingyi.setVisibility(View.GONE);
        }
    }

    private void initTitle() {
        new Title(this).setTitle(R.drawable.ic_arrow_back_black_24dp, "客户跟进详情", "编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes what is currently displayed: title and remark trimmed, customer name and
                // remind time as shown. customerDataUid is still null if no detail response has
                // arrived yet.
                EditFollowActivity.skipEditFollowDetail(getContext(), id, title_FollowDetail.getText().toString().trim(), name_customerDetail.getText().toString(), beizhu_FollowDetail.getText().toString().trim(), remind_timeDetail.getText().toString(), customerDataUid);
            }
        });
    }

    private void initEvent() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.selectCustomer_FollowDetail:
                        //跳转到客户详情
                        if (!TextUtils.isEmpty(customerDataUid)) {
                            CustomerDetailActivity.skipCustomerDetail(getContext(), customerDataUid);
                        }
                        break;
                    case R.id.lin_sign:
                        // The time view is made visible when the record is shown as completed with
                        // an update time, or after signData(2). If a completed record has an empty
                        // update time, the view stays hidden and this tap takes the else branch.
                        if (sign_Follow_time.isShown()) {//取消标记
                            // Undoing completion needs a confirmation; marking complete below does
                            // not.
                            showDilogNoMessage("请确认是否取消标记完成", "取消", "确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //已完成->标记为未完成
                                    signData(1);
                                    dismissDilog();
                                }
                            });
                        } else {
                            // Any value other than 1 reaches the default branch of signData, which
                            // shows the record as completed.
                            signData(2);
                        }
                        break;
                    case R.id.del_Follow:
                        //删除
                        showDilogNoMessage("请确定删除此客户跟进信息", "取消", "确定", new View.OnClickListener() {
                            // The dialog is dismissed right after the request starts; it does not
                            // wait for the response.
                            @Override
                            public void onClick(View v) {
                                delData();
                                dismissDilog();
                            }
                        });
                        break;
                }
            }
        };
        selectCustomer_FollowDetail.setOnClickListener(onClickListener);
        lin_sign.setOnClickListener(onClickListener);
        del_Follow.setOnClickListener(onClickListener);
    }

    @Override
    protected void onResume() {
        // Reloading on every resume shows changes saved on the edit screen when the user returns.
        super.onResume();
        //初始化数据
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        showLoading();
        //初始化数据
        OkHttpUtils.post().addParams("id", id).url(Contacts.Follow_Detail).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoading();
                if (!TextUtils.isEmpty(e.getMessage())) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, String response) {
                dismissLoading();
                // The response is parsed twice: first as a plain Bean to read code and message,
                // then as FollowDetailBean only when code is "200".
                Bean bean = JSON.parseObject(response, Bean.class);
                String code = bean.getCode();
                String message = bean.getMessage();
                if ("200".equals(code)) {
                    FollowDetailBean followDetailBean = JSON.parseObject(response, FollowDetailBean.class);
                    FollowDetailBean.DataBean data = followDetailBean.getData();
                    String followName = data.getFollowName();//跟进事项
                    String customerName = data.getCustomerName();//客户姓名
                    String remindTime = data.getRemindTime();//提醒时间
                    String remark = data.getRemark();//跟进备注
                    customerDataUid = data.getCustomerdataUid();//客户的uid
                    completeFlag = data.getCompleteFlag();


                    title_FollowDetail.setText(followName);
                    // Puts the cursor after the last character of the title.
                    title_FollowDetail.setSelection(followName.length());
                    name_customerDetail.setText(customerName);
                    remind_timeDetail.setText(remindTime);
                    beizhu_FollowDetail.setText(remark);
                    // TimeUtil.getTimeCompareSize is given the current time, formatted by
                    // getDate4, and the remind time. A true result shows the gray icon and false
                    // shows the red one.
                    if (TimeUtil.getTimeCompareSize(TimeUtil.getDate4(System.currentTimeMillis()), remindTime)) {
                        img_completeFlag.setImageResource(R.mipmap.state_gray);
                    } else {
                        img_completeFlag.setImageResource(R.mipmap.state_r);
                    }
                    /**
                     * completeFlag
                     * 是否完成，"0"：未完成，其他：已完成
                     */
                    String updateTime = data.getUpdateTime();
                    // "0".equals also handles null, so a null flag counts as completed. In the "0"
                    // branch the time view's visibility is left as it was.
                    if ("0".equals(completeFlag)) {//未完成
                        sign_Follow.setText("标记完成");
                    } else {//已完成
                        sign_Follow.setText("已完成");
                        if (!TextUtils.isEmpty(updateTime)) {
                            sign_Follow_time.setVisibility(View.VISIBLE);
                            sign_Follow_time.setText(updateTime);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(message)) {
                        showToast(message);
                    }
                }
            }
        });
    }


    /**
     * @param type 1:已完成->标记为未完成。其他:未完成->标记为已完成
     */
    private void signData(final int type) {
        showLoading();
        OkHttpUtils.post().addParams("customerOperation.source", customerOperationType).addParams("id", id).addParams("updateUid", loginBean.getUid()).url(Contacts.Follow_Sign).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoading();
                if (!TextUtils.isEmpty(e.getMessage())) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, String response) {
                dismissLoading();
                // Any message is toasted whatever the code, so failures and successes both show
                // the server text.
                Bean readSignBean=new Gson().fromJson(response,Bean.class);
                String code = readSignBean.getCode();
                String message =readSignBean.getMessage();
                if (!TextUtils.isEmpty(message)) {
                    showToast(message);
                }
                if ("200".equals(code)) {
                    switch (type) {
                        case 1:
                            // Reverts to the not-completed layout: shows the lin_right_zidingyi
                            // area again, hides the time view and restores the label.
                            lin_right_zidingyi.setVisibility(View.VISIBLE);
                            sign_Follow_time.setVisibility(View.GONE);
                            sign_Follow.setText("标记完成");
                            break;
                        default:
                            // The shown completion time is the device's current time in getDate4
                            // format. It stays until the next initData replaces it with the
                            // server's updateTime.
                            String s3 = TimeUtil.getDate4(System.currentTimeMillis());
                            sign_Follow_time.setVisibility(View.VISIBLE);
                            sign_Follow_time.setText(s3);
                            sign_Follow.setText("已完成");
                            lin_right_zidingyi.setVisibility(View.GONE);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Deletes the record on the server. The screen closes only on code "200"; otherwise it stays
     * open with the toasted message.
     */
    private void delData() {
        showLoading();
        OkHttpUtils.post().addParams("id", id).addParams("updateUid", loginBean.getUid()).url(Contacts.Follow_Del).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoading();
                if (!TextUtils.isEmpty(e.getMessage())) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, String response) {
                dismissLoading();
                Bean bean=new Gson().fromJson(response,Bean.class);
                String code = bean.getCode();
                String message =bean.getMessage();
                if (!TextUtils.isEmpty(message)) {
                    showToast(message);
                }
                if ("200".equals(code)) {
                    // When the screen was opened from the list, the list's onResume then reloads,
                    // so the deleted record is no longer shown.
                    finish();
                }
            }
        });
    }
}
