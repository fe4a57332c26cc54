/*
 * Displays customers requested with folStatus "1" as letter-grouped rows, with a side bar for
 * jumping and a header counting them. The inflated customlist layout is bound in initView, and
 * initEvent then hooks the letter touch and the row tap onto the widgets and adapter made there.
 * onStart triggers initData, which clears the rows and posts uid and status to
 * Contacts.SelectCustomList. A "200" reply refills the rows and the side-bar letters. An empty
 * reply or a request error switches to the empty-state image.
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

public class CustomDiscussFragment extends BaseFragment {
    /**
     * Side index whose entries are the group spells from the last reply.
     */
    private SideBar sideBar;
    private TextView dialog;
    private MyListView sortListView;
    private ScrollView scrollview;
    /**
     * Total-customer label; shown once a group with customers arrives, hidden on error or empty
     * data.
     */
    private TextView custom_num;
    private SelectCustomAdapter adapter;
    /**
     * Row list given to the adapter when it is created. Changes here are followed by
     * notifyDataSetChanged, and a tap's position is read from it.
     */
    private List<CustomListModel> customListModelList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assigns the BaseFragment view field that initView searches for widgets.
        view = inflater.inflate(R.layout.customlist, container, false);
        initView();
        // Depends on initView having created the sideBar and adapter it attaches to.
        initEvent();
        return view;
    }

    private void initView() {
        sideBar = view.findViewById(R.id.sideBar);
        dialog = view.findViewById(R.id.dialog);
        custom_num = view.findViewById(R.id.custom_num);
        sideBar.setTextView(dialog);
        sortListView = view.findViewById(R.id.country_lvcountry);
        scrollview = view.findViewById(R.id.scrollview);
        // Empty at creation; initData populates it on each start.
        adapter = new SelectCustomAdapter(getContext(), customListModelList);
        sortListView.setAdapter(adapter);
    }

    private void initEvent() {
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A section lookup of -1 means the touched letter has no row.
                if (position != -1) {
                    // Moves the ScrollView, not the list, to the matching child's top; child index
                    // is taken as equal to adapter position.
                    scrollview.scrollTo(0, sortListView.getChildAt(position).getTop());
                }
            }
        });
        adapter.setOnMyItemListener(new SelectCustomAdapter.onMyItemListtener() {
            @Override
            public void onMyClick(int position) {
                // The adapter position indexes the backing list here, so the tapped row's uid
                // opens its detail page.
                String customerdataUid = customListModelList.get(position).getCustomerdataUid();
                CustomerDetailActivity.skipCustomerDetail(getContext(), customerdataUid);
            }
        });

    }

    private void initData() {
        showLoading();
        // Clearing before the request means a reload on a later onStart never stacks new rows on
        // old ones. The immediate notify keeps the adapter from showing rows that no longer exist.
        customListModelList.clear();
        adapter.notifyDataSetChanged();
        OkHttpUtils
                .post()
                .addParams("accountUid", loginBean.getUid())
                .addParams("folStatus", "1")
                .url(Contacts.SelectCustomList)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dismissLoading();
                        // The toast appears only when the exception carries a message; the empty
                        // state is set regardless.
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            showToast(e.getMessage());
                        }
                        setManagerEmptyResource("抱歉，暂无数据", R.mipmap.img_empty);
                        sortListView.setVisibility(View.GONE);
                        custom_num.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        dismissLoading();
                        // The reply is parsed twice: as Bean for code and message, then as
                        // KehuBean only when code equals "200".
                        Bean bean = JSON.parseObject(response, Bean.class);
                        String code = bean.getCode();
                        String message = bean.getMessage();
                        if ("200".equals(code)) {
                            KehuBean kehuBean = JSON.parseObject(response, KehuBean.class);
                            List<KehuBean.DataBean> data = kehuBean.getData();
                            // A null or zero-length data list goes to the empty-state branch.
                            if (null != data && data.size() > 0) {
                                List<String> firstspell = new ArrayList<>();
                                for (int i = 0; i < data.size(); i++) {
                                    KehuBean.DataBean dataBean = data.get(i);
                                    List<KehuBean.DataBean.CustomerlistBean> customerlist = dataBean.getCustomerlist();
                                    // A group without customers still adds its spell at the end of
                                    // the loop but adds no rows or count update.
                                    if (customerlist.size() > 0) {
                                        for (int j = 0; j < customerlist.size(); j++) {
                                            KehuBean.DataBean.CustomerlistBean customerlistBean = customerlist.get(j);
                                            CustomListModel customListModel = new CustomListModel();
                                            customListModel.setName(customerlistBean.getCustomerName());
                                            customListModel.setTagName(customerlistBean.getTagName());
                                            customListModel.setSortLetters(customerlistBean.getFirstspell());
                                            customListModel.setCustomerdataUid(customerlistBean.getCustomerdataUid());
                                            customListModel.setAddressCount(customerlistBean.getAddressCount());
                                            customListModelList.add(customListModel);
                                        }
                                        sortListView.setVisibility(View.VISIBLE);
                                        sideBar.setVisibility(View.VISIBLE);

                                        // The label reflects rows added so far, so after the loop
                                        // it holds the total. For example, groups holding 2, 2 and
                                        // 0 customers end with "共4位客户" and three side-bar spells.
                                        final int size = customListModelList.size();
                                        custom_num.setVisibility(View.VISIBLE);
                                        custom_num.setText("共" + size + "位客户");
                                    }
                                    firstspell.add(data.get(i).getFirstspell());
                                }
                                // Side-bar letters are set first, then the adapter is told about
                                // the refilled rows.
                                sideBar.setSideBarList(firstspell);
                                adapter.notifyDataSetChanged();
                            } else {
                                setManagerEmptyResource("抱歉，暂无数据", R.mipmap.img_empty);
                                sortListView.setVisibility(View.GONE);
                                custom_num.setVisibility(View.GONE);
                                sideBar.setVisibility(View.GONE);
                            }

                        } else {
                            // Other codes toast a non-empty message and leave the list as initData
                            // cleared it.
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
        // Every start refetches, so changes made elsewhere appear when the user comes back.
        initData();
    }
}
