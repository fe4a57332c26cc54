/*
 * Shows login and registration as two swipeable pages under a tab strip, login at index 0, and
 * reports the screen to Umeng on resume and pause.
 */
package com.zenvanor.zenvanor.android.activity.common.login;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.adapter.FragmentViewPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 登录/注册：两页，登录页在前
 */
public class LoginActivity extends BaseActivity {
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_pages);
        List<Fragment> fragments = new ArrayList<>();
        // List order gives each page its index and matches the titles "登录" and "注册".
        fragments.add(new LoginFragment20200109());
        fragments.add(new RegisterFragment20200109());
        mViewPager = findViewById(R.id.login_pages_pager);
        mViewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), mViewPager, fragments, Arrays.asList("登录", "注册")));
        ((TabLayout) findViewById(R.id.login_pages_tabs)).setupWithViewPager(mViewPager);
    }

    /**
     * 显示登录页
     */
    public void jump2LoginPage() {
        // Index 0 is the login fragment added in onCreate, which must have run so mViewPager is
        // set.
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in onPause for Umeng to pair the two.
        MobclickAgent.onPageStart("LoginActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginActivity");
        MobclickAgent.onPause(this);
    }
}
