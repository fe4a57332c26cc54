/*
 * Drives a CRM home screen: one onClick switch routes each shortcut tile and the b2c icon to
 * native activities or to CrmCustomWebActivity and ShareWebActivity pages, whose query strings
 * carry the logged-in user's uid, company code and organization flags. Building the view also
 * fires two asynchronous requests, one toggling the b2c icon and one setting bossData, which later
 * decides where skipEshop navigates. The visitor list is reloaded on each resume and each time the
 * fragment is shown again, refilling a shared list behind the adapter. The URLs and flags are
 * built from the inherited loginBean.
 */
package com.zenvanor.zenvanor.android.activity.crm;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseFragment;
import com.zenvanor.zenvanor.android.activity.crm.custom.CustomListActivity;
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.AddFollowActivity;
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.CrmCustomWebActivity;
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.CustomerFollowListActivity;
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.ShareWebActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.ReceivePayActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.XiaoshoujihuiActivity;
import com.zenvanor.zenvanor.android.adapter.VisitorAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.model.Bean;
import com.zenvanor.zenvanor.android.model.LoginBean;
import com.zenvanor.zenvanor.android.model.VisitorBean;
import com.zenvanor.zenvanor.android.widget.AutoHeightListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as its own click listener, so every view registered in initView is dispatched by view id in
 * onClick.
 */
