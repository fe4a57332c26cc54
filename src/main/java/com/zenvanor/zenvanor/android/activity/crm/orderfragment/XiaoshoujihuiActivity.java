/*
 * Shows four order lists in tabs. onCreate builds four fragments and passes them, with four tab
 * labels, to a FragmentViewPagerAdapter, then binds the TabLayout to the pager so each tab shows
 * its fragment. onResume and onPause report the page to Umeng under a fixed name.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.adapter.FragmentViewPagerAdapter;
import com.zenvanor.zenvanor.android.util.Title;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 销售机会：全部 / 意向 / 设计 / 已报价 四个阶段的订单列表
 */
public class XiaoshoujihuiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaoshoujihui);
        new Title(this).setTitle("", "销售机会", v -> finish());
        // The fragments and the label list on the adapter line are paired by index.
        // Crm_Dingdan_AllFragment is "全部", Crm_Dingdan_YixiangFragment "意向",
        // Crm_Dingdan_ShejiFragment "设计" and Crm_Dingdan_YijiaFragment "已报价". Adding or reordering
        // one list means changing the other the same way.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new Crm_Dingdan_AllFragment());
        fragments.add(new Crm_Dingdan_YixiangFragment());
        fragments.add(new Crm_Dingdan_ShejiFragment());
        fragments.add(new Crm_Dingdan_YijiaFragment());
        // The pager must have its adapter before setupWithViewPager runs, because the tabs are
        // built from that adapter's pages.
        ViewPager viewPager = findViewById(R.id.xiaoshoujihui_pager);
        viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), viewPager, fragments, Arrays.asList("全部", "意向", "设计", "已报价")));
        ((TabLayout) findViewById(R.id.xiaoshoujihui_tabs)).setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The name is a literal, unlike OrderActionActivity's getClass() name, so renaming the
        // class does not change what is reported.
        MobclickAgent.onPageStart("XiaoshoujihuiActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("XiaoshoujihuiActivity");
        MobclickAgent.onPause(this);
    }
}
