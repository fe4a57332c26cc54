/*
 * Screen for editing an existing customer follow-up. skipEditFollowDetail opens it with the
 * record's id, title, customer name, remark, reminder time and customer uid, and the screen shows
 * these in its bound views. The customer is picked on SelectCustomsActivity and comes back as an
 * EventBus event. The time comes from a MixedTimePicker whose onTimeSelect writes into
 * remind_timeDetail. That text is shared: the picker writes it, the time row parses it back to
 * preselect the picker, and the confirm request sends it unchanged. Confirming validates the
 * fields and posts them to Contacts.EditFollowDetail, and the screen closes only on code 200.
 */
package com.zenvanor.zenvanor.android.activity.crm.homepagefragment;

import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.crm.custom.SelectCustomsActivity;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.model.Bean;
import com.zenvanor.zenvanor.android.model.CustomListModel;
import com.zenvanor.zenvanor.android.util.EditTextUtil;
import com.zenvanor.zenvanor.android.util.EventBusUtils;
import com.zenvanor.zenvanor.android.util.EventMessage;
import com.zenvanor.zenvanor.android.util.Title;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jaaksi.pickerview.picker.MixedTimePicker;
import org.jaaksi.pickerview.util.DateUtil;

public class EditFollowActivity extends BaseActivity implements MixedTimePicker.OnTimeSelectListener  {

