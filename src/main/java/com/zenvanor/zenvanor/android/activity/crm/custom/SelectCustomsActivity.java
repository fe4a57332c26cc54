/*
 * Lets the user pick one customer from the account's list and hands the choice back to the screen
 * named by the "type" extra. Each time the activity starts, initData clears the shared
 * customListModelList, posts the account uid, flattens the letter-grouped response into that list
 * and passes the group letters to the SideBar. Touching a letter scrolls the outer ScrollView to
 * the first row with that letter. The adapter holds the same list instance, so
 * notifyDataSetChanged is enough to show each load. A row tap copies the name, uid and default
 * address code into a new model, then, depending on type, either posts it on the event bus with
 * code 1000, 1002 or 1003 and finishes, or first asks for a phone number or an address choice.
 */
package com.zenvanor.zenvanor.android.activity.crm.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.crm.Crm_Custom_SearchActivity;
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.CrmCustomWebActivity;
import com.zenvanor.zenvanor.android.adapter.SelectCustomAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.model.Bean;
import com.zenvanor.zenvanor.android.model.CustomListModel;
import com.zenvanor.zenvanor.android.model.KehuBean;
import com.zenvanor.zenvanor.android.model.LoginBean;
import com.zenvanor.zenvanor.android.util.EventBusUtils;
import com.zenvanor.zenvanor.android.util.EventMessage;
import com.zenvanor.zenvanor.android.util.Title;
import com.zenvanor.zenvanor.android.widget.MyListView;
import com.zenvanor.zenvanor.android.widget.SideBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 作用：选择客户
 */

public class SelectCustomsActivity extends BaseActivity {

