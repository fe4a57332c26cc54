/*
 * Shows every customer of the logged-in account grouped by first letter, with a side letter bar
 * and a total count. Each onStart reloads: initData clears the shared list, posts the account uid,
 * and reads the code and message from the JSON reply. On code 200 it parses the reply again into
 * typed groups and flattens every group's customers into the list the adapter holds. The side bar
 * gets one letter per group, and tapping a row opens that customer's detail by uid.
 */
package com.zenvanor.zenvanor.android.activity.crm.custom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseFragment;
import com.zenvanor.zenvanor.android.adapter.SelectCustomAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.model.Bean;
import com.zenvanor.zenvanor.android.model.CustomListModel;
import com.zenvanor.zenvanor.android.model.KehuBean;
import com.zenvanor.zenvanor.android.widget.MyListView;
import com.zenvanor.zenvanor.android.widget.SideBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Description：顾客
 */
public class CustomAllFragment extends BaseFragment {

    /**
     * The list sits inside this scroll view, so letter jumps scroll the scroll view rather than
     * the list itself.
     */
    private ScrollView scrollview;
    private List<CustomListModel> customListModelList = new ArrayList<>();
    private SelectCustomAdapter adapter;
    private SideBar sideBar;
    private TextView dialog;
    private TextView custom_num;
    private MyListView sortListView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.customlist, container, false);
        initView();
        initEvent();
        return view;
    }

    private void initView() {
        sideBar = (SideBar) view.findViewById(R.id.sideBar);
        dialog = (TextView) view.findViewById(R.id.dialog);
        custom_num = (TextView) view.findViewById(R.id.custom_num);
        sideBar.setTextView(dialog);

        sortListView = (MyListView) view.findViewById(R.id.country_lvcountry);
        adapter = new SelectCustomAdapter(getContext(), customListModelList);
        sortListView.setAdapter(adapter);

        scrollview = (ScrollView) view.findViewById(R.id.scrollview);
    }

    private void initEvent() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no row has that letter, so the scroll position is left unchanged.
                if (position != -1) {
                    View childAt = sortListView.getChildAt(position);
                    // The row's top edge within the list is passed straight to scrollTo as the
                    // vertical offset.
                    int top = childAt.getTop();
                    scrollview.scrollTo(0, top);
                }
            }
        });
        adapter.setOnMyItemListener(new SelectCustomAdapter.onMyItemListtener() {
            @Override
            public void onMyClick(int position) {
                //跳转到顾客详情界面
                String customerdataUid = customListModelList.get(position).getCustomerdataUid();
                CustomerDetailActivity.skipCustomerDetail(getContext(), customerdataUid);
            }
        });
    }

    /**
     * 服务器获取数据
     */
    private void initData() {
        showLoading();
        // Clearing and notifying before the request removes stale rows while loading; without it,
        // onResponse would append onto the previous load and duplicate every customer.
        customListModelList.clear();
        adapter.notifyDataSetChanged();
        OkHttpUtils.post()
                .addParams("accountUid", loginBean.getUid())
                .addParams("folStatus", "")
                .url(Contacts.SelectCustomList)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoading();
                // A toast appears only when the exception carries a message.
                if (!TextUtils.isEmpty(e.getMessage())){
                    showToast(e.getMessage());
                }
                // Unlike the empty-data branch, the side bar is not hidden here.
                setManagerEmptyResource("抱歉，暂无数据", R.mipmap.img_empty);
                sortListView.setVisibility(View.GONE);
                custom_num.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call call, String s) {
                dismissLoading();
                // This first parse only reads code and message; the typed data is parsed from the
                // same string only when the code is 200.
                Bean mBean = JSON.parseObject(s, Bean.class);
                String code = mBean.getCode();
                String message = mBean.getMessage();
                if ("200".equals(code)) {
                    KehuBean mKeHu = JSON.parseObject(s, KehuBean.class);
                    List<KehuBean.DataBean> beanList = mKeHu.getData();
                    if (beanList != null && beanList.size() > 0) {
                        List<String> sideBarList = new ArrayList<>();
                        // For example, group A with two customers and group B with none give two
                        // rows, side bar letters A and B, and the text count of 2.
                        for (int i = 0; i < beanList.size(); i++) {
                            List<KehuBean.DataBean.CustomerlistBean> customerlistBeanList = beanList.get(i).getCustomerlist();
                            // A group with no customers adds no rows but still adds its letter to
                            // the side bar below.
                            if (customerlistBeanList.size() > 0) {
                                for (int j = 0; j < customerlistBeanList.size(); j++) {
                                    KehuBean.DataBean.CustomerlistBean customerBean = customerlistBeanList.get(j);
                                    CustomListModel customListModel = new CustomListModel();
                                    customListModel.setName(customerBean.getCustomerName());
                                    customListModel.setTagName(customerBean.getTagName());
                                    customListModel.setSortLetters(customerBean.getFirstspell());
                                    customListModel.setCustomerdataUid(customerBean.getCustomerdataUid());
                                    customListModel.setAddressCount(customerBean.getAddressCount());
                                    customListModelList.add(customListModel);

                                }
                                sortListView.setVisibility(View.VISIBLE);
                                sideBar.setVisibility(View.VISIBLE);
                                // The size is a running total across groups; the text is rewritten
                                // after each non-empty group and ends with the full count.
                                int size = customListModelList.size();
                                custom_num.setVisibility(View.VISIBLE);
                                custom_num.setText("共" + size + "位客户");
                            }
                            //右边侧边栏集合添加数据
                            sideBarList.add(beanList.get(i).getFirstspell());
                        }
                        // The letters are set once, after all groups have been walked.
                        sideBar.setSideBarList(sideBarList);
                        adapter.notifyDataSetChanged();
                    }else {
                        // An empty or missing data array hides the list, count and side bar and
                        // shows the empty-state image.
                        setManagerEmptyResource("抱歉，暂无数据", R.mipmap.img_empty);
                        sortListView.setVisibility(View.GONE);
                        custom_num.setVisibility(View.GONE);
                        sideBar.setVisibility(View.GONE);
                    }
                } else {
                    // For any code other than 200 the list stays cleared and only the message is
                    // shown; visibility is left as it was.
                    if (!TextUtils.isEmpty(message)) {
                        showToast(message);
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading in onStart refetches the customers each time the fragment starts again.
        initData();
    }
}
