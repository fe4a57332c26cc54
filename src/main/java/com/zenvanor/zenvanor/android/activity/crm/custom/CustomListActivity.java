/*
 * Hosts four customer-list fragments in a ViewPager tied to a TabLayout, with tab titles from
 * CHANNELS. A title bar offers back, search, and a web page for adding a customer. onCreate must
 * build the fragments in getData before initView passes them to the pager adapter.
 */
package com.zenvanor.zenvanor.android.activity.crm.custom;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.crm.Crm_Custom_SearchActivity;
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.CrmCustomWebActivity;
import com.zenvanor.zenvanor.android.adapter.FragmentViewPagerAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.model.LoginBean;
import com.zenvanor.zenvanor.android.util.Title;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 客户列表
 */
public class CustomListActivity extends BaseActivity {
    /**
     * Titles pair with mFragments by index: 0 CustomAllFragment, 1 CustomDiscussFragment, 2
     * CustomDealFragment, 3 CustomDealNoFragment. Reordering one list requires reordering the
     * other.
     */
    private static final String[] CHANNELS = new String[]{"全部", "沟通中", "已成交", "未成交"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    /**
     * Pages handed to FragmentViewPagerAdapter, filled by getData.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private CustomAllFragment customAllFragment;
    private CustomDiscussFragment customDiscussFragment;
    private CustomDealFragment customDealFragment;
    private CustomDealNoFragment customDealNoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_list);
        getData();
        initTitle();
        // Runs after getData, because the pager adapter needs mFragments already filled.
        initView();
    }

    private void getData() {
        customAllFragment = new CustomAllFragment();
        customDiscussFragment = new CustomDiscussFragment();
        customDealFragment = new CustomDealFragment();
        customDealNoFragment = new CustomDealNoFragment();
        // Clearing first keeps exactly four pages in the order above even if getData runs again.
        mFragments.clear();
        mFragments.add(customAllFragment);
        mFragments.add(customDiscussFragment);
        mFragments.add(customDealFragment);
        mFragments.add(customDealNoFragment);
    }

    private void initTitle() {
        // Three click handlers follow in order: back finishes the screen, search opens the search
        // activity, add opens the web page.
        new Title(this)
                .setTitle(R.drawable.ic_arrow_back_black_24dp, "返回", "全部客户", R.drawable.ic_search_black_24dp, R.drawable.ic_add_black_24dp, view -> {
                    //返回
                    finish();
                }, view -> {
                    //跳转搜索页面
                    Intent intent = new Intent(getContext(), Crm_Custom_SearchActivity.class);
                    // The "type" extra tells the search screen which page launched it.
                    intent.putExtra("type", "CustomListActivity");
                    startActivity(intent);
                }, view -> {
                    //跳转H5页面
                    Intent intent = new Intent(getContext(), CrmCustomWebActivity.class);
                    // The organization may be null; then isCloudDesign stays "" and isMis stays 0.
                    LoginBean.ActOrganization actOrganization = loginBean.getActOrganization();
                    String isCloudDesign = "";
                    int isMis = 0;
                    if (actOrganization != null) {
                        isCloudDesign = actOrganization.getIsCloudDesign();
                        isMis = actOrganization.getIsMis();
                    }
                    // Example: uid "u1", company code "c1" and no organization give CREATECUSTOM +
                    // "?accountUid=u1&companyCode=c1&isCloudDesign=&isMis=0".
                    intent.putExtra("loadUrl", Contacts.CREATECUSTOM + "?accountUid=" + loginBean.getUid() + "&companyCode=" + loginBean.getCompanyCode() + "&isCloudDesign=" + isCloudDesign + "&isMis=" + isMis);
                    startActivity(intent);
                });
    }


    private void initView() {
        mViewPager = findViewById(R.id.view_pager);
        mTabLayout = findViewById(R.id.magic_indicator4);
        mViewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), mViewPager, mFragments, mDataList));//给ViewPager设置适配器
        // Tabs are created from the pager adapter's pages and titles, so the adapter must be set
        // on the pager before this call.
        mTabLayout.setupWithViewPager(mViewPager);//将TabLayout和ViewPager关联起来。
        // Opens on the first tab.
        mViewPager.setCurrentItem(0);
        // Only onPageSelected acts; it sets the pager to the page just reported as selected.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

}
