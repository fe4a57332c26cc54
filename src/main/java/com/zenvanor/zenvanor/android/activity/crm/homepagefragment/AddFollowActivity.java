/*
 * Creates a customer follow-up record. The user enters a title, picks a customer (passed in
 * through the Intent or delivered later by an EventBus message) and a reminder time from a picker
 * limited to the coming days, adds an optional remark, and submits. onCreate binds views before
 * getData so the customer name can be shown, and registers for EventBus so onReceiveEvent can
 * replace the customer; onDestroy unregisters. The picker writes its choice into remind_time as
 * text, and that same text is read back both to preselect the picker and to fill the remindTime
 * parameter. addFollow posts all fields in one request and closes the screen only when the server
 * returns code 200.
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

/**新建客户跟进
 */
public class AddFollowActivity extends BaseActivity implements MixedTimePicker.OnTimeSelectListener     {

    @BindView(R.id.title_addFollow)
    EditText title_addFollow;
    @BindView(R.id.selectCustomer_addFollow)
    ConstraintLayout selectCustomer_addFollow;
    @BindView(R.id.selectTime_addFollow)
    ConstraintLayout selectTime_addFollow;
    @BindView(R.id.beizhu_addFollow)
    EditText beizhu_addFollow;
    @BindView(R.id.add_Follow)
    TextView add_Follow;
    @BindView(R.id.name_customer)
    TextView name_customer;
    @BindView(R.id.remind_time)
    TextView remind_time;

    /**
     * This pattern is shared by onTimeSelect (writing), the time-row click handler (parsing back)
     * and addFollow (sending), so the text sent matches what the picker produced; hours are
     * 24-hour, so half past two in the afternoon reads 14:30.
     */
    public static final DateFormat sSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Label for picker rows later than tomorrow: zero-padded month and day followed by the weekday
     * name, rendered in Chinese through Locale.CHINA.
     */
    public static final SimpleDateFormat mDateFormat = new SimpleDateFormat("MM月dd日  E", Locale.CHINA);


    /**
     * Built once in initView and reused for every tap on the time row; it reports choices through
     * onTimeSelect.
     */
    private MixedTimePicker mTimePicker;

