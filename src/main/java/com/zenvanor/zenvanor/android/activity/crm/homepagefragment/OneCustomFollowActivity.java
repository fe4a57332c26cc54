/*
 * Shows one customer's follow-up records, split into open (completeFlag "0") and completed
 * (completeFlag "1") lists, and lets the user call the customer and change the customer's follow
 * status. onCreate reads the customer uid from the launching intent. onResume then sends two
 * independent GET requests, one per flag, and each callback fills the shared header (name, title
 * and tag, phone row, status) and the list for its own flag. The list fields and the adapter field
 * are shared by both callbacks and by the item-click listeners, which read whatever list is
 * current when the row is clicked. Tapping the status row fetches the status options and shows a
 * picker, and the picked code is sent back to the server.
 */
package com.zenvanor.zenvanor.android.activity.crm.homepagefragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.alibaba.fastjson.JSON;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.adapter.OneCustomFollowAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.model.Bean;
import com.zenvanor.zenvanor.android.model.FollowStatusBean;
import com.zenvanor.zenvanor.android.model.OneCustomFollowBean;
import com.zenvanor.zenvanor.android.util.TextDouUtil;
import com.zenvanor.zenvanor.android.util.Title;
import com.zenvanor.zenvanor.android.windows.Mylistview;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 客户跟进列表
 */
