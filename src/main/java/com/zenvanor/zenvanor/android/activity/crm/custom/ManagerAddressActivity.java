/*
 * Lists a customer's saved addresses so one can be picked as the installation address of an order,
 * or a new one created. onCreate reads the extras and sets up a list with a trailing footer row.
 * onResume reloads the addresses into a list shared with the adapter, and opens the create-address
 * web page when the customer has none. Tapping the footer also opens that page. Tapping a row
 * copies its fields into this activity, posts them with the order code to the update endpoint, and
 * closes the screen on success.
 */
package com.zenvanor.zenvanor.android.activity.crm.custom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.CrmCustomWebActivity;
import com.zenvanor.zenvanor.android.adapter.ManagerAddressAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.AddressListResponse;
import com.zenvanor.zenvanor.android.model.AddressListBean;
import com.zenvanor.zenvanor.android.model.Bean;
import com.zenvanor.zenvanor.android.util.TextDouUtil;
import com.zenvanor.zenvanor.android.util.Title;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
 * 类名: ManagerAddressActivity
 * 功能: 管理地址
 */
public class ManagerAddressActivity extends BaseActivity {
    private ListView mListView;
    /**
     * customerdataUid, orderCode, addressCode and leftText come from intent extras of the same
     * names; addressCode is overwritten when a row is picked.
     */
    private String customerdataUid, orderCode, addressCode, leftText;
    private ManagerAddressAdapter addressAdapter;
    /**
     * Shared with the adapter; getList clears and refills it and then calls notifyDataSetChanged.
     */
    private List<AddressListBean> mAddressList = new ArrayList<>();
    private String NAME = "选择安装地址";

    /**
     * The fields from address to unit hold the picked row's values until setdefaultAddress sends
     * them.
     */
    private String address;
    private String area;
    private String city;
    private String communityName;
    private String houseLooking;
    private String province;
    private String ridgepole;
    private String room;
    private String roomSize;
    private String roomType;
    private String roomTypeName;
    private String unit;
    /**
     * Set in onCreate to the most recently created instance of this screen.
     */
    public static ManagerAddressActivity instance;