    /**
     * Built once in initTime and used by the time row's click handler, so initTime must run before
     * any click.
     */
    private MixedTimePicker mTimePicker;
    /**
     * Sent unchanged as customerOperation.source with every edit request. It is static, so all
     * instances share it.
     */
    private static String customerOperationType="1";
    @BindView(R.id.title_FollowDetail)
    EditText title_FollowDetail;
    @BindView(R.id.selectCustomer_FollowDetail)
    ConstraintLayout selectCustomer_FollowDetail;
    @BindView(R.id.selectTime_FollowDetail)
    ConstraintLayout selectTime_FollowDetail;
    @BindView(R.id.beizhu_FollowDetail)
    EditText beizhu_FollowDetail;
    @BindView(R.id.sign_Follow)
    TextView sign_Follow;
    @BindView(R.id.name_customerDetail)
    TextView name_customerDetail;
    @BindView(R.id.remind_timeDetail)
    TextView remind_timeDetail;
    /**
     * Follow-up record id taken from the launching intent and sent as the id param, which tells
     * the server which record to update.
     */
    private String id;
    /**
     * Uid of the chosen customer. It starts from the intent and is replaced when a selection event
     * arrives; confirm refuses to submit while it is null or empty.
     */
    private String customerdataUid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_follow);

        // Binding must come before getData, which writes into the bound views. The EventBus
        // registration here pairs with the unregister in onDestroy.
        ButterKnife.bind(this);
        // 注册
        EventBusUtils.register(this);


        getData();

        initTitle();
        //初始化时间控件
        initTime();
        initEvent();
    }

    /**
     * 从其他页面跳转，带参数
     *
     * @param context 上下文
     */
    public static void skipEditFollowDetail(Context context,
                                            String id,
                                            String titleName,
                                            String customer,
                                            String beizhu,
                                            String time,
                                            String customerdataUid) {

        // These extra keys must match the ones getData reads back.
        Intent intent = new Intent(context, EditFollowActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("titleName",titleName);//标题
        intent.putExtra("customer",customer);//客户
        intent.putExtra("beizhu",beizhu);//备注
        intent.putExtra("time",time);
        intent.putExtra("customerdataUid",customerdataUid);
        context.startActivity(intent);

    }

    /**
     * Keeps id and customerdataUid in fields and shows the other extras. The cursor is moved to
     * the end of the title by calling titleName.length(), so the title extra has to be present.
     */
    private void getData() {
        id = getIntent().getStringExtra("id");
        String titleName = getIntent().getStringExtra("titleName");
        String customer = getIntent().getStringExtra("customer");
        String beizhu = getIntent().getStringExtra("beizhu");
        String time = getIntent().getStringExtra("time");
        customerdataUid = getIntent().getStringExtra("customerdataUid");


        title_FollowDetail.setText(titleName);
        name_customerDetail.setText(customer);
        remind_timeDetail.setText(time);
        beizhu_FollowDetail.setText(beizhu);
        title_FollowDetail.setSelection(titleName.length());

    }

    private void initTitle() {
        Title title = new Title(this);
        // The left button cancels by finishing the screen without saving.
        title.setTitle("取消", "编辑客户跟进", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The single format for reminder text: onTimeSelect writes with it, the time row parses with
     * it, and editData sends the resulting text. Changing it changes what the server receives.
     */
    public static final DateFormat sSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Day-column label for days after tomorrow: month, day and weekday, using the Chinese locale.
     */
    public static final SimpleDateFormat mDateFormat = new SimpleDateFormat("MM月dd日  E", Locale.CHINA);
    private void initTime() {
        long behind7Date = getBehind7Date();
        // The range runs from now to getBehind7Date(), six calendar days ahead. Selections go to
        // the listener passed here, which is getContext() cast to OnTimeSelectListener.
        mTimePicker = new MixedTimePicker.Builder(getActivity(), 3, (MixedTimePicker.OnTimeSelectListener) getContext()).
                setContainsEndDate(false).setTimeMinuteOffset(30).setRangDate(System.currentTimeMillis(), behind7Date)
                .setFormatter(new MixedTimePicker.DefaultFormatter() {
                    @Override
                    public CharSequence format(MixedTimePicker picker, int type, Date date, int days) {
                        // Only column type 1 gets custom labels: a day offset of 0 from now shows
                        // as today, 1 as tomorrow, and anything else goes through mDateFormat.
                        // Other types keep the default text.
                        if (type == 1) {
                            int offset = DateUtil.getDayOffset(date.getTime(), System.currentTimeMillis());
                            if (offset == 0) {
                                return "今天";
                            } else if (offset == 1) {
                                return "明天";
                            } else {
                                return mDateFormat.format(date);
                            }
                        }
                        return super.format(picker, type, date, days);
                    }
                }).create();

        // Tapping outside the dialog dismisses it without changing the reminder.
        mTimePicker.getPickerDialog().setCanceledOnTouchOutside(true);
        mTimePicker.getTopBar().getTitleView().setText("请选择时间");
    }

    private void initEvent() {
        View.OnClickListener click = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.selectCustomer_FollowDetail://选择客户
                        // The chosen customer does not come back as a result here; it arrives
                        // later through onReceiveEvent.
                        SelectCustomsActivity.skipSelectCustomsActivity(getContext(), "","EditFollowActivity");
                        break;
                    case R.id.selectTime_FollowDetail://选择时间
                        //时间选择器(年月日时)
                        try {
                            //将选择的日期设置给时间控件
                            Date date1 = sSimpleDateFormat.parse(remind_timeDetail.getText().toString());
                            mTimePicker.setSelectedDate(date1.getTime());

                        } catch (ParseException e) {
                            //如果获取不到选择的日期,给系统时间
                            mTimePicker.setSelectedDate(System.currentTimeMillis());
                            e.printStackTrace();
                        } catch (java.text.ParseException e) {
                            e.printStackTrace();
                        }
                        // The picker is shown whether or not parsing succeeded, and the choice
                        // returns through onTimeSelect.
                        mTimePicker.show();

                        break;
                    case R.id.sign_Follow://确认
                        String title = title_FollowDetail.getText().toString().trim();
                        String remindTime = remind_timeDetail.getText().toString();


                        //校验
                        if (title.length() < 2 || title.length() > 30) {
                            showToast("请填写标题");
                            return;
                        }
                        // Checks run in the order title, customer, time; the first failure shows
                        // its toast and stops the submit.
                        if (TextUtils.isEmpty(customerdataUid)) {
                            showToast("请选择客户");
                            return;
                        }
                        if (TextUtils.isEmpty(remindTime)) {
                            showToast("请设置提醒时间");
                            return;
                        }


                        editData();
                        break;

                }


            }
        };
        selectTime_FollowDetail.setOnClickListener(click);
        selectCustomer_FollowDetail.setOnClickListener(click);
        sign_Follow.setOnClickListener(click);

        //标题字数限制
        EditTextUtil.setEditTextInputMax(title_FollowDetail, 30);


    }

    /**
     * 编辑跟进信息接口
     */
    private void editData() {
        // The loading indicator is dismissed in both onError and onResponse, so it clears
        // whichever way the request ends.
        showLoading();
        OkHttpUtils.post()
                .addParams("customerOperation.source", customerOperationType)//没有可以写死",1
                .addParams("followName", title_FollowDetail.getText().toString().trim())//跟进名称
                .addParams("id", id)//跟进id
                .addParams("remark", beizhu_FollowDetail.getText().toString().trim())//备注
                .addParams("remindTime", remind_timeDetail.getText().toString())//提醒时间
                .addParams("updateUid", loginBean.getUid())//创建跟进人（当前登录人）
                .addParams("customerdataUid", customerdataUid)//客户id

                .url(Contacts.EditFollowDetail)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dismissLoading();

                        // A network failure keeps the form open, and a toast appears only when the
                        // exception carries a message.
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        dismissLoading();

                        // The response is parsed with fastjson into Bean. Any non-empty message is
                        // toasted, even on success. Only code "200" closes the screen; any other
                        // code leaves the form open for another try.
                        Bean bean = JSON.parseObject(response, Bean.class);
                        String code = bean.getCode();
                        String message = bean.getMessage();

                        if (!TextUtils.isEmpty(message)) {
                            showToast(message);
                        }

                        if ("200".equals(code)) {
                            finish();
                        }

                    }
                });

    }


    /**
     * Delivered on the main thread, so it can update views directly. Events with code 1000 carry
     * the CustomListModel chosen on the selection screen; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {

        if (event.getCode() == 1000) {
            CustomListModel customer = (CustomListModel) event.getData();
            String name = customer.getName();
            customerdataUid = customer.getCustomerdataUid();
            name_customerDetail.setText(name);

        }

    }

    /**
     * Returns the current time plus six calendar days, in milliseconds: called at 14:05, it
     * returns 14:05 six days later. This is the upper end of the picker range.
     */
    private long getBehind7Date() throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 6);
        return calendar.getTime().getTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so events stop reaching this activity once it is
        // destroyed.
        EventBusUtils.unregister(this);

    }

    @Override
    public void onTimeSelect(MixedTimePicker mixedTimePicker, Date date) {
        remind_timeDetail.setText(sSimpleDateFormat.format(date));
    }
}