public class OneCustomFollowActivity extends BaseActivity {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tagName)
    TextView tagName;
    @BindView(R.id.phone)
    RelativeLayout phone;
    @BindView(R.id.status_text)
    TextView status_text;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.listview)
    Mylistview listview;
    @BindView(R.id.listview_history)
    Mylistview listview_history;
    @BindView(R.id.history_text)
    RelativeLayout history_text;
    @BindView(R.id.constraintLayout_status)
    RelativeLayout constraintLayout_status;
    @BindView(R.id.text_list)
    TextView text_list;
    /**
     * 完成标识0新建/1完成
     */
    private static String CompleteFlag_No = "0";
    /**
     * A flag other than these two values still sends a request and fills the header, but initData
     * then updates neither list.
     */
    private static String CompleteFlag_Ok = "1";
    /**
     * 更新来源
     */
    private static String customerOperationType = "1";
    /**
     * Customer id from the launching intent's "customerdataUid" extra; it is sent with every
     * follow-list and status-save request and passed on when adding a follow record.
     */
    String customerdataUid;
    /**
     * Both are set only from a successful follow-list response, so they stay null until one
     * arrives; customerName is passed on by the add button and customerPhone is what sendPhone
     * dials.
     */
    String customerName, customerPhone;
    /**
     * Shared by both responses, so it ends up pointing at whichever list's adapter was built last.
     */
    private OneCustomFollowAdapter oneCustomFollowAdapter;
    /**
     * Open records (flag "0"); the item-click listener indexes into this list by row position, so
     * it has to be the list that listview currently shows.
     */
    List<OneCustomFollowBean.DataBean.CustomerFollowListBean> customerFollowList;
    /**
     * Completed records (flag "1"), indexed by row position in the history list's click listener.
     */
    List<OneCustomFollowBean.DataBean.CustomerFollowListBean> customerFollowListHistory;
    /**
     * Starts this screen for one customer; clueUid is stored under the "customerdataUid" extra
     * that getData reads back.
     */
    public static void skipOneCustomerFollow(Context mContext, String clueUid){
        Intent intent = new Intent(mContext,OneCustomFollowActivity.class);
        intent.putExtra("customerdataUid",clueUid);
        mContext.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_custom_follow);
        ButterKnife.bind(this);
        // The uid is read before initTitle because the add button's listener reads
        // customerdataUid; the lists themselves are loaded in onResume.
        getData();
        initTitle();
        initEvent();
    }
    private void getData() {
        customerdataUid = getIntent().getStringExtra("customerdataUid");
    }
    private void initTitle() {
        Title title = new Title(this);
        // The left icon closes the screen and the right icon opens the add-follow screen for this
        // customer; because onResume reloads both lists, a record added there shows up on return.
        title.setTitle(R.drawable.ic_arrow_back_black_24dp, "客户跟进", R.drawable.ic_add_black_24dp, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddFollowActivity.skipAddFollowWithCustom(getContext(),customerdataUid,customerName);
            }
        });
    }
    /**
     * 跟进记录
     */
    private void initData(String flag) {
        // Loads one list: flag "0" for open records, "1" for completed ones. Before the request
        // the existing list for that flag is emptied and rebound, so old rows disappear while
        // loading; on the first call the list is still null and this step is skipped.
        showLoading();
        if (flag.equals(CompleteFlag_No)){
            if (customerFollowList!=null) {
                customerFollowList.clear();
                listview.setAdapter(new OneCustomFollowAdapter(getContext(), customerFollowList));
            }
        }
        if (flag.equals(CompleteFlag_Ok)){
            if (customerFollowListHistory!=null) {
                customerFollowListHistory.clear();
                listview_history.setAdapter(new OneCustomFollowAdapter(getContext(), customerFollowListHistory));
            }
        }
        // The flag is sent as customerFollow.completeFlag so the server returns only records with
        // that completion state.
        OkHttpUtils.get().addParams("customerFollow.completeFlag",flag)
                .addParams("customerdataUid",customerdataUid)
                .url(Contacts.Follow_One)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoading();
                // text_list is shared by both lists, so a failure in either request hides it for
                // both.
                text_list.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(e.getMessage())){
                    showToast(e.getMessage());
                }
            }
            @Override
            public void onResponse(Call call, String response) {
                dismissLoading();
                // The response is parsed twice: first as a generic Bean only for code and message,
                // then, only when code is "200", as OneCustomFollowBean to get the data.
                Bean bean = JSON.parseObject(response, Bean.class);
                String code = bean.getCode();
                String message = bean.getMessage();
                if ("200".equals(code)){
                    OneCustomFollowBean oneCustomFollowBean = JSON.parseObject(response, OneCustomFollowBean.class);
                    if (oneCustomFollowBean!=null){
                        OneCustomFollowBean.DataBean data = oneCustomFollowBean.getData();
                        // Both requests rewrite the same header fields, so the response that
                        // arrives last sets what is shown.
                        customerName = data.getCustomerName();
                        name.setText(customerName);
                        String sex = data.getSex();
                        String tag = TextDouUtil.IsEmptyAndGetStr(data.getTagName());
                        // Sex "0" gives the 先生 prefix and any other non-empty value gives 女士; an
                        // empty or null sex also falls back to 先生. For example, sex "1" with tag
                        // "VIP" shows "女士 VIP".
                        if (!TextUtils.isEmpty(sex)){
                            if (sex.equals("0")){
                                tagName.setText("先生 "+tag);
                            }else {
                                tagName.setText("女士 "+tag);
                            }
                        }else {
                            tagName.setText("先生 "+tag);
                        }
                        customerPhone = data.getCustomerPhone();
                        // The call row is hidden when the number is empty or null, and shown
                        // otherwise.
                        if (TextUtils.isEmpty(customerPhone)) {
                            phone.setVisibility(View.GONE);
                        }else {
                            phone.setVisibility(View.VISIBLE);
                        }
                        String followName = data.getFollowName();
                        status_text.setText(followName);
                        // The flag captured from the call decides which list this response fills,
                        // because the two requests run at the same time and may return in either
                        // order.
                        if (flag.equals(CompleteFlag_No)){
                            customerFollowList = data.getCustomerFollowList();
                            oneCustomFollowAdapter = new OneCustomFollowAdapter(getContext(), customerFollowList);
                            listview.setAdapter(oneCustomFollowAdapter);
                            // A non-empty open list shows text_list; an empty open list hides only
                            // listview and leaves text_list as it was.
                            if (customerFollowList!=null&&customerFollowList.size()>0){
                                listview.setVisibility(View.VISIBLE);
                                text_list.setVisibility(View.VISIBLE);
                            }else {
                                listview.setVisibility(View.GONE);
                            }
                        }else if (flag.equals(CompleteFlag_Ok)){
                            customerFollowListHistory = data.getCustomerFollowList();
                            oneCustomFollowAdapter = new OneCustomFollowAdapter(getContext(), customerFollowListHistory);
                            listview_history.setAdapter(oneCustomFollowAdapter);
                            // A non-empty completed list shows only the history_text toggle row
                            // and leaves listview_history's visibility to the toggle in initEvent;
                            // an empty result hides both.
                            if (customerFollowListHistory!=null&&customerFollowListHistory.size()>0){
                                history_text.setVisibility(View.VISIBLE);
                                text_list.setVisibility(View.VISIBLE);
                            }else {
                                history_text.setVisibility(View.GONE);
                                listview_history.setVisibility(View.GONE);
                            }
                        }
                        // Notifies whichever adapter this branch just created.
                        oneCustomFollowAdapter.notifyDataSetChanged();
                    }
                }else {
                    if (!TextUtils.isEmpty(message))
                    showToast(message);
                    text_list.setVisibility(View.GONE);
                }
            }
        });
    }
    private void initEvent() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves three views and branches on the clicked view's id.
                int i = v.getId();
                if (i == R.id.phone) {
                    sendPhone();
                }else if (i == R.id.history_text) {
                    // isShown is true only when the view and all its ancestors are visible, so the
                    // toggle hides the history list when it is on screen and shows it otherwise,
                    // swapping the label and arrow icon to match.
                    if (listview_history.isShown()) {
                        listview_history.setVisibility(View.GONE);
                        text.setText("显示历史跟进记录");
                        img.setImageResource(R.mipmap.next_down);
                    } else {
                        listview_history.setVisibility(View.VISIBLE);
                        text.setText("隐藏历史跟进记录");
                        img.setImageResource(R.mipmap.next_up);
                    }
                }else if (i == R.id.constraintLayout_status) {
                    getStatusList();
                }
            }
        };
        history_text.setOnClickListener(onClickListener);
        phone.setOnClickListener(onClickListener);
        constraintLayout_status.setOnClickListener(onClickListener);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the current customerFollowList, which the latest response
                // replaced together with the adapter, so the clicked row and the data line up.
                String followUid = customerFollowList.get(position).getId();
                CustomerFollowDetailActivity.skipFollowDetail(getContext(),followUid);
            }
        });
        listview_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Completed records also pass their completeFlag through the second detail entry
                // point.
                String followUid = customerFollowListHistory.get(position).getId();
                String completeFlag = customerFollowListHistory.get(position).getCompleteFlag();
                CustomerFollowDetailActivity.skipFollowDetail2(getContext(),followUid,completeFlag);
            }
        });
    }
    private void sendPhone() {
        // Shows the number in a dialog first; only the 呼叫 button opens the dialer.
        showDilogNoMessage(customerPhone, "取消", "呼叫", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so it needs no call permission.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerPhone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                dismissDilog();
            }
        });
    }
    private void getStatusList() {
        // Status options are requested for the logged-in user's company code, taken from the
        // inherited loginBean.
        OkHttpUtils.get().addParams("organizationCode",loginBean.getCompanyCode())
                .url(Contacts.Follow_StatusList)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (!TextUtils.isEmpty(e.getMessage())){
                    showToast(e.getMessage());
                }
            }
            @Override
            public void onResponse(Call call, String response) {
                dismissLoading();
                Bean bean = JSON.parseObject(response, Bean.class);
                String code = bean.getCode();
                String message = bean.getMessage();
                // Names are collected in server order, so a picker index maps straight back to the
                // same position in dataBeanList.
                List<String> dataList = new ArrayList<>();
                if ("200".equals(code)){
                    FollowStatusBean statusBeanList = JSON.parseObject(response, FollowStatusBean.class);
                    List<FollowStatusBean.DataBean> dataBeanList = statusBeanList.getData();
                    // An empty or missing status list shows neither a picker nor a message.
                    if (dataBeanList != null && dataBeanList.size() > 0) {
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            String statusName = dataBeanList.get(i).getStatusName();
                            dataList.add(statusName);
                        }
                        showPopSelectStatus(dataBeanList,dataList);
                    }
                }else {
                    if (!TextUtils.isEmpty(message))
                    showToast(message);
                    return;
                }
            }
        });
    }
    private void showPopSelectStatus(final List<FollowStatusBean.DataBean> dataBeanList, List<String> dataList) {
        SinglePicker<String> picker = new SinglePicker<>(this,dataList);
        picker.setCanLoop(false);//禁用循环
        picker.setTopBackgroundColor(0xFFFFFFFF);
        picker.setTopHeight(50);
        picker.setTopLineColor(0xFF33B5E5);
        picker.setTopLineHeight(1);
        picker.setTitleText("请选择");
        picker.setTitleTextColor(0xFF000000);
        picker.setTitleTextSize(13);
        picker.setCancelText("取消");
        picker.setCancelTextColor(0xFF000000);
        picker.setCancelTextSize(14);
        picker.setSubmitText("确定");
        picker.setSubmitTextColor(Color.parseColor("#FF9E2E"));
        picker.setSubmitTextSize(14);
        picker.setSelectedTextColor(Color.parseColor("#FF9E2E"));//勾选项
        picker.setUnSelectedTextColor(0xFF999999);//未勾选项
        picker.setWheelModeEnable(false);
        LineConfig config = new LineConfig();
        config.setColor(Color.BLACK);//线颜色
        config.setAlpha(120);//线透明度
        picker.setLineConfig(config);
        // Each wheel item is as wide as the default display.
        picker.setItemWidth(getWindowManager().getDefaultDisplay().getWidth());//条目宽度
        picker.setBackgroundColor(0xFFFFFFFF);
        picker.setSelectedIndex(7);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // index is a position in dataList, which was built in the same order as
                // dataBeanList, so the matching status code comes from the same index.
                FollowStatusBean.DataBean dataBean = dataBeanList.get(index);
                String statuName = dataBean.getStatusName();
                String statusCode = dataBean.getStatusCode();
                // The label changes as soon as a status is picked, before the save request
                // returns; saveStatu sets it again only when the server answers "200".
                status_text.setText(statuName);
                saveStatu(statuName,statusCode);
            }
        });
        picker.show();
    }
    // 保存跟进状态
    private void saveStatu(String statuName, String code) {
        // Sends the customer uid under customerdataUids, the chosen status code, the current
        // user's uid as the updater, and customerOperationType as the source.
        OkHttpUtils.get().addParams("customerdataUids", customerdataUid)
                .addParams("statusCode", code)
                .addParams("updateUid", loginBean.getUid())// 更新人ID
                .addParams("source",customerOperationType)
                .url(Contacts.Follow_SaveStatu)
                .build().execute(new StringCallback() {


            @Override
            public void onError(Call call, Exception e) {
                if (!TextUtils.isEmpty(e.getMessage())){
                    showToast(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, String response) {
                Bean bean = JSON.parseObject(response,Bean.class);
                String code = bean.getCode();
                String message = bean.getMessage();
                // Any server message is shown, whether the save succeeded or not.
                if (!TextUtils.isEmpty(message)){
                    showToast(message);
                }
                if ("200".equals(code)){
                    status_text.setText(statuName);
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so both lists are reloaded after adding a follow
        // record or opening a detail; the two requests run concurrently.
        initData(CompleteFlag_No);
        initData(CompleteFlag_Ok);
    }
}