    /********************************************************************
     * 生命周期
     ********************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_managr_address);
        instance = this;
        // getData runs first because initTitle reads leftText and initView passes addressCode to
        // the adapter.
        getData();
        initTitle();
        initView();
        initEvent();
    }

    /*
     * 方法名: initTitle
     * 功能: 显示标题
     */
    private void initTitle() {
        new Title(this).setTitle(leftText, R.drawable.ic_arrow_back_black_24dp, NAME, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /*
     * 方法名: getData()
     * 功能: 获取传入参数
     */
    private void getData() {
        customerdataUid = getIntent().getStringExtra("customerdataUid");
        orderCode = getIntent().getStringExtra("orderCode");
        addressCode = getIntent().getStringExtra("addressCode");
        leftText = getIntent().getStringExtra("leftText");
    }

    /*
     * 方法名: initView
     * 功能: 初始化布局
     */
    private void initView() {
        mListView = (ListView) findViewById(R.id.managerAddress_Listview);
        // The footer comes after every data row, so its position equals the current size of
        // mAddressList.
        View view = View.inflate(this, R.layout.manager_footer, null);
        mListView.addFooterView(view);

        // The adapter receives the addressCode from the intent as it was at construction.
        addressAdapter = new ManagerAddressAdapter(mAddressList, addressCode);
        mListView.setAdapter(addressAdapter);
    }


    private void initEvent() {
        // The callback's parameters hide the fields of the same names, so the edit URL uses the
        // row's values supplied by the adapter.
        addressAdapter.setClick(new ManagerAddressAdapter.DeleteAddress() {
            @Override
            public void editAddress(String customerdataUid, String addressCode) {
                Intent intent = new Intent(getContext(), CrmCustomWebActivity.class);
                intent.putExtra("loadUrl", Contacts.EDITADDRESS + "?createUid=" + loginBean.getUid() + "&addressCode=" + addressCode + "&customerdataUid=" + customerdataUid);
                startActivity(intent);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: with 3 addresses, rows sit at positions 0 to 2 and position 3 is the
                // footer, which opens the create page with that position.
                if (position == mAddressList.size()) {

                    CrmCustomWebActivity.skipFromManagerAddressActivity(getContext(), Contacts.CREATEADDRESS + "?createUid=" + loginBean.getUid() + "&customerdataUid=" + customerdataUid, position);

                } else {
                    AddressListBean address = mAddressList.get(position);

                    // The local AddressListBean is also named address, so the String field is
                    // reached through the outer instance.
                    ManagerAddressActivity.this.address = address.getAddress();
                    addressCode = address.getAddressCode();
                    area = address.getAreaName();
                    city = address.getCityName();
                    communityName = address.getCommunityName();
                    houseLooking = address.getHouseLooking();
                    province = address.getProvinceName();
                    ridgepole = address.getRidgepole();
                    room = address.getRoom();
                    roomSize = address.getRoomSize();
                    roomType = address.getRoomType();
                    roomTypeName = address.getRoomTypeName();
                    unit = address.getUnit();

                    // setdefaultAddress reads the fields just assigned, so they must be copied
                    // before it is called.
                    setdefaultAddress();
                }
            }
        });
    }


    public void setdefaultAddress() {
        showLoading();
        // Each address field goes through TextDouUtil.IsEmptyAndGetStr; updateUid and orderCode
        // are sent as they are.
        OkHttpUtils.post()
                .addParams("address", TextDouUtil.IsEmptyAndGetStr(address))
                .addParams("addressCode", TextDouUtil.IsEmptyAndGetStr(addressCode))
                .addParams("area", TextDouUtil.IsEmptyAndGetStr(area))
                .addParams("city", TextDouUtil.IsEmptyAndGetStr(city))

                .addParams("communityName", TextDouUtil.IsEmptyAndGetStr(communityName))
                .addParams("houseLooking", TextDouUtil.IsEmptyAndGetStr(houseLooking))
                .addParams("province", TextDouUtil.IsEmptyAndGetStr(province))
                .addParams("ridgepole", TextDouUtil.IsEmptyAndGetStr(ridgepole))
                .addParams("room", TextDouUtil.IsEmptyAndGetStr(room))
                .addParams("roomSize", TextDouUtil.IsEmptyAndGetStr(roomSize))
                .addParams("roomType", TextDouUtil.IsEmptyAndGetStr(roomType))
                .addParams("roomTypeName", TextDouUtil.IsEmptyAndGetStr(roomTypeName))
                .addParams("unit", TextDouUtil.IsEmptyAndGetStr(unit))
                .addParams("updateUid", loginBean.getUid())
                .addParams("orderCode", orderCode)
                .url(Contacts.UpdateOrderAddress).build().execute(new StringCallback() {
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
                // A "200" code shows a success toast and closes the screen; any other code shows
                // the server message if there is one.
                Bean bean = new Gson().fromJson(response, Bean.class);
                String message = bean.getMessage();
                if (bean.getCode().equals("200")) {
                    showToast("成功");
                    finish();
                } else {
                    if (!TextUtils.isEmpty(message)) {
                        showToast(message);
                    }
                }
            }
        });
    }

    private void getList() {

        // The customer uid is the only parameter of the address query.
        RequestParams params = new RequestParams(true);

        params.addPartMd5("customerdataUid", customerdataUid);
        HttpRequest.post(Contacts.CRMCUSTOMADDRESS, params, new MyBaseHttpRequestCallback<AddressListResponse>(this) {
            @Override
            public void onLogicSuccess(AddressListResponse responseData) {
                super.onLogicSuccess(responseData);
                // Clearing first keeps repeated resumes from stacking duplicate rows; a null
                // response or null data leaves the list empty without opening the create page.
                mAddressList.clear();
                if (responseData != null && responseData.getData() != null) {
                    List<AddressListBean> data = (List<AddressListBean>) responseData.getData();

                    // An empty result opens the create-address page with position 0; getList runs
                    // again when the screen resumes.
                    if (data.size() > 0) {
                        mAddressList.addAll(data);
                    } else {
                        CrmCustomWebActivity.skipFromManagerAddressActivity(getContext(), Contacts.CREATEADDRESS + "?createUid=" + loginBean.getUid() + "&customerdataUid=" + customerdataUid, 0);

                    }

                }

                // Runs in every success case, so the list view also reflects an emptied list.
                addressAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLogicFailure(AddressListResponse response) {
                super.onLogicFailure(response);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics page start and resume calls here pair with the end and pause calls in
        // onPause.
        MobclickAgent.onPageStart("ManagerAddressActivity");
        MobclickAgent.onResume(this);
        // Reloading on every resume shows addresses created or edited on the web pages opened from
        // here.
        getList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ManagerAddressActivity");
        MobclickAgent.onPause(this);
    }

}
