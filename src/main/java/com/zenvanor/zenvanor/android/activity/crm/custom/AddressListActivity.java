/*
 * Loads one customer's addresses from the server each time the screen resumes and shows them in a
 * list. The customer name and uid come from the launching intent and feed the title, the
 * create-address link and the request. Tapping a row posts the chosen address code and customer
 * uid on the event bus with code 1001. It then closes the two selection screens held in static
 * instance fields and finishes. The add-address row opens a web page, and the onResume refetch
 * reloads the list on return.
 */
package com.zenvanor.zenvanor.android.activity.crm.custom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.crm.Crm_Custom_SearchActivity;
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.CrmCustomWebActivity;
import com.zenvanor.zenvanor.android.adapter.AddressAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.AddressListResponse;
import com.zenvanor.zenvanor.android.model.AddressListBean;
import com.zenvanor.zenvanor.android.util.EventBusUtils;
import com.zenvanor.zenvanor.android.util.EventMessage;
import com.zenvanor.zenvanor.android.util.Title;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址列表
 */
public class AddressListActivity extends BaseActivity {
    /**
     * Owned by this activity and handed to the adapter by reference, so the request callback
     * refills this same list instead of replacing it.
     */
    private List<AddressListBean> mAddressList = new ArrayList<>();
    private AddressAdapter addressAdapter;
    private String customname;
    /**
     * The empty default is overwritten in getData by the intent extra, which is null when the
     * caller passed none; that value then goes into both the create-address URL and the request.
     */
    private String customerdataUid = "";

    private ListView mListView;
    private LinearLayout mLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adddress_list);
        // getData must run first because initTitle builds its text from customname, and initView
        // must run before initEvent because the listeners attach to the views it looks up.
        getData();
        initTitle();
        initView();
        initEvent();
    }

    private void getData() {
        customname = getIntent().getStringExtra("customname");
        customerdataUid = getIntent().getStringExtra("customerdataUid");
    }

    private void initTitle() {
        Title title = new Title(this);
        title.setTitle("返回", R.drawable.ic_arrow_back_black_24dp, customname + "的地址", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.AddressList_Listview);
        mLinearLayout = (LinearLayout) findViewById(R.id.AddressList_AddAddress);
        addressAdapter = new AddressAdapter(mAddressList);
        mListView.setAdapter(addressAdapter);
    }

    private void initEvent() {
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressListActivity.this, CrmCustomWebActivity.class);
                // createUid is the logged-in user from the base class and customerdataUid is the
                // customer passed to this screen, joined as plain query parameters.
                intent.putExtra("loadUrl", Contacts.CREATEADDRESS + "?createUid=" + loginBean.getUid() + "&customerdataUid=" + customerdataUid);
                startActivity(intent);
            }
        });
        /**
         * 选择地址
         */
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A fresh bean carrying only the address code and customer uid is posted, so
                // subscribers get no other fields of the tapped row.
                AddressListBean addressListBean = new AddressListBean();
                addressListBean.setAddressCode(mAddressList.get(position).getAddressCode());
                addressListBean.setCustomerdataUid(mAddressList.get(position).getCustomerdataUid());
                //关闭上个界面
                if (SelectCustomsActivity.instance != null) {
                    SelectCustomsActivity.instance.finish();
                }
                if (Crm_Custom_SearchActivity.instance != null) {
                    Crm_Custom_SearchActivity.instance.finish();
                }
                addressAdapter.setSelectItem(position);
                // Subscribers tell this selection apart from other bus events by the code 1001.
                EventBusUtils.post(new EventMessage<>(1001, addressListBean));
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate makes the list refresh after returning from the
        // create-address page.
        getAddressList(customerdataUid);
        MobclickAgent.onPageStart("AddressListActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AddressListActivity");
        MobclickAgent.onPause(this);
    }

    private void getAddressList(String customerdataUid) {
        showLoading();

        RequestParams params = new RequestParams(true);
        params.addPartMd5("customerdataUid", customerdataUid);
        HttpRequest.post(Contacts.CRMCUSTOMADDRESS, params, new MyBaseHttpRequestCallback<AddressListResponse>(this) {
            @Override
            public void onLogicSuccess(AddressListResponse t) {
                super.onLogicSuccess(t);
                dismissLoading();
                // The list is cleared before the null check, and the adapter is notified whatever
                // comes back, so an empty result clears the rows already drawn.
                mAddressList.clear();
                if (t != null && t.getData() != null) {
                    List<AddressListBean> mList = t.getData();
                    if (mList.size() > 0) {
                        mAddressList.addAll(mList);
                    }
                }
                addressAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLogicFailure(AddressListResponse t) {
                // On failure the list and adapter are left as they were, so rows from the last
                // successful load stay visible.
                super.onLogicFailure(t);
                dismissLoading();
            }
        });

    }

}
