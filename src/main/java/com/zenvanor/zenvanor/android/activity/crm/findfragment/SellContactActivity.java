/*
 * Lists the salespeople an order can be handed to and hands the order to the one the user
 * confirms. onCreate binds the list view to mList and calls getSalers, which posts the company and
 * order codes, turns each letter group's users into SortModel rows and refreshes the adapter.
 * Tapping a row opens a confirmation dialog whose confirm button calls handOver. handOver sends
 * through OrderActionActivity.post, so a success toasts "转单成功" and closes the page, and a failure
 * toasts the server's message and keeps the page open. mList is the list object given to the
 * adapter at construction; getSalers clears and refills that same object.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.os.Bundle;
import android.widget.ListView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.OrderActionActivity;
import com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget.SortModel;
import com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget.UserInfoListBean;
import com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget.UserListBean;
import com.zenvanor.zenvanor.android.adapter.SellContactAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.ContactResponse;
import com.zenvanor.zenvanor.android.util.Title;

import java.util.ArrayList;
import java.util.List;

/**
 * 单转：选一位销售，把订单转给他
 */
public class SellContactActivity extends OrderActionActivity {
    /**
     * Rows shown by the adapter, filled only by getSalers; on a failed load it keeps whatever it
     * held before.
     */
    private ArrayList<SortModel> mList = new ArrayList<>();
    private SellContactAdapter adapter;
    /**
     * Order being handed over, read once from the "orderCode" intent extra; both requests send it.
     */
    private String orderCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_contact);
        orderCode = getIntent().getStringExtra("orderCode");
        new Title(this).setTitle("", "选择销售", v -> finish());
        ListView listView = findViewById(R.id.sell_contact_list);
        // The adapter also gets loginBean's uid.
        adapter = new SellContactAdapter(mList, loginBean.getUid());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter's last row is an empty footer.
            if (position < mList.size()) {
                // The row is captured here, so the dialog's confirm button acts on the tapped
                // salesperson even if the list is reloaded in between.
                SortModel saler = mList.get(position);
                showDilogNoMessage("确定将订单转给" + saler.getName() + "吗？", v -> {
                    // The dialog is dismissed before the request starts; the page stays open until
                    // post reports a success.
                    dismissDilog();
                    handOver(saler.getUid());
                });
            }
        });
        // Runs once per onCreate; there is no other reload.
        getSalers();
    }

    /**
     * Loads the salespeople for this company and order and rebuilds mList from the response.
     */
    private void getSalers() {
        showLoading();
        RequestParams params = new RequestParams(true);
        params.addPartMd5("companyCode", loginBean.getCompanyCode());
        params.addPartMd5("orderCode", orderCode);
        HttpRequest.post(Contacts.SellContact, params, new MyBaseHttpRequestCallback<ContactResponse>(this) {
            @Override
            public void onLogicSuccess(ContactResponse response) {
                super.onLogicSuccess(response);
                // Clearing first means a repeated load replaces the rows instead of appending to
                // them.
                mList.clear();
                // If data or userList is null, mList stays empty and the list is still refreshed
                // to show no rows.
                if (response.getData() != null && response.getData().getUserList() != null) {
                    for (UserListBean group : response.getData().getUserList()) {
                        List<UserInfoListBean> users = group.getUserInfoList();
                        // A group with a null user list adds no rows.
                        if (users == null) {
                            continue;
                        }
                        for (UserInfoListBean user : users) {
                            SortModel sortModel = new SortModel();
                            sortModel.setName(user.getUserName());
                            // Every row in a group gets that group's letter. For example, group
                            // "L" with three users gives three rows whose sortLetters is "L", in
                            // the server's order.
                            sortModel.setSortLetters(group.getLetter());
                            sortModel.setThumbnail(user.getThumbnail());
                            sortModel.setUid(user.getUid());
                            sortModel.setPhone(user.getUserPhone());
                            mList.add(sortModel);
                        }
                    }
                }
                // Called whether or not rows were added, so the list view matches the cleared or
                // refilled mList.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLogicFailure(ContactResponse response) {
                super.onLogicFailure(response);
                // On a failure mList is not touched, so the rows from an earlier load stay on
                // screen.
                showToast(response.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hides the loading state that getSalers showed.
                dismissLoading();
            }
        });
    }

    /**
     * Sends the order code, the chosen salesperson's uid as salerUid, the current user's uid as
     * operatorUid and the company code.
     */
    private void handOver(String salerUid) {
        RequestParams params = new RequestParams(true);
        params.addPartMd5("orderCode", orderCode);
        params.addPartMd5("salerUid", salerUid);
        params.addPartMd5("operatorUid", loginBean.getUid());
        params.addPartMd5("companyCode", loginBean.getCompanyCode());
        post(Contacts.ZhuandanGeiXiaoshou, params, "转单成功");
    }
}
