/*
 * Shows a three-page swipeable introduction; a button on the last page clears stored user data and
 * opens the login screen. initView registers this activity as the page listener and builds the
 * pages. The pages are inflated once and kept in a list, and the inner adapter adds and removes
 * those same view objects from the pager as it needs them. The page-change callbacks are
 * implemented but do nothing.
 */
package com.zenvanor.zenvanor.android.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.common.login.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GuidanceActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {


    private ViewPager viewPaper;
    /**
     * Filled once by initGuidanceImg; the adapter holds this same list, so its order is the page
     * order.
     */
    private List<View> scorllBeanlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.guidance);
        initView();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.userguide3_btn) {
            Intent intent = new Intent(this, LoginActivity.class);
            // User data is cleared before the login screen starts, and this activity finishes so
            // it does not stay on the back stack.
            clearUserInfo();
            startActivity(intent);
            finish();
        }

    }

    private void initView() {
        viewPaper = findViewById(R.id.guidance_viewPaper);
        viewPaper.addOnPageChangeListener(this);
        initGuidanceImg();
    }

    /**
     * 显示新特性界面
     */
    private void initGuidanceImg() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View v1 = layoutInflater.inflate(R.layout.guidnce_page_1, null);
        View v2 = layoutInflater.inflate(R.layout.guidnce_page_2, null);
        View v3 = layoutInflater.inflate(R.layout.guidnce_page_3, null);


        // Only the third page gets a click listener, and onClick matches it by this view id.
        ImageView userGuide_m_btn = v3.findViewById(R.id.userguide3_btn);
        userGuide_m_btn.setOnClickListener(this);

        scorllBeanlist.add(v1);
        scorllBeanlist.add(v2);
        scorllBeanlist.add(v3);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(scorllBeanlist);
        //设置适配器
        viewPaper.setAdapter(viewPagerAdapter);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {


    }

    @Override

    //			state==1的时候表示正在滑动,state==2的时候表示滑动完毕了;state==0的时候表示什么都没做,就是停在那里
    public void onPageScrollStateChanged(int state) {


    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("GuidanceActivity");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GuidanceActivity");
        MobclickAgent.onPause(this);

    }


    /**
     * view 适配器
     */
    public class ViewPagerAdapter extends PagerAdapter {

        // 界面列表
        private List<View> views;

        public ViewPagerAdapter(List<View> views) {

            this.views = views;
        }

        public int getCount() {
            // A null list counts as zero pages.
            if (views != null) {
                return views.size();
            }
            return 0;
        }

        @Override
        // 销毁position位置的界面
        public void destroyItem(View container, int position, Object object) {

            ((ViewPager) container).removeView(views.get(position));

        }

        /**
         * The view is inserted at index 0, and the view itself is returned as the page key, which
         * is why isViewFromObject can compare by identity.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            // 获得当前界面
            ((ViewPager) container).addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            // True only for the exact object that instantiateItem returned.
            return view == object;
        }

    }

}
