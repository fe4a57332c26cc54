/*
 * Shows a customer search screen that posts the typed keyword to the customer list endpoint on
 * each edit and shows the flattened results in a list. The launcher's "type" extra decides what
 * tapping a result does: open customer details, open an address list, or post the chosen customer
 * on the event bus and close. The result list is shared in place between the request callback and
 * the adapter, and a sequence counter drops replies that arrive for an older keyword. The finish
 * button simply closes the screen.
 */
package com.zenvanor.zenvanor.android.activity.crm;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.crm.custom.AddressListActivity;
import com.zenvanor.zenvanor.android.activity.crm.custom.CustomerDetailActivity;
import com.zenvanor.zenvanor.android.activity.crm.custom.SelectCustomsActivity;
import com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget.ClearEditText;
import com.zenvanor.zenvanor.android.adapter.SelectCustomAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.model.Bean;
import com.zenvanor.zenvanor.android.model.CustomListModel;
import com.zenvanor.zenvanor.android.model.KehuBean;
import com.zenvanor.zenvanor.android.util.EventBusUtils;
import com.zenvanor.zenvanor.android.util.EventMessage;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Crm_Custom_SearchActivity extends BaseActivity{
    private ClearEditText mClearEdit;
    private LinearLayout imageViewFinish;
    private ListView mListView;
    private String type;
    private SelectCustomAdapter adapter;
    private List<CustomListModel> customListModelList = new ArrayList<>();
    /**
     * Counts searches started; each request captures its own number, and a callback whose number
     * no longer matches knows a newer search has begun.
     */
    private int searchSeq;
    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static Crm_Custom_SearchActivity instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm__custom__search);
        instance = this;
        getData();
        // initView must run before initEvent, because initEvent registers the item listener on the
        // adapter created here.
        initView();
        initEvent();
    }

    private void getData() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
    }

    private void initView() {
        mClearEdit = (ClearEditText) findViewById(R.id.crm_search_clearedit);
        imageViewFinish = (LinearLayout) findViewById(R.id.crm_search_finish);
        mListView = (ListView) findViewById(R.id.crm_search_listview);

        // The adapter is given this same list object, so initData clears and fills it in place and
        // then only notifies; swapping in a new list would leave the adapter showing the old one.
        adapter = new SelectCustomAdapter(getContext(), customListModelList);
        mListView.setAdapter(adapter);
    }

    private void initEvent() {
        //点击完成
        imageViewFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //输入搜索
        mClearEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, deletions included, starts a request. Typing "ab" sends two posts
                // numbered 1 and 2, and only the reply for 2 is applied.
                initData(s.toString());
            }
        });
        //点击item
        adapter.setOnMyItemListener(new SelectCustomAdapter.onMyItemListtener() {
            @Override
            public void onMyClick(int myItemClickListener) {
                // The other selection screen is closed first, whenever a static reference to it is
                // held, before the type branch runs.
                if(SelectCustomsActivity.instance != null){
                    SelectCustomsActivity.instance.finish();
                }
                // Only the name, the UID and the default address code are copied into the posted
                // model.
                CustomListModel customListModel = new CustomListModel();
                customListModel.setName(customListModelList.get(myItemClickListener).getName());//客户名称
                customListModel.setCustomerdataUid(customListModelList.get(myItemClickListener).getCustomerdataUid());//客户表UID
                customListModel.setDefaultAddressCode(customListModelList.get(myItemClickListener).getDefaultAddressCode());//客户地址代码
                // Each known caller type leads to its own action, and the three event-posting
                // branches use codes 1002, 1000 and 1003. With any other type, nothing further
                // happens after the selection screen is closed.
                if (type.equals("CustomListActivity")){//跳入客户详情
                    CustomerDetailActivity.skipCustomerDetail(getContext(), customListModelList.get(myItemClickListener).getCustomerdataUid());
                } else if (type.equals("CrmCustomWebActivity")){//外链页跳入
                    // Example: an addressCount of "3" parses to 3, which is at least 2, so the
                    // address list opens and this screen stays open. An addressCount of "1", or an
                    // empty one, posts event 1002 and closes this screen.
                    if (!TextUtils.isEmpty(customListModelList.get(myItemClickListener).getAddressCount()) && Integer.parseInt(customListModelList.get(myItemClickListener).getAddressCount()) >= 2){
                        Intent intent = new Intent(getContext(),AddressListActivity.class);
                        intent.putExtra("customerdataUid",customListModelList.get(myItemClickListener).getCustomerdataUid());
                        intent.putExtra("customname",customListModelList.get(myItemClickListener).getName());
                        startActivity(intent);
                    }else{
                        EventBusUtils.post(new EventMessage<CustomListModel>(1002,customListModel));
                        finish();
                    }
                } else if (type.equals("EditFollowActivity")){//编辑跟进记录
                    EventBusUtils.post(new EventMessage<CustomListModel>(1000,customListModel));
                    finish();
                } else if (type.equals("AddFollowActivity")){
                    EventBusUtils.post(new EventMessage<CustomListModel>(1003,customListModel));
                    finish();
                }
            }
        });
    }

    /**
     * Runs on every text change, including when the field becomes empty. The list is cleared and
     * the adapter notified at once, and again when a response arrives. Replies from earlier
     * keystrokes are ignored once a later search has started.
     */
    private void initData(String keywork) {
        customListModelList.clear();
        adapter.notifyDataSetChanged();
        // The incremented value is copied into a final local so the callbacks can compare it with
        // the field's value when the reply arrives. If searches 1 and 2 are started and the reply
        // for 1 comes last, searchSeq is 2 and that reply is dropped.
        final int seq = ++searchSeq;
        OkHttpUtils
                .post()
                .addParams("accountUid",loginBean.getUid())
                .addParams("keyword", keywork)

                .url(Contacts.SelectCustomList)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (seq != searchSeq){
                    return;
                }
                if (!TextUtils.isEmpty(e.getMessage())){
                    showToast(e.getMessage());
                }
                // On a failed request for the current keyword, the empty-state picture and text
                // are shown and the list is hidden.
                setManagerEmptyResource("抱歉，暂无数据",R.mipmap.img_empty);
                mListView.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call call, String response) {
                if (seq != searchSeq){
                    return;
                }
                // The body is parsed twice: first as Bean, to read only the status code and
                // message, then below as KehuBean, for the data.
                Bean bean = JSON.parseObject(response,Bean.class);
                String code = bean.getCode();
                String message = bean.getMessage();

                // Any code other than "200" shows the server message and stops. The list was
                // already cleared and the adapter told of it before the request.
                if (!"200".equals(code)){
                    if (!TextUtils.isEmpty(message)){
                        showToast(message);
                    }
                    return;
                }
                KehuBean kehuBean = JSON.parseObject(response,KehuBean.class);
                List<KehuBean.DataBean> data = kehuBean.getData();
                if (data != null && data.size()>0){
                    // The list is made visible again, since an earlier error or empty result may
                    // have hidden it.
                    mListView.setVisibility(View.VISIBLE);
                    for (int i = 0 ; i<data.size();i++){
                        // The data comes in groups. Each group's customerlist is turned into
                        // models and appended in server order, so all groups end up in one flat
                        // list; a group with no customers adds nothing.
                        List<KehuBean.DataBean.CustomerlistBean> customerlist = data.get(i).getCustomerlist();
                        if (customerlist.size()>0){
                            List<CustomListModel> customListModels = new ArrayList<>();
                            for (int j = 0;j<customerlist.size();j++){
                                KehuBean.DataBean.CustomerlistBean dataBean = customerlist.get(j);
                                CustomListModel customListModel = new CustomListModel();
                                customListModel.setName(dataBean.getCustomerName());
                                customListModel.setTagName(dataBean.getTagName());
                                // The first-spell value is stored as the sort letters. Tag name,
                                // address count and default address code are copied as well, and
                                // the item click handler later reads the address count.
                                customListModel.setSortLetters(dataBean.getFirstspell());
                                customListModel.setCustomerdataUid(dataBean.getCustomerdataUid());
                                customListModel.setAddressCount(dataBean.getAddressCount());
                                customListModel.setDefaultAddressCode(dataBean.getDefaultAddressCode());
                                customListModels.add(customListModel);
                            }
                            customListModelList.addAll(customListModels);
                        }
                    }
                }else {//无数据展示
                    setManagerEmptyResource("抱歉，暂无数据",R.mipmap.img_empty);
                    mListView.setVisibility(View.GONE);
                }
                // A single notify after all groups are added refreshes the list once. It also runs
                // on the empty branch, where the list was already cleared.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each page start under this fixed name pairs with the page end in onPause.
        MobclickAgent.onPageStart("Crm_Custom_SearchActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Crm_Custom_SearchActivity");
        MobclickAgent.onPause(this);
    }
}