public class CrmManagerFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout lin_more_visitors;
    private View view;

    private TextView tvAddCustomer;
    private TextView tvAddSaleChance;
    private TextView tvSaleChance;
    private TextView tvAddCustomerFollow;
    private TextView getTvAddCustomerFollowList;
    private TextView tvCustomerManager;
    private TextView tvEShop;
    private TextView tvPublish;
    private TextView tvActivity;
    private TextView tvShop;

    private TextView tvHetong;
    private TextView tvRepay;
    private TextView tvCrmData;
    private ImageView iv_b2c;//控制商城(b2c)的显示隐藏
    /**
     * Set only from the openWechat value in getEShopFlag's reply; it drives the icon's visibility
     * and a log line, not the click routing.
     */
    private boolean showB2c = false;
    /**
     * Starts false and stays false until getOldBossFlags receives a code of 200, so a shop tap
     * before that reply arrives, or for any organization type other than 4, opens the error page
     * in skipEshop.
     */
    private boolean bossData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_home_manager, container, false);
        initView();
        initEvent();

        return view;
    }

    /**
     * Must run after view is inflated, since every lookup goes through it; it also binds the
     * adapter and starts both flag requests, so they are sent again whenever the view is
     * recreated.
     */
    private void initView() {
        lin_more_visitors = view.findViewById(R.id.lin_more_visitors);
        listView = view.findViewById(R.id.ls_visitors);
        tvAddCustomer = view.findViewById(R.id.tv_add_customer);//添加客户
        tvAddSaleChance = view.findViewById(R.id.tv_add_sale_chance);
        tvSaleChance = view.findViewById(R.id.tv_sale_chance);
        tvAddCustomerFollow = view.findViewById(R.id.tv_add_customer_follow);//添加客户跟进
        getTvAddCustomerFollowList = view.findViewById(R.id.tv_add_customer_follow_list);//客户跟进列表
        tvCustomerManager = view.findViewById(R.id.tv_customer_manager);
        tvEShop = view.findViewById(R.id.tv_e_shop);
        tvPublish = view.findViewById(R.id.tv_publish);
        tvActivity = view.findViewById(R.id.tv_activity);
        tvShop = view.findViewById(R.id.tv_shop);
        tvHetong = view.findViewById(R.id.tv_hetong);
        tvRepay = view.findViewById(R.id.tv_repay);
        tvCrmData = view.findViewById(R.id.tv_jysj);//交易数据
        iv_b2c = view.findViewById(R.id.iv_b2c);

        lin_more_visitors.setOnClickListener(this);
        iv_b2c.setOnClickListener(this);
        tvAddCustomer.setOnClickListener(this);
        tvAddSaleChance.setOnClickListener(this);
        tvAddCustomerFollow.setOnClickListener(this);
        getTvAddCustomerFollowList.setOnClickListener(this);
        tvEShop.setOnClickListener(this);
        tvPublish.setOnClickListener(this);
        tvActivity.setOnClickListener(this);
        tvShop.setOnClickListener(this);
        tvHetong.setOnClickListener(this);
        tvSaleChance.setOnClickListener(this);
        tvCustomerManager.setOnClickListener(this);
        tvRepay.setOnClickListener(this);
        tvCrmData.setOnClickListener(this);

        // The adapter starts over the still empty list; rows only appear once getVisitors gets a
        // non-empty reply.
        listView.setAdapter(visitorAdapter = new VisitorAdapter(list));
        getEShopFlag();
        getOldBossFlags();
    }

    /**
     * 是否显示自己的电商
     */
    private void getEShopFlag() {
        // Without a login the company code is empty, so the bare endpoint is requested.
        String companyCode = loginBean == null ? "" : loginBean.getCompanyCode();
        OkHttpUtils.get().url(Contacts.Crm_SHOW_E_SHOP + companyCode).build().execute(new StringCallback() {
            // A failed request is ignored, so the icon keeps whatever visibility the layout gave
            // it.
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, String response) {
                if (!TextUtils.isEmpty(response)) {
                    JSONObject rsp = JSON.parseObject(response);
                    // Only a parsed body with a data object changes visibility; an empty body or
                    // one without data leaves the icon as it was.
                    if (rsp != null && rsp.getJSONObject("data") != null) {
                        int openWechat = rsp.getJSONObject("data").getIntValue("openWechat");
                        // Example: openWechat 1 shows the icon; 0, or a missing key, which
                        // getIntValue reads as 0, hides it.
                        showB2c = openWechat == 1;
                        Log.i("参数请求", "b2c:" + showB2c);
                        if (showB2c) {
                            iv_b2c.setVisibility(View.VISIBLE);
                        } else {
                            iv_b2c.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * 是否有老板资料
     */
    private void getOldBossFlags() {
        // Without a login nothing is requested and bossData keeps its current value.
        if (loginBean == null) {
            return;
        }
        int organizationType = loginBean.getActOrganization().getOrganizationType();
        // Only organization type 4 is asked for boss data; every other type is marked as having
        // none without a request.
        if (organizationType != 4) {
            bossData = false;
            return;
        }
        OkHttpUtils.post()
                .addParams("organizationCode", loginBean.getCompanyCode())
                .url(Contacts.BossData).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, String response) {
                // The reply is parsed without an empty check, unlike getEShopFlag. An empty or
                // non-JSON body, or a missing code, clears bossData.
                Bean bean;
                try {
                    bean = JSON.parseObject(response, Bean.class);
                } catch (RuntimeException e) {
                    bean = null;
                }
                // Success means the parsed code equals the string 200; writing the literal first
                // makes a null code simply count as failure.
                if (bean != null && "200".equals(bean.getCode())) {
                    bossData = true;
                } else {
                    bossData = false;
                }
                Log.i("参数请求", "bossData" + bossData);
            }
        });
    }

    /**
     * Requests visitors for the current company and, on a non-empty reply, replaces the shown rows
     * and rebinds item taps to open each visitor's detail page.
     */
    private void getVisitors() {
        String companyCode = loginBean == null ? "" : loginBean.getCompanyCode();
        // storeCode is sent as a one-element list holding the company code, or an empty string
        // without a login.
        List<String> storeCodes = new ArrayList<>();
        storeCodes.add(companyCode);

        GetRequest getRequest = OkGo.<String>get(Contacts.Crm_Visitors);
        getRequest.addUrlParams("storeCode", storeCodes);
        getRequest.execute(new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                VisitorBean visitor = JSON.parseObject(response.body(), VisitorBean.class);
                // An empty or missing data list keeps the rows from the previous load rather than
                // clearing them.
                if (visitor != null && visitor.getData() != null) {
                    if (visitor != null && visitor.getData() != null && visitor.getData().size() > 0) {
                        // The list is cleared and refilled in place, keeping the same instance
                        // that was handed to the adapter in initView, before the adapter is
                        // notified.
                        list.clear();
                        list.addAll(visitor.getData());
                        visitorAdapter.notifyDataSetChanged();
                        // The listener is set again on each successful load; position indexes the
                        // refreshed list, so the tapped row's openId is appended to the detail
                        // URL.
                        listView.setOnItemClickListener((parent, itemView, position, id) -> {
                            Intent intent = new Intent(getContext(), CrmCustomWebActivity.class);
                            LoginBean.ActOrganization organization = loginBean.getActOrganization();
                            // Without an active organization, isCloudDesign is sent empty and
                            // isMis as 0, the same defaults the other web links in this screen
                            // use.
                            String isCloudDesign = "";
                            int isMis = 0;
                            if (organization != null) {
                                isCloudDesign = organization.getIsCloudDesign();
                                isMis = organization.getIsMis();
                            }
                            String loadUrl = Contacts.VISITOR_DETAIL + "?accountUid=" + loginBean.getUid()
                                    + "&companyCode=" + loginBean.getCompanyCode() + "&isCloudDesign=" + isCloudDesign + "&isMis=" + isMis + "&openId=" + list.get(position).getOpenId();
                            intent.putExtra("loadUrl", loadUrl);
                            startActivity(intent);
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide switches do not pass through onResume, so the list is reloaded here when
        // the fragment becomes visible again.
        if (!hidden) {
            getVisitors();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getVisitors();
        // Paired with onPageEnd in onPause under the same page name so Umeng can time the page.
        MobclickAgent.onPageStart("CrmManagerFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CrmManagerFragment");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The b2c icon and the shop tile lead to the same destination.
            case R.id.iv_b2c:
            case R.id.tv_e_shop:
                skipEshop();
                break;
            case R.id.lin_more_visitors:
                skipMoreVisitor();
                break;
            case R.id.tv_customer_manager:
                skipCustomList();
                break;
            case R.id.tv_add_customer:
                addNewCustomer();
                break;
            case R.id.tv_add_sale_chance:
                createSaleChance();
                break;
            case R.id.tv_add_customer_follow:
                AddFollowActivity.skipAddFollow(getContext());
                // Each entry passes its own code pair to buryVersion; this one uses 2 and 31.
                buryVersion(loginBean,2,31);
                break;
            case R.id.tv_add_customer_follow_list:
                skipCustomFollow();
                break;
            case R.id.tv_repay:
                jumpRepay();
                break;
            case R.id.tv_hetong:
                jumpHetong();
                break;
            case R.id.tv_jysj://交易数据
                jumpCrmData();
                break;
            case R.id.tv_sale_chance:
                buryVersion(loginBean,2,61);
                startActivity(new Intent(getContext(), XiaoshoujihuiActivity.class));
                break;
        }
    }

    private void jumpCrmData() {
        Intent intent = new Intent(getActivity(), CrmDataActivity.class);
        startActivity(intent);
    }

    private void jumpHetong() {
        Intent intent = new Intent(getContext(), HetongActivity.class);
        startActivity(intent);
    }

    private void jumpRepay() {
        Intent intent = new Intent(getContext(), ReceivePayActivity.class);
        // The target screen receives its title through the titlename extra.
        intent.putExtra("titlename", "回款");
        startActivity(intent);
        buryVersion(loginBean,2,32);
    }

    List<VisitorBean.Visitor> list = new ArrayList<>();
    VisitorAdapter visitorAdapter;
    AutoHeightListView listView;

    /**
     * 添加客户
     */
    private void addNewCustomer() {
        // Same defaults as the visitor links: empty isCloudDesign and isMis 0 when there is no
        // active organization.
        String isCloudDesign = "";
        int isMis = 0;
        LoginBean.ActOrganization actOrganization = loginBean.getActOrganization();
        if (actOrganization != null) {
            isCloudDesign = actOrganization.getIsCloudDesign();
            isMis = actOrganization.getIsMis();
        }
        Intent intent = new Intent(getActivity(), CrmCustomWebActivity.class);
        String url = Contacts.CREATECUSTOM + "?accountUid=" + loginBean.getUid() + "&companyCode=" + loginBean
                .getCompanyCode() + "&isCloudDesign=" + isCloudDesign + "&isMis=" + isMis;
        intent.putExtra("loadUrl", url);
        startActivity(intent);
        buryVersion(loginBean,2,29);
    }

    /**
     * 添加销售机会
     */
    private void createSaleChance() {
        String isCloudDesign = "";
        int isMis = 0;
        LoginBean.ActOrganization actOrganization = loginBean.getActOrganization();
        if (actOrganization != null) {
            isCloudDesign = actOrganization.getIsCloudDesign();
            isMis = actOrganization.getIsMis();
        }
        Intent intent = new Intent(getActivity(), CrmCustomWebActivity.class);
        // Unlike the add-customer link, this URL names the user as createUid and adds type=1.
        String url = Contacts.CREATEORDER + "?createUid=" + loginBean.getUid() + "&companyCode=" + loginBean
                .getCompanyCode() + "&isCloudDesign=" + isCloudDesign + "&isMis=" + isMis+"&type=1" ;
        intent.putExtra("loadUrl", url);
        startActivity(intent);
        buryVersion(loginBean,2,30);
    }

    /**
     * 客户列表
     */
    private void skipCustomList() {
        // This entry is recorded twice, through buryfragment with 25001 and through buryVersion
        // with 2 and 37.
        buryfragment("25001");

        Intent intent = new Intent(getContext(), CustomListActivity.class);
        startActivity(intent);
        buryVersion(loginBean,2,37);
    }

    /**
     * 客户跟进
     */
    private void skipCustomFollow() {
        Intent intent = new Intent(getActivity(), CustomerFollowListActivity.class);
        startActivity(intent);
        buryVersion(loginBean,2,38);
    }

    // 跳电商
    private void skipEshop() {
        String url;
        // bossData picks the target: with boss data the full marketing URL is built, otherwise the
        // fixed error page under the marketing base URL is opened.
        if (bossData) {
            String uid = loginBean.getUid();
            String companyCode = loginBean.getCompanyCode();
            String pOrganizationShortName = loginBean.getOrganizationShortName();
            String organizationCode = loginBean.getActOrganization().getOrganizationCode();
            String organizationShortName = loginBean.getActOrganization().getOrganizationShortName();
            String userName = loginBean.getUserName();
            // The three free-text values are UTF-8 URL-encoded so spaces or Chinese characters
            // keep the query intact, and null or empty values become empty; every Java platform
            // supports UTF-8, so the catch branches are not expected to run.
            if (!TextUtils.isEmpty(userName)) {
                try {
                    userName = URLEncoder.encode(userName, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    userName = "";
                }
            } else {
                userName = "";
            }
            if (!TextUtils.isEmpty(pOrganizationShortName)) {
                try {
                    pOrganizationShortName = URLEncoder.encode(pOrganizationShortName, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    pOrganizationShortName = "";
                }
            } else {
                pOrganizationShortName = "";
            }
            if (!TextUtils.isEmpty(organizationShortName)) {
                try {
                    organizationShortName = URLEncoder.encode(organizationShortName, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    organizationShortName = "";
                }
            } else {
                organizationShortName = "";
            }

            // Phone, uid, the two codes and the thumbnail are appended without encoding.
            String phone = loginBean.getUserPhone();
            // role is the numeric code from getPosition; for example a saler gives role=1.
            int appCode = getPosition();
            String thumbnail = loginBean.getThumbnail();

            // memberName carries the login's own organization short name, while
            // organizationShortName carries the active organization's.
            url = Contacts.Marketing + "?updateUid=" +
                    uid + "&storeCode=" + companyCode
                    + "&memberName=" + pOrganizationShortName + "&organizationCode=" +
                    organizationCode + "&organizationShortName=" + organizationShortName
                    + "&userName=" + userName + "&userPhone=" + phone + "&role=" +
                    appCode + "&b2b=1&thumbnail=" + thumbnail;
        } else {
            url = Contacts.BASE_MARKETING_API_URL + "/myShop/error";
        }
        // Both branches open through ShareWebActivity, so the error page appears in the same web
        // screen as the shop.
        ShareWebActivity.skipShareWebActivity(getActivity(), url);
    }


    private void skipMoreVisitor() {
        Intent intent = new Intent(getContext(), CrmCustomWebActivity.class);
        String isCloudDesign = "";
        int isMis = 0;
        LoginBean.ActOrganization actOrganization = loginBean.getActOrganization();
        if (actOrganization != null) {
            isCloudDesign = actOrganization.getIsCloudDesign();
            isMis = actOrganization.getIsMis();
        }

        // Same parameters as the visitor detail link but without openId, so this opens the whole
        // visitor list.
        String loadUrl = Contacts.VISITOR_LIST + "?accountUid=" + loginBean.getUid()
                + "&companyCode=" + loginBean.getCompanyCode() + "&isCloudDesign=" + isCloudDesign + "&isMis=" + isMis;
        intent.putExtra("loadUrl", loadUrl);
        startActivity(intent);
        buryVersion(loginBean,3,51);
    }

    /**
     * Maps the current position text to a role code: 0 without a login, 1 for saler, 2 for
     * salesDirector and 3 for any other value, including null.
     */
    private int getPosition() {
        if (loginBean == null) {
            return 0;
        }
        String role = loginBean.getCurrentPosition();
        if ("saler".equals(role)) {
            return 1;
        }
        if ("salesDirector".equals(role)) {
            return 2;
        }
        return 3;
    }

    private void initEvent() {

    }
}