    private SelectCustomAdapter adapter;
    /**
     * Points to the most recently created instance; onCreate sets it and nothing here clears it.
     */
    public static SelectCustomsActivity instance = null;
    private String leftText;
    private String type;
    private MyListView sortListView;
    private ScrollView scrollview;
    private SideBar sideBar;
    private TextView dialog, custom_num;
    /**
     * Shared by the adapter and by initData, which clears and refills it in place so the adapter
     * keeps seeing the same list.
     */
    private List<CustomListModel> customListModelList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_customs);
        instance = this;
        getData();
        initTitle();
        initView();
        initEvent();
    }

    /**
     * The right argument is stored as the leftText extra and shown as the title's left text. type
     * should be one of the screen names onMyClick routes on; any other value makes a row tap do
     * nothing.
     */
    public static void skipSelectCustomsActivity(Context context,String right,String type) {
        Intent intent = new Intent(context, SelectCustomsActivity.class);
        intent.putExtra("leftText", right);
        intent.putExtra("type", type);
        context.startActivity(intent);

    }

    private void getData() {
        leftText = getIntent().getStringExtra("leftText");
        type = getIntent().getStringExtra("type");

    }

    private void initTitle() {
        Title title = new Title(this);
        // The three handlers, in order: back closes the screen, search opens the search page, and
        // add opens the create-customer web page.
        title.setTitle(R.drawable.ic_arrow_back_black_24dp, leftText, "选择客户", R.drawable.ic_search_black_24dp, R.drawable.ic_add_black_24dp, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Crm_Custom_SearchActivity.class);
                // Passes the same type on, so the search page receives the same routing key this
                // screen was opened with.
                intent.putExtra("type", type);
                startActivity(intent);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String isCloudDesign = "";
                int isMis = 0;
                // Without an organization, the URL carries an empty isCloudDesign and an isMis of
                // 0.
                LoginBean.ActOrganization actOrganization = loginBean.getActOrganization();
                if (actOrganization != null) {
                    isCloudDesign = actOrganization.getIsCloudDesign();
                    isMis = actOrganization.getIsMis();
                }
                Intent intent = new Intent(getContext(), CrmCustomWebActivity.class);
                // The create page gets the account uid, company code, both organization flags and
                // type=1 as query parameters.
                String loadurl = Contacts.CREATECUSTOM +"?accountUid="+loginBean.getUid()+"&companyCode="+loginBean.getCompanyCode()+"&isCloudDesign="+isCloudDesign+"&isMis="+isMis+"&type=1";
                intent.putExtra("loadUrl", loadurl);
                startActivity(intent);
                // Records the add-customer tap under event id 12002 through the base class.
                bury("12002");
            }
        });
    }

    private void initView() {
        sideBar = (SideBar) findViewById(R.id.sideBar);
        dialog = (TextView) findViewById(R.id.dialog);
        custom_num = (TextView) findViewById(R.id.custom_num);
        sideBar.setTextView(dialog);
        sortListView = (MyListView) findViewById(R.id.country_lvcountry);
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        // The adapter starts on the still-empty list, which initData fills from onStart after
        // onCreate has finished.
        adapter = new SelectCustomAdapter(getContext(), customListModelList);
        sortListView.setAdapter(adapter);
    }

    private void initEvent() {

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //如果该首字母当前存在客户姓名的条目，则该方法返回首字母在list中首次出现的索引位置，否则返回-1
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // The rows sit inside a ScrollView, so the ScrollView, not the list, is
                    // scrolled to the top offset of the row at that index.
                    scrollview.scrollTo(0, sortListView.getChildAt(position).getTop());
                }
            }
        });
        adapter.setOnMyItemListener(new SelectCustomAdapter.onMyItemListtener() {
            @Override
            public void onMyClick(int position) {
                //实例化 CustomListModel对象
                CustomListModel customListModel = new CustomListModel();//根据 position值取得单击的客户姓名条目
                String customName = customListModelList.get(position).getName();
                String customerdataUid = customListModelList.get(position).getCustomerdataUid();
                String defaultAddressCode = customListModelList.get(position).getDefaultAddressCode();
                // A missing default address code is sent as an empty string, so receivers get ""
                // rather than null.
                if (TextUtils.isEmpty(defaultAddressCode))
                    defaultAddressCode = "";
                customListModel.setName(customName);
                customListModel.setCustomerdataUid(customerdataUid);
                customListModel.setDefaultAddressCode(defaultAddressCode);
                // The web-page route needs a phone number. Without one, a dialog offers cancel or
                // edit; edit opens the customer's detail page, and the selection stops there with
                // no event posted.
                if (type.equals("CrmCustomWebActivity")) {
                    String customPhone = customListModelList.get(position).getPhone();
                    if(TextUtils.isEmpty(customPhone)){
                        showDilogNoMessage("请先补充客户的电话号码","取消",  "去编辑",   new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissDilog();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CustomerDetailActivity.skipCustomerDetail(getContext(), customerdataUid);
                                dismissDilog();
                            }
                        });
                        return;
                    }
                    String addressCount = customListModelList.get(position).getAddressCount();
                    // An empty count or fewer than two addresses posts the customer with code 1002
                    // straight away. With two or more, AddressListActivity opens to pick an
                    // address and this screen stays open. A non-numeric count makes parseInt
                    // throw.
                    if (TextUtils.isEmpty(addressCount) || Integer.parseInt(addressCount) < 2) {
                        EventBusUtils.post(new EventMessage<CustomListModel>(1002, customListModel));
                        finish();
                    } else {
                        Intent intent = new Intent(getContext(), AddressListActivity.class);
                        intent.putExtra("customerdataUid", customListModelList.get(position).getCustomerdataUid());
                        intent.putExtra("customname", customListModelList.get(position).getName());
                        startActivity(intent);
                    }
                } else if (type.equals("EditFollowActivity")) {
                    // Both follow-up routes post at once and close: code 1000 when editing and
                    // 1003 when adding.
                    EventBusUtils.post(new EventMessage<CustomListModel>(1000, customListModel));
                    finish();
                } else if (type.equals("AddFollowActivity")) {
                    EventBusUtils.post(new EventMessage<CustomListModel>(1003, customListModel));
                    finish();
                }

            }
        });
    }


    private void initData() {
        showLoading();
        // Clears and refreshes before the request, so rows from an earlier load are not shown
        // while waiting.
        customListModelList.clear();
        adapter.notifyDataSetChanged();
        OkHttpUtils.post().addParams("accountUid", loginBean.getUid()).url(Contacts.SelectCustomList).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoading();
                // Shows the exception's message only when it has one, then falls back to the
                // no-data view.
                if (!TextUtils.isEmpty(e.getMessage())) {
                    showToast(e.getMessage());
                }
                setManagerEmptyResource("抱歉，暂无数据",R.mipmap.img_empty);
                sortListView.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call call, String response) {
                dismissLoading();
                // The body is parsed twice: first as Bean to read the code and message, then, only
                // when the code is "200", as KehuBean to get the grouped data.
                Bean bean = JSON.parseObject(response, Bean.class);
                String code = bean.getCode();
                String message = bean.getMessage();
                if ("200".equals(code)) {
                    KehuBean kehuBean = JSON.parseObject(response, KehuBean.class);
                    //左侧侧滑条目为客户姓名的首字母，客户列表按首字母汇总
                    // dataBeanList为外层json：按首字母分类列表
                    List<KehuBean.DataBean> dataBeanList = kehuBean.getData();
                    if (dataBeanList != null && dataBeanList.size() > 0) {
                        //侧滑条目的首字母列表
                        List<String> firstLetters = new ArrayList<String>();
                        //首字母彚总列表
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            //content为内层json：该首字母下的客户列表
                            List<KehuBean.DataBean.CustomerlistBean> content = dataBeanList.get(i).getCustomerlist();
                            // A group with no customers adds no rows, but its letter is still
                            // added to the side bar below.
                            if (content.size() > 0) {
                                for (int j = 0; j < content.size(); j++) {
                                    KehuBean.DataBean.CustomerlistBean customerlistBean = content.get(j);
                                    CustomListModel customListModel = new CustomListModel();
                                    customListModel.setName(customerlistBean.getCustomerName());
                                    customListModel.setTagName(customerlistBean.getTagName());
                                    customListModel.setSortLetters(customerlistBean.getFirstspell());
                                    customListModel.setCustomerdataUid(customerlistBean.getCustomerdataUid());
                                    customListModel.setAddressCount(customerlistBean.getAddressCount());
                                    customListModel.setPhone(customerlistBean.getCustomerPhone());
                                    customListModel.setDefaultAddressCode(customerlistBean.getDefaultAddressCode());
                                    customListModelList.add(customListModel);
                                }
                                sortListView.setVisibility(View.VISIBLE);
                                sideBar.setVisibility(View.VISIBLE);
                                // The count is refreshed after each non-empty group, so it ends as
                                // the total; groups of 3 and 2 customers give "共5位客户".
                                int cusNum = customListModelList.size();
                                custom_num.setVisibility(View.VISIBLE);
                                custom_num.setText("共" + cusNum + "位客户");
                            }

                            firstLetters.add(dataBeanList.get(i).getFirstspell());
                        }
                        // The side bar gets the letters in the order the groups arrived, one entry
                        // per group.
                        sideBar.setSideBarList(firstLetters);
                        adapter.notifyDataSetChanged();
                    } else {
                        setManagerEmptyResource("抱歉，暂无数据",R.mipmap.img_empty);
                        sortListView.setVisibility(View.GONE);
                        custom_num.setVisibility(View.GONE);
                        sideBar.setVisibility(View.GONE);
                    }

                } else {
                    // A non-200 code only shows the server message, and the list stays as it was
                    // cleared at the start of the load.
                    if (!TextUtils.isEmpty(message)) {
                        showToast(message);
                    }
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart rather than onCreate fetches again each time the screen becomes
        // visible, such as after returning from the create-customer page or the address list.
        initData();
    }
}