    /**
     * Sent unchanged as customerOperation.source with every follow-up created here; being static,
     * it is one value shared by all instances.
     */
    private static String customerOperationType ="1";// 客户操作类型
    /**
     * Required before submission; it is set from the Intent extra in getData and replaced by any
     * event with code 1003.
     */
    private String customerdataUid;// 客户ID
    /**
     * Holds only the Intent value; onReceiveEvent shows a newly chosen name without storing it in
     * this field.
     */
    private String customerName; //客户姓名
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_follow);
        // Binding must come before getData, which writes into name_customer, and before initEvent,
        // which attaches listeners to the bound views.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so customer choices sent over EventBus
        // reach onReceiveEvent only while this screen exists.
        EventBusUtils.register(this);
        getData();
        initTitle();
        initView();
        initEvent();
    }
    //新建客户跟进
    public static void skipAddFollow(Context context){
        context.startActivity(new Intent(context, AddFollowActivity.class));
    }
    //新建客户跟进
    public static void skipAddFollowWithCustom(Context context,String   customerdataUid,String customerName ){
        Intent intent = new Intent(context, AddFollowActivity.class);
        intent.putExtra("customerdataUid", customerdataUid);
        intent.putExtra("customerName", customerName);
        context.startActivity(intent);
    }
    private void getData() {
        customerdataUid = getIntent().getStringExtra("customerdataUid");
        customerName = getIntent().getStringExtra("customerName");
        // When no name was passed, the layout's default text stays in place.
        if(!TextUtils.isEmpty(customerName)){
            name_customer.setText(customerName);
        }
    }

    private void initTitle() {
        Title title = new Title(this);
        // Sets the left button text and the page title; the listener closes the screen without
        // saving.
        title.setTitle("取消", "新建客户跟进", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        // The range runs from the current moment to six days later, as computed by getBehind7Date.
        // Selections arrive in onTimeSelect, the handler this class supplies for the listener type
        // cast here.
        mTimePicker = new MixedTimePicker.Builder(getActivity(), 3,
                (MixedTimePicker.OnTimeSelectListener) getContext())
                .setContainsEndDate(false)
                .setTimeMinuteOffset(30)
                .setRangDate(System.currentTimeMillis(), getBehind7Date())
                .setFormatter(new MixedTimePicker.DefaultFormatter() {
                    @Override
                    public CharSequence format(MixedTimePicker pv, int type, Date date, int position) {
                        // Columns of type 1 get relative labels: a date whose day offset from now
                        // is 0 shows 今天, 1 shows 明天, and anything later falls back to mDateFormat.
                        // Other column types keep the default formatting.
                        if (type == 1) {
                            int offset = DateUtil.getDayOffset(date.getTime(), System.currentTimeMillis());
                            if (offset == 0) {
                                return "今天";
                            } else if (offset == 1) {
                                return "明天";
                            }
                            return mDateFormat.format(date);
                        }
                        return super.format(pv, type, date, position);
                    }
                })
                .create();
        // Tapping outside the dialog dismisses it and leaves remind_time unchanged.
        mTimePicker.getPickerDialog().setCanceledOnTouchOutside(true);
        mTimePicker.getTopBar().getTitleView().setText("请选择时间");
    }

    private void initEvent() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.add_Follow:
                        // The title is trimmed before the length check, so it must hold 2 to 30
                        // characters without surrounding spaces; a single character padded with
                        // spaces is rejected.
                        String title = title_addFollow.getText().toString().trim();
                        String remind_time1 = remind_time.getText().toString();
                        // The checks run in order and stop at the first failure, so only one toast
                        // shows at a time: title, then customer, then reminder time.
                        if(title.length()<2||title.length()>30){
                            showToast("请填写标题");
                            return;
                        }
                        if(TextUtils.isEmpty(customerdataUid)){
                            showToast("请选择客户");
                            return;
                        }
                        if(TextUtils.isEmpty(remind_time1)){
                            showToast("请设置提醒时间");
                            return;
                        }

                        addFollow();

                        break;
                    case R.id.selectCustomer_addFollow:
                      // No result is read here; this screen learns of a customer only through the
                      // Intent or through onReceiveEvent.
                      SelectCustomsActivity.skipSelectCustomsActivity(getContext(),"返回","AddFollowActivity");
                        break;
                    case R.id.selectTime_addFollow:
                        try {
                            // Preselects the picker on the time already shown, so reopening it
                            // starts from the previous choice.
                            Date parse = sSimpleDateFormat.parse(remind_time.getText().toString());
                            mTimePicker.setSelectedDate(parse.getTime());
                              } catch (ParseException e) {
                                  mTimePicker.setSelectedDate(System.currentTimeMillis());
                            e.printStackTrace();
                        } catch (java.text.ParseException e) {
                            e.printStackTrace();
                        }
                        mTimePicker.show();
                        break;

                    default:
                        break;
                }
            }
        };
        selectCustomer_addFollow.setOnClickListener(onClickListener);
        selectTime_addFollow.setOnClickListener(onClickListener);
        add_Follow.setOnClickListener(onClickListener);
        // Caps title input at 30 characters, the same upper bound the submit check uses.
        EditTextUtil.setEditTextInputMax(title_addFollow,30);

    }

    /**添加跟进
     */
    private void addFollow() {
        // Loading is dismissed in both callbacks, so the indicator clears whether the request
        // fails or a response arrives.
        showLoading();
        // All values are read at send time. The title and remark are trimmed, but remindTime is
        // sent exactly as onTimeSelect wrote it. createUid comes from the logged-in user held by
        // BaseActivity.
        OkHttpUtils.post()
                .addParams("createUid", loginBean.getUid())
                .addParams("customerOperation.source", customerOperationType)
                .addParams("customerdataUids", customerdataUid)
                .addParams("followName", title_addFollow.getText().toString().trim())
                .addParams("remark", beizhu_addFollow.getText().toString().trim())
                .addParams("remindTime", remind_time.getText().toString())
                .url(Contacts.Follow_Add)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dismissLoading();
                        // Transport failures show the exception text only when it has any; the
                        // screen stays open so the user can try again.
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        dismissLoading();
                        Bean bean = JSON.parseObject(response, Bean.class);
                        String code = bean.getCode();
                        String message = bean.getMessage();
                        // The server message is shown for every parsed response. Only code "200"
                        // closes the screen; any other code leaves the form filled for another
                        // attempt.
                        showToast(message);
                        if ("200".equals(code)) {
                            finish();
                        }
                    }
                });
    }

    /**
     * Adds six days to the current date and time and keeps the time of day: at 09:15 it returns
     * the instant six days ahead at 09:15, which becomes the picker's end bound.
     */
    private long getBehind7Date() throws android.net.ParseException {
        Calendar nextCal = Calendar.getInstance();
        nextCal.add(Calendar.DAY_OF_MONTH, 6);
        return nextCal.getTime().getTime();
    }

    @Override
    public void onTimeSelect(MixedTimePicker pag, Date date) {
        // Stores the choice as text in sSimpleDateFormat's pattern; this text is the only record
        // of the selected time, and it is later parsed back and sent.
        remind_time.setText(sSimpleDateFormat.format(date));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage msg) {

        // Only code 1003 is handled, and its data is cast to CustomListModel; other codes are
        // ignored.
        switch (msg.getCode()) {
            case 1003:
                CustomListModel model = (CustomListModel) msg.getData();
                String customerName = model.getName();//客户名
                 // Overwrites any customer passed through the Intent, so the last selection wins.
                 customerdataUid = model.getCustomerdataUid();//客户id
                 name_customer.setText(customerName);
                break;


            default:
                break;
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so this activity stops receiving events once it
        // is destroyed.
        EventBusUtils.unregister(this);
    }
}
